/*
 * Connects PrizeDrawTabView to its layout. It finds the indicator row, pager and root by id in a
 * source view, then routes the rule and records icons to their click methods. unbind clears these
 * fields and listeners and may run only once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class PrizeDrawTabView_ViewBinding implements Unbinder {
    private PrizeDrawTabView target;

    private View ruleIMView;
    private View recordsIMView;

    @UiThread
    public PrizeDrawTabView_ViewBinding(PrizeDrawTabView target) {
        // The target serves as its own source view, so the ids are looked up in its inflated
        // layout.
        this(target, target);
    }

    @UiThread
    public PrizeDrawTabView_ViewBinding(final PrizeDrawTabView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type; the
        // pager must be a ViewPagerFixed.
        target.indicator_LL = Utils.findRequiredViewAsType(source, R.id.indicator_LL, "field 'indicator_LL'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.prizeDraw_ViewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.PrizeDraw_RootView, "field 'rootView'", LinearLayout.class);
        ruleIMView = Utils.findRequiredView(source, R.id.rule_IM, "method 'rule_IM_Clicked'");
        ruleIMView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rule_IM_Clicked();
            }
        });
        // Both click views are kept in fields so unbind can remove their listeners.
        recordsIMView = Utils.findRequiredView(source, R.id.records_IM, "method 'records_IM_Clicked'");
        recordsIMView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The records handler gets the clicked view p0, which the target passes on to its
                // login check.
                target.records_IM_Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDrawTabView target = this.target;
        // Calling unbind twice throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator_LL = null;
        target.viewPager = null;
        target.rootView = null;

        // Detaching the listeners drops their references to target, which releases the view.
        ruleIMView.setOnClickListener(null);
        ruleIMView = null;
        recordsIMView.setOnClickListener(null);
        recordsIMView = null;
    }
}
