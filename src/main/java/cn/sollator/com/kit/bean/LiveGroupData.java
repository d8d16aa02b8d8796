package cn.sollator.com.kit.bean;

/**
 * The fans group of a room (URL_ANCHOR_GROUP).
 */
public class LiveGroupData {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
