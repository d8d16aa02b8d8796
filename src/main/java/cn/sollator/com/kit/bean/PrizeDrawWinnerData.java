package cn.sollator.com.kit.bean;

/**
 * A winner of a prize draw.
 */
public class PrizeDrawWinnerData {
    private String portrait;
    private String user_nickname;

    public String getPortrait() {
        return portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
