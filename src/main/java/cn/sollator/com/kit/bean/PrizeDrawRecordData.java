/*
 * Records one past prize draw as package-private fields with getters and setters: draw and room
 * ids, the draw name, copies and create time as strings, a user nickname and an int type code.
 */
package cn.sollator.com.kit.bean;

public class PrizeDrawRecordData {
    /**
     * Package-private fields let same-package code read and write them without the accessors.
     */
    String draw_id;
    String room_id;
    String draw_name;
    /**
     * copies is a String here, unlike the int copies in PrizeDrawInfoData, so comparing or summing
     * it needs parsing first.
     */
    String copies;
    /**
     * create_time is a String, so sorting records by it compares text rather than times.
     */
    String create_time;
    String user_nickname;
    int type;

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getDraw_name() {
        return draw_name;
    }

    public void setDraw_name(String draw_name) {
        this.draw_name = draw_name;
    }

    public String getCopies() {
        return copies;
    }

    public void setCopies(String copies) {
        this.copies = copies;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
