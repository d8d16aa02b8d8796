/*
 * Holds one rankings row: the ranked user, their quantity and room, and the follow state. Only
 * follow_status has a setter, so it is the one field that can change after a row is built.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A row of the rankings (URL_getRankingList): room_status 2 is live; follow_status 1 or 3 means
 * followed.
 */
@CommContentTag(type = 100)
public class RankingData extends CommData {
    private String user_id;
    private String user_nickname;
    private String portrait;
    /**
     * quantity is a long, so large totals do not overflow.
     */
    private long quantity;
    private String room_id;
    private int room_status;
    /**
     * Both 1 and 3 count as followed, so a follow check must accept either value, not just 1.
     */
    private int follow_status;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getRoom_status() {
        return room_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
