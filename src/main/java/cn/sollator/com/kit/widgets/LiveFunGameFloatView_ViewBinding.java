/*
 * Wires a LiveFunGameFloatView to its layout. The constructor looks up nine required child views
 * by id and casts them into the target's fields. It then attaches debounced click listeners to
 * three more views, and all three forward to target.onViewClicked. unbind reverses this by nulling
 * the fields and removing the listeners, and it may run only once per instance. A missing id or a
 * view of the wrong type makes the constructor throw from ButterKnife's Utils lookups.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LiveFunGameFloatView_ViewBinding implements Unbinder {
  private LiveFunGameFloatView target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the two fields
   * below.
   */
  private View view7f090773;

  private View view7f090762;

  private View view7f0903f1;

  @UiThread
  public LiveFunGameFloatView_ViewBinding(LiveFunGameFloatView target) {
    // The single-argument form searches the target itself as the root, as when the view binds its
    // own inflated children.
    this(target, target);
  }

  @UiThread
  public LiveFunGameFloatView_ViewBinding(final LiveFunGameFloatView target, View source) {
    this.target = target;

    View view;
    target.tvFunGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_fun_game_title, "field 'tvFunGameTitle'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.progressBarHome = Utils.findRequiredViewAsType(source, R.id.progressBar_home, "field 'progressBarHome'", ProgressBar.class);
    target.tvHomeNum = Utils.findRequiredViewAsType(source, R.id.tv_home_num, "field 'tvHomeNum'", DINProMediumTextView.class);
    target.tvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_odds, "field 'tvHomeOdds'", TextView.class);
    target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", TextView.class);
    target.progressBarAway = Utils.findRequiredViewAsType(source, R.id.progressBar_away, "field 'progressBarAway'", ProgressBar.class);
    target.tvAwayNum = Utils.findRequiredViewAsType(source, R.id.tv_away_num, "field 'tvAwayNum'", DINProMediumTextView.class);
    target.tvAwayOdds = Utils.findRequiredViewAsType(source, R.id.tv_away_odds, "field 'tvAwayOdds'", TextView.class);
    // The home row, the away row and the close icon share one handler, so onViewClicked must tell
    // them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_home_content, "method 'onViewClicked'");
    view7f090773 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_away_content, "method 'onViewClicked'");
    view7f090762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0903f1 = view;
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
    LiveFunGameFloatView target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunGameTitle = null;
    target.tvHomeName = null;
    target.progressBarHome = null;
    target.tvHomeNum = null;
    target.tvHomeOdds = null;
    target.tvAwayName = null;
    target.progressBarAway = null;
    target.tvAwayNum = null;
    target.tvAwayOdds = null;

    // Removing the listeners means the anonymous classes, which capture target, no longer keep it
    // reachable from these views.
    view7f090773.setOnClickListener(null);
    view7f090773 = null;
    view7f090762.setOnClickListener(null);
    view7f090762 = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
  }
}
