package cn.sollator.com.kit.bean;

/**
 * Prize draw of a room (GET_LIVE_PRIZE_DRAW): status 1 shows it, countdown in seconds.
 */
public class PrizeDrawSwitchData {
    private int status;
    private int countdown;

    public int getStatus() {
        return status;
    }

    public int getCountdown() {
        return countdown;
    }
}
