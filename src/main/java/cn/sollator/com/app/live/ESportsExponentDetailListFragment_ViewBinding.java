/*
 * Binds the odds list fragment's refresh layout, loading layout, company strip, slider image and
 * RecyclerView from its inflated view, and nulls them on unbind. The fragment's null checks on
 * refreshLayout and mLoadingLayout rely on this clearing to skip responses that arrive late.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class ESportsExponentDetailListFragment_ViewBinding implements Unbinder {
  private ESportsExponentDetailListFragment target;

  @UiThread
  public ESportsExponentDetailListFragment_ViewBinding(ESportsExponentDetailListFragment target,
      View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing id or a view of another class throws here
    // rather than later in afterViews.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.indicator_LL = Utils.findRequiredViewAsType(source, R.id.indicator_LL, "field 'indicator_LL'", LinearLayout.class);
    target.indicator_IM = Utils.findRequiredViewAsType(source, R.id.indicator_IM, "field 'indicator_IM'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentDetailListFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLoadingLayout = null;
    target.indicator_LL = null;
    target.indicator_IM = null;
    target.recyclerView = null;
  }
}
