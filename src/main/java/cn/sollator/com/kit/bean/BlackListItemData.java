/*
 * A read-only holder with getters only. Its three string fields stay null unless a reflective
 * parser, such as a JSON reader, fills them.
 */
package cn.sollator.com.kit.bean;

/**
 * One user on the blacklist (URL_getBlacklist).
 */
public class BlackListItemData {
    private String user_id;
    private String user_nickname;
    private String portrait;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }
}
