/*
 * Connects ShutUpSettingActivity's four view fields to views found by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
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

public class ShutUpSettingActivity_ViewBinding implements Unbinder {
  private ShutUpSettingActivity target;

  @UiThread
  public ShutUpSettingActivity_ViewBinding(ShutUpSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShutUpSettingActivity_ViewBinding(ShutUpSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.cetvEditTextView = Utils.findRequiredViewAsType(source, R.id.cetv_editTextView, "field 'cetvEditTextView'", CleanEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShutUpSettingActivity target = this.target;
    // unbind works only once. Because target is nulled on the first call, a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.cetvEditTextView = null;
  }
}
