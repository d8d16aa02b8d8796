/*
 * Binds four views from the source layout into LiveBetFragment's fields and later releases them.
 * The constructor looks each one up by id and fails at once if a view is missing or, for the three
 * typed lookups, of the wrong class. Call unbind once, when the fragment's view goes away, so the
 * fragment stops holding those views.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.ScrollNotLoginLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class LiveBetFragment_ViewBinding implements Unbinder {
  private LiveBetFragment target;

  @UiThread
  public LiveBetFragment_ViewBinding(LiveBetFragment target, View source) {
    this.target = target;

    // rootView is looked up without a type check, so any view class with this id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.notLogin_view = Utils.findRequiredViewAsType(source, R.id.notLogin_view, "field 'notLogin_view'", ScrollNotLoginLayout.class);
    target.webContent_F = Utils.findRequiredViewAsType(source, R.id.webContent_F, "field 'webContent_F'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBetFragment target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.refreshLayout = null;
    target.notLogin_view = null;
    target.webContent_F = null;
  }
}
