package cn.sollator.com.kit.bean;

/**
 * A gift of a user level, shown by the level gift dialog: gift_num of the gift gift_name
 * (picture cover_url) for reaching level grade.
 */
public class UserGradeGiftData {
    private int grade;
    private String gift_name;
    private String cover_url;
    private int gift_num;

    public int getGrade() {
        return grade;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getGift_num() {
        return gift_num;
    }
}
