/*
 * Connects FunGameAppealView's annotated fields and click handler to its layout, and later undoes
 * that link. The constructor looks up each required view by id and stores it in the target. It
 * attaches debouncing listeners to the submit button, the close icon and the three option rows,
 * and each listener forwards the clicked view to onViewClicked. The views that carry listeners are
 * kept in fields, so unbind can detach those listeners and clear every target field; unbind may
 * run only once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class FunGameAppealView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a second call.
   */
  private FunGameAppealView target;

  /**
   * Submit button, kept so unbind can remove its listener; the next four fields do the same for
   * the close icon and the three option rows.
   */
  private View view7f0900f9;

  private View view7f0903f1;

  private View view7f0904ed;

  private View view7f0904ee;

  private View view7f0904ef;

  @UiThread
  public FunGameAppealView_ViewBinding(FunGameAppealView target) {
    // The view is its own layout root, so the lookups search the target itself.
    this(target, target);
  }

  @UiThread
  public FunGameAppealView_ViewBinding(final FunGameAppealView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so a layout change
    // fails here and not later as a null.
    target.tvFunGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_fun_game_title, "field 'tvFunGameTitle'", TextView.class);
    target.ivAppeal = Utils.findRequiredViewAsType(source, R.id.iv_appeal, "field 'ivAppeal'", ImageView.class);
    target.tvHasAppeal = Utils.findRequiredViewAsType(source, R.id.tv_has_appeal, "field 'tvHasAppeal'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
    target.tvBetGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_bet_gold_coin, "field 'tvBetGoldCoin'", TextView.class);
    target.tvProfitAndLossStatus = Utils.findRequiredViewAsType(source, R.id.tv_profit_and_loss_status, "field 'tvProfitAndLossStatus'", TextView.class);
    target.tvProfitAndLossNum = Utils.findRequiredViewAsType(source, R.id.tv_profit_and_loss_num, "field 'tvProfitAndLossNum'", TextView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivOption1 = Utils.findRequiredViewAsType(source, R.id.iv_option_1, "field 'ivOption1'", ImageView.class);
    target.ivOption2 = Utils.findRequiredViewAsType(source, R.id.iv_option_2, "field 'ivOption2'", ImageView.class);
    target.ivOption3 = Utils.findRequiredViewAsType(source, R.id.iv_option_3, "field 'ivOption3'", ImageView.class);
    // The submit button is both a bound field and a click source, so it is found once as a plain
    // view and then cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0900f9 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled it
    // after the previous click, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked choose the action by its id.
        target.onViewClicked(p0);
      }
    });
    target.llFunGameAppealContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_appeal_content, "field 'llFunGameAppealContent'", LinearLayout.class);
    target.llFunGameHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_history_content, "field 'llFunGameHistoryContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0903f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_1, "method 'onViewClicked'");
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_2, "method 'onViewClicked'");
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_3, "method 'onViewClicked'");
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGameAppealView target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to the views.
    target.tvFunGameTitle = null;
    target.ivAppeal = null;
    target.tvHasAppeal = null;
    target.tvHomeName = null;
    target.tvOdds = null;
    target.tvBetGoldCoin = null;
    target.tvProfitAndLossStatus = null;
    target.tvProfitAndLossNum = null;
    target.tvAnchorName = null;
    target.tvTime = null;
    target.ivOption1 = null;
    target.ivOption2 = null;
    target.ivOption3 = null;
    target.btnSubmit = null;
    target.llFunGameAppealContent = null;
    target.llFunGameHistoryContent = null;

    // Removing the listeners drops the views' references back to the target.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
  }
}
