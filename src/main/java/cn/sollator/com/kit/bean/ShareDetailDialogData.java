package cn.sollator.com.kit.bean;

/**
 * A shared room opened from a share link (URL_GET_ROOM_POP): the room card plus who shared it
 * (portrait, imei of the sharing device) and the anchor's name.
 */
public class ShareDetailDialogData extends HomePlateData.RoomsBean {
    private String portrait;
    private String imei;
    private String room_nickname;

    public String getPortrait() {
        return portrait;
    }

    public String getImei() {
        return imei;
    }

    public String getRoom_nickname() {
        return room_nickname;
    }
}
