/*
 * Describes one match as a CommData content item. It covers identifiers, team names and logos,
 * time and status codes, and scores split by half, overtime, kicks and sets. It also holds cards,
 * ranks, handicaps, corner kicks, stream and reservation flags, plus nested athlete and gaming
 * objects. Apart from accessors, the only logic is getPrimary_color, which fills in a default
 * color on demand for hot matches. Gson maps the JSON key e_name into stages_name and skips the
 * two transient SpannableString fields, so code has to set those after parsing.
 */
package cn.sollator.com.kit.bean;

import android.text.SpannableString;
import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.search.SetScore;
import cn.sollator.com.kit.third.utils.UIUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@CommContentTag(type = 3)
public class MatchData extends CommData {

    /**
     * Gson reads and writes this field under the JSON key e_name; the Java name plays no part in
     * serialization.
     */
    @SerializedName("e_name")
    private String stages_name;

    /**
     * Each int field stays 0 when its JSON key is missing, so a real 0 cannot be told apart from
     * an absent value.
     */
    private int mid_status;
    private int section;
    private int for_time;
    /**
     * Read through getPrimary_color, which may replace an empty value with a stored default.
     */
    private String primary_color;

    private int hot_status;

    /**
     * Null when the JSON has no set_score array. getSet_score returns this same list, so a caller
     * that modifies it changes this object.
     */
    private List<SetScore> set_score;

    private String home_handicap;
    private String handicap;
    private String away_handicap;

    private String home_half_score;
    private String away_half_score;

    /**
     * The corner kick counts are strings, the same type as home_corner and away_corner in
     * MatchCornerKickChangeData, so values can be copied between them without conversion.
     */
    private String home_corner_kick;
    private String away_corner_kick;

    private int stream_status;

    private int home_rank;
    private int away_rank;

    private int home_yellow_card;
    private int away_yellow_card;

    private int home_red_card;
    private int away_red_card;

    /**
     * These fields have no access modifier, so any class in cn.sollator.com.kit.bean can read and
     * write them directly without going through the setters.
     */
    int home_over_score;
    int away_over_score;

    private int home_kick_score;
    private int away_kick_score;


    /**
     * Null when the match has no athlete data; MatchAthletes.isGlobule returns false for null,
     * which sends setMatchAthletes to team display.
     */
    MatchAthletes athletes;

    public MatchGameData getGaming() {
        return gaming;
    }

    public void setGaming(MatchGameData gaming) {
        this.gaming = gaming;
    }

    /**
     * Gson matches fields by name, not by position, so declaring gaming after its accessors does
     * not affect mapping.
     */
    private MatchGameData gaming;
    /**
     * transient keeps Gson from reading or writing these formatted texts. They start null after
     * parsing and stay null until setJointScore and setJointOverTime are called.
     */
    private transient SpannableString jointScore;
    private transient SpannableString jointOverTime;

    public SpannableString getJointScore() {
        return jointScore;
    }

    public void setJointScore(SpannableString jointScore) {
        this.jointScore = jointScore;
    }

    public SpannableString getJointOverTime() {
        return jointOverTime;
    }

    public void setJointOverTime(SpannableString jointOverTime) {
        this.jointOverTime = jointOverTime;
    }

    public String getStages_name() {
        return stages_name;
    }

    public void setStages_name(String stages_name) {
        this.stages_name = stages_name;
    }

    public int getMid_status() {
        return mid_status;
    }

