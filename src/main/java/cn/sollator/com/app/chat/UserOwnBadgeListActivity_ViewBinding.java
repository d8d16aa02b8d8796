/*
 * Binds an activity's recycler view, refresh layout and loading layout to views found under a
 * root, and clears those references on unbind. The two-argument constructor does the lookups.
 * unbind may run only once: it nulls the target link, so a second call throws.
 */
package cn.sollator.com.app.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UserOwnBadgeListActivity_ViewBinding implements Unbinder {
  private UserOwnBadgeListActivity target;

  @UiThread
  public UserOwnBadgeListActivity_ViewBinding(UserOwnBadgeListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOwnBadgeListActivity_ViewBinding(UserOwnBadgeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOwnBadgeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
  }
}
