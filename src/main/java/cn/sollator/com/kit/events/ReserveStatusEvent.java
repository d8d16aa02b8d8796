package cn.sollator.com.kit.events;

/**
 * Reservation state of a match changed (1 not reserved, 2 reserved). Lists key their matches by
 * getNewId(match_id, sport_id).
 */
public class ReserveStatusEvent {

    public int reserve_status;
    public String match_id;
    public String sport_id;

    public ReserveStatusEvent(int reserve_status, String match_id, String sport_id) {
        this.reserve_status = reserve_status;
        this.match_id = match_id;
        this.sport_id = sport_id;
    }

    public String getNewId() {
        return getNewId(match_id, sport_id);
    }

    /** A match id is unique only within its sport, so the key joins both. */
    public static String getNewId(String match_id, String sport_id) {
        return sport_id + "_" + match_id;
    }
}
