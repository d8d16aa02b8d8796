package cn.sollator.com.kit.bean;

/**
 * One user on the blacklist (URL_getBlacklist).
 */
public class BlackListItemData {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
