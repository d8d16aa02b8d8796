/*
 * Holds a list title row, content type 80, which can be built empty or with its title.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A title row of a list.
 */
@CommContentTag(type = 80)
public class TitleData extends CommData {
    private String title;
    private String type;

    public TitleData() {
    }

    /**
     * This constructor leaves type null until setType is called.
     */
    public TitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
