package cn.sollator.com.kit.base;

/**
 * What the screen-cast dialog is opened with: the stream url to cast, and whether this is the
 * first opening (the live page marks later openings not-init).
 */
public class ScreenLinkDialogData {
    private String url;
    private boolean init = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }
}
