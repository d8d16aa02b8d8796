/*
 * Looks up the list, the refresh layout and the loading layout of one ranking page in its inflated
 * view, and stores them in the page's fields. unbind clears them again. The constructor must run
 * before the page touches those fields. unbind may run only once.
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
 * Binds the list, its refresh layout and the loading layout of comm_list_layout into one ranking
 * page of LiveRankingFragment.
 */
public class LiveRankingFragment$RankingListFragment_ViewBinding implements Unbinder {
    private LiveRankingFragment.RankingListFragment target;

    @UiThread
    public LiveRankingFragment$RankingListFragment_ViewBinding(LiveRankingFragment.RankingListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, and the
        // message names the field, for example "field 'recyclerView'".
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRankingFragment.RankingListFragment target = this.target;
        // A second unbind fails loudly here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.mLoadingLayout = null;
    }
}
