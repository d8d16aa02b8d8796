package cn.sollator.com.kit.bean;

/**
 * A personal card message: the IM uid, name and portrait of the user it shows.
 */
public class PersonalCardData {
    private String uid;
    private String displayName;
    private String portrait;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
