package cn.sollator.com.kit.bean;

/**
 * Account of the betting site bound to the user.
 */
public class BettingUserData {
    private String token;
    private String user_id;
    private String portrait;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPortrait() {
        return portrait;
    }
}
