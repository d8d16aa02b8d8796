/*
 * Connects FunGameHistoryView's indicator, pager and content container to its layout, and routes
 * taps on the close icon to onViewClicked through a debouncing listener that drops rapid repeats.
 * Each lookup throws if its view is missing or of another type. unbind may run only once; it
 * clears the three fields and detaches the close icon's listener, which is kept in a field for
 * that purpose.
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

public class FunGameHistoryView_ViewBinding implements Unbinder {
  private FunGameHistoryView target;

  private View view7f0903f1;

  @UiThread
  public FunGameHistoryView_ViewBinding(FunGameHistoryView target) {
    this(target, target);
  }

  @UiThread
  public FunGameHistoryView_ViewBinding(final FunGameHistoryView target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_fun_game_history, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_fun_game_history, "field 'viewPager'", ViewPagerFixed.class);
    target.llFunGameHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_history_content, "field 'llFunGameHistoryContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0903f1 = view;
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
    FunGameHistoryView target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.llFunGameHistoryContent = null;

    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
  }
}
