package cn.sollator.com.app.search;

/**
 * The score of one set (or quarter) of a match: home and away points as text.
 */
public class SetScore {
    private String home_score;
    private String away_score;

    public SetScore(String home_score, String away_score) {
        this.home_score = home_score;
        this.away_score = away_score;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }
}
