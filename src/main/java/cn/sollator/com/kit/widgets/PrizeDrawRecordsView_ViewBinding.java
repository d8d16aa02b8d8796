/*
 * Connects the records panel's indicator, pager and root layout to their views by id. Taps on the
 * close icon go to onViewClicked through a debouncing listener. unbind may run once: it nulls the
 * three fields and removes that listener, and a second call throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PrizeDrawRecordsView_ViewBinding implements Unbinder {
  private PrizeDrawRecordsView target;

  /**
   * Keeps the close icon so that unbind can detach its click listener.
   */
  private View view2131297265;

  @UiThread
  public PrizeDrawRecordsView_ViewBinding(PrizeDrawRecordsView target) {
    this(target, target);
  }

  @UiThread
  public PrizeDrawRecordsView_ViewBinding(final PrizeDrawRecordsView target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.prize_draw_records_rootView, "field 'rootView'", LinearLayout.class);
    view2131297265 = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131297265.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDrawRecordsView target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.rootView = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
  }
}
