package cn.sollator.com.kit.bean;

/**
 * Result of a fun game (guess) of a room, shown as a dialog in that room.
 */
public class FunGameResultDialogData {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
