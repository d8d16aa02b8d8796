/*
 * Looks up the three view fields of FindGroupActivity in its layout and assigns them, then clears
 * them again on unbind.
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
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class FindGroupActivity_ViewBinding implements Unbinder {
    private FindGroupActivity target;

    @UiThread
    public FindGroupActivity_ViewBinding(FindGroupActivity target) {
        // Uses the window's decor view as the search root, covering the activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGroupActivity_ViewBinding(FindGroupActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The refresh layout is bound as MySmartRefreshLayout, and a view of any other type makes
        // the lookup throw.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindGroupActivity target = this.target;
        // A second unbind throws. target is cleared first so later calls cannot reach the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.mLoadingLayout = null;
    }
}
