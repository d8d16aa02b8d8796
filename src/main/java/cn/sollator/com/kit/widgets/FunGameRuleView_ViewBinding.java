/*
 * Wires FunGameRuleView's five fields to views found by id under a source view, and wires the
 * close icon to onViewClicked through a debouncing listener. unbind nulls the target first, so a
 * second call throws, and then clears every field and removes the close listener.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class FunGameRuleView_ViewBinding implements Unbinder {
  private FunGameRuleView target;

  private View ivCloseView;

  @UiThread
  public FunGameRuleView_ViewBinding(FunGameRuleView target) {
    this(target, target);
  }

  @UiThread
  public FunGameRuleView_ViewBinding(final FunGameRuleView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type.
    target.tvFunGameRule2 = Utils.findRequiredViewAsType(source, R.id.tv_fun_game_rule2, "field 'tvFunGameRule2'", TextView.class);
    target.tvFunGameRule4 = Utils.findRequiredViewAsType(source, R.id.tv_fun_game_rule4, "field 'tvFunGameRule4'", TextView.class);
    target.llFunGameRuleContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_rule_content, "field 'llFunGameRuleContent'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout_fun_game_rule, "field 'loadingLayout'", LoadingLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_fun_game_rule, "field 'scrollView'", NestedScrollView.class);
    // The close icon is not stored on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGameRuleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunGameRule2 = null;
    target.tvFunGameRule4 = null;
    target.llFunGameRuleContent = null;
    target.loadingLayout = null;
    target.scrollView = null;

    // Removing the listener leaves the close icon with no listener that refers to the released
    // target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
