package cn.brimetec.chat.kit.bean;

/**
 * The anchor's notice of a room (GET_ANCHOR_WINDOWS_NOTICE, socket room.notice); time in seconds
 * it stays up.
 */
public class AnchorNoticeData {
    private String content;
    private int time;

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
