package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f1100fb;
        private string() {}
    }
    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0c02be;
        public static final int upush_notification_banner = 0x7f0c02bf;
        private layout() {}
    }
    public static final class id {
        public static final int notification_bar_image = 0x7f0905f8;
        public static final int u_push_notification_banner_image = 0x7f090a8f;
        public static final int u_push_notification_content = 0x7f090a90;
        public static final int u_push_notification_icon = 0x7f090a91;
        public static final int u_push_notification_title = 0x7f090a92;
        public static final int u_push_notification_top = 0x7f090a93;
        private id() {}
    }
}
