/*
 * Looks up three views of the inflated layout by id and stores them in the fragment's fields;
 * unbind sets them back to null. The constructor runs on the UI thread, and any missing id makes
 * findRequiredViewAsType throw.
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

/**
 * Binds the list, its refresh layout and the loading layout of comm_list_layout into
 * LiveAnalyseFragment.
 */
public class LiveAnalyseFragment_ViewBinding implements Unbinder {
    private LiveAnalyseFragment target;

    @UiThread
    public LiveAnalyseFragment_ViewBinding(LiveAnalyseFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The layout id is loading while the field is loadingLayout; the text only names the field
        // in the error for a missing view.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAnalyseFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingLayout = null;
    }
}
