/*
 * Binds the odds detail activity's loading layout, MagicIndicator, pager and indicator container
 * into its fields and nulls them on unbind. The one-argument constructor searches from the
 * activity window's decor view.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsExponentDetailActivity_ViewBinding implements Unbinder {
  private ESportsExponentDetailActivity target;

  @UiThread
  public ESportsExponentDetailActivity_ViewBinding(ESportsExponentDetailActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportsExponentDetailActivity_ViewBinding(ESportsExponentDetailActivity target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.indicator_RL = Utils.findRequiredViewAsType(source, R.id.indicator_RL, "field 'indicator_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's request callbacks see a null mLoadingLayout and return
    // without touching any views.
    target.mLoadingLayout = null;
    target.indicator = null;
    target.viewpager = null;
    target.indicator_RL = null;
  }
}
