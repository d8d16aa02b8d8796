/*
 * Binds the fragment's loading layout, indicator and pager from the inflated view by id, failing
 * if any is absent or of the wrong type; unbind nulls all three fields.
 */
package cn.sollator.com.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventCategoryFragment_ViewBinding implements Unbinder {
  private EventCategoryFragment target;

  @UiThread
  public EventCategoryFragment_ViewBinding(EventCategoryFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the IllegalStateException check above.
    this.target = null;

    target.loadingLayout = null;
    target.indicator = null;
    target.viewpager = null;
  }
}
