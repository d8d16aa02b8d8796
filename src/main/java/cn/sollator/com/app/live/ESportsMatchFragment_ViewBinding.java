/*
 * Finds the five views of ESportsMatchFragment's page layout by id, checks each against its
 * declared type and stores it in the fragment's @BindView fields. No click listeners are attached,
 * so unbind only has to null those fields. The constructor must run on the inflated root before
 * the fragment uses the views, and unbind is allowed once.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CustomIndicatorView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ESportsMatchFragment_ViewBinding implements Unbinder {
    private ESportsMatchFragment target;

    @UiThread
    public ESportsMatchFragment_ViewBinding(ESportsMatchFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.customIndicatorView = Utils.findRequiredViewAsType(source, R.id.customIndicatorView, "field 'customIndicatorView'", CustomIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportsMatchFragment target = this.target;
        // target doubles as the bound flag; nulling it before the fields makes any repeat call
        // throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.indicator = null;
        target.viewPager = null;
        target.customIndicatorView = null;
    }
}
