package cn.sollator.com.app.sendgift.bean;

/**
 * The user was made a manager of room room_id (socket room.manage); title is the notice text.
 */
public class AppointManagerData {
    private String room_id;
    private String title;

    public String getRoom_id() {
        return room_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
