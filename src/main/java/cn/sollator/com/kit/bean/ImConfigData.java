/*
 * Carries configuration values: five barrage fields that are public and used directly, and three
 * private ints reached through accessors.
 */
package cn.sollator.com.kit.bean;

/**
 * 配置信息
 */
public class ImConfigData {
    /**
     * The barrage fields have no getters or setters, so callers read and assign them directly.
     */
    public String wangyi_barrage_url;               //弹幕链接
    public String wangyi_barrage_business_id; //弹幕业务id
    public String wangyi_barrage_secret_id;   //彈幕id
    public String wangyi_barrage_secret_key;  //彈幕秘钥
    public int wangyi_barrage_status;          //弹幕状态  0 关闭 1开启

    /**
     * grade starts at 0 on a new object, which its note reads as not a member.
     */
    private int grade;         //是否开通会员1是0否
    private int single_voice;  //人点歌
    private int group_voice;   //房间点歌


    public int getGroup_voice() {
        return group_voice;
    }

    public void setGroup_voice(int group_voice) {
        this.group_voice = group_voice;
    }

    public int getSingle_voice() {
        return single_voice;
    }

    public void setSingle_voice(int single_voice) {
        this.single_voice = single_voice;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
