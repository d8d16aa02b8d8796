package cn.sollator.com.kit.bean;

import java.util.List;

public class ESportsExponentDetailData {

    /**
     * {"id": 10, //id
     * "name": "Bet365",//公司名称
     * "list": [//数据列表
     * {
     * "home": "0.82",//初欧-主
     * "away": "1.47",//初欧-客
     * "time": "2018-10-31 17:40:50"//改变时间
     * }
     */
    public String id;
    public String name;
    public List<ExponentData> list;

    /**
     * Each entry is one odds change. Values and time stay strings and must be parsed to compare.
     */
    public class ExponentData{
        public String home;
        public String away;
        public String time;
    }
}
