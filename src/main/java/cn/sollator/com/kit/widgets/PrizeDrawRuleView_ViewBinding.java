/*
 * Connects PrizeDrawRuleView to its layout. It finds each view by id in a source view, stores it
 * in the target's package-private fields, and routes the close icon to closeBtnClicked. unbind
 * reverses all of this and may run only once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class PrizeDrawRuleView_ViewBinding implements Unbinder {
    private PrizeDrawRuleView target;

    private View ivCloseView;

    @UiThread
    public PrizeDrawRuleView_ViewBinding(PrizeDrawRuleView target) {
        // Uses the target as its own source, so the lookups search the view's own inflated
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public PrizeDrawRuleView_ViewBinding(final PrizeDrawRuleView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.prize_draw_rule_rootView, "field 'rootView'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout_prize_draw_rule, "field 'loadingLayout'", LoadingLayout.class);
        target.rule1_TV = Utils.findRequiredViewAsType(source, R.id.rule1_TV, "field 'rule1_TV'", TextView.class);
        target.rule2_TV = Utils.findRequiredViewAsType(source, R.id.rule2_TV, "field 'rule2_TV'", TextView.class);
        target.rule3_TV = Utils.findRequiredViewAsType(source, R.id.rule3_TV, "field 'rule3_TV'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_prize_draw_rule, "field 'scrollView'", NestedScrollView.class);
        // The close view is kept in a field so unbind can detach its listener later.
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'closeBtnClicked'");
        // A debouncing listener swallows rapid repeat taps, so one burst of taps closes the panel
        // only once.
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDrawRuleView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.loadingLayout = null;
        target.rule1_TV = null;
        target.rule2_TV = null;
        target.rule3_TV = null;
        target.scrollView = null;

        // Removing the listener drops the anonymous class's reference to target, so the view can
        // be released.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