    public void setMid_status(int mid_status) {
        this.mid_status = mid_status;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getFor_time() {
        return for_time;
    }

    public void setFor_time(int for_time) {
        this.for_time = for_time;
    }

    /**
     * Fills in the color lazily. When primary_color is null or empty and hot_status is 1, it
     * stores UIUtils.getString(R.color.colorPrimary) in the field and returns it. The stored value
     * stays, so a later change to hot_status does not clear it, and a Gson serialization made
     * after this call includes the filled-in color. With any other hot_status and no color, the
     * null or empty value is returned unchanged.
     */
    public String getPrimary_color() {
        if (TextUtils.isEmpty(primary_color) && getHot_status() == 1) {
            primary_color = UIUtils.getString(R.color.colorPrimary);
        }
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public int getHot_status() {
        return hot_status;
    }

    public void setHot_status(int hot_status) {
        this.hot_status = hot_status;
    }

    public List<SetScore> getSet_score() {
        return set_score;
    }

    public void setSet_score(List<SetScore> set_score) {
        this.set_score = set_score;
    }

    public String getHome_handicap() {
        return home_handicap;
    }

    public void setHome_handicap(String home_handicap) {
        this.home_handicap = home_handicap;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getAway_handicap() {
        return away_handicap;
    }

    public void setAway_handicap(String away_handicap) {
        this.away_handicap = away_handicap;
    }

    public String getHome_half_score() {
        return home_half_score;
    }

    public void setHome_half_score(String home_half_score) {
        this.home_half_score = home_half_score;
    }

    public String getAway_half_score() {
        return away_half_score;
    }

    public void setAway_half_score(String away_half_score) {
        this.away_half_score = away_half_score;
    }

    public String getHome_corner_kick() {
        return home_corner_kick;
    }

    public void setHome_corner_kick(String home_corner_kick) {
        this.home_corner_kick = home_corner_kick;
    }

    public String getAway_corner_kick() {
        return away_corner_kick;
    }

    public void setAway_corner_kick(String away_corner_kick) {
        this.away_corner_kick = away_corner_kick;
    }

    public int getStream_status() {
        return stream_status;
    }

    public void setStream_status(int stream_status) {
        this.stream_status = stream_status;
    }

    public int getHome_rank() {
        return home_rank;
    }

    public void setHome_rank(int home_rank) {
        this.home_rank = home_rank;
    }

    public int getAway_rank() {
        return away_rank;
    }

    public void setAway_rank(int away_rank) {
        this.away_rank = away_rank;
    }

    public int getHome_yellow_card() {
        return home_yellow_card;
    }

    public void setHome_yellow_card(int home_yellow_card) {
        this.home_yellow_card = home_yellow_card;
    }

    public int getAway_yellow_card() {
        return away_yellow_card;
    }

    public void setAway_yellow_card(int away_yellow_card) {
        this.away_yellow_card = away_yellow_card;
    }

    public int getHome_red_card() {
        return home_red_card;
    }

    public void setHome_red_card(int home_red_card) {
        this.home_red_card = home_red_card;
    }

    public int getAway_red_card() {
        return away_red_card;
    }

    public void setAway_red_card(int away_red_card) {
        this.away_red_card = away_red_card;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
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

    public int getHome_kick_score() {
        return home_kick_score;
    }

    public void setHome_kick_score(int home_kick_score) {
        this.home_kick_score = home_kick_score;
    }

    public int getAway_kick_score() {
        return away_kick_score;
    }

    public void setAway_kick_score(int away_kick_score) {
        this.away_kick_score = away_kick_score;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    /**
     * Package-access fields filled by Gson. With Gson's default naming, each JSON key must match
     * the field name exactly, including the capitalised DateClassify.
     */
    String id;
    String event_id;
    String sport_id;
    String stage_id;
    String group_num;
    int round_num;
    int kick_status;
    int home_score;
    int away_score;
    int match_status;
    /**
     * match_time is the only long field, and nothing in this class fixes its unit.
     */
    long match_time;
    String h_name;
    String h_logo;
    String a_name;
    String a_logo;
    String short_name_zh;
    String pull_url;
    int over_status;
    int live_status;
    String DateClassify;
    int team_type;

    int home_set_score;
    int away_set_score;

    public int getSet_num() {
        return set_num;
    }

    public void setSet_num(int set_num) {
        this.set_num = set_num;
    }

    int set_num;
    String alias_name;

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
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

    //直播
    String[] anchor_pics;
    //预约
    int reserve_status;

    public int getTeam_type() {
        return team_type;
    }

    public void setTeam_type(int team_type) {
        this.team_type = team_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getGroup_num() {
        return group_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }


    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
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

    public String getH_name() {
        return h_name;
    }

    public void setH_name(String h_name) {
        this.h_name = h_name;
    }

    public String getH_logo() {
        return h_logo;
    }

    public void setH_logo(String h_logo) {
        this.h_logo = h_logo;
    }

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getA_logo() {
        return a_logo;
    }

    public void setA_logo(String a_logo) {
        this.a_logo = a_logo;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }


    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }


    public String[] getAnchor_pics() {
        return anchor_pics;
    }

    public void setAnchor_pics(String[] anchor_pics) {
        this.anchor_pics = anchor_pics;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }


    public String getDateClassify() {
        return DateClassify;
    }

    /**
     * The parameter is lowercase and the field is capitalised, so the assignment needs no this
     * prefix to tell them apart.
     */
    public void setDateClassify(String dateClassify) {
        DateClassify = dateClassify;
    }

    public MatchAthletes getAthletes() {
        return athletes;
    }

    public void setAthletes(MatchAthletes athletes) {
        this.athletes = athletes;
    }


}
