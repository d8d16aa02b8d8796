package cn.sollator.com.kit.bean;

/**
 * Activity advert shown as a banner on the detail pages (GET_DETAILS_ADVERT).
 */
public class ActivityAdvertising {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
