/*
 * Holds one user's ranking row: identity fields, level and fan badges, and the summed amount.
 * Every field is read only through its getter.
 */
package cn.sollator.com.kit.bean;

/**
 * A row of a room's ranking list: user, badges and the amount sum_num.
 */
public class LiveRankingListData {
    private String user_id;
    private String portrait;
    private String user_nickname;
    /**
     * sum_num is a long, so totals past the int range of about 2.1 billion still fit.
     */
    private long sum_num;
    private int grade;
    private int fans_grade;
    private String fans_name;

    public String getUser_id() {
        return user_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public long getSum_num() {
        return sum_num;
    }

    public int getGrade() {
        return grade;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }
}
