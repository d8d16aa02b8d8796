/*
 * Describes the user a mute dialog acts on and is immutable. All four values are set once in the
 * constructor and have only getters.
 */
package cn.sollator.com.kit.bean;

/**
 * Who the mute dialog is about.
 */
public class UserShutUpDialogData {
    private String user_id;
    private String room_id;
    private String nickName;
    private String platform;

    /**
     * Parameters go in the order user, room, nickname, platform. All four are strings, so swapping
     * two still compiles.
     */
    public UserShutUpDialogData(String user_id, String room_id, String nickName, String platform) {
        this.user_id = user_id;
        this.room_id = room_id;
        this.nickName = nickName;
        this.platform = platform;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }
}
