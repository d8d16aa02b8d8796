/*
 * Binds ESportsFormationFragment's three view fields, the MagicIndicator, the pager and the custom
 * indicator, from its root view by id and checks each against its expected class. unbind nulls
 * them and drops the fragment reference. A second unbind throws IllegalStateException.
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

public class ESportsFormationFragment_ViewBinding implements Unbinder {
  private ESportsFormationFragment target;

  @UiThread
  public ESportsFormationFragment_ViewBinding(ESportsFormationFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsFormationFragment target = this.target;
    // The null check lets each binding be released only once; clearing the fields drops the
    // fragment's references to its views while the fragment object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.customIndicatorView = null;
  }
}
