package cn.sollator.com.kit.bean;

/**
 * Betting switch of a room or match (URL_ROOM_BETTING); betting_switch 1 shows the bet page.
 */
public class BetData {
    private int betting_switch;
    private String betting_url;

    public int getBetting_switch() {
        return betting_switch;
    }

    public String getBetting_url() {
        return betting_url;
    }
}
