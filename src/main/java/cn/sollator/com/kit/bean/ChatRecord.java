/*
 * Read-only record of one chat history entry. The thirteen fields have getters but no setters, so
 * their values come only from reflective parsing, and a field missing from the reply stays 0 or
 * null.
 */
package cn.sollator.com.kit.bean;

/**
 * One message of a room's chat history (URL_getChatRecord). type 1 anchor message, 2 normal chat,
 * 3 gift (gift_id, gift_num).
 */
public class ChatRecord {
    private int type;
    private String snow_id;
    private String user_id;
    private String nickname;
    private String message;
    private int color;
    /**
     * grade and fans_grade are plain ints, so a missing value reads as 0 rather than as absent.
     */
    private int grade;
    private int fans_grade;
    private String fans_name;
    private int identity_type;
    private String platform;
    /**
     * The gift fields are read only for type 3. For other types they stay null and 0 when the
     * reply leaves them out.
     */
    private String gift_id;
    private int gift_num;

    public int getType() {
        return type;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public int getColor() {
        return color;
    }

    public int getGrade() {
        return grade;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGift_id() {
        return gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }
}
