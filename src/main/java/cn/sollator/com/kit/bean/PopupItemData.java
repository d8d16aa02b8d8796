/*
 * Holds one popup menu entry, tagged as content type 100, whose only data is its display text;
 * setText can change it.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * One entry of a popup menu.
 */
@CommContentTag(type = 100)
public class PopupItemData extends CommData {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
