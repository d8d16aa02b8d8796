/*
 * Holds a box number and label, plus a list of companies, each with a string id and name.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

public class ESportsExponentFrameData {

    /**
     * {"box_num":"1",//赛事
     * "box_str":"计算机",//赛事名称
     * "company": [
     * {
     * "id": 1,公司id
     * "name": "威廉希尔",//公司名字
     * }
     */

    public String box_num;
    public String box_str;
    public List<CompanyData> company;

    /**
     * Non-static inner class, so each CompanyData is tied to an outer instance.
     */
    public class CompanyData{
        public String id;
        public String name;
    }
}
