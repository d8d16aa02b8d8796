/*
 * Holds five int amounts returned after a bet commit. Each is a plain getter and setter, and each
 * defaults to 0 when it is absent.
 */
package cn.sollator.com.kit.bean;

public class FunGameCommitData {
    private int coin_num;
    private int quchai_max_amount;
    /**
     * No check here ties quchai_min_amount to quchai_max_amount, so callers comparing a stake
     * against both must handle a pair that is inverted or left at 0.
     */
    private int quchai_min_amount;
    private int surplus_amount;
    private int bet_succeed;

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getQuchai_max_amount() {
        return quchai_max_amount;
    }

    public void setQuchai_max_amount(int quchai_max_amount) {
        this.quchai_max_amount = quchai_max_amount;
    }

    public int getQuchai_min_amount() {
        return quchai_min_amount;
    }

    public void setQuchai_min_amount(int quchai_min_amount) {
        this.quchai_min_amount = quchai_min_amount;
    }

    public int getSurplus_amount() {
        return surplus_amount;
    }

    public void setSurplus_amount(int surplus_amount) {
        this.surplus_amount = surplus_amount;
    }

    public int getBet_succeed() {
        return bet_succeed;
    }

    public void setBet_succeed(int bet_succeed) {
        this.bet_succeed = bet_succeed;
    }
}
