/*
 * Binds ShutUpListActivity's four view fields to views in its layout by id and nulls them again on
 * unbind. The constructor must run after the content view is set, since each lookup throws if its
 * id is missing or has the wrong class, and unbind may be called only once.
 */
package cn.sollator.com.app.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CleanEditTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class ShutUpListActivity_ViewBinding implements Unbinder {
  private ShutUpListActivity target;

  @UiThread
  public ShutUpListActivity_ViewBinding(ShutUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShutUpListActivity_ViewBinding(ShutUpListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cetvEditTextView = Utils.findRequiredViewAsType(source, R.id.cetv_editTextView, "field 'cetvEditTextView'", CleanEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShutUpListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;
    target.cetvEditTextView = null;
  }
}
