/*
 * Generated ButterKnife binding for LivePlayWindowView. It fills ten child-view fields on the
 * widget from ids inside a source view and clears them again on unbind. The constructor must run
 * once before unbind, and unbind may run only once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LivePlayWindowView_ViewBinding implements Unbinder {
  /**
   * Holds the widget only between construction and unbind. A null value marks the bindings as
   * already cleared.
   */
  private LivePlayWindowView target;

  @UiThread
  public LivePlayWindowView_ViewBinding(LivePlayWindowView target) {
    // The widget itself is the root that gets searched, so every bound id must sit inside its own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public LivePlayWindowView_ViewBinding(LivePlayWindowView target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. ButterKnife
    // throws IllegalStateException naming the field when the id is missing, so a layout that lacks
    // any of these views fails here at construction.
    target.fansGroup = Utils.findRequiredViewAsType(source, R.id.fans_group, "field 'fansGroup'", LivePlayFansView.class);
    target.diamondView = Utils.findRequiredViewAsType(source, R.id.diamond_view, "field 'diamondView'", LivePlayDiamondView.class);
    target.msgReportView = Utils.findRequiredViewAsType(source, R.id.msg_report_view, "field 'msgReportView'", MsgReportView.class);
    target.funGameListView = Utils.findRequiredViewAsType(source, R.id.fun_game_list_view, "field 'funGameListView'", FunGameListView.class);
    target.funGameHistoryView = Utils.findRequiredViewAsType(source, R.id.fun_game_history_view, "field 'funGameHistoryView'", FunGameHistoryView.class);
    target.funGameRuleView = Utils.findRequiredViewAsType(source, R.id.fun_game_rule_view, "field 'funGameRuleView'", FunGameRuleView.class);
    target.funGameAppealView = Utils.findRequiredViewAsType(source, R.id.fun_game_appeal_view, "field 'funGameAppealView'", FunGameAppealView.class);
    target.prize_draw_view = Utils.findRequiredViewAsType(source, R.id.prize_draw_view, "field 'prize_draw_view'", PrizeDrawTabView.class);
    target.prize_draw_records_view = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_view, "field 'prize_draw_records_view'", PrizeDrawRecordsView.class);
    target.prize_draw_rule_view = Utils.findRequiredViewAsType(source, R.id.prize_draw_rule_view, "field 'prize_draw_rule_view'", PrizeDrawRuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayWindowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are. A second unbind then hits the check above
    // and throws instead of running twice.
    this.target = null;

    // Nulling every bound field drops the widget's references to its child views.
    target.fansGroup = null;
    target.diamondView = null;
    target.msgReportView = null;
    target.funGameListView = null;
    target.funGameHistoryView = null;
    target.funGameRuleView = null;
    target.funGameAppealView = null;
    target.prize_draw_view = null;
    target.prize_draw_records_view = null;
    target.prize_draw_rule_view = null;
  }
}
