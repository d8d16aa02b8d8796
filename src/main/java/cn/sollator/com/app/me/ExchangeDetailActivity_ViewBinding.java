/*
 * Copies the goods-detail views from a layout into the matching fields of an
 * ExchangeDetailActivity and sends clicks on the buy button and on the address, platform and
 * certificate rows to the activity's handlers. The constructor runs on the UI thread once the
 * layout is in place. unbind reverses it: it nulls every field it set and detaches the four
 * listeners. The target field doubles as the bound flag, so unbind can run only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Binds the goods detail views of ExchangeDetailActivity and wires the buy button and the
 * certificate, address and platform choosers to their handlers.
 */
public class ExchangeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings are already
     * cleared.
     */
    private ExchangeDetailActivity target;

    /**
     * The clickable views are kept apart from the activity's fields, so unbind can still reach
     * them to remove their listeners after those fields are nulled.
     */
    private View viewBuyButton;

    private View viewChooseCertificateLL;

    private View viewChooseAddressLL;

    private View viewChoosePlatformLL;

    @UiThread
    public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, quoting the description string, when the id is
        // missing from the layout or the view has another type. A failure part way leaves the
        // earlier fields set and the later ones unset.
        target.price_TV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'price_TV'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
        target.goodsName_TV = Utils.findRequiredViewAsType(source, R.id.goodsName_TV, "field 'goodsName_TV'", TextView.class);
        target.goodsDetial_TV = Utils.findRequiredViewAsType(source, R.id.goodsDetial_TV, "field 'goodsDetial_TV'", TextView.class);
        // A view with a click handler is found once and then cast, so the same view both fills the
        // field and gets the listener.
        view = Utils.findRequiredView(source, R.id.buyButton, "field 'buyButton' and method 'buy'");
        target.buyButton = Utils.castView(view, R.id.buyButton, "field 'buyButton'", Button.class);
        viewBuyButton = view;
        // After one click, a debouncing listener drops clicks on any debounced view until the
        // posted re-enable runs on the main thread, so a quick double tap calls buy only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
        target.certificate_TV = Utils.findRequiredViewAsType(source, R.id.certificate_TV, "field 'certificate_TV'", TextView.class);
        target.support_gold_LL = Utils.findRequiredViewAsType(source, R.id.support_gold_LL, "field 'support_gold_LL'", LinearLayout.class);
        target.support_certificate_LL = Utils.findRequiredViewAsType(source, R.id.support_certificate_LL, "field 'support_certificate_LL'", LinearLayout.class);
        target.exchange_detail_explain_TV = Utils.findRequiredViewAsType(source, R.id.exchange_detail_explain_TV, "field 'exchange_detail_explain_TV'", TextView.class);
        target.address_TV = Utils.findRequiredViewAsType(source, R.id.address_TV, "field 'address_TV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choose_address_LL, "field 'choose_address_LL' and method 'choose_address_LL'");
        target.choose_address_LL = Utils.castView(view, R.id.choose_address_LL, "field 'choose_address_LL'", LinearLayout.class);
        viewChooseAddressLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choose_address_LL();
            }
        });
        target.platform_TV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platform_TV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choose_platform_LL, "field 'choose_platform_LL' and method 'choose_platform_LL'");
        target.choose_platform_LL = Utils.castView(view, R.id.choose_platform_LL, "field 'choose_platform_LL'", LinearLayout.class);
        viewChoosePlatformLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choose_platform_LL();
            }
        });
        view = Utils.findRequiredView(source, R.id.chooseCertificate_LL, "field 'chooseCertificate_LL' and method 'chooseCertificate_LL'");
        target.chooseCertificate_LL = Utils.castView(view, R.id.chooseCertificate_LL, "field 'chooseCertificate_LL'", LinearLayout.class);
        viewChooseCertificateLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCertificate_LL();
            }
        });
        target.ll_choose_content = Utils.findRequiredViewAsType(source, R.id.ll_choose_content, "field 'll_choose_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeDetailActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.price_TV = null;
        target.loadingLayout = null;
        target.refreshLayout = null;
        target.goodsPic = null;
        target.goodsName_TV = null;
        target.goodsDetial_TV = null;
        target.buyButton = null;
        target.certificate_TV = null;
        target.support_gold_LL = null;
        target.support_certificate_LL = null;
        target.exchange_detail_explain_TV = null;
        target.address_TV = null;
        target.choose_address_LL = null;
        target.platform_TV = null;
        target.choose_platform_LL = null;
        target.chooseCertificate_LL = null;
        target.ll_choose_content = null;

        // Removing the listeners drops the anonymous classes that refer to the activity, so these
        // views no longer keep it reachable.
        viewBuyButton.setOnClickListener(null);
        viewBuyButton = null;
        viewChooseCertificateLL.setOnClickListener(null);
        viewChooseCertificateLL = null;
        viewChooseAddressLL.setOnClickListener(null);
        viewChooseAddressLL = null;
        viewChoosePlatformLL.setOnClickListener(null);
        viewChoosePlatformLL = null;
    }
}
