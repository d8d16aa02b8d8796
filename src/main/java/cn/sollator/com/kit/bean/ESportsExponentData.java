/*
 * Holds one company's first and current home and away values as strings for an indexed game, in
 * public fields only. The CommContentTag annotation gives it type 100.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

@CommContentTag(type = 100)
public class ESportsExponentData extends CommData {
    /**
     * "company":"18",//公司id
     * "index":3,//第几场
     * "first_home":"0.88",//变化前主队
     * "first_away":"1.01",//变化前客队
     * "imme_home":"0.88",//变化后主队
     * "imme_away":"1.01",//变化后客队
     */
    public String company_id;
    public String company_name;
    public int index;
    public String first_home;
    public String first_away;
    public String imme_home;
    public String imme_away;
    public String sportId;
}
