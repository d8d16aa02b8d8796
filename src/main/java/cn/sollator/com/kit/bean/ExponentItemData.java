/*
 * An odds update parsed from a socket message. Every field is read-only except the two score
 * strings, whose setters let a caller replace them after parsing.
 */
package cn.sollator.com.kit.bean;

/**
 * Odds change pushed over the socket (match.handicap). type 1 opening odds, 2 live odds; closing 1
 * means the market is closed.
 */
public class ExponentItemData {
    private String sport_id;
    private String match_id;
    private int box_num;
    private int company_id;
    private int type;
    /**
     * closing is an int flag compared against 1, not a boolean.
     */
    private int closing;
    /**
     * The scores are strings rather than ints, so they are carried as the message gives them and
     * are null when it omits them.
     */
    private String home_score;
    private String away_score;

    public String getSport_id() {
        return sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public int getBox_num() {
        return box_num;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getType() {
        return type;
    }

    public int getClosing() {
        return closing;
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
