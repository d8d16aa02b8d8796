/*
 * Holds five string values: a stype tag, the sport and match ids, and the home and away corner
 * values. It has only plain getters and setters, with no parsing, defaults or validation, so the
 * corner counts stay exactly as the strings that were set.
 */
package cn.sollator.com.kit.bean;

public class MatchCornerKickChangeData {

    private String stype;
    private String sport_id;
    private String match_id;
    private String home_corner;
    private String away_corner;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getHome_corner() {
        return home_corner;
    }

    public void setHome_corner(String home_corner) {
        this.home_corner = home_corner;
    }

    public String getAway_corner() {
        return away_corner;
    }

    public void setAway_corner(String away_corner) {
        this.away_corner = away_corner;
    }
}
