/*
 * Carries only the room_id for a prize-draw dialog notice, with a getter and setter.
 */
package cn.sollator.com.kit.bean;

public class PrizeDrawDialogNoticeData {
    String room_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
