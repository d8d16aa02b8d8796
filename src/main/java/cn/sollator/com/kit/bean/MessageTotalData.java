/*
 * Holds one message centre entry, tagged as content type 100 for CommData lists. Its fields are
 * read only.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A message of the message centre (URL_GET_TOTAL_MESSAGE); create_time in seconds.
 */
@CommContentTag(type = 100)
public class MessageTotalData extends CommData {
    private int type;
    private String content;
    /**
     * create_time is in seconds, not milliseconds. Multiply it by 1000 before passing it to Date
     * or Calendar.
     */
    private long create_time;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }
}
