package cn.sollator.com.kit.bean;

/**
 * Best player of a team for one statistic (basketball detail).
 */
public class BasketballMaxPlayer {
    private String name_zh;
    private String shirt_number;
    private String logo;

    public String getName_zh() {
        return name_zh;
    }

    public String getShirt_number() {
        return shirt_number;
    }

    public String getLogo() {
        return logo;
    }
}
