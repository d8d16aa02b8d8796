/*
 * Holds one game's statistics for a match (score per box, duration, first-event markers, kill
 * markers and an economy gap) as plain fields with accessors. Unlike the two parcelable beans it
 * has no serialization logic; its only computed value is getMyDiffEconomy, which turns the text
 * diff_economy into a short thousands label through NumberUtils.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.utils.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MatchGameData {

    /**
     * bestof and box_num are Strings here, so any numeric use needs parsing by the caller.
     */
    private String bestof;
    private String box_num;
    private String diff_economy;
    private int economy_status;
    private int first_big_dragon;
    private int first_blood;
    private int first_small_dragon;
    private int first_tower;
    private int five_kill;
    private List<GameScoreBean> game_score;
    private int length_time;
    private int ten_kill;

    public String getBestof() {
        return bestof;
    }

    public void setBestof(String bestof) {
        this.bestof = bestof;
    }

    public String getBox_num() {
        return box_num;
    }

    public void setBox_num(String box_num) {
        this.box_num = box_num;
    }

    public int getLength_time() {
        return length_time;
    }

    public void setLength_time(int length_time) {
        this.length_time = length_time;
    }

    public int getFirst_tower() {
        return first_tower;
    }

    public void setFirst_tower(int first_tower) {
        this.first_tower = first_tower;
    }

    public int getFirst_blood() {
        return first_blood;
    }

    public void setFirst_blood(int first_blood) {
        this.first_blood = first_blood;
    }

    public int getFive_kill() {
        return five_kill;
    }

    public void setFive_kill(int five_kill) {
        this.five_kill = five_kill;
    }

    public int getTen_kill() {
        return ten_kill;
    }

    public void setTen_kill(int ten_kill) {
        this.ten_kill = ten_kill;
    }

    public int getFirst_small_dragon() {
        return first_small_dragon;
    }

    public void setFirst_small_dragon(int first_small_dragon) {
        this.first_small_dragon = first_small_dragon;
    }

    public int getFirst_big_dragon() {
        return first_big_dragon;
    }

    public void setFirst_big_dragon(int first_big_dragon) {
        this.first_big_dragon = first_big_dragon;
    }

    public int getEconomy_status() {
        return economy_status;
    }

    public void setEconomy_status(int economy_status) {
        this.economy_status = economy_status;
    }

    public String getDiff_economy() {
        return diff_economy;
    }

    // Economy difference in thousands, e.g. "1.5K"; empty below 100
    public String getMyDiffEconomy(){
        // NumberUtils.stringToInt turns the text into an int; the check below then maps any value
        // under 100, negative gaps such as -2000 included, to an empty label.
        int value = NumberUtils.stringToInt(diff_economy);
        if(value >= 100){
            DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
            // HALF_DOWN makes a value lying exactly halfway between two shown digits round down
            // rather than up; other values still round to the nearest.
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            // Divides by 1000.0f in float, so 1500 becomes 1.5 and 250 becomes 0.25 before
            // formatting; how many digits are kept depends on the NumberUtils.DF_9 pattern.
            return df.format(value / 1000.0f) + "K";
        }
        return "";
    }

    public void setDiff_economy(String diff_economy) {
        this.diff_economy = diff_economy;
    }

    public List<GameScoreBean> getGame_score() {
        return game_score;
    }

    public void setGame_score(List<GameScoreBean> game_score) {
        this.game_score = game_score;
    }

    /**
     * One score row per box; all three values are kept as text.
     */
    public static class GameScoreBean {
        private String away_score;
        private String box_num;
        private String home_score;

        public String getBox_num() {
            return box_num;
        }

        public void setBox_num(String box_num) {
            this.box_num = box_num;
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
}
