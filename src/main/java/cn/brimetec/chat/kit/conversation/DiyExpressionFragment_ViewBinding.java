/*
 * Binds the fragment's three view fields by id when constructed and clears them on unbind. Each
 * lookup through findRequiredViewAsType names its field, for the error reported when a required
 * view is missing or of another type.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.RRLoadView;

public class DiyExpressionFragment_ViewBinding implements Unbinder {
  private DiyExpressionFragment target;

  @UiThread
  public DiyExpressionFragment_ViewBinding(DiyExpressionFragment target, View source) {
    this.target = target;

    target.recyclerViewExpression = Utils.findRequiredViewAsType(source, R.id.recyclerView_expression, "field 'recyclerViewExpression'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyExpressionFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewExpression = null;
    target.refreshLayout = null;
    target.ivImageLoading = null;
  }
}
