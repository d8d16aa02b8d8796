/*
 * Binds one match row of a RecyclerView list: onBind(CommData, int) casts the item to
 * EventMatchData and fills the league badge, start time, live status text, scores, extra score
 * lines, anchor avatar, ranking and card badges, the reminder button and a flash on a team name.
 * Each private helper owns one area of the row and is called in a fixed order from that bind.
 * showBet and showSectionScore both read and write the SpannableString cached on the data object
 * through getJointScore/setJointScore, so whichever builds it first decides what both show. Most
 * branches set visibility in both directions because a recycled holder keeps whatever the previous
 * item left on its views.
 */
package cn.sollator.com.app.matchs;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.search.SetScore;
import cn.sollator.com.kit.bean.EventMatchAnchorData;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.MatchAthletes;
import cn.sollator.com.kit.bean.MatchGameData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.MatchESportsView;
import cn.sollator.com.kit.widgets.MatchLiveTimeView;
import cn.sollator.com.kit.widgets.RippleBackground;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事列表条目
 */
public class EventMatchViewHolder2 extends CommDataViewHolder {
    //事件赛事名称
    @BindView(R.id.event_TV)
    TextView event_TV;
    /**
     * Text inside the coloured badge frame; it is filled on every bind but the frame is only shown
     * for team sports.
     */
    @BindView(R.id.event_TV2)
    TextView event_TV2;
    /**
     * Frame whose background is cast to GradientDrawable and tinted with the league colour, so the
     * layout must give it a shape drawable or the cast fails.
     */
    @BindView(R.id.fl_event_content)
    FrameLayout fl_event_content;
    //时间
    @BindView(R.id.time)
    TextView startTime;
    /**
     * Shows the stage name from getStages_name(), set unconditionally on each bind.
     */
    @BindView(R.id.eventName)
    TextView eventName;//轮次
    @BindView(R.id.tv_game_bo)
    TextView tvGameBO;//电竞赛制信息
    //主队
    @BindView(R.id.team1_tv)
    TextView team1_tv;
    /**
     * Red card count for the home side, shown only when the goal settings ask for cards and the
     * count is above zero.
     */
    @BindView(R.id.team1_redTV)
    TextView team1_redTV;
    /**
     * Yellow card count for the home side, same rule as the red card badge.
     */
    @BindView(R.id.team1_yellowTV)
    TextView team1_yellowTV;
    /**
     * Pre-match ranking for the home side, written as "[n]" by setRedYellow.
     */
    @BindView(R.id.team1_rankingTV)
    TextView team1_rankingTV;
    /**
     * Home logo, filled by MatchAthletes.setMatchAthletes.
     */
    @BindView(R.id.team1_im)
    ImageView team1_im;
    //客队
    @BindView(R.id.team2_tv)
    TextView team2_tv;
    /**
     * Red card count for the away side.
     */
    @BindView(R.id.team2_redTV)
    TextView team2_redTV;
    /**
     * Yellow card count for the away side.
     */
    @BindView(R.id.team2_yellowTV)
    TextView team2_yellowTV;
    /**
     * Pre-match ranking for the away side.
     */
    @BindView(R.id.team2_rankingTV)
    TextView team2_rankingTV;
    /**
     * Away logo, filled by MatchAthletes.setMatchAthletes.
     */
    @BindView(R.id.team2_im)
    ImageView team2_im;
    //正常显示分数
    @BindView(R.id.score1_tv)
    TextView score1_tv;
    /**
     * Away score, hidden together with score1_tv while the row shows "VS".
     */
    @BindView(R.id.score2_tv)
    TextView score2_tv;
    /**
     * Bottom divider, shown only when the next adapter item has view type 3.
     */
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;

    //显示Vs
    @BindView(R.id.tv_vs)
    TextView tv_vs;

