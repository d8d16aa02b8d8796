/*
 * Connects the three annotated fields of the fans panel to views found by id in a source view, and
 * sets them back to null on unbind; a second unbind throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivePlayFansView_ViewBinding implements Unbinder {
    private LivePlayFansView target;

    @UiThread
    public LivePlayFansView_ViewBinding(LivePlayFansView target) {
        // Uses the panel itself as the source, so the ids are looked up inside its own inflated
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public LivePlayFansView_ViewBinding(LivePlayFansView target, View source) {
        this.target = target;

        target.fansViewPager_LL = Utils.findRequiredViewAsType(source, R.id.fansViewPager_LL, "field 'fansViewPager_LL'", LinearLayout.class);
        target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", MagicIndicator.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPagerFixed.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LivePlayFansView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the
        // IllegalStateException above.
        this.target = null;

        target.fansViewPager_LL = null;
        target.indicator2 = null;
        target.viewPager2 = null;
    }
}
