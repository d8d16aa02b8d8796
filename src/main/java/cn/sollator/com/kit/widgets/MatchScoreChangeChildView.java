/*
 * Shows one score-change notice and plays its alerts. The row holds the event time, team names,
 * scores, a marker for the side the event belongs to, and an icon for the event type. afterViews
 * makes the row open the match detail through MainActivity, prepares a MatchScorePlay, and stores
 * the device vibrator in static fields shared by all rows. setData fills the views from a
 * MatchScoreChangeData and keeps it for the click. playSound checks the user's football or
 * basketball alert settings before it plays sound or vibrates. Sport ids "1" and "2" get football
 * and basketball handling; any other id leaves the time and section blank and never alerts.
 */
package cn.sollator.com.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.bean.MatchScoreChangeData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MatchScorePlay;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.NumberUtils;

public class MatchScoreChangeChildView extends ViewBase {
    @BindView(R.id.ll_score_content)
    LinearLayout llScoreContent;
    @BindView(R.id.tv_time)
    DINProMediumTextView tvTime;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_away_name)
    TextView tvAwayName;
    @BindView(R.id.iv_home_ind)
    ImageView ivHomeInd;
    @BindView(R.id.iv_away_ind)
    ImageView ivAwayInd;
    @BindView(R.id.tv_section_time)
    TextView tvSectionTime;
    @BindView(R.id.tv_home_score)
    DINProRegularTextView tvHomeScore;
    @BindView(R.id.tv_away_score)
    DINProRegularTextView tvAwayScore;
    @BindView(R.id.iv_ball_type)
    ImageView ivBallType;

    public boolean isShow; //是否展示进球icon
    public boolean isUp; //是否从上往下移动
    public boolean isLeave;

    /**
     * Created in afterViews. It stays null when there is no context or init returns null, and then
     * playSound does nothing.
     */
    public MatchScorePlay matchScorePlay;
    private MatchScoreChangeData data;
    /**
     * Static, so every row shares one vibrator. The latest afterViews overwrites it.
     */
    private static Vibrator vb;
    /**
     * Stays false when no activity can be found or the device reports no vibrator.
     */
    private static boolean hasVibrator; //是否支持震动

    public MatchScoreChangeChildView(Context context) {
        super(context);
    }

    public MatchScoreChangeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchScoreChangeChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.item_match_score_change;
    }

    @Override
    public void afterViews(View view) {
        // Finds the running MainActivity by its simple class name. It does nothing if no such
        // activity is found or setData has not yet run.
        llScoreContent.setOnClickListener(v->{
            MainActivity mainActivity = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
            if (mainActivity != null && data != null){
                mainActivity.gotoMatchDetail(data.getMatch_id(), data.getSport_id());
            }
        });
        if (getContext() != null){
            matchScorePlay = MatchScorePlay.init(getContext());
            if (matchScorePlay != null){
                matchScorePlay.reLoadRes(getContext());
            }
        }
        Activity activity = CommonUtils.getActivityFromContext(getContext());
        if (activity != null){
            vb = (Vibrator) activity.getApplicationContext().getSystemService(Activity.VIBRATOR_SERVICE);
            if (vb != null){
                hasVibrator = vb.hasVibrator();
            }
        }
    }

    /**
     * data must not be null, because its sport id is read at once. The row keeps it for the click
     * handler.
     */
    public void setData(MatchScoreChangeData data) {
        this.data = data;
        if ("1".equals(data.getSport_id())){
            // For football, the time shows as minutes with a prime mark; for example, time "45"
            // shows "45′", and a missing time shows "0′". For basketball, the second value is
            // parsed to a long and formatted by DateUtils.
            tvTime.setText(CommonUtils.StringNotNull(data.getTime()) ? data.getTime() + "′" : "0′");
        }else if ("2".equals(data.getSport_id())){
            tvTime.setText(DateUtils.getMilliToMinute(NumberUtils.stringToLong(data.getSecond())));
        }else {
            tvTime.setText("");
        }
        tvHomeName.setText(CommonUtils.StringNotNull(data.getHome_name()) ? data.getHome_name() : "");
        tvAwayName.setText(CommonUtils.StringNotNull(data.getAway_name()) ? data.getAway_name() : "");
        // Position "1" marks home and "2" marks away; any other value hides both markers.
        // INVISIBLE keeps their space, so the layout does not shift.
        ivHomeInd.setVisibility("1".equals(data.getPosition()) ? VISIBLE : INVISIBLE);
        ivAwayInd.setVisibility("2".equals(data.getPosition()) ? VISIBLE : INVISIBLE);
        // For football, match status 5 shows the overtime text and 6 shows the spot-kick text;
        // every other status clears the field.
        if ("1".equals(data.getSport_id()))
            switch (data.getMatch_status()) {
                case 5://加时
                    tvSectionTime.setText(UIUtils.getString(R.string.overtime));
                    break;
                case 6://点球
                    tvSectionTime.setText(UIUtils.getString(R.string.spot_kick));
                    break;
                default:
                    tvSectionTime.setText("");
                    break;
            }
        else if ("2".equals(data.getSport_id())){
            // For basketball, the section number is put into the section string template, and a
            // missing section shows nothing.
            tvSectionTime.setText(CommonUtils.StringNotNull(data.getSection()) ? String.format(UIUtils.getString(R.string.section), data.getSection()) : "");
        } else {
            tvSectionTime.setText("");
        }
        // A missing score shows as "0".
        tvHomeScore.setText(CommonUtils.StringNotNull(data.getHome_score()) ? data.getHome_score() : "0");
        tvAwayScore.setText(CommonUtils.StringNotNull(data.getAway_score()) ? data.getAway_score() : "0");
        String type = data.getType();
        // With no type, the icon keeps whatever image it showed before.
        if(!CommonUtils.StringNotNull(type)){
            return;
        }
        switch (type) {
            case "1": //进球
            // Types "1" and "17" show a football or basketball icon by sport. For another sport
            // the icon is left unchanged.
            case "17": //罚球机会
                if ("1".equals(data.getSport_id())){
                    ivBallType.setImageResource(R.drawable.icon_score_football);
                } else if ("2".equals(data.getSport_id())){
                    ivBallType.setImageResource(R.drawable.icon_score_basketball);
                }
                break;
            case "4"://红卡
            case "15"://二黄
                ivBallType.setImageResource(R.drawable.icon_red_card);
                break;
            default:
                // Every type not listed above gets this default drawable.
                ivBallType.setImageResource(R.drawable.toumingtu_head);
                break;
        }
    }

    /**
     * 播放声音
     */
    public void playSound(MatchScoreChangeData data){
        if (data == null){
            return;
        }
        // Only sports "1" and "2" have settings. Any other sport returns before anything plays.
        GoalSettingData goalSettingData = null;
        if ("1".equals(data.getSport_id())){
            goalSettingData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(data.getSport_id())){
            goalSettingData = GoalSettingData.getBasketballSetting();
        }
        if (goalSettingData == null){
            return;
        }
        int tipsRange = goalSettingData.getTipsRange();
        if (tipsRange == 2){ //不接受
            return;
        }
        // tipsRange 1 alerts only for matches whose hot_status is "1". Any value other than 1 or 2
        // alerts for every match.
        if (tipsRange == 1){
            //仅仅关注的比赛推送
            if (!"1".equals(data.getHot_status())){ //不是关注的
                return;
            }
        }
        String type = data.getType();
        if (!CommonUtils.StringNotNull(type)){
            return;
        }
        if (matchScorePlay == null){
            return;
        }
        int voicePrompt = goalSettingData.getVoicePrompt();
        boolean isNeedGoalVibration = goalSettingData.isNeedGoalVibration();
        boolean isNeedRedCardVoice = goalSettingData.isNeedRedCardVoice();
        boolean isNeedRedVibration = goalSettingData.isNeedRedVibration();
        // The action depends on the settings' own type, with 0 meaning football. A football goal
        // plays the chosen voice only when voicePrompt is above 0. A basketball score is gated by
        // the red-card voice and red vibration flags.
        switch (type){
            case "1":
            case "17"://罚球机会
                if (goalSettingData.getType() == 0){ //足球
                    if (voicePrompt > 0){
                        matchScorePlay.playFootballVoice(MyApp.getContext(), voicePrompt);
                    }
                    if (isNeedGoalVibration){
                        vibrator();
                    }
                }else { //篮球
                    if (isNeedRedCardVoice){
                        matchScorePlay.playBasketballScore(MyApp.getContext());
                    }
                    if (isNeedRedVibration){
                        vibrator();
                    }
                }
                break;
            case "4": //红卡
            case "15": //二黄
                // Red-card and second-yellow events act only under football settings. Under
                // basketball settings they produce nothing.
                if (goalSettingData.getType() == 0){ //足球
                    if (isNeedRedCardVoice){
                        matchScorePlay.playFootballRedCard(MyApp.getContext());
                    }
                    if (isNeedRedVibration){
                        vibrator();
                    }
                }
                break;
        }
    }

    /**
     * 震动
     */
    private void vibrator(){
        // Vibrates for 200 ms, and only when a vibrator was found and it reports hardware.
        if (hasVibrator && vb != null){
            vb.vibrate(200);
        }
    }
}
