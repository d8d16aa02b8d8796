/*
 * Copies the mall screen's views from a layout into the matching fields of a MallCenterActivity
 * and routes its clickable views to the activity's handlers. Three views share gotoLogin, each
 * through its own listener: the account text, the portrait and the login text. Four views are
 * looked up only to receive clicks and fill no field: the sort bar, the banner, back and customer
 * service. The constructor runs once on the UI thread. unbind nulls the nineteen fields, detaches
 * the eight listeners and can run only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the mall screen's header, balance, sort bar and goods list into MallCenterActivity and wires
 * its buttons: sort, login (portrait, account, login text), exchange records, banner, back and
 * customer service.
 */
public class MallCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind treats null as already cleared.
     */
    private MallCenterActivity target;

    /**
     * Listener views are kept here because four of them have no field in the activity, and the
     * others are nulled in the activity before their listeners are removed.
     */
    private View viewFliterLL;

    private View viewPortraitImageView;

    private View viewAccountTextView;

    private View viewLoginTV;

    private View viewExchangeRecordIB;

    private View viewMallBanner;

    private View viewBack;

    private View viewCustomerService;

    @UiThread
    public MallCenterActivity_ViewBinding(final MallCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing or the view is of another type, leaving any fields not yet reached unset.
        target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", RelativeLayout.class);
        target.bannerText_LL = Utils.findRequiredViewAsType(source, R.id.bannerText_LL, "field 'bannerText_LL'", LinearLayout.class);
        target.fliter_IV = Utils.findRequiredViewAsType(source, R.id.fliter_IV, "field 'fliter_IV'", ImageView.class);
        target.price_TV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'price_TV'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.goldeCoinNum_TV = Utils.findRequiredViewAsType(source, R.id.goldeCoinNum_TV, "field 'goldeCoinNum_TV'", TextView.class);
        target.userWelcome_TV = Utils.findRequiredViewAsType(source, R.id.userWelcome_TV, "field 'userWelcome_TV'", TextView.class);
        // The view is found once, stored in the field after a checked cast, and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.accountTextView, "field 'accountTextView' and method 'gotoLogin'");
        target.accountTextView = Utils.castView(view, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        viewAccountTextView = view;
        // After one click, clicks on any debounced view are dropped until the main thread runs the
        // posted re-enable. A quick tap on both the portrait and the name therefore calls
        // gotoLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.portraitImageView, "field 'portraitImageView' and method 'gotoLogin'");
        target.portraitImageView = Utils.castView(view, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        viewPortraitImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.loadingLayout2 = Utils.findRequiredViewAsType(source, R.id.loadingLayout2, "field 'loadingLayout2'", LoadingLayout.class);
        target.title_FL = Utils.findRequiredViewAsType(source, R.id.title_FL, "field 'title_FL'", RelativeLayout.class);
        target.title_content_LL = Utils.findRequiredViewAsType(source, R.id.title_content_LL, "field 'title_content_LL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.exchangeRecord_IB, "field 'exchangeRecord_IB' and method 'exchangeRecord_IB'");
        target.exchangeRecord_IB = Utils.castView(view, R.id.exchangeRecord_IB, "field 'exchangeRecord_IB'", ImageButton.class);
        viewExchangeRecordIB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeRecord_IB();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_TV, "field 'login_TV' and method 'gotoLogin'");
        target.login_TV = Utils.castView(view, R.id.login_TV, "field 'login_TV'", TextView.class);
        viewLoginTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoLogin();
            }
        });
        target.golde_LL = Utils.findRequiredViewAsType(source, R.id.golde_LL, "field 'golde_LL'", LinearLayout.class);
        // Only the method is bound here. The id must still be in the layout or the lookup throws,
        // even though the activity holds no reference to this view.
        view = Utils.findRequiredView(source, R.id.fliter_LL, "method 'fliter_LL'");
        viewFliterLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fliter_LL();
            }
        });
        // Like the sort bar, the banner is bound for its click only and fills no field.
        view = Utils.findRequiredView(source, R.id.mallBanner, "method 'mallBanner'");
        viewMallBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mallBanner();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.customerService, "method 'customerService'");
        viewCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.customerService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCenterActivity target = this.target;
        // A second unbind throws, since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topContent = null;
        target.bannerText_LL = null;
        target.fliter_IV = null;
        target.price_TV = null;
        target.nestedScrollView = null;
        target.recyclerView = null;
        target.appbar = null;
        target.goldeCoinNum_TV = null;
        target.userWelcome_TV = null;
        target.accountTextView = null;
        target.refreshLayout = null;
        target.portraitImageView = null;
        target.loadingLayout = null;
        target.loadingLayout2 = null;
        target.title_FL = null;
        target.title_content_LL = null;
        target.exchangeRecord_IB = null;
        target.login_TV = null;
        target.golde_LL = null;

        // Detaching the listeners releases the anonymous classes that refer to the activity.
        viewFliterLL.setOnClickListener(null);
        viewFliterLL = null;
        viewPortraitImageView.setOnClickListener(null);
        viewPortraitImageView = null;
        viewAccountTextView.setOnClickListener(null);
        viewAccountTextView = null;
        viewLoginTV.setOnClickListener(null);
        viewLoginTV = null;
        viewExchangeRecordIB.setOnClickListener(null);
        viewExchangeRecordIB = null;
        viewMallBanner.setOnClickListener(null);
        viewMallBanner = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
    }
}
