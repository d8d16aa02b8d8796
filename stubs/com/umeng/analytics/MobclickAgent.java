// Stand-in for the Umeng analytics SDK's MobclickAgent: analytics upload is an outside service, so nothing
// is sent; the page mode and the signed-in account are kept.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;
    private static String profileId;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public enum PageMode {
        LEGACY_MANUAL
    }
}
