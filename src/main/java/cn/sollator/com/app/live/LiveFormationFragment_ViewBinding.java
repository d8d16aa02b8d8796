/*
 * Binds the views of a LiveFormationFragment layout to that fragment's fields, and unbind clears
 * them again. It implements ButterKnife's Unbinder, so the constructor runs first and unbind can
 * succeed only once.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFormationFragment_ViewBinding implements Unbinder {
  private LiveFormationFragment target;

  @UiThread
  public LiveFormationFragment_ViewBinding(LiveFormationFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is of another type, so the layout must hold all seven views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.teamPager_LL = Utils.findRequiredViewAsType(source, R.id.teamPager_LL, "field 'teamPager_LL'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFormationFragment target = this.target;
    // A second unbind fails here rather than passing silently. The target reference is dropped
    // before the fields are cleared, so afterwards the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the released views be collected while the fragment object itself
    // lives on.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.teamPager_LL = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
