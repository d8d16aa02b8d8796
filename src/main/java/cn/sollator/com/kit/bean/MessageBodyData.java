package cn.sollator.com.kit.bean;

/**
 * Body of a push message; extra.pushPage is the route to open.
 */
public class MessageBodyData {
    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
        private String pushPage;

        public String getPushPage() {
            return pushPage;
        }
    }
}
