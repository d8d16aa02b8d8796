/*
 * Looks up three views in LiveRoomPlanFragment's inflated layout and stores them in its fields:
 * the plan list as MyRecyclerView, the refresh layout and the loading layout. unbind nulls them
 * once. The fragment must not use these fields after unbind.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Binds the plan list, its refresh layout and the loading layout into LiveRoomPlanFragment. Its row
 * holder has a binding of its own.
 */
public class LiveRoomPlanFragment_ViewBinding implements Unbinder {
    private LiveRoomPlanFragment target;

    @UiThread
    public LiveRoomPlanFragment_ViewBinding(LiveRoomPlanFragment target, View source) {
        this.target = target;

        // Unlike the ranking page, this layout's list id must hold a MyRecyclerView, and the
        // loading id is loadingLayout. A plain RecyclerView or a missing id makes this call throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomPlanFragment target = this.target;
        // Guards against a second unbind, which would otherwise pass silently with nothing left to
        // clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
    }
}
