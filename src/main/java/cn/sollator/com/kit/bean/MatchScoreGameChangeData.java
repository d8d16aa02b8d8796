/*
 * Carries one pushed score update for a match, identified by sport_id and match_id, with both
 * scores kept as strings.
 */
package cn.sollator.com.kit.bean;

/**
 * Score change of a game pushed over the socket.
 */
public class MatchScoreGameChangeData {
    private String sport_id;
    private String match_id;
    /**
     * Both scores are text. Parse them before doing arithmetic or comparing them by size.
     */
    private String home_score;
    private String away_score;

    public String getSport_id() {
        return sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }
}
