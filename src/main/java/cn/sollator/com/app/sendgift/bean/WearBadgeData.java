package cn.sollator.com.app.sendgift.bean;

/**
 * The fans badge a user wears changed (socket wear.badge); type 1 wears one.
 */
public class WearBadgeData {
    private int type;
    private int fans_grade;
    private String fans_name;

    public int getType() {
        return type;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }
}
