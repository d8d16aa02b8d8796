/*
 * Holds a titled pair of float values with optional string labels, plus a type int. Neither
 * constructor sets type, so it stays 0 unless assigned directly.
 */
package cn.sollator.com.kit.bean;

public class ESportsPlayerProgressData {
    public String title;
    public float data1;
    public float data2;
    //0：显示ESportsHeroBoxLayout，1：显示ESportsHeroBadgeLayout
    public int type;
    public String subData1;
    public String subData2;

    /**
     * With this constructor, subData1 and subData2 stay null.
     */
    public ESportsPlayerProgressData(String title, float data1, float data2) {
        this.title = title;
        this.data1 = data1;
        this.data2 = data2;
    }

    public ESportsPlayerProgressData(String title, float data1, float data2, String subData1, String subData2) {
        this.title = title;
        this.data1 = data1;
        this.data2 = data2;
        this.subData1 = subData1;
        this.subData2 = subData2;
    }
}
