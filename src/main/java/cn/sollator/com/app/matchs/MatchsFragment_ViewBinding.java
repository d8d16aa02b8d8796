/*
 * Looks up six views of MatchsFragment by id, including the today bar, its text and the
 * score-change banner. It stores them in the fragment's fields, and unbind sets all six back to
 * null. The binding keeps the fragment as target until unbind, and unbind needs it to still be
 * set.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MatchScoreChangeView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Binds the match list, refresh and loading layouts, the "back to today" bar and the score-change
 * banner into MatchsFragment.
 */
public class MatchsFragment_ViewBinding implements Unbinder {
    private MatchsFragment target;

    @UiThread
    public MatchsFragment_ViewBinding(MatchsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class, so all six
        // fields are set before the fragment uses them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.comebackToday_LL = Utils.findRequiredViewAsType(source, R.id.comebackToday_LL, "field 'comebackToday_LL'", LinearLayout.class);
        target.comebackTodayText = Utils.findRequiredViewAsType(source, R.id.comebackTodayText, "field 'comebackTodayText'", TextView.class);
        // The field name differs from its id, view_match_score_change; renaming either one means
        // changing this line.
        target.viewMatchScoreChange = Utils.findRequiredViewAsType(source, R.id.view_match_score_change, "field 'viewMatchScoreChange'", MatchScoreChangeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchsFragment target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree once its view
        // is destroyed.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingLayout = null;
        target.comebackToday_LL = null;
        target.comebackTodayText = null;
        target.viewMatchScoreChange = null;
    }
}
