/*
 * Carries one match's score state as plain fields with pass-through getters and setters: sport and
 * match ids, status and times, both teams' ids, names, logos, total, over, kick, per-period, half
 * and set scores, and in-game counters such as first_blood and the economy lead. Nothing in the
 * class computes or checks a value; each getter returns exactly what the last setter stored, or
 * the Java default (0, 0L or null) if none was called. The only member outside this pattern is the
 * public pageType field, which callers read and write directly.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

import java.util.List;

/**
 * Nothing in this class reads the CommContentTag type value; it only marks the class, alongside
 * the CommData superclass.
 */
@CommContentTag(type = 3)
public class MatchScoreData extends CommData {
    /**
     * sport_id and match_id are ints that start at 0, so an object whose setters were never called
     * reports id 0 rather than signalling "unset".
     */
    private int sport_id;
    private int match_id;
    private int match_status;
    /**
     * match_time is the only long field, so it can hold values beyond Integer.MAX_VALUE
     * (2147483647) that the int fields last_time and length_time cannot.
     */
    private long match_time;
    private int last_time;//赛事进行时长
    private String alias_name;
    /**
     * The team ids are Strings while match_id is an int, so compare them with equals rather than
     * ==, and expect null until set.
     */
    private String home_id;
    private String home_name;
    private String home_logo;
    /**
     * All score fields are ints that default to 0, so a score that was never set reads the same as
     * a real score of zero.
     */
    private int home_score;
    /**
     * The over and kick scores sit apart from over_status and kick_status further down, and no
     * setter ties them together, so a caller updating one side must update the matching status
     * itself.
     */
    private int home_over_score;
    private int home_kick_score;
    private String away_id;
    private String away_name;
    private String away_logo;
    private int away_score;
    private int away_over_score;
    private int away_kick_score;
    private String stages_name;
    private int over_status;
    private int kick_status;
    /**
     * Per-period scores are four fixed fields per side plus a half score, not a list, so a period
     * beyond the fourth has nowhere to be stored.
     */
    private int home_one_score;
    private int home_two_score;
    private int home_three_score;
    private int home_four_score;
    private int home_half_score;
    private int away_one_score;
    private int away_two_score;
    private int away_three_score;
    private int away_four_score;
    private int away_half_score;
    /**
     * set_num is stored separately from home_set_score and away_set_score, and nothing here checks
     * that the set scores agree with it.
     */
    private int set_num;
    private int home_set_score;
    private int away_set_score;
    private String box_num;//场次id
    private int length_time;//游戏已经进行的时间
    /**
     * These in-game markers are plain ints with no boolean helpers, unlike OptionInfo, so each
     * caller must compare the raw value itself.
     */
    private int first_tower;
    private int first_blood;//一血
    private int five_kill;//五连杀
    private int ten_kill;//十连杀
    private int first_small_dragon;//小龙
    private int first_big_dragon;//大龙
    private int economy_status;//经济领先
    /**
     * diff_economy is a String, so arithmetic needs parsing first; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String diff_economy;//经济数量
    /**
     * The element type is the nested GameScoreBean of MatchGameData, and the field stays null
     * until setGame_score is called, so iterate only after a null check.
     */
    private List<MatchGameData.GameScoreBean> game_score;
    private int section;
    /**
     * pageType is public with no getter or setter and starts at 0 from its initializer, so code
     * changes it by direct assignment.
     */
    public int pageType=0;//页面类型  0直播短视频   1首页
    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public long getMatch_time() {
        return match_time;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getHome_kick_score() {
        return home_kick_score;
    }

    public void setHome_kick_score(int home_kick_score) {
        this.home_kick_score = home_kick_score;
    }

    public String getAway_id() {
        return away_id;
    }

    public void setAway_id(String away_id) {
        this.away_id = away_id;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getAway_kick_score() {
        return away_kick_score;
    }

    public void setAway_kick_score(int away_kick_score) {
        this.away_kick_score = away_kick_score;
    }

    public String getStages_name() {
        return stages_name;
    }

    public void setStages_name(String stages_name) {
        this.stages_name = stages_name;
    }

    public int getOver_status() {
        return over_status;
    }

    public void setOver_status(int over_status) {
        this.over_status = over_status;
    }

    public int getKick_status() {
        return kick_status;
    }

    public void setKick_status(int kick_status) {
        this.kick_status = kick_status;
    }

    public int getHome_one_score() {
        return home_one_score;
    }

    public void setHome_one_score(int home_one_score) {
        this.home_one_score = home_one_score;
    }

    public int getHome_two_score() {
        return home_two_score;
    }

    public void setHome_two_score(int home_two_score) {
        this.home_two_score = home_two_score;
    }

    public int getHome_three_score() {
        return home_three_score;
    }

    public void setHome_three_score(int home_three_score) {
        this.home_three_score = home_three_score;
    }

    public int getHome_four_score() {
        return home_four_score;
    }

    public void setHome_four_score(int home_four_score) {
        this.home_four_score = home_four_score;
    }

    public int getAway_one_score() {
        return away_one_score;
    }

    public void setAway_one_score(int away_one_score) {
        this.away_one_score = away_one_score;
    }

    public int getAway_two_score() {
        return away_two_score;
    }

    public void setAway_two_score(int away_two_score) {
        this.away_two_score = away_two_score;
    }

    public int getAway_three_score() {
        return away_three_score;
    }

    public void setAway_three_score(int away_three_score) {
        this.away_three_score = away_three_score;
    }

    public int getAway_four_score() {
        return away_four_score;
    }

    public void setAway_four_score(int away_four_score) {
        this.away_four_score = away_four_score;
    }

    public int getSet_num() {
        return set_num;
    }

    public void setSet_num(int set_num) {
        this.set_num = set_num;
    }

    public int getHome_set_score() {
        return home_set_score;
    }

    public void setHome_set_score(int home_set_score) {
        this.home_set_score = home_set_score;
    }

    public int getAway_set_score() {
        return away_set_score;
    }

    public void setAway_set_score(int away_set_score) {
        this.away_set_score = away_set_score;
    }

    public int getHome_half_score() {
        return home_half_score;
    }

    public void setHome_half_score(int home_half_score) {
        this.home_half_score = home_half_score;
    }

    public int getAway_half_score() {
        return away_half_score;
    }

    public void setAway_half_score(int away_half_score) {
        this.away_half_score = away_half_score;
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

    public void setDiff_economy(String diff_economy) {
        this.diff_economy = diff_economy;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object's data.
     */
    public List<MatchGameData.GameScoreBean> getGame_score() {
        return game_score;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list through either reference
     * are seen by both.
     */
    public void setGame_score(List<MatchGameData.GameScoreBean> game_score) {
        this.game_score = game_score;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    /**
     * The last_time accessors come after all others even though the field is declared near the
     * top; they work the same way as the rest.
     */
    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }
}
