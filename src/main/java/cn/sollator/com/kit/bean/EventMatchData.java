/*
 * Holds one match row for event lists: ids, kickoff and display times, team names, logos, scores,
 * ranks and card counts, live, stream and reservation states, half, corner, overtime, kick and set
 * scores, plus nested anchor, athlete and game objects. It extends CommData and carries the
 * CommContentTag annotation with type 3. Nearly every member is a plain getter and setter over one
 * field. getPrimary_color is the one method with logic: it fills in a default color for hot
 * matches and stores it back. jointScore and jointOverTime are transient SpannableString values
 * that callers build and set, and nothing in the class derives them from the raw scores.
 */
package cn.sollator.com.kit.bean;

import android.text.SpannableString;
import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.search.SetScore;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@CommContentTag(type = 3)
public class EventMatchData extends CommData {
    private String match_id;                               // string 赛事ID
    private int match_status;                            //   int 赛事状态
    /**
     * Declared long although its note says int, so time values beyond the int range still fit.
     * getMatch_time and setMatch_time use long as well.
     */
    private long match_time;                              //   int 比赛时间
    private String match_sort;                          // --- string 显示时间
    /**
     * Same long width as match_time but a separate field, so the two can hold different values and
     * each must be set on its own.
     */
    private long open_ball_time;                        //   int 开球时间
    private int live_status;                            //   int 视频状态
    private int group_num;                              //   int 组号
    private int round_num;                              //   int 轮号
    private String event_id;                            // --- string 联赛id
    private String alias_name;                          // --- string 日期
    private String home_id;                       //   string 主队id
    private String home_name;                     // --    string 主队名称
    private String home_logo;                           // --string 主队logo
    /**
     * Java starts this int at 0, which is a valid score. A row for an unstarted match therefore
     * reads 0 unless -1 is set explicitly, and the same holds for away_score.
     */
    private int home_score;                             //   int 主队得分 -1 未开赛 >=0 得分
    private String away_id;                      // -- string 客队id
    private String away_name;                   // --- string 客队名称
    private String away_logo;                          // -- string 客队logo
    private int away_score;                             //   int 客队得分 -1 未开赛 >=0 得分
    /**
     * Defaults to 0, which is neither of the two listed codes, so a check for 1 or 2 matches
     * neither on an unset row.
     */
    private int reserve_status;                         // -- intT 预约状态 （1：未预约，2：已预约）
    private String match_hour;                          // -- string 比赛时间（斯诺克专用，到小时）
    private int scroll_status;
    /**
     * Also 0 by default, outside the listed 1 and 2. dateStatus likewise starts at 0, outside its
     * 1 to 3 range.
     */
    private int status;                                 //----int 分组标志 1 最新 2 日期
    private int dateStatus;                             //--int日历分组  1-今天  2-明天  3-后天
    private String sport_id;
    private int data_status;
    /**
     * set_num, home_set_score and away_set_score are single ints kept apart from the set_score
     * list. Nothing here keeps them in step, so each must be set separately.
     */
    private int set_num;
    private int home_set_score;
    private int away_set_score;

    private String away_handicap;
    private String home_handicap;
    private String away_half_score;
    private String home_half_score;
    /**
     * Corner kicks, half-time scores and handicaps are strings, unlike the int main scores.
     * Callers must parse them before doing arithmetic and can meet null when a value was never
     * set.
     */
    private String away_corner_kick;//角球
    private String home_corner_kick;
    /**
     * Transient, so Java serialization skips it and a restored object holds null here until a
     * caller sets it again. It also goes stale when home_score or away_score change, because no
     * setter rebuilds it.
     */
    private transient SpannableString jointScore;
    private transient SpannableString jointOverTime;
    private boolean isFocusHome;
    private boolean isFocusAway;
    private int reserve_recommend_status;
    private int stream_status;//  推流状态  1 正常 2 休眠
    /**
     * Starts at -1 rather than 0, so a row that was never given a position can be told apart from
     * index 0.
     */
    private int position = -1;
    /**
     * Starts at 0. The class only stores and returns this value and uses it nowhere else.
     */
    private int pageType = 0;// 列表类型

    private String stages_name;
    private int mid_status;
    /**
     * The getter returns this same list object, not a copy, so a caller's edits change this row.
     * The field is null until set.
     */
    private ArrayList<EventMatchAnchorData> anchor_list;//-        array 主播列表
    private int team_type;//          int 球队属性 1 竞技 3兵乓球
    private int home_rank;          // int 主队排名 (斯诺克冠军赛中国或非中国联赛专用）
    private int away_rank;          // int 客队排名
    private int section;             //                         如果是斯洛克：work=1,第1局,work也是需要显示在big_Txt上边
    /**
     * One int carries two codings: the notes give different meanings for football and basketball,
     * so the row's sport must be known before the number is read. For example, 0 means kicked off
     * in one sport and not started in the other.
     */
    private int for_time;            //  goal             足球数据: 1 丿;2 |;3 丶;4 、;0 已开球
                                                        //       篮球数据:0 未开局 1 第一节进行 2 第二节结束 3 第三节进行 4 第三节进行结束 5 第四节进行  6 第四节结束
    private int home_kick_score;
    private int away_kick_score;
    private int over_status;
    private int kick_status;
    private int home_over_score;
    private int away_over_score;
    private String primary_color;
    /**
     * Like anchor_list, this is handed out by reference and is null until set.
     */
    private List<SetScore> set_score;
    private int hot_status;//1-热门，0否
    private MatchAthletes athletes;
    private MatchGameData gaming;

