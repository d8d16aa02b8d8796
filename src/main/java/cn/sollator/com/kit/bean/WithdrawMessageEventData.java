package cn.sollator.com.kit.bean;

/**
 * A chat message withdrawn (socket message.withdraw): type 6 one message by snow_id, 7 all messages
 * of a user.
 */
public class WithdrawMessageEventData {
    private int type;
    private String snow_id;
    private String user_id;
    private String user_nickname;
    private int grade;

    public int getType() {
        return type;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getGrade() {
        return grade;
    }
}
