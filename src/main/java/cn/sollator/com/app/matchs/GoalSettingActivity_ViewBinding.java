/*
 * Connects GoalSettingActivity's @BindView fields and @OnClick methods to the views in its layout,
 * and undoes that in unbind. The constructor finds each required view, casts it to the field's
 * type and stores it on the activity. It also attaches debounced click listeners that call
 * tipsRange and voicePrompt. unbind clears the activity's fields and removes those listeners, and
 * it may run only once.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.SwitchButton;

public class GoalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private GoalSettingActivity target;

  /**
   * Kept so unbind can remove the click listener from the tips-range row.
   */
  private View llTipsRangeView;

  private View llVoicePromptView;

  @UiThread
  public GoalSettingActivity_ViewBinding(GoalSettingActivity target) {
    // Searches the whole window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoalSettingActivity_ViewBinding(final GoalSettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout without any of these ids fails here.
    target.switchRedYellowCard = Utils.findRequiredViewAsType(source, R.id.switch_red_yellow_card, "field 'switchRedYellowCard'", SwitchButton.class);
    target.llRedYellowCard = Utils.findRequiredViewAsType(source, R.id.ll_red_yellow_card, "field 'llRedYellowCard'", LinearLayout.class);
    target.switchPreMatchRanking = Utils.findRequiredViewAsType(source, R.id.switch_pre_match_ranking, "field 'switchPreMatchRanking'", SwitchButton.class);
    target.tvTipsRange = Utils.findRequiredViewAsType(source, R.id.tv_tips_range, "field 'tvTipsRange'", TextView.class);
    target.tvTipsType = Utils.findRequiredViewAsType(source, R.id.tv_tips_type, "field 'tvTipsType'", TextView.class);
    target.tvVoicePrompt = Utils.findRequiredViewAsType(source, R.id.tv_voice_prompt, "field 'tvVoicePrompt'", TextView.class);
    target.switchGoalVibration = Utils.findRequiredViewAsType(source, R.id.switch_goal_vibration, "field 'switchGoalVibration'", SwitchButton.class);
    target.switchRedCardVoice = Utils.findRequiredViewAsType(source, R.id.switch_red_card_voice, "field 'switchRedCardVoice'", SwitchButton.class);
    target.switchRedVibration = Utils.findRequiredViewAsType(source, R.id.switch_red_vibration, "field 'switchRedVibration'", SwitchButton.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_tips_range, "field 'llTipsRange' and method 'tipsRange'");
    target.llTipsRange = Utils.castView(view, R.id.ll_tips_range, "field 'llTipsRange'", LinearLayout.class);
    llTipsRangeView = view;
    // DebouncingOnClickListener ignores taps that come too soon after an earlier one, so a fast
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsRange();
      }
    });
    target.llAllTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_all_tips_content, "field 'llAllTipsContent'", LinearLayout.class);
    target.llFootballContent = Utils.findRequiredViewAsType(source, R.id.ll_football_content, "field 'llFootballContent'", LinearLayout.class);
    // The voice-prompt row has no activity field and is bound only for its click. The view is kept
    // here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_voice_prompt, "method 'voicePrompt'");
    llVoicePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePrompt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalSettingActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchRedYellowCard = null;
    target.llRedYellowCard = null;
    target.switchPreMatchRanking = null;
    target.tvTipsRange = null;
    target.tvTipsType = null;
    target.tvVoicePrompt = null;
    target.switchGoalVibration = null;
    target.switchRedCardVoice = null;
    target.switchRedVibration = null;
    target.llTipsRange = null;
    target.llAllTipsContent = null;
    target.llFootballContent = null;

    // Detaches the click listeners so the rows no longer call into the unbound activity.
    llTipsRangeView.setOnClickListener(null);
    llTipsRangeView = null;
    llVoicePromptView.setOnClickListener(null);
    llVoicePromptView = null;
  }
}
