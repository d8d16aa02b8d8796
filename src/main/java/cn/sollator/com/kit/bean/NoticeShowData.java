package cn.sollator.com.kit.bean;

/**
 * When the notice id was last shown (millis); kept in the preferences.
 */
public class NoticeShowData {
    public String id;
    public long time;

    public NoticeShowData(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
