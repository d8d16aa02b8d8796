/*
 * A spacer row whose only value is its height. The no-argument constructor leaves height at 0
 * until setHeight or a parser fills it.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * Empty spacer row of a list; height in dp.
 */
@CommContentTag(type = 99)
public class BlankItemData extends CommData {
    private int height;

    public BlankItemData() {
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public BlankItemData(int height) {
        this.height = height;
    }
}
