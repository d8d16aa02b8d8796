/*
 * Holds the red-packet sending limits as plain integer fields with getters and setters, mirroring
 * the keys of the sample payload. Sample values are a minimum of 1 coin, a maximum of 100, 20
 * packets and a daily cap of 10000. No relation between the fields is checked here; for example,
 * nothing keeps min_coin at or below max_coin. Any key missing from the data leaves its field at
 * 0.
 */
package cn.sollator.com.kit.bean;

public class SendRedPackConfig {
    /**
     * letter_red : 2
     * group_red : 2
     * min_coin : 1
     * max_coin : 100
     * red_num : 20
     * today_max_coin : 10000
     * use_money : 100
     */

    private int letter_red;
    private int group_red;
    private int min_coin;
    private int max_coin;
    private int red_num;
    private int today_max_coin;
    private int use_money;

    public int getLetter_red() {
        return letter_red;
    }

    public void setLetter_red(int letter_red) {
        this.letter_red = letter_red;
    }

    public int getGroup_red() {
        return group_red;
    }

    public void setGroup_red(int group_red) {
        this.group_red = group_red;
    }

    public int getMin_coin() {
        return min_coin;
    }

    public void setMin_coin(int min_coin) {
        this.min_coin = min_coin;
    }

    public int getMax_coin() {
        return max_coin;
    }

    public void setMax_coin(int max_coin) {
        this.max_coin = max_coin;
    }

    public int getRed_num() {
        return red_num;
    }

    public void setRed_num(int red_num) {
        this.red_num = red_num;
    }

    public int getToday_max_coin() {
        return today_max_coin;
    }

    public void setToday_max_coin(int today_max_coin) {
        this.today_max_coin = today_max_coin;
    }

    public int getUse_money() {
        return use_money;
    }

    public void setUse_money(int use_money) {
        this.use_money = use_money;
    }
}
