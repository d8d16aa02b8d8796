/*
 * Binds AmountRecordsActivity's annotated fields to views found by id, and connects the month
 * row's click to monthSelect_RL. unbind reverses this once, clearing the fields and the click
 * listener.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AmountRecordsActivity_ViewBinding implements Unbinder {
  private AmountRecordsActivity target;

  /**
   * Holds the month row so unbind can remove the click listener it set.
   */
  private View view7f090589;

  @UiThread
  public AmountRecordsActivity_ViewBinding(AmountRecordsActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountRecordsActivity_ViewBinding(final AmountRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.monthSelect_RL, "field 'monthSelect_RL' and method 'monthSelect_RL'");
    target.monthSelect_RL = Utils.castView(view, R.id.monthSelect_RL, "field 'monthSelect_RL'", RelativeLayout.class);
    view7f090589 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthSelect_RL();
      }
    });
    target.month_TV = Utils.findRequiredViewAsType(source, R.id.month_TV, "field 'month_TV'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountRecordsActivity target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthSelect_RL = null;
    target.month_TV = null;
    target.indicator = null;
    target.viewpager = null;

    view7f090589.setOnClickListener(null);
    view7f090589 = null;
  }
}