    private int group_count;                            // --- int 总组数（只有积分排名时有效）
    private int round_count;
    /**
     * Capitalised unlike its neighbours. setDateClassify assigns it without this, because the
     * parameter name differs only in case.
     */
    private String DateClassify;
    private int home_yellow_card;
    private int away_yellow_card;
    private int home_red_card;
    private int away_red_card;

    public MatchGameData getGaming() {
        return gaming;
    }

    public void setGaming(MatchGameData gaming) {
        this.gaming = gaming;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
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


    /**
     * Returns whatever was last set, or null when nothing was, since no code here builds the span.
     */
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
     * Returns the stored color. When that color is null or empty and hot_status is 1, it first
     * looks up colorPrimary through UIUtils.getString and stores the result. Example: with
     * primary_color null and hot_status 1, the lookup runs, the field is set, and later calls
     * return that value without a lookup. With hot_status 0, null is returned unchanged.
     */
    public String getPrimary_color() {
        if (TextUtils.isEmpty(primary_color) && getHot_status() == 1) {
            // Writing back into the field makes the fallback stick: if hot_status later drops to
            // 0, the color stays until setPrimary_color replaces it.
            primary_color = UIUtils.getString(R.color.colorPrimary);
        }
        return primary_color;
    }

    /**
     * Passing null or an empty string lets the next getPrimary_color call apply the hot-match
     * fallback again.
     */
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

    /**
     * Backed by handicap, which is declared further down and is separate from home_handicap and
     * away_handicap. Setting one of the three leaves the others unchanged.
     */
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

    private String handicap;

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

    /**
     * Returns -1 until setPosition is called.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getReserve_recommend_status() {
        return reserve_recommend_status;
    }

    public void setReserve_recommend_status(int reserve_recommend_status) {
        this.reserve_recommend_status = reserve_recommend_status;
    }

    /**
     * Both focus flags start false and are set one side at a time. Neither depends on the other.
     */
    public boolean isFocusHome() {
        return isFocusHome;
    }

    public void setFocusHome(boolean focusHome) {
        isFocusHome = focusHome;
    }

    public boolean isFocusAway() {
        return isFocusAway;
    }

    public void setFocusAway(boolean focusAway) {
        isFocusAway = focusAway;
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

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    /**
     * Raw status code. No method in this class maps it to a display state.
     */
    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    /**
     * Returned as long; narrowing it to int at the call site would cut off large values.
     */
    public long getMatch_time() {
        return match_time;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
    }

    public long getOpen_ball_time() {
        return open_ball_time;
    }

    public void setOpen_ball_time(long open_ball_time) {
        this.open_ball_time = open_ball_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getGroup_num() {
        return group_num;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }


    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public int getRound_count() {
        return round_count;
    }

    public void setRound_count(int round_count) {
        this.round_count = round_count;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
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

    /**
     * Returns the raw value, including -1, so display code must check for the not-started marker
     * before showing it.
     */
    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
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

    public ArrayList<EventMatchAnchorData> getAnchor_list() {
        return anchor_list;
    }

    public void setAnchor_list(ArrayList<EventMatchAnchorData> anchor_list) {
        this.anchor_list = anchor_list;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public String getMatch_hour() {
        return match_hour;
    }

    public void setMatch_hour(String match_hour) {
        this.match_hour = match_hour;
    }

    public int getScroll_status() {
        return scroll_status;
    }

    public void setScroll_status(int scroll_status) {
        this.scroll_status = scroll_status;
    }

    /**
     * status and dateStatus are two separate grouping codes, and setting one does not update the
     * other.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    /**
     * Null until setDateClassify is called.
     */
    public String getDateClassify() {
        return DateClassify;
    }

    public void setDateClassify(String dateClassify) {
        DateClassify = dateClassify;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public int getData_status() {
        return data_status;
    }

    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public MatchAthletes getAthletes() {
        return athletes;
    }

    public void setAthletes(MatchAthletes athletes) {
        this.athletes = athletes;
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

    public int getTeam_type() {
        return team_type;
    }

    public void setTeam_type(int team_type) {
        this.team_type = team_type;
    }

    public String getMatch_sort() {
        return match_sort;
    }

    public void setMatch_sort(String match_sort) {
        this.match_sort = match_sort;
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


    /**
     * Card counts start at 0, the same as a genuine zero, so an unset row and a match with no
     * cards look alike.
     */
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
}
