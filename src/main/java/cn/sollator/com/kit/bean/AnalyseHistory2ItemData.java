/*
 * Holds one past match of a team as plain fields with getters only. Nothing in the class sets
 * them, so each keeps 0 or null unless a reflective parser, such as the JSON reader, fills it.
 */
package cn.sollator.com.kit.bean;

/**
 * One match of the recent-matches summary; over_score is the extra-time score added for full time.
 */
public class AnalyseHistory2ItemData {
    /**
     * The team ids are strings and stay null when the reply leaves them out.
     */
    private String home_id;
    private String away_id;
    private int home_score;
    private int away_score;
    private int home_over_score;
    private int away_over_score;
    /**
     * These half-time scores are the pair to read when the card's period selector is 2.
     */
    private int home_half_score;
    private int away_half_score;
    private int asian_status;
    private int size_status;

    public String getHome_id() {
        return home_id;
    }

    public String getAway_id() {
        return away_id;
    }

    public int getHome_score() {
        return home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public int getHome_half_score() {
        return home_half_score;
    }

    public int getAway_half_score() {
        return away_half_score;
    }

    public int getAsian_status() {
        return asian_status;
    }

    public int getSize_status() {
        return size_status;
    }
}
