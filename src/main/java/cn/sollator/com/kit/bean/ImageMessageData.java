package cn.sollator.com.kit.bean;

/**
 * Extra of an image message: the original image url.
 */
public class ImageMessageData {
    private String url;

    public String getUrl() {
        return url;
    }
}
