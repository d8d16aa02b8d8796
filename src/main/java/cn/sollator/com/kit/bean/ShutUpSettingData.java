/*
 * Holds one room entry for the shut-up setting: chatroom id, a nickname, follower count, portrait
 * and room title, as plain fields with getters and setters. Only two of these appear in the sample
 * payload. Strings that are absent stay null and the count stays 0.
 */
package cn.sollator.com.kit.bean;

public class ShutUpSettingData {
    /**
     * chatroom_id : 3MdTRxdu
     * follow_num : 1
     */

    private String chatroom_id;
    private String user_nickname;
    /**
     * An int, so a missing value reads as 0, not null.
     */
    private int follow_num;
    private String portrait;
    private String room_title;

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }
}
