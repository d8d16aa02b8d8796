/*
 * Looks up the tab strip and the pager in LiveRankingFragment's inflated view and stores them in
 * its fields; unbind sets them back to null. LiveRankingFragment.initView checks the pager for
 * null, so after unbind it does nothing.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab strip and the pager of the ranking pages into LiveRankingFragment.
 */
public class LiveRankingFragment_ViewBinding implements Unbinder {
    private LiveRankingFragment target;

    @UiThread
    public LiveRankingFragment_ViewBinding(LiveRankingFragment target, View source) {
        this.target = target;

        // Throws at construction if either id is missing or has another view class, naming the
        // field in the message.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRankingFragment target = this.target;
        // A repeated unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
    }
}
