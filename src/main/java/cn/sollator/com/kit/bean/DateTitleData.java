/*
 * Schedule date header with a single settable title. It adds no other state to CommData.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * Date header row of the schedule list.
 */
@CommContentTag(type = 4)
public class DateTitleData extends CommData {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
