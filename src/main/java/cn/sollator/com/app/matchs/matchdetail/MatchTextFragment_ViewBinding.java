/*
 * Finds the text fragment's recycler view, loading layout and refresh layout under the given root
 * view and stores them in the fragment's fields. unbind clears those fields and drops the fragment
 * reference. A second unbind call throws because the reference is already null.
 */
package cn.sollator.com.app.matchs.matchdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class MatchTextFragment_ViewBinding implements Unbinder {
  private MatchTextFragment target;

  @UiThread
  public MatchTextFragment_ViewBinding(MatchTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchTextFragment target = this.target;
    // target was nulled by the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
  }
}
