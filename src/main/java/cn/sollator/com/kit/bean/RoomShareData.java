/*
 * Holds the text and ids a room share needs, and is mutable. Each field has a getter and a setter,
 * so the object can be filled one field at a time before the share is built.
 */
package cn.sollator.com.kit.bean;

/**
 * What a room share says: title, anchor, ids of the room and the app link.
 */
public class RoomShareData {
    private String room_title;
    private String user_nickname;
    /**
     * room_id, match_id and sport_id are all strings. Ids are passed on unchanged rather than
     * parsed as numbers.
     */
    private String room_id;
    private String match_id;
    private String sport_id;
    /**
     * app_url has its own setter, so the link can be set after the room fields or left null.
     */
    private String app_url;

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
