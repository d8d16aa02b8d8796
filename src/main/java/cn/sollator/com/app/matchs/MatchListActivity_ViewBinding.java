/*
 * Assigns MatchListActivity's pager, indicator and indicator container from the inflated view, and
 * nulls them again on unbind.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab strip and pager of activity_common_indicator into MatchListActivity.
 */
public class MatchListActivity_ViewBinding implements Unbinder {
    private MatchListActivity target;

    @UiThread
    public MatchListActivity_ViewBinding(MatchListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // activity never receives a null or wrongly typed view here.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.indicator_RL = Utils.findRequiredViewAsType(source, R.id.indicator_RL, "field 'indicator_RL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchListActivity target = this.target;
        // A second unbind throws, so unbind must be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed when the activity outlives its layout.
        target.viewpager = null;
        target.indicator = null;
        target.indicator_RL = null;
    }
}
