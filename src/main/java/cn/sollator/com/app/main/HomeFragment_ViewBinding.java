/*
 * Wires HomeFragment's header and tab views into its fields and attaches debounced click listeners
 * to the follow, activity, scan and search views, each forwarding to onViewClicked(View). The
 * views that carry listeners are also kept in this binding, so unbind can detach them after
 * clearing the fields. The constructor needs every listed id in the layout. unbind may run only
 * once.
 */
package cn.sollator.com.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ArcView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.xmarqueeview.XMarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home header and tab views into HomeFragment and sends taps on search, scan, activity
 * and follow list to onViewClicked(View).
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These four fields keep the clickable views so unbind can remove their listeners even after
     * the fragment's own fields are nulled.
     */
    private View viewRlSearch;

    private View viewIvScan;

    private View viewLlActivity;

    private View viewLlConcern;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found first and then cast into the fragment's
        // field.
        View view;
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        // The layout id is viewPager, while the field is viewpager; the message quotes the field
        // name.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        // This message names both the field and onViewClicked, because the view is needed for the
        // field and for the click.
        view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onViewClicked'");
        target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
        viewLlConcern = view;
        // Butterknife's debouncing listener shares one enabled flag across all such listeners. A
        // second tap on any of them before the main thread re-enables it is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final in the constructor so the listener can capture it. Every tap
                // goes to one method, which tells the views apart by the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
        target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        viewLlActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search icon gets no listener of its own; only rl_search forwards taps.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        // The search row is bound last of the clickable views, but in unbind its listener is
        // removed first; the order has no effect.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.XMarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
        target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later unbind call hits the check above and throws.
        this.target = null;

        target.indicator = null;
        target.viewpager = null;
        target.llTitleContent = null;
        target.llConcern = null;
        target.llActivity = null;
        target.ivSearch = null;
        target.ivScan = null;
        target.ivAttention = null;
        target.tvConcern = null;
        target.tvActivity = null;
        target.rlSearch = null;
        target.xmarqueeView = null;
        target.arcView = null;
        target.mLoadingLayout = null;

        // Detaching the listeners stops these views from holding the fragment through the captured
        // target after unbind.
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewLlActivity.setOnClickListener(null);
        viewLlActivity = null;
        viewLlConcern.setOnClickListener(null);
        viewLlConcern = null;
    }
}
