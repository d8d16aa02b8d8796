package cn.sollator.com.kit.bean;

/**
 * Result of a fun game (guess) of a room, shown as a dialog in that room (socket guess.notice).
 * quchai_result is the outcome as in FunGameListData.QuchaiListBean: 0 option one (home) wins,
 * 1 option two (away) wins, 2 draw.
 */
public class FunGameResultDialogData {
    private String room_id;
    private String theme;
    private String option_one;
    private String option_two;
    private int quchai_result;

    public String getRoom_id() {
        return room_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getOption_one() {
        return option_one;
    }

    public String getOption_two() {
        return option_two;
    }

    public int getQuchai_result() {
        return quchai_result;
    }
}
