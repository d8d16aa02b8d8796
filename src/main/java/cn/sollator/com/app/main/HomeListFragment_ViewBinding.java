/*
 * Wires a HomeListFragment to its layout by looking up each of its view fields in a root view and
 * assigning them, then releases them again. The constructor does every lookup at once against the
 * given source view. unbind undoes them by setting the same fields back to null. The binding's
 * only state is the fragment reference; clearing it makes a second unbind fail, so each binding
 * can be released only once.
 */
package cn.sollator.com.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.BoldTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MyRecyclerView2;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.RoundBannerView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.sollator.com.kit.widgets.pullleftlayout.PullLeftToRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the home list views (banner, notice strip, schedule strip, anchor ranking, list and
 * refresh layouts) into HomeListFragment.
 */
public class HomeListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private HomeListFragment target;

    /**
     * Must run on the UI thread with a source view that contains every id below. ButterKnife's
     * required lookup throws if an id is absent or its view is not of the given class, and the
     * quoted field name goes into that error message.
     */
    @UiThread
    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        this.target = target;

        // The field descriptions appear only in failure messages, so renaming a field means
        // updating its string here to keep errors accurate.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RoundBannerView.class);
        target.rlBannerContent = Utils.findRequiredViewAsType(source, R.id.rl_banner_content, "field 'rlBannerContent'", RelativeLayout.class);
        target.smoothScrollLayouth = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayouth'", SmoothScrollLayoutH.class);
        target.llSmoothScroll = Utils.findRequiredViewAsType(source, R.id.ll_smooth_scroll, "field 'llSmoothScroll'", LinearLayout.class);
        target.llAppBar = Utils.findRequiredViewAsType(source, R.id.ll_app_bar, "field 'llAppBar'", LinearLayout.class);
        target.llScheduleContent = Utils.findRequiredViewAsType(source, R.id.ll_schedule_content, "field 'llScheduleContent'", LinearLayout.class);
        target.llTitleSchedule = Utils.findRequiredViewAsType(source, R.id.ll_title_schedule, "field 'llTitleSchedule'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BoldTextView.class);
        target.ivIconSchedule = Utils.findRequiredViewAsType(source, R.id.iv_icon_schedule, "field 'ivIconSchedule'", ImageView.class);
        // The schedule strip pairs a pull-left refresh container with its own recycler, separate
        // from the main list bound above.
        target.refreshLayoutSchedule = Utils.findRequiredViewAsType(source, R.id.refreshLayout_schedule, "field 'refreshLayoutSchedule'", PullLeftToRefreshLayout.class);
        target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recyclerView_schedule, "field 'recyclerViewSchedule'", MyRecyclerView2.class);
        target.llAnchorRankingContent = Utils.findRequiredViewAsType(source, R.id.ll_anchor_ranking_content, "field 'llAnchorRankingContent'", LinearLayout.class);
        target.recyclerViewAnchorRanking = Utils.findRequiredViewAsType(source, R.id.recyclerView_anchor_ranking, "field 'recyclerViewAnchorRanking'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 17 fields set in the constructor is reset here. A binding added above needs
        // a matching null here, or the fragment keeps holding that view after unbind.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mLoadingLayout = null;
        target.appbar = null;
        target.bannerView = null;
        target.rlBannerContent = null;
        target.smoothScrollLayouth = null;
        target.llSmoothScroll = null;
        target.llAppBar = null;
        target.llScheduleContent = null;
        target.llTitleSchedule = null;
        target.tvName = null;
        target.ivIconSchedule = null;
        target.refreshLayoutSchedule = null;
        target.recyclerViewSchedule = null;
        target.llAnchorRankingContent = null;
        target.recyclerViewAnchorRanking = null;
    }
}
