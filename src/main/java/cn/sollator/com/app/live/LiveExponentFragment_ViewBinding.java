/*
 * Binds the MagicIndicator, ViewPagerFixed and CustomIndicatorView of LiveExponentFragment's
 * layout into its fields and releases them again. The constructor finds each view by id and class
 * in the source view and fails at once on a missing or mismatched view. unbind nulls the fields
 * exactly once.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CustomIndicatorView;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveExponentFragment_ViewBinding implements Unbinder {
  private LiveExponentFragment target;

  @UiThread
  public LiveExponentFragment_ViewBinding(LiveExponentFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveExponentFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.customIndicatorView = null;
  }
}
