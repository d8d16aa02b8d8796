package cn.sollator.com.kit.bean;

/**
 * A channel tab of the home page (URL_getChannelList).
 */
public class MainCategoryData {
    private String id;
    private String channel_name;

    public String getId() {
        return id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
