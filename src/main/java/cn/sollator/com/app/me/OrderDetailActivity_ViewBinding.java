/*
 * Binds OrderDetailActivity's views from the layout into its fields, including shadow layouts,
 * price text views, a loading layout and a refresh layout. It attaches debounced click handlers to
 * five views, covering address choice, certificate choice, platform choice, payment and order
 * remarks. Construction looks up every view by id and fails on the first one that is missing or
 * has the wrong type. unbind nulls each bound field and detaches every listener, and it can run
 * only once.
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

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.DINProMediumTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These five references exist only so unbind can remove the listeners; the views themselves are
   * reached through the activity's fields.
   */
  private View addressContentView;

  private View chooseCertificateView;

  private View choosePlatformView;

  private View goPayView;

  private View orderRemarksView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as the search root, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the quoted field description when the id is
    // missing or the view is not of the stated class.
    target.tvTakeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_name, "field 'tvTakeGoodsName'", TextView.class);
    target.tvTakeGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_phone, "field 'tvTakeGoodsPhone'", TextView.class);
    target.tvTakeGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_address, "field 'tvTakeGoodsAddress'", TextView.class);
    target.llHasAddress = Utils.findRequiredViewAsType(source, R.id.ll_has_address, "field 'llHasAddress'", LinearLayout.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    // ll_address_content is bound as a field and also routes clicks to choose_address_LL, so a
    // single lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.ll_address_content, "field 'llAddressContent' and method 'choose_address_LL'");
    target.llAddressContent = Utils.castView(view, R.id.ll_address_content, "field 'llAddressContent'", LinearLayout.class);
    addressContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_address_LL();
      }
    });
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_goods_describe, "field 'tvGoodsDescribe'", TextView.class);
    target.llGoldContent = Utils.findRequiredViewAsType(source, R.id.ll_gold_content, "field 'llGoldContent'", LinearLayout.class);
    // The two ShadowLayout fields are checked against the ShadowLayout class, so the layout must
    // use that widget for these ids.
    target.slSupportCertificate = Utils.findRequiredViewAsType(source, R.id.sl_support_certificate, "field 'slSupportCertificate'", ShadowLayout.class);
    target.certificateTV = Utils.findRequiredViewAsType(source, R.id.certificate_TV, "field 'certificateTV'", TextView.class);
    target.slSelectCertificate = Utils.findRequiredViewAsType(source, R.id.sl_select_certificate, "field 'slSelectCertificate'", ShadowLayout.class);
    // The certificate row follows the same field-plus-handler pattern, calling
    // chooseCertificate_LL.
    view = Utils.findRequiredView(source, R.id.chooseCertificate_LL, "field 'chooseCertificateLL' and method 'chooseCertificate_LL'");
    target.chooseCertificateLL = Utils.castView(view, R.id.chooseCertificate_LL, "field 'chooseCertificateLL'", LinearLayout.class);
    chooseCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCertificate_LL();
      }
    });
    target.platformTV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platformTV'", TextView.class);
    // The platform row is bound as choosePlatformLL and clicks go to choose_platform_LL.
    view = Utils.findRequiredView(source, R.id.choose_platform_LL, "field 'choosePlatformLL' and method 'choose_platform_LL'");
    target.choosePlatformLL = Utils.castView(view, R.id.choose_platform_LL, "field 'choosePlatformLL'", LinearLayout.class);
    choosePlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_platform_LL();
      }
    });
    target.TvOrderRemarks = Utils.findRequiredViewAsType(source, R.id._tv_order_remarks, "field 'TvOrderRemarks'", TextView.class);
    // The price views must be DINProMediumTextView instances; a plain TextView at these ids would
    // fail the type check.
    target.priceItemTV = Utils.findRequiredViewAsType(source, R.id.price_item_TV, "field 'priceItemTV'", DINProMediumTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'priceTV'", DINProMediumTextView.class);
    // The pay button is cast to Button, and its clicks call btn_go_pay with the same name.
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'btn_go_pay' and method 'btn_go_pay'");
    target.btn_go_pay = Utils.castView(view, R.id.btn_go_pay, "field 'btn_go_pay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_go_pay();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // ll_order_remarks is bound only for its click and has no field, so orderRemarksView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_order_remarks, "method 'll_order_remarks'");
    orderRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_order_remarks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object may still
    // live.
    target.tvTakeGoodsName = null;
    target.tvTakeGoodsPhone = null;
    target.tvTakeGoodsAddress = null;
    target.llHasAddress = null;
    target.tvNoAddress = null;
    target.llAddressContent = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsDescribe = null;
    target.llGoldContent = null;
    target.slSupportCertificate = null;
    target.certificateTV = null;
    target.slSelectCertificate = null;
    target.chooseCertificateLL = null;
    target.platformTV = null;
    target.choosePlatformLL = null;
    target.TvOrderRemarks = null;
    target.priceItemTV = null;
    target.priceTV = null;
    target.btn_go_pay = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Each kept view has its listener removed so the anonymous handlers stop referring to the
    // activity.
    addressContentView.setOnClickListener(null);
    addressContentView = null;
    chooseCertificateView.setOnClickListener(null);
    chooseCertificateView = null;
    choosePlatformView.setOnClickListener(null);
    choosePlatformView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    orderRemarksView.setOnClickListener(null);
    orderRemarksView = null;
  }
}