    //主播头像
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    /**
     * Ripple around the anchor avatar; it is animated only while the match has started and is
     * stopped in every other case.
     */
    @BindView(R.id.view_ripple)
    RippleBackground view_ripple;
    @BindView(R.id.view_eventName_line)
    View view_eventName_line;
    /**
     * Reminder button, visible only while MSUtils.noStart is true for the match status; its icon
     * reflects getReserve_status().
     */
    @BindView(R.id.remind_IB)
    ImageButton remind_IB;
    //主客队信息 分割线
    @BindView(R.id.tv_line_bar)
    TextView tv_line_bar;
    /**
     * Status text: not started, finished, postponed, half-time, or a running clock or set label
     * depending on sport.
     */
    @BindView(R.id.tv_match_status)
    TextView tv_match_status;
    /**
     * Extra score line shared by showBet and showSectionScore; both write the same cached span to
     * it.
     */
    @BindView(R.id.tv_score_section)
    TextView tv_score_section;
    /**
     * Football-only line listing the 90-minute, overtime and penalty scores after full time.
     */
    @BindView(R.id.tv_90_minutes)
    TextView tv_90_minutes;
    /**
     * Live type icon, used only when no anchor avatar is shown for the row.
     */
    @BindView(R.id.liveType_icon)
    ImageView liveType_icon;
    /**
     * Live indicator next to the status text, made visible only while a clock or running game time
     * is shown.
     */
    @BindView(R.id.tv_match_status_live)
    MatchLiveTimeView tv_match_status_live;

    /**
     * Esports panel, shown and given the data only while match_status is 2.
     */
    @BindView(R.id.view_esports)
    MatchESportsView view_esports;

    /**
     * Marker shown when the home name's first line is wider than its view.
     */
    @BindView(R.id.ellipsise1_IM)
    ImageView ellipsise1_IM;
    /**
     * Marker shown when the away name's first line is wider than its view.
     */
    @BindView(R.id.ellipsise2_IM)
    ImageView ellipsise2_IM;

    /**
     * Row root kept for getItemView().
     */
    public View itemView;

    protected int position;

    /**
     * Adapter used to look up the item count and the view type of the next position.
     */
    protected RecyclerView.Adapter adapter;

    Context context;

