/*
 * Holds one game's status, per-side amounts and odds, and player count, keyed by quchai_id. Its
 * home_/away_ names match the alternate JSON names that QuchaiListBean accepts, so the same
 * payload can fill either class, but nothing here converts one into the other.
 */
package cn.brimetec.chat.kit.bean;

public class FunGamesOddsData {

    /**
     * The fields have package access, so code in this package can read or write them without the
     * accessors.
     */
    String quchai_id;
    int status;
    int home_amount;
    int away_amount;
    /**
     * The odds are kept as strings and are never parsed here.
     */
    String home_odds;
    String away_odds;
    int total_number;

    public String getQuchai_id() {
        return quchai_id;
    }

    public void setQuchai_id(String quchai_id) {
        this.quchai_id = quchai_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHome_amount() {
        return home_amount;
    }

    public void setHome_amount(int home_amount) {
        this.home_amount = home_amount;
    }

    public int getAway_amount() {
        return away_amount;
    }

    public void setAway_amount(int away_amount) {
        this.away_amount = away_amount;
    }

    public String getHome_odds() {
        return home_odds;
    }

    public void setHome_odds(String home_odds) {
        this.home_odds = home_odds;
    }

    public String getAway_odds() {
        return away_odds;
    }

    public void setAway_odds(String away_odds) {
        this.away_odds = away_odds;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }
}
