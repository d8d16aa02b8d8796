/*
 * Binds the group manager list fragment's recycler view and loading layout from the given root
 * view to its fields. unbind clears both fields and throws if called twice. Both views are
 * required, so a layout missing either id fails as soon as the binding is constructed.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.TouchRecyclerView;

public class GroupManagerListFragment_ViewBinding implements Unbinder {
    private GroupManagerListFragment target;

    @UiThread
    public GroupManagerListFragment_ViewBinding(GroupManagerListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", TouchRecyclerView.class);
        // The loading view's id comes from another module's R class, so the inflated layout must
        // contain a view with that id.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupManagerListFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mLoadingLayout = null;
    }
}
