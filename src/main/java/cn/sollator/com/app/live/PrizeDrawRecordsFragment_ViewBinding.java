/*
 * Binds the records fragment's list, refresh layout and loading layout fields to views found by id
 * under the source view, then clears them on unbind. A layout missing any of the three ids makes
 * the constructor's lookup fail. Calling unbind twice throws, because the first call drops the
 * target.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class PrizeDrawRecordsFragment_ViewBinding implements Unbinder {
  private PrizeDrawRecordsFragment target;

  @UiThread
  public PrizeDrawRecordsFragment_ViewBinding(PrizeDrawRecordsFragment target, View source) {
    this.target = target;

    // The ids carry a fun_game_history suffix while the fields have shorter names. The string
    // names the field for the lookup error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fun_game_history, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fun_game_history, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_fun_game_history, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDrawRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
  }
}
