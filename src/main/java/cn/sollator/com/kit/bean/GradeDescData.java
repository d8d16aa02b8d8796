package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A way to earn experience on the level page; type 1..6 picks the icon.
 */
@CommContentTag(type = 100)
public class GradeDescData extends CommData {
    private int type;
    private String title;
    private String desc;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
