package cn.sollator.com.kit.bean;

/**
 * Whether the user is on my blacklist (URL_getBlacklistStatus): 1 blocked.
 */
public class UserOperationData {
    private int blacklist_status;

    public int getBlacklist_status() {
        return blacklist_status;
    }
}
