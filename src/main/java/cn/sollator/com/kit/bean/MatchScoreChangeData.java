/*
 * Holds one pushed score incident and is read only. Every field has just a getter, so an incident
 * is never changed through this class after it arrives.
 */
package cn.sollator.com.kit.bean;

/**
 * Score incident pushed over the socket (score.incidents, red/yellow cards). type 1 goal, 4 penalty,
 * 15 two-pointer, 17 three-pointer; position 1 home, 2 away, 0 none; hot_status "1" for a followed
 * match. All values arrive as text except match_status.
 */
public class MatchScoreChangeData {
    private String sport_id;
    private String match_id;
    /**
     * match_status is the only numeric field. The type and position codes are strings and must be
     * compared as text, for example "1".equals(getPosition()) for the home side.
     */
    private int match_status;
    private String type;
    private String position;
    private String hot_status;
    private String home_name;
    private String away_name;
    /**
     * Scores arrive as text. Parse them before adding or comparing, because as strings "10" sorts
     * before "9".
     */
    private String home_score;
    private String away_score;
    /**
     * The red card counts are also strings, so they need the same parsing before any arithmetic.
     */
    private String home_red_card;
    private String away_red_card;
    private String time;
    private String second;
    private String section;

    public String getSport_id() {
        return sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getHot_status() {
        return hot_status;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getHome_red_card() {
        return home_red_card;
    }

    public String getAway_red_card() {
        return away_red_card;
    }

    public String getTime() {
        return time;
    }

    public String getSecond() {
        return second;
    }

    public String getSection() {
        return section;
    }
}
