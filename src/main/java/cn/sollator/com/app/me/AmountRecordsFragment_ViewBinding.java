/*
 * Looks up the record list, its refresh layout and the loading layout by id and stores them in
 * AmountRecordsFragment. unbind puts null back into all three and drops its reference to the
 * fragment. The lookups throw on a missing id or a wrong view class, and a second unbind throws as
 * well.
 */
package cn.sollator.com.app.me;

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
 * Binds the record list, its refresh layout and the loading layout of comm_list_layout into
 * AmountRecordsFragment, and clears them again on unbind.
 */
public class AmountRecordsFragment_ViewBinding implements Unbinder {
    private AmountRecordsFragment target;

    @UiThread
    public AmountRecordsFragment_ViewBinding(AmountRecordsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        // The id is "loading" while the field is loadingLayout; the two names are matched only
        // here.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmountRecordsFragment target = this.target;
        // Unbind must run once, after the fragment's view is gone and before the binding is
        // dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
    }
}
