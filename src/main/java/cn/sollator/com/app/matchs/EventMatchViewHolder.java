/*
 * Fills one row of a match list from an EventMatchData: the competition label, team names and
 * logos, optional ranking and card badges, up to three anchor portraits, a reminder button, the
 * time or status text with a live-type icon, and the scores. The constructor binds the annotated
 * view fields through ButterKnife, and the adapter then calls onBind(commData, position) for each
 * row it shows. Badge visibility depends on per-sport settings read from the adapter when it is a
 * MatchsListAdapter. When the data carries home or away focus flags, startAni flashes the matching
 * score view and clears that flag on the data when it finishes.
 */
package cn.sollator.com.app.matchs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.sollator.com.kit.bean.EventMatchAnchorData;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.MatchAthletes;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class EventMatchViewHolder extends CommDataViewHolder {
    /**
     * Shows the start time unless the match has ended or has status 4, in which case it shows a
     * status string; its color depends on whether the match has started.
     */
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.sportType_IV)
    ImageView sportType_IV;
    @BindView(R.id.score1_tv)
    TextView score1_tv;
    @BindView(R.id.score2_tv)
    TextView score2_tv;
    @BindView(R.id.team1_im)
    ImageView team1_im;
    @BindView(R.id.team2_im)
    ImageView team2_im;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.AnchorList_LL)
    LinearLayout AnchorList_LL;
    @BindView(R.id.eventName)
    TextView eventName;
    @BindView(R.id.team2_tv)
    TextView team2_tv;
    @BindView(R.id.team1_tv)
    TextView team1_tv;
    @BindView(R.id.item_LL)
    LinearLayout item_LL;

    /**
     * Visible only while MSUtils.noStart holds for the status; a reserve status of 1 selects the
     * filled reminder icon.
     */
    @BindView(R.id.remind_IB)
    ImageButton remind_IB;

    protected int position;
    /**
     * Kept so onBind can read per-sport GoalSettingData from a MatchsListAdapter; with any other
     * adapter type, all badges stay hidden.
     */
    protected RecyclerView.Adapter adapter;
    Context context;

    /**
     * Portrait slots for the first three entries of the anchor list; any further entries are not
     * shown.
     */
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.image_3)
    ImageView image_3;

    @BindView(R.id.liveType_LL)
    LinearLayout liveType_LL;
    @BindView(R.id.liveType_icon)
    ImageView liveType_icon;

    /**
     * Ranking and card badges. setRedYellow fills and shows each one only when its count is
     * positive and the adapter settings enable it.
     */
    @BindView(R.id.team1_rankingTV)
    TextView team1_rankingTV;
    @BindView(R.id.team2_rankingTV)
    TextView team2_rankingTV;
    @BindView(R.id.team1_yellowTV)
    TextView team1_yellowTV;
    @BindView(R.id.team2_yellowTV)
    TextView team2_yellowTV;
    @BindView(R.id.team1_redTV)
    TextView team1_redTV;
    @BindView(R.id.team2_redTV)
    TextView team2_redTV;

    @BindView(R.id.bottom_line)
    View bottom_line;


    /**
     * Set by the constructor and returned by getItemView.
     */
    public View itemView;

    public EventMatchViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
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
     * Does nothing; rows are filled by the two-argument overload below.
     */
    @Override
    public void onBind(CommData baseData) {

    }

    @Override
    public void onBind(CommData commData, int position) {
        super.onBind(commData, position);

        // The cast assumes the adapter routes only EventMatchData to this holder; any other
        // CommData throws ClassCastException. The row position is also stored on the data object.
        EventMatchData rb = (EventMatchData) commData;
        rb.setPosition(position);
        event_TV.setText(rb.getAlias_name());

        // The label depends on CommonUtils.getMatchType. Type 1 shows the stage name. Type 2 shows
        // a set count only once the match has started and set_num is above 0, using set_num_1 for
        // sport id "3" and set_num_2 otherwise; for example, set_num 2 is formatted as the string
        // "2". Every other case blanks the label.
        int sportType = CommonUtils.getMatchType(rb.getSport_id());
        if (sportType == 1) {
            eventName.setText(rb.getStages_name());
        } else if (sportType == 2 && MSUtils.isStart(rb.getMatch_status()) && rb.getSet_num() > 0) {
            //综合类比赛性质
            if ("3".equals(rb.getSport_id())) {
                eventName.setText(String.format(UIUtils.getString(R.string.set_num_1), "" + rb.getSet_num()));
            } else {
                eventName.setText(String.format(UIUtils.getString(R.string.set_num_2), "" + rb.getSet_num()));
            }
        } else {
            eventName.setText("");
        }

        // Visibility follows the final text, so an empty stage name also hides the label.
        if (!TextUtils.isEmpty(eventName.getText().toString())) {
            eventName.setVisibility(View.VISIBLE);
        } else {
            eventName.setVisibility(View.GONE);
        }

        MatchAthletes.setMatchAthletes(rb.getAthletes(), rb.getTeam_type(),
                rb.getHome_name(), rb.getHome_logo(), rb.getAway_name(), rb.getAway_logo(),
                team1_tv, team2_tv,
                team1_im, null, team2_im, null);

        // Only sport ids "1" and "2" have settings; for any other sport, settingData stays null
        // and all six badges are hidden.
        GoalSettingData settingData = null;
        if (adapter instanceof MatchsListAdapter) {
            if ("1".equals(rb.getSport_id())) {
                settingData = ((MatchsListAdapter) adapter).footballSetting;
            } else if ("2".equals(rb.getSport_id())) {
                settingData = ((MatchsListAdapter) adapter).basketballSetting;
            }
        }
        if (null != settingData) {
            // A ranking badge needs both the pre-match ranking setting and a positive rank: a home
            // rank of 5 shows "[5]", while a rank of 0 hides the badge.
            team1_rankingTV.setVisibility(settingData.isNeedPreMatchRanking() ? setRedYellow(team1_rankingTV, rb.getHome_rank(), "[", "]") ? View.VISIBLE : View.GONE : View.GONE);
            team2_rankingTV.setVisibility(settingData.isNeedPreMatchRanking() ? setRedYellow(team2_rankingTV, rb.getAway_rank(), "[", "]") ? View.VISIBLE : View.GONE : View.GONE);
            // Card badges pass empty brackets, so a count of 2 is shown as plain "2".
            if (settingData.isNeedRedYellowCard()) {
                team1_yellowTV.setVisibility(setRedYellow(team1_yellowTV, rb.getHome_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_yellowTV.setVisibility(setRedYellow(team2_yellowTV, rb.getAway_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team1_redTV.setVisibility(setRedYellow(team1_redTV, rb.getHome_red_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_redTV.setVisibility(setRedYellow(team2_redTV, rb.getAway_red_card(), "", "") ? View.VISIBLE : View.GONE);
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
        team1_tv.requestLayout();
        team2_tv.requestLayout();

        int match_status = rb.getMatch_status();
        // Portraits show only when the anchor list is non-empty and the match has not ended. For
        // example, two anchors show image_1 and image_2 and hide image_3. Each element is cast to
        // EventMatchAnchorData to read its portrait.
        if (rb.getAnchor_list() != null && rb.getAnchor_list().size() > 0 && !MSUtils.isEnd(match_status)) {
            AnchorList_LL.setVisibility(View.VISIBLE);
            List<View> imgs = new ArrayList<View>();
            imgs.add(image_1);
            imgs.add(image_2);
            imgs.add(image_3);
            for (int i = 0; i < imgs.size(); i++) {
                if (i < rb.getAnchor_list().size()) {
                    imgs.get(i).setVisibility(View.VISIBLE);
                    GlideUtil.loadCircleImage(((EventMatchAnchorData) rb.getAnchor_list().get(i)).getPortrait(), (ImageView) imgs.get(i));
                } else {
                    imgs.get(i).setVisibility(View.GONE);
                }
            }

        } else {
            AnchorList_LL.setVisibility(View.GONE);
            image_1.setVisibility(View.GONE);
            image_2.setVisibility(View.GONE);
            image_3.setVisibility(View.GONE);
        }

        if (MSUtils.noStart(match_status)) {
            remind_IB.setVisibility(View.VISIBLE);
            if (rb.getReserve_status() == 1) {
                remind_IB.setImageResource(R.drawable.icon_remind_y);
            } else {
                remind_IB.setImageResource(R.drawable.icon_remind_n);
            }
        } else {
            remind_IB.setVisibility(View.GONE);
        }

        if (MSUtils.isStart(match_status)) {
            time.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        } else {
            time.setTextColor(UIUtils.getColor(R.color.gray15));
        }
        // Status 4 replaces the time with the postpone text and hides the live icon. Otherwise the
        // match time, held in seconds, is multiplied by 1000L so the milliseconds are computed as
        // a long.
        if (MSUtils.isEnd(match_status)) {
            liveType_icon.setVisibility(View.GONE);
            time.setText(getString(R.string.matchStatus_end));
        } else if (match_status == 4) {
            liveType_icon.setVisibility(View.GONE);
            time.setText(getString(R.string.matchStatus_postpone));
        } else {
            time.setText(DateUtils.covertDateToString(rb.getMatch_time() * 1000L, DateUtils.SHORT_TIME_FORMAT));
            liveType_icon.setVisibility(View.VISIBLE);
            // Live status 1 or 0 picks an icon based on whether the match has started; any other
            // value leaves the icon's background as it was.
            if (rb.getLive_status() == 1) {
                if (MSUtils.isStart(match_status)) {
                    liveType_icon.setBackground(UIUtils.getDrawable(R.drawable.icon_livetype_inlive));
                } else {
                    liveType_icon.setBackground(UIUtils.getDrawable(R.drawable.icon_livetype_nolive));
                }
            } else if (rb.getLive_status() == 0) {
                if (MSUtils.isStart(match_status)) {
                    liveType_icon.setBackground(UIUtils.getDrawable(R.drawable.icon_livetype_intext));
                } else {
                    liveType_icon.setBackground(UIUtils.getDrawable(R.drawable.icon_livetype_text));
                }
            }
        }

        // Scores appear once the match has started or ended. The parenthesised suffix appears only
        // for status 5 (overtime text) or status 6 (spot kick text).
        if (MSUtils.isStart(match_status) || MSUtils.isEnd(match_status)) {
            //设置临时比分
            tvOvertime.setVisibility(View.VISIBLE);
            if (match_status == 5) {
                tvOvertime.setText("(" + UIUtils.getString(R.string.overtime) + ")");
            } else if (match_status == 6) {
                tvOvertime.setText("(" + UIUtils.getString(R.string.spot_kick) + ")");
            } else {
                tvOvertime.setVisibility(View.GONE);
            }

            score1_tv.setText(rb.getHome_score() + "");
            score2_tv.setText(rb.getAway_score() + "");
            // The higher score keeps the dark color and the lower one turns gray, so 2–1 grays the
            // away score; a tie keeps both dark.
            if (rb.getHome_score() == rb.getAway_score()) {
                score1_tv.setTextColor(UIUtils.getColor(R.color.black_333));
                score2_tv.setTextColor(UIUtils.getColor(R.color.black_333));
            } else if (rb.getHome_score() > rb.getAway_score()) {
                score1_tv.setTextColor(UIUtils.getColor(R.color.black_333));
                score2_tv.setTextColor(UIUtils.getColor(R.color.gray_999));
            } else {
                score1_tv.setTextColor(UIUtils.getColor(R.color.gray_999));
                score2_tv.setTextColor(UIUtils.getColor(R.color.black_333));
            }

        } else {
            score1_tv.setText("");
            score2_tv.setText("");
            tvOvertime.setVisibility(View.GONE);
        }

        CommonUtils.setSportTag(rb.getSport_id(), sportType_IV, 4);

        // A focus flag starts startAni with index 2, which gives two pulses on that score.
        if (rb.isFocusHome()) {
            startAni(2, score1_tv, rb, true);
        }
        if (rb.isFocusAway()) {
            startAni(2, score2_tv, rb, false);
        }

    }

    /**
     * Writes start + count + end and shows the view when count is positive; otherwise it clears
     * and hides the view. The return value lets callers set visibility again inside the same
     * expression.
     */
    private boolean setRedYellow(TextView text, int count, String start, String end) {
        if (count > 0) {
            text.setVisibility(View.VISIBLE);
            text.setText(start + count + end);
            return true;
        } else {
            text.setVisibility(View.GONE);
            text.setText("");
            return false;
        }

    }

    /**
     * Each call decrements index and, while the result is 0 or more, runs one pulse. During a
     * pulse the score gets the change background while a ValueAnimator counts from 100 to 0 over
     * 800 ms; the background is then cleared and the next call is posted 150 ms later. With index
     * 2 the calls go 2→1 (pulse), 1→0 (pulse), 0→-1 (stop), giving two pulses. Only at the stop is
     * the focus flag on rb reset, so a rebind before then starts another sequence.
     */
    private void startAni(int index, View score, EventMatchData rb, boolean isHome) {
        index = index - 1;
        if (index < 0) {
            score.setBackground(null);
            if (isHome) {
                rb.setFocusHome(false);
            } else {
                rb.setFocusAway(false);
            }
            return;
        }
        // Copied because index is reassigned above, and a lambda can only capture an effectively
        // final local.
        int idx = index;
        score.setBackgroundResource(R.drawable.shape_match_score_change);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (Math.abs(value) == 0) {
                // Removing the listeners makes this end step run once, even if more frames report
                // 0.
                animation.removeAllUpdateListeners();
                score.setBackground(null);
                MyApp.postDelayed(() -> {
                    startAni(idx, score, rb, isHome);
                }, 150);
            }
        });
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }

    /**
     * Left empty, so a recycled row keeps whatever its views last showed until the next onBind.
     */
    @Override
    public void onViewRecycled() {

    }
}
