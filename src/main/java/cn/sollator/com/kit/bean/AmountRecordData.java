/*
 * Read-only row with no setters, so its fields are filled by whatever parses the response.
 * gold_num and create_time stay as strings, so any number or date formatting happens where the row
 * is shown.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * One row of the gold amount records (URL_getAmountRecords). type 1 is income, anything else an
 * expense.
 */
@CommContentTag(type = 11)
public class AmountRecordData extends CommData {
    private String title;
    private String subtitle;
    private String explain;
    private String gold_num;
    private String create_time;
    /**
     * An unset int is 0, which reads as an expense.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExplain() {
        return explain;
    }

    public String getGold_num() {
        return gold_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }
}
