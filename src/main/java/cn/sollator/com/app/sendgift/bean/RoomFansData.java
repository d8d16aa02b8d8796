package cn.sollator.com.app.sendgift.bean;

/**
 * The user's fans badge in room room_id changed (socket room.fans); fans_status 1 wears it.
 */
public class RoomFansData {
    private String room_id;
    private String user_id;
    private int grade;
    private int fans_status;
    private String fans_name;

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getGrade() {
        return grade;
    }

    public int getFans_status() {
        return fans_status;
    }

    public String getFans_name() {
        return fans_name;
    }
}
