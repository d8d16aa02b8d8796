/*
 * Carries one gift notice: who sent how many of which gift to which anchor, in which room. No
 * field has a setter, so other code only reads them.
 */
package cn.sollator.com.app.sendgift.bean;

/**
 * A luxury gift notice shown sliding across every room.
 */
public class SystemMessageData {
    private String room_id;
    private String user_nickname;
    private String anchor_name;
    private String gift_name;
    private int gift_num;

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_num() {
        return gift_num;
    }
}
