/*
 * Keeps two static in-memory sets of shielded ids, one filled by shield type 0 and the other by
 * every other type, and reports whether an id is in either set.
 */
package cn.sollator.com.kit.utils;

import java.util.HashSet;
import java.util.Set;

public class UserShieldUtils {
    private static Set<String> userIds = new HashSet<>();
    private static Set<String> blackIds = new HashSet<>();

    public static void clearBlack() {
        if (blackIds != null) {
            blackIds.clear();
        }
    }

    public static void clearAll() {
        if (userIds != null) {
            userIds.clear();
        }
        if (blackIds != null) {
            blackIds.clear();
        }
    }

    /**
     * An id can sit in both sets, and cancelShield removes it from both.
     */
    public static void setShield(String shieldId, int shieldType) {
        if (shieldType == 0) {
            if (userIds != null) {
                userIds.add(shieldId);
            }
        } else {
            if (blackIds != null) {
                blackIds.add(shieldId);
            }
        }
    }

    public static void cancelShield(String shieldId) {
        if (CommonUtils.StringNotNull(shieldId)) {
            if (userIds != null) {
                userIds.remove(shieldId);
            }
            if (blackIds != null) {
                blackIds.remove(shieldId);
            }
        }
    }

    public static boolean isShield(String shieldId, String userId) {
        if (CommonUtils.StringNotNull(shieldId)) {
            // An id of admin is looked up as admin_ plus the given userId, so admin shields must
            // be stored under that combined key.
            if ("admin".equals(shieldId)) {
                shieldId += "_" + userId;
            }
            if (userIds != null && userIds.contains(shieldId)) {
                return true;
            }
            if (blackIds != null && blackIds.contains(shieldId)) {
                return true;
            }
        }
        return false;
    }
}
