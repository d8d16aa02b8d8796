package cn.sollator.com.kit.bean;

/**
 * Share link of the app (URL_GET_SHARE_URL).
 */
public class ShareData {
    private String share_url;

    public String getShare_url() {
        return share_url;
    }
}
