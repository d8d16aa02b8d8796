/*
 * Plain holder for game configuration numbers: a coin count, anchor_cut, the minimum and maximum
 * quchai amounts, and surplus_amount.
 */
package cn.brimetec.chat.kit.bean;

public class FunGamesConfig {
    private int coin_num;
    private int anchor_cut;
    /**
     * Nothing in this class keeps the minimum at or below the maximum; like every int field here,
     * both stay 0 until set.
     */
    private int quchai_max_amount;
    private int quchai_min_amount;

    /**
     * 数据中没有此属性时为0
     */
    private int surplus_amount;

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getAnchor_cut() {
        return anchor_cut;
    }

    public void setAnchor_cut(int anchor_cut) {
        this.anchor_cut = anchor_cut;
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
}
