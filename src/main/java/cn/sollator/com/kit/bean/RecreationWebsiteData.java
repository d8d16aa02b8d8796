/*
 * Describes one site, read only: its display name, logo image, short intro and the url to open,
 * each exposed through a getter.
 */
package cn.sollator.com.kit.bean;

/**
 * An entertainment site offered in the chat panel.
 */
public class RecreationWebsiteData {
    private String name;
    private String logo;
    private String intro;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }
}
