/*
 * Holds one muted user of a room, registered as content type 12 for CommData lists. It exposes
 * identity, portrait, platform and mute expiry through getters only.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A muted user of a room (URL_getmMuteList).
 */
@CommContentTag(type = 12)
public class MuteItemData extends CommData {
    private String user_id;
    private String user_nickname;
    private String portrait;
    /**
     * expire_date is kept as the text received, not parsed into a time. Parse it before formatting
     * or comparing it.
     */
    private String expire_date;
    private String platform;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getPlatform() {
        return platform;
    }
}
