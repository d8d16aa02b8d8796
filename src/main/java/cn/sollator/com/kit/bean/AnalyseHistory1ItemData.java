/*
 * Holds one past match of the history analysis: the teams, full-time, half-time and corner scores,
 * and the asian and size plates with their statuses, all read-only. Two transient fields sit
 * beside them for display. Being transient, they are left out of Java serialization and out of any
 * parser that skips transient fields, so they exist only while this object lives.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * One past match in the history analysis list. asian_status and size_status: 0 draw, 1 lose/small,
 * 2 win/big, -1 none; a negative corner count means no data. backgroundColor and targetTeamId are
 * not sent by the backend: the list that holds the rows sets them.
 */
@CommContentTag(type = 101)
public class AnalyseHistory1ItemData extends CommData {
    private long match_time;
    private String alias_name;
    private String home_id;
    private String home_name;
    private String away_name;
    /**
     * An unset int stays 0, so a missing score reads as 0, not as no data.
     */
    private int home_score;
    private int away_score;
    private int home_half_score;
    private int away_half_score;
    private int home_corner_kick;
    private int away_corner_kick;
    private String asian_plate;
    /**
     * An unset value is 0, which means draw, not none; no data has to come as -1, and the same
     * holds for size_status.
     */
    private int asian_status;
    private String size_plate;
    private int size_status;
    /**
     * 0 until the list sets it; as a colour int, 0 is fully transparent.
     */
    private transient int backgroundColor;
    /**
     * null until the list sets it; nothing in this class reads it.
     */
    private transient String targetTeamId;

    public long getMatch_time() {
        return match_time;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public String getHome_id() {
        return home_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public int getHome_score() {
        return home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public int getHome_half_score() {
        return home_half_score;
    }

    public int getAway_half_score() {
        return away_half_score;
    }

    public int getHome_corner_kick() {
        return home_corner_kick;
    }

    public int getAway_corner_kick() {
        return away_corner_kick;
    }

    public String getAsian_plate() {
        return asian_plate;
    }

    public int getAsian_status() {
        return asian_status;
    }

    public String getSize_plate() {
        return size_plate;
    }

    public int getSize_status() {
        return size_status;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTargetTeamId() {
        return targetTeamId;
    }

    public void setTargetTeamId(String targetTeamId) {
        this.targetTeamId = targetTeamId;
    }
}
