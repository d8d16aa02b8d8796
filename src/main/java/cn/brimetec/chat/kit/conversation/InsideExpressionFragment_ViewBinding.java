/*
 * Binds the expression grid, the refresh layout and the loading view of InsideExpressionFragment
 * by id, then clears them in unbind. Each lookup is required and typed, so a missing id or a wrong
 * widget class fails when the binding is constructed. The fragment's null checks in showLoad,
 * showContent and showError matter once unbind has nulled these fields.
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

public class InsideExpressionFragment_ViewBinding implements Unbinder {
    private InsideExpressionFragment target;

    @UiThread
    public InsideExpressionFragment_ViewBinding(InsideExpressionFragment target, View source) {
        this.target = target;

        target.recyclerViewExpression = Utils.findRequiredViewAsType(source, R.id.recyclerView_expression, "field 'recyclerViewExpression'", MyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsideExpressionFragment target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewExpression = null;
        target.refreshLayout = null;
        target.ivImageLoading = null;
    }
}
