package cn.sollator.com.kit.bean;

/**
 * A home banner (URL_GET_HOME_BANNER); color is the title bar colour to use with it.
 */
public class HomeBannerData {
    private String image;
    private String color;
    private String url;
    private String title;
    private int link_type;

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getLink_type() {
        return link_type;
    }
}
