/*
 * Binds the five views of ESportsExponentFragment from the inflated layout by id, and clears them
 * again on unbind. Each lookup fails if the id is missing or the view has another type. After
 * unbind, the fragment's view fields are null, which the fragment's null checks on its views allow
 * for.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CustomIndicatorView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsExponentFragment_ViewBinding implements Unbinder {
  private ESportsExponentFragment target;

  @UiThread
  public ESportsExponentFragment_ViewBinding(ESportsExponentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentFragment target = this.target;
    // A second unbind fails here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.indicator = null;
    target.viewPager = null;
    target.customIndicatorView = null;
  }
}
