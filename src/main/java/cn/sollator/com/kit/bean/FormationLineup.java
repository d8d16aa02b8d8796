package cn.sollator.com.kit.bean;

/**
 * A player of a line-up, drawn by the formation view (PlayerItemView).
 */
public class FormationLineup {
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
