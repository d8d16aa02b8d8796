package cn.sollator.com.kit.bean;

/**
 * An anchor who streams a match (EventMatchData.anchor_list).
 */
public class EventMatchAnchorData {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }
}
