/*
 * Shows and edits the alert settings for one sport, picked by the "type" string parameter: 0 uses
 * the football title and red-card wording and shows the card rows, while 1 uses the basketball
 * wording and hides them. afterViews loads a GoalSettingData record for that type and copies it
 * into the switches and labels. Every switch change and dialog choice updates that same record
 * (ballData) and writes it straight back with GoalSettingData.setBallSetting. The list dialogs are
 * built from GoalSettingData's string arrays and shown through MyDialogManager.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.SimpleDialogData2;
import cn.sollator.com.kit.bean.SimpleDialogData2Bean;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.widgets.SwitchButton;

public class GoalSettingActivity extends RRActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Sport index used to read and write GoalSettingData; afterViews finishes the screen when it
     * is above 1, so the other methods only run with 0 or 1 after that check.
     */
    private int type;
    /**
     * One settings record shared by all handlers; each handler changes it and then saves the whole
     * record again.
     */
    private GoalSettingData ballData;
    @BindView(R.id.switch_red_yellow_card)
    SwitchButton switchRedYellowCard;
    @BindView(R.id.ll_red_yellow_card)
    LinearLayout llRedYellowCard;
    @BindView(R.id.switch_pre_match_ranking)
    SwitchButton switchPreMatchRanking;
    @BindView(R.id.tv_tips_range)
    TextView tvTipsRange;
    @BindView(R.id.tv_tips_type)
    TextView tvTipsType;
    @BindView(R.id.tv_voice_prompt)
    TextView tvVoicePrompt;
    @BindView(R.id.switch_goal_vibration)
    SwitchButton switchGoalVibration;
    @BindView(R.id.switch_red_card_voice)
    SwitchButton switchRedCardVoice;
    @BindView(R.id.switch_red_vibration)
    SwitchButton switchRedVibration;
    @BindView(R.id.ll_tips_range)
    LinearLayout llTipsRange;
    @BindView(R.id.ll_all_tips_content)
    LinearLayout llAllTipsContent;
    @BindView(R.id.ll_football_content)
    LinearLayout llFootballContent;

    @Override
    public int getViewId() {
        return R.layout.activity_goal_setting;
    }

    @Override
    public void afterViews() {
        // A missing or non-numeric parameter gives whatever NumberUtils.stringToInt returns for
        // it, and the check below only rejects values above 1.
        type = NumberUtils.stringToInt(getStringParam("type"));
        if (type > 1) {
            toast("类型错误");
            finish();
            return;
        }

        // Type 0 takes the football title and red-card tip label, and type 1 takes the basketball
        // title and score tip label.
        commTitle.init(UIUtils.getString(type == 0 ? R.string.football_goal_setting : R.string.basketball_goal_setting));
        tvTipsType.setText(UIUtils.getString(type == 0 ? R.string.red_card_tips : R.string.score_tips));
        llRedYellowCard.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llFootballContent.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        // Runs before getBallSetting, so keep it ahead of the first read.
        GoalSettingData.init();

        ballData = GoalSettingData.getBallSetting(type);
        // Tips range 2 hides the whole block of tip options and gives the range row a
        // bottom-rounded background; any other value shows them. tipsRange() repeats this rule.
        llAllTipsContent.setVisibility(ballData.getTipsRange() == 2 ? View.GONE : View.VISIBLE);
        llTipsRange.setBackgroundResource(ballData.getTipsRange() == 2 ? R.drawable.selector_common_item_bottom5 : R.drawable.selector_common_item);
        switchRedYellowCard.setChecked(ballData.isNeedRedYellowCard());
        switchPreMatchRanking.setChecked(ballData.isNeedPreMatchRanking());
        // Both stored values are used directly as array indexes, so they must stay inside
        // tipsRangeString and voicePromptString.
        tvTipsRange.setText(GoalSettingData.tipsRangeString[ballData.getTipsRange()]);
        tvVoicePrompt.setText(GoalSettingData.voicePromptString[ballData.getVoicePrompt()]);
        switchGoalVibration.setChecked(ballData.isNeedGoalVibration());
        switchRedCardVoice.setChecked(ballData.isNeedRedCardVoice());
        switchRedVibration.setChecked(ballData.isNeedRedVibration());

        // Listeners are attached only after the initial setChecked calls, so loading the saved
        // state does not pass through onCheckedChanged and save it again.
        switchRedYellowCard.setOnCheckedChangeListener(this);
        switchPreMatchRanking.setOnCheckedChangeListener(this);
        switchGoalVibration.setOnCheckedChangeListener(this);
        switchRedCardVoice.setOnCheckedChangeListener(this);
        switchRedVibration.setOnCheckedChangeListener(this);
    }

    /**
     * Finds the switch by view id and copies the new state into the matching field of ballData. An
     * id with no case changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switch_red_yellow_card:
                ballData.setNeedRedYellowCard(b);
                break;
            case R.id.switch_pre_match_ranking:
                ballData.setNeedPreMatchRanking(b);
                break;
            case R.id.switch_goal_vibration:
                ballData.setNeedGoalVibration(b);
                break;
            case R.id.switch_red_card_voice:
                ballData.setNeedRedCardVoice(b);
                break;
            case R.id.switch_red_vibration:
                ballData.setNeedRedVibration(b);
                break;
        }

        // Runs for every change, including an unmatched id, and saves the complete record.
        GoalSettingData.setBallSetting(type, ballData);
    }

    @OnClick(R.id.ll_tips_range)
    public void tipsRange() {
        int length = GoalSettingData.tipsRangeString.length;
        // Basketball leaves out the first tips-range entry. With an n-entry array it shows n-1
        // items, from index 1 upward.
        if (type == 1) {
            length--;
        }
        SimpleDialogData2Bean[] data = new SimpleDialogData2Bean[length];
        for (int i = 0; i < length; i++) {
            // Basketball shifts the read by one, so dialog row i shows array entry i+1.
            data[i] = new SimpleDialogData2Bean(GoalSettingData.tipsRangeString[type == 1 ? i+1 : i]);
        }
        SimpleDialogData2 simpleDialogData2 = new SimpleDialogData2((view, position) -> {
            // Turns the dialog row back into an array index. For basketball, row 0 stores range 1,
            // and for football, row 0 stores range 0.
            int index = type == 1 ? position + 1 : position;
            ballData.setTipsRange(index);
            tvTipsRange.setText(GoalSettingData.tipsRangeString[ballData.getTipsRange()]);
            GoalSettingData.setBallSetting(type, ballData);

            // Applies the same range-2 hide rule as afterViews, so the layout matches the choice
            // at once.
            llAllTipsContent.setVisibility(ballData.getTipsRange() == 2 ? View.GONE : View.VISIBLE);
            llTipsRange.setBackgroundResource(ballData.getTipsRange() == 2 ? R.drawable.selector_common_item_bottom5 : R.drawable.selector_common_item);
        }, data);
        simpleDialogData2.cancelColor = UIUtils.getColor(R.color.colorPrimary);
        // Both dialogs go through the shared manager with the same level and the same
        // SimpleDialog2 kind.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);
    }

    @OnClick(R.id.ll_voice_prompt)
    public void voicePrompt() {
        SimpleDialogData2Bean[] data = new SimpleDialogData2Bean[GoalSettingData.voicePromptString.length];
        for (int i = 0; i < GoalSettingData.voicePromptString.length; i++) {
            data[i] = new SimpleDialogData2Bean(GoalSettingData.voicePromptString[i]);
        }
        SimpleDialogData2 simpleDialogData2 = new SimpleDialogData2((view, position) -> {
            // The row number is stored directly as the voice prompt index, because this list keeps
            // every entry and shifts nothing.
            ballData.setVoicePrompt(position);
            tvVoicePrompt.setText(GoalSettingData.voicePromptString[ballData.getVoicePrompt()]);
            GoalSettingData.setBallSetting(type, ballData);
        }, data);
        simpleDialogData2.cancelColor = UIUtils.getColor(R.color.colorPrimary);
        // Limits the voice-prompt list to a height of 391 dp, converted to pixels.
        simpleDialogData2.maxHeight = UIUtils.dip2px(391.0F);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);
    }
}