    public EventMatchViewHolder2(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Single-argument bind does nothing; all binding happens in the overload that also takes the
     * position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(final CommData data) {

    }

    /**
     * No cleanup here, so ripple and flash state left on the views stays until the next onBind
     * overwrites it.
     */
    @Override
    public void onViewRecycled() {

    }

    /**
     * Binds one EventMatchData into the row in a fixed order: divider, league badge, stage, teams,
     * start time, status text, scores or VS, then the helper sections, the badges, the ellipsis
     * checks, the reminder and any pending flash. The item must be an EventMatchData or the cast
     * throws ClassCastException.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBind(final CommData data, int position) {
        // Lets the base holder record the item before this class reads it.
        super.onBind(data, position);
        EventMatchData eventData = (EventMatchData) data;

        // Example: with 6 items and position 4, nextPos 5 is checked, and the divider shows if
        // item 5 has type 3; for the last row nextPos equals the count, so the divider is always
        // hidden.
        int nextPos = position + 1;
        if (nextPos < adapter.getItemCount() && adapter.getItemViewType(nextPos) == 3) {
            viewLineBottom.setVisibility(View.VISIBLE);
        } else {
            viewLineBottom.setVisibility(View.GONE);
        }
        // Stores the current adapter position on the data object itself.
        eventData.setPosition(position);

        // Badge text is cut by handleTextSplit with a limit of 10, whatever the sport type.
        event_TV2.setText(CommonUtils.handleTextSplit(eventData.getAlias_name(), 10));

        String colorContent = eventData.getPrimary_color();
        // getMatchType returning 1 selects the compact coloured badge; any other value shows the
        // plain league name instead.
        boolean isTeamSports = CommonUtils.getMatchType(eventData.getSport_id()) == 1;
        if (isTeamSports) {//团队运动
            // Team sports cap the plain name at 78dp and the other branch uses 128dp, both
            // converted to pixels with dip2px.
            event_TV.setMaxWidth(UIUtils.dip2px(78));
            event_TV.setText(CommonUtils.handleTextSplit(eventData.getAlias_name(), 10));

            // Text colour is reset to white first so a grey colour from a previous row does not
            // stick when this item has its own colour.
            event_TV2.setTextColor(UIUtils.getColor(R.color.white));
            // With no primary colour, hot_status 1 picks one fixed badge colour with white text,
            // and any other value picks a second fixed colour with grey text.
            if (TextUtils.isEmpty(colorContent)) {
                if (eventData.getHot_status() == 1) {
                    colorContent = "#FB725B";
                } else {
                    colorContent = "#F5F5F5";
                    event_TV2.setTextColor(UIUtils.getColor(R.color.gray_999));
                }
            }
            // The plain name is hidden and the badge frame shown; the frame's background is
            // mutate()d before tinting so the colour is not shared with other rows using the same
            // drawable state.
            event_TV.setVisibility(View.GONE);
            ((GradientDrawable) fl_event_content.getBackground().mutate()).setColor(UIUtils.myParseColor(colorContent));
            fl_event_content.setVisibility(View.VISIBLE);
        } else {//非团队运动
            // Non-team sports show the full alias name without splitting, coloured with the
            // primary colour or grey when it is empty.
            event_TV.setMaxWidth(UIUtils.dip2px(128));
            event_TV.setText(eventData.getAlias_name());
            event_TV.setVisibility(View.VISIBLE);
            if (CommonUtils.StringNotNull(colorContent)) {
                event_TV.setTextColor(UIUtils.myParseColor(colorContent));
            } else {
                event_TV.setTextColor(UIUtils.getColor(R.color.gray_999));
            }
            fl_event_content.setVisibility(View.GONE);
        }
        String stages_name = eventData.getStages_name();
        eventName.setText(stages_name);

        // Fills both names and logos from the athletes list or the home/away fields; the two null
        // arguments leave their optional views unused.
        MatchAthletes.setMatchAthletes(eventData.getAthletes(), eventData.getTeam_type(),
                eventData.getHome_name(), eventData.getHome_logo(), eventData.getAway_name(),
                eventData.getAway_logo(), team1_tv, team2_tv, team1_im, null, team2_im, null);
        // Match time is in seconds; multiplying by 1000L keeps the product in long arithmetic, so
        // 3600 becomes 3,600,000 ms.
        long timeHM = eventData.getMatch_time() * 1000L;//精确到小时分钟
        // Page type 0 shows only the short time; page type 1 prefixes "today" or "tomorrow" for
        // status 1 or 2 and otherwise uses the longer date format; other page types leave the text
        // as it was.
        if (eventData.getPageType() == 0) {
            startTime.setText(DateUtils.covertDateToString(timeHM, DateUtils.SHORT_TIME_FORMAT));
        } else if (eventData.getPageType() == 1) {
            if (eventData.getStatus() == 1) {
                startTime.setText(UIUtils.getString(R.string.today) + " " + DateUtils.covertDateToString(timeHM, DateUtils.SHORT_TIME_FORMAT));
            } else if (eventData.getStatus() == 2) {
                startTime.setText(UIUtils.getString(R.string.tomorrow) + " " + DateUtils.covertDateToString(timeHM, DateUtils.SHORT_TIME_FORMAT));
            } else {
                startTime.setText(DateUtils.covertDateToString(timeHM, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
            }
        }

        // The status chain checks match_status 1, then MSUtils.isEnd, then 4, and only after those
        // does it look at mid_status and the sport.
        int forTime = eventData.getFor_time();
        int mid_status = eventData.getMid_status();
        int section = eventData.getSection();
        int match_status = eventData.getMatch_status();
        // Status 1 shows the not-started text in grey with no live indicator.
        if (match_status == 1) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
            tv_match_status.setText(UIUtils.getString(R.string.match_no_start));
        } else if (MSUtils.isEnd(match_status)) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
            tv_match_status.setText(UIUtils.getString(R.string.match_finish));
        } else if (match_status == 4) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
            tv_match_status.setText(UIUtils.getString(R.string.matchStatus_postpone_2));
        } else {
            // With mid_status 1 the status text shows the half-time label in the primary colour
            // instead of a clock.
            if (mid_status == 1) {
                tv_match_status_live.setMyVisibility(View.GONE);
                tv_match_status.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                tv_match_status.setText(UIUtils.getString(R.string.mid));
            } else {
                // getSportIdType picks the clock style: 1 shows minutes, 2 shows section and
                // clock, anything else shows a game or set label.
                int matchType = CommonUtils.getSportIdType(eventData.getSport_id());
                tv_match_status.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                if (matchType == 1) {//足球
                    tv_match_status_live.setMyVisibility(View.VISIBLE);
                    String text;
                    // for_time is in seconds and divided down to whole minutes; e.g. section 1
                    // with 2820 s gives 47 and shows "45+", section 2 with 5500 s gives 91 and
                    // shows "90+", and 2700 s shows "45".
                    int timeInt = forTime / 60;
                    if (section == 1) {
                        if (timeInt > 45) {
                            text = "45+";
                        } else {
                            text = String.valueOf(timeInt);
                        }
                    } else if (section == 2) {
                        if (timeInt > 90) {
                            text = "90+";
                        } else {
                            text = String.valueOf(timeInt);
                        }
                    } else {
                        text = String.valueOf(timeInt);
                    }
                    tv_match_status.setText(text);
                } else if (matchType == 2) {//篮球
                    String text;
                    // Section 5 shows the overtime label; otherwise a zero clock hides the live
                    // indicator and shows the formatted zero, and a running clock shows the
                    // section label plus the formatted time.
                    if (section == 5) {
                        tv_match_status_live.setMyVisibility(View.GONE);
                        text = UIUtils.getString(R.string.overtime);
                    } else {
                        if (forTime == 0) {
                            tv_match_status_live.setMyVisibility(View.GONE);
                            text = CommonUtils.formartMinuteTime(forTime);
                        } else {
                            tv_match_status_live.setMyVisibility(View.VISIBLE);
                            text = String.format(UIUtils.getString(R.string.section), section) + " " + CommonUtils.formartMinuteTime(forTime);
                        }

                    }
                    tv_match_status.setText(text);
                } else {//其它需要显示当前第几局
                    // Esports show the current game number from box_num and, when length_time is 0
                    // or more, the game time with the live indicator; with no gaming data the text
                    // is cleared.
                    boolean isESports = CommonUtils.getGameSportIdType(eventData.getSport_id())>0;
                    if (isESports){
                        MatchGameData gaming = eventData.getGaming();
                        if (gaming!=null){
                            int length_time = gaming.getLength_time();
                            String gameMBO = String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(NumberUtils.stringToInt(gaming.getBox_num())));

                            if (length_time>=0){
                                tv_match_status_live.setMyVisibility(View.VISIBLE);
                                tv_match_status.setText(gameMBO + " " + CommonUtils.formartMinuteTime(length_time));
                            }else {
                                tv_match_status_live.setMyVisibility(View.GONE);
                                tv_match_status.setText(gameMBO);
                            }
                        }else {
                            tv_match_status_live.setMyVisibility(View.GONE);
                            tv_match_status.setText("");
                        }
                    }else {
                        tv_match_status_live.setMyVisibility(View.GONE);
                        // Other sports show the current set only when set_num is positive; sport
                        // id "3" uses the set_num_1 string and the rest use set_num_2.
                        if (eventData.getSet_num() > 0) {
                            if ("3".equals(eventData.getSport_id())) {
                                tv_match_status.setText(String.format(UIUtils.getString(R.string.set_num_1), CommonUtils.numberConvert(eventData.getSet_num())));
                            } else {
                                tv_match_status.setText(String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(eventData.getSet_num())));
                            }
                        } else {
                            tv_match_status.setText("");
                        }
                    }
                }
            }
        }

        // Concatenating "" turns the int scores into text so setText does not treat them as
        // resource ids.
        score1_tv.setText(eventData.getHome_score() + "");
        score2_tv.setText(eventData.getAway_score() + "");

        // Status 1 or 4 hides both scores and the divider and shows "VS". After this the helpers
        // run in order: bet, anchor, 90-minute line, section score, esports; showSectionScore
        // follows showBet, so for these statuses it finds the bet span already cached and shows it
        // again.
        boolean isVs = match_status == 1 || match_status == 4;
        setVsShow(isVs);

        //竞猜
        showBet(eventData);
        //显示主播
        showAnchorStatus(eventData);
        //显示90分钟比分
        showOverTime(eventData);
        //显示赛段比分
        showSectionScore(eventData);
        //电竞赛制
        showESports(eventData);

        // Badge settings exist only for sport ids "1" and "2"; every other sport hides all ranking
        // and card badges.
        GoalSettingData goalSettingData = null;
        if ("1".equals(eventData.getSport_id())) {
            goalSettingData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(eventData.getSport_id())) {
            goalSettingData = GoalSettingData.getBasketballSetting();
        }
        if (goalSettingData != null) {
            if (goalSettingData.isNeedPreMatchRanking()) {
                // Ranks are wrapped in brackets, e.g. rank 3 becomes "[3]"; a rank of 0 or below
                // hides the badge.
                team1_rankingTV.setVisibility(setRedYellow(team1_rankingTV, eventData.getHome_rank(), "[", "]") ? View.VISIBLE : View.GONE);
                team2_rankingTV.setVisibility(setRedYellow(team2_rankingTV, eventData.getAway_rank(), "[", "]") ? View.VISIBLE : View.GONE);
            } else {
                team1_rankingTV.setVisibility(View.GONE);
                team2_rankingTV.setVisibility(View.GONE);
            }
            if (goalSettingData.isNeedRedYellowCard()) {
                team1_yellowTV.setVisibility(setRedYellow(team1_yellowTV, eventData.getHome_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_yellowTV.setVisibility(setRedYellow(team2_yellowTV, eventData.getAway_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team1_redTV.setVisibility(setRedYellow(team1_redTV, eventData.getHome_red_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_redTV.setVisibility(setRedYellow(team2_redTV, eventData.getAway_red_card(), "", "") ? View.VISIBLE : View.GONE);
            } else {
                team1_yellowTV.setVisibility(View.GONE);
                team2_yellowTV.setVisibility(View.GONE);
                team1_redTV.setVisibility(View.GONE);
                team2_redTV.setVisibility(View.GONE);
            }
        } else {
            team1_rankingTV.setVisibility(View.GONE);
            team2_rankingTV.setVisibility(View.GONE);
            team1_yellowTV.setVisibility(View.GONE);
            team2_yellowTV.setVisibility(View.GONE);
            team1_redTV.setVisibility(View.GONE);
            team2_redTV.setVisibility(View.GONE);
        }
        // requestLayout followed by post runs the checks after the next layout pass, so getLayout
        // and getMeasuredWidth reflect the name just set.
        team1_tv.requestLayout();
        team2_tv.requestLayout();
        team1_tv.post(new Runnable() {
            @Override
            public void run() {
                if (team1_tv.getLayout() != null && team1_tv.getLayout().getLineWidth(0) > team1_tv.getMeasuredWidth()) {
                    ellipsise1_IM.setVisibility(View.VISIBLE);
                } else {
                    ellipsise1_IM.setVisibility(View.GONE);
                }
            }
        });
        team2_tv.post(new Runnable() {
            @Override
            public void run() {
                if (team2_tv.getLayout() != null && team2_tv.getLayout().getLineWidth(0) > team2_tv.getMeasuredWidth()) {
                    ellipsise2_IM.setVisibility(View.VISIBLE);
                } else {
                    ellipsise2_IM.setVisibility(View.GONE);
                }
            }
        });

        // The reminder icon is chosen from reserve_status, where 1 shows the set state and any
        // other value the unset state.
        if (MSUtils.noStart(match_status)) {//未开赛才显示提醒
            remind_IB.setVisibility(View.VISIBLE);

            if (eventData.getReserve_status() == 1) {
                remind_IB.setImageResource(R.drawable.icon_remind_y);
            } else {
                remind_IB.setImageResource(R.drawable.icon_remind_n);
            }
        } else {
            remind_IB.setVisibility(View.GONE);
        }

        // A pending focus on either side starts a two-round flash on that team's name; startAni
        // clears the flag when it ends.
        if (eventData.isFocusHome()) {
            startAni(2, team1_tv, eventData, true);
        }

        if (eventData.isFocusAway()) {
            startAni(2, team2_tv, eventData, false);
        }

    }

    //电竞赛制
    private void showESports(EventMatchData data) {
        // Only sport ids "101" and "104" count as esports here, and for them the best-of text
        // appears only when bestof parses to a positive number; the live panel shows only in
        // status 2, and every other sport hides both views.
        String sportId = data.getSport_id();


        int gameSportType = 0;
        if ("101".equals(sportId)) {
            gameSportType = 1;
        } else if ("104".equals(sportId)) {
            gameSportType = 2;
        }

        if (gameSportType >= 1) { //电竞
            MatchGameData gaming = data.getGaming();
            String gameBo = "";
            if (gaming!=null) {
                gameBo = gaming.getBestof();
            }
            // A missing gaming object leaves gameBo empty, which takes the hidden branch unless
            // stringToInt turns it into a positive number.
            if (NumberUtils.stringToInt(gameBo)>0){
                String bo = String.format(UIUtils.getString(R.string.BO), gameBo);
                tvGameBO.setText(bo);
                tvGameBO.setVisibility(View.VISIBLE);
            }else {
                tvGameBO.setVisibility(View.GONE);
            }

            int match_status = data.getMatch_status();
            if (match_status == 2) {
                view_esports.setVisibility(View.VISIBLE);
                view_esports.setData(data);
            } else {
                view_esports.setVisibility(View.GONE);
            }
        } else {
            tvGameBO.setVisibility(View.GONE);
            view_esports.setVisibility(View.GONE);
        }
    }

    /**
     * 显示竞猜数据
     */
    private void showBet(EventMatchData data) {
        // Fills the extra line only for status 1 or 4; for other statuses this method writes
        // nothing and leaves the line to showSectionScore.
        int matchStatus = data.getMatch_status();
        if (matchStatus == 1 || matchStatus == 4) {//未开赛或推迟时显示竞猜
            // The handicap span is built once per data object and cached; later binds reuse it
            // instead of rebuilding.
            SpannableString spannableString = data.getJointScore();
            if (spannableString == null) {
                SpannableStringUtils builder = new SpannableStringUtils();
                String handicap = data.getHandicap();
                String home = data.getHome_handicap();
                String guest = data.getAway_handicap();
                // With an empty handicap nothing is added, so an empty span is cached and shown.
                if (!TextUtils.isEmpty(handicap)) {
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), home);
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), "  " + handicap + "  ");
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), guest);
                }
                spannableString = builder.toSpannableString();
                data.setJointScore(spannableString);
            }
            tv_score_section.setText(spannableString);
        }
    }

    /**
     * 显示半场分数
     */
    private void showSectionScore(EventMatchData data) {
        // A cached span, whether built here earlier or by showBet, is shown as is; only a missing
        // span is rebuilt.
        SpannableString spannableString = data.getJointScore();
        if (spannableString == null) {
            SpannableStringUtils builder = new SpannableStringUtils();
            int matchStatus = data.getMatch_status();
            int matchType = CommonUtils.getSportIdType(data.getSport_id());
            // Football shows the half-time score once it is past the first half, and corners
            // whenever the match has started or ended; missing values read as "0".
            if (matchType == 1) {//足球
                int mid_status = data.getMid_status();
                int section = data.getSection();
                if (MSUtils.isStart(matchStatus) || MSUtils.isEnd(matchStatus)) {
                    // Half-time scores are shown at the end, in statuses 5 or 6, during half-time,
                    // or in section 2.
                    boolean isHalf = MSUtils.isEnd(matchStatus) || matchStatus == 5
                            || matchStatus == 6 || mid_status == 1 || section == 2;
                    if (isHalf) {
                        String home_half_score = data.getHome_half_score();
                        String away_half_score = data.getAway_half_score();
                        if (!CommonUtils.StringNotNull(home_half_score)) {
                            home_half_score = "0";
                        }
                        if (!CommonUtils.StringNotNull(away_half_score)) {
                            away_half_score = "0";
                        }
                        builder.addText(10, UIUtils.getColor(R.color.gray_999), UIUtils.getString(R.string.half_field2));
                        builder.addText(10, UIUtils.getColor(R.color.gray_999), home_half_score);
                        builder.addText(10, UIUtils.getColor(R.color.gray_999), "-");
                        builder.addText(10, UIUtils.getColor(R.color.gray_999), away_half_score);
                    }

                    String home_corner_kick = data.getHome_corner_kick();
                    String away_corner_kick = data.getAway_corner_kick();
                    if (!CommonUtils.StringNotNull(home_corner_kick)) {
                        home_corner_kick = "0";
                    }
                    if (!CommonUtils.StringNotNull(away_corner_kick)) {
                        away_corner_kick = "0";
                    }
                    // The two-space gap before the corner label appears only when the half-time
                    // text precedes it, e.g. "half 1-0  corners 5-0" versus "corners 5-0".
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), (isHalf ? "  " : "") + UIUtils.getString(R.string.corner_kick2));
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), home_corner_kick);
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), "-");
                    builder.addText(10, UIUtils.getColor(R.color.gray_999), away_corner_kick);
                }
                spannableString = builder.toSpannableString();
                data.setJointScore(spannableString);
            } else {//其它
                List<SetScore> setScores = data.getSet_score();

                boolean isESports = CommonUtils.getGameSportIdType(data.getSport_id())>0;
                // For esports in status 3 the set list is refilled from the gaming game scores,
                // replacing the contents of the list returned by getSet_score or using a new list
                // when that is null.
                if (isESports && matchStatus==3){
                    MatchGameData gaming = data.getGaming();
                    if (gaming!=null){
                        List<MatchGameData.GameScoreBean> game_score = gaming.getGame_score();
                        if (CommonUtils.ListNotNull(game_score)){
                            if (setScores==null){
                                setScores = new ArrayList<>();
                            }
                            setScores.clear();
                            for (MatchGameData.GameScoreBean gameScoreBean : game_score) {
                                setScores.add(new SetScore(gameScoreBean.getHome_score(), gameScoreBean.getAway_score()));
                            }
                        }
                    }
                }

                if (CommonUtils.ListNotNull(setScores)) {
                    // Sets without both scores are skipped; the " I " separator depends on the
                    // index, not on whether an earlier set was shown.
                    for (int i = 0; i < setScores.size(); i++) {
                        SetScore setScore = setScores.get(i);
                        if (CommonUtils.StringNotNull(setScore.getHome_score(), setScore.getAway_score())) {
                            if (i > 0) {
                                builder.addText(10, UIUtils.getColor(R.color.main_bg), " I ");
                            }
                            // In status 2 or 5 the last set is drawn darker as the current one,
                            // e.g. "25-20 I 22-25 I 10-8" with only "10-8" highlighted.
                            boolean isBgColorStatus = (matchStatus == 2 || matchStatus == 5) && (i == setScores.size() - 1);//开赛状态与暂停状态，突出显示当前赛段比分
                            builder.addText(10, UIUtils.getColor(isBgColorStatus ? R.color.black_333 : R.color.gray_999), setScore.getHome_score() + "-");
                            builder.addText(10, UIUtils.getColor(isBgColorStatus ? R.color.black_333 : R.color.gray_999), setScore.getAway_score() + "");
                        }
                    }
                }
                spannableString = builder.toSpannableString();
                data.setJointScore(spannableString);
            }
        }

        // Runs for every status, so for status 1 or 4 this writes the same cached bet span a
        // second time.
        tv_score_section.setText(spannableString);
    }


    /**
     * 显示主播状态
     */
    private void showAnchorStatus(EventMatchData data) {
        // Shows the first anchor's avatar when anchors exist, the status has started or is 1 or 4,
        // and the page type is 0; otherwise shows the live type icon.
        int matchStatus = data.getMatch_status();
        ArrayList<EventMatchAnchorData> anchor_list = data.getAnchor_list();
        if (CommonUtils.ListNotNull(anchor_list) && (MSUtils.isStart(matchStatus) || matchStatus == 1 || matchStatus == 4) && data.getPageType() == 0) {//主播直播
            EventMatchAnchorData anchorDesc = anchor_list.get(0);
            // A null first anchor loads an empty path, leaving Glide to fall back to the default
            // header image.
            GlideUtil.loadCircleImage(anchorDesc != null ? anchorDesc.getPortrait() : "", iv_photo, R.drawable.default_header);
            iv_photo.setVisibility(View.VISIBLE);

            // The ripple animates only after the match has started; for status 1 or 4 the avatar
            // shows without it.
            if (MSUtils.isStart(matchStatus)) {
                view_ripple.setVisibility(View.VISIBLE);
                view_ripple.startRippleAnimation();
            } else {
                view_ripple.setVisibility(View.GONE);
                view_ripple.stopRippleAnimation();
            }
            liveType_icon.setVisibility(View.GONE);
        } else {
            iv_photo.setVisibility(View.GONE);
            view_ripple.setVisibility(View.GONE);
            view_ripple.stopRippleAnimation();
            // live_status 1 shows the video icon, 0 the text-live icon, and any other value hides
            // the icon.
            if (data.getLive_status() == 1) {//说明有直播
                liveType_icon.setImageResource(R.drawable.icon_match_live);
                liveType_icon.setVisibility(View.VISIBLE);
            } else if(data.getLive_status() == 0){//图文直播
                liveType_icon.setImageResource(R.drawable.icon_match_text);
                liveType_icon.setVisibility(View.VISIBLE);
            } else {
                liveType_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示90分钟比分
     */
    private void showOverTime(EventMatchData data) {
        // Only sport id "1" builds this line, and only after the end or in status 5 or 6; the
        // result is cached on the data object like the other spans.
        if ("1".equals(data.getSport_id())) {//是足球
            SpannableString spannableString = data.getJointOverTime();
            if (spannableString == null) {
                SpannableStringUtils builder = new SpannableStringUtils();
                int matchStatus = data.getMatch_status();
                if (MSUtils.isEnd(matchStatus) || matchStatus == 5 || matchStatus == 6) {
                    int over_status = data.getOver_status();//加时赛
                    int kick_status = data.getKick_status();//点球
                    // With overtime the line reads 90-minute score, a full-width comma, then
                    // overtime score, using the total home and away scores as the 90-minute
                    // figure.
                    if (over_status == 1) {//加时赛
                        //增加90分钟比分
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.match_90_minutes));
                        int homeScore = data.getHome_score();
                        int awayScore = data.getAway_score();
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), homeScore + "");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "-");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), awayScore + "");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "，");

                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.overtime));
                        int home_over_score = data.getHome_over_score();
                        int away_over_score = data.getAway_over_score();
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), home_over_score + "");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "-");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), away_over_score + "");
                    }

                    // With penalties the 90-minute score is added only if the overtime branch did
                    // not already add it, so overtime plus penalties gives "90' 1-1, overtime 0-0,
                    // penalties 4-3".
                    if (kick_status == 1) {//点球战
                        if (over_status != 1) {
                            //增加90分钟比分
                            builder.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.match_90_minutes));
                            int homeScore = data.getHome_score();
                            int awayScore = data.getAway_score();
                            builder.addText(12, UIUtils.getColor(R.color.colorPrimary), homeScore + "");
                            builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "-");
                            builder.addText(12, UIUtils.getColor(R.color.colorPrimary), awayScore + "");
                        }
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "，");

                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.spot_kick));
                        int home_kick_score = data.getHome_kick_score();
                        int away_kick_score = data.getAway_kick_score();
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), home_kick_score + "");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), "-");
                        builder.addText(12, UIUtils.getColor(R.color.colorPrimary), away_kick_score + "");
                    }
                }
                spannableString = builder.toSpannableString();
                data.setJointOverTime(spannableString);
            }

            tv_90_minutes.setText(spannableString);
            // The line is hidden when the built text is empty, which covers matches with neither
            // overtime nor penalties.
            tv_90_minutes.setVisibility(CommonUtils.StringNotNull(spannableString.toString()) ? View.VISIBLE : View.GONE);
        } else {
            tv_90_minutes.setVisibility(View.GONE);
        }
    }

    /**
     * true shows only "VS"; false shows both scores and the divider between them.
     */
    private void setVsShow(boolean isVs) {
        if (isVs) {//未开始 显示Vs
            score1_tv.setVisibility(View.GONE);
            tv_vs.setVisibility(View.VISIBLE);
            tv_line_bar.setVisibility(View.GONE);
            score2_tv.setVisibility(View.GONE);
        } else {//不显示Vs
            score1_tv.setVisibility(View.VISIBLE);
            tv_vs.setVisibility(View.GONE);
            tv_line_bar.setVisibility(View.VISIBLE);
            score2_tv.setVisibility(View.VISIBLE);
        }
    }

    //红黄牌
    private boolean setRedYellow(TextView view, int rank_card, String start, String end) {
        // Writes start, value and end into the view and shows it when the value is above zero,
        // e.g. 2 with "[" and "]" gives "[2]"; zero or below clears and hides it and returns
        // false, and the caller applies the return value to visibility again.
        if (rank_card > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(start + rank_card + end);
            return true;
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
            return false;
        }
    }

    /**
     * 开始动画
     *
     * @param count 动画播放次数
     * @param view  背景变化的控件
     */
    private void startAni(int count, View view, EventMatchData data, boolean isHome) {
        // Each call plays one flash and schedules the next with count minus one; startAni(2)
        // flashes twice, and the call with count 0 clears the background and the focus flag so a
        // later bind does not replay it.
        int countNew = count - 1;
        if (countNew < 0) {
            view.setBackground(null);
            if (isHome) {
                data.setFocusHome(false);
            } else {
                data.setFocusAway(false);
            }
            return;
        }
        view.setBackgroundResource(R.drawable.shape_match_score_change);
        // The animated value only marks time; its frames do not change the background, which just
        // switches on here and off when the value reaches 0.
        ValueAnimator animator = ValueAnimator.ofInt(100, 0);
        // A one-element array gives the lambda a mutable flag, since a captured local must be
        // effectively final.
        final boolean[] roundDone = {false};
        animator.addUpdateListener(animation -> {
            // Math.abs keeps the check on zero unaffected by sign, since the value runs between
            // 100 and 0.
            int valueAni = Math.abs((Integer) animation.getAnimatedValue());
            // The animator runs from 100 down to 0. The first frame at 0 marks one flash as done, clears the
            // background, and schedules the next round 150 ms later.
            if (valueAni == 0 && !roundDone[0]) {
                roundDone[0] = true;
                view.setBackground(null);
                MyApp.postDelayed(() -> startAni(countNew, view, data, isHome), 150);
            }
        });
        // Each flash stays on for 800 ms, and the next round begins 150 ms after it ends.
        animator.setDuration(800);
        animator.start();
    }


}
