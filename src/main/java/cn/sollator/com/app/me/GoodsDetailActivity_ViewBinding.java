/*
 * Binds the annotated view fields of GoodsDetailActivity to views found under a source view. It
 * also routes clicks on the back icon, the buy button and the customer-service area to
 * onViewClicked. Each lookup throws when its id is missing or the view has another type, so the
 * layout must hold every listed id. The three clickable views are kept in their own fields so that
 * unbind can remove their listeners. unbind nulls every field and may run only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.DINProMediumTextView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Kept only so that unbind can detach the listener from the back icon.
   */
  private View view7f0903df;

  /**
   * Kept only so that unbind can detach the listener from the buy button.
   */
  private View view7f0900e6;

  /**
   * Kept only so that unbind can detach the listener from the customer-service view.
   */
  private View view7f0904c7;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With the decor view as the source, ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast for its field
    // where one exists.
    View view;
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0903df = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_TV, "field 'priceTV'", DINProMediumTextView.class);
    target.llGoldContent = Utils.findRequiredViewAsType(source, R.id.ll_gold_content, "field 'llGoldContent'", LinearLayout.class);
    target.supportCertificateTV = Utils.findRequiredViewAsType(source, R.id.support_certificate_TV, "field 'supportCertificateTV'", TextView.class);
    target.supportCertificateLL = Utils.findRequiredViewAsType(source, R.id.support_certificate_LL, "field 'supportCertificateLL'", ShadowLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.llContentHeight = Utils.findRequiredViewAsType(source, R.id.ll_content_height, "field 'llContentHeight'", LinearLayout.class);
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceholder'");
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btn_buy_now' and method 'onViewClicked'");
    target.btn_buy_now = Utils.castView(view, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.exchange_detail_explain_TV = Utils.findRequiredViewAsType(source, R.id.exchange_detail_explain_TV, "field 'exchange_detail_explain_TV'", TextView.class);
    // The customer-service view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivGoodsPic = null;
    target.ivBack = null;
    target.llTitleContent = null;
    target.scrollView = null;
    target.priceTV = null;
    target.llGoldContent = null;
    target.supportCertificateTV = null;
    target.supportCertificateLL = null;
    target.tvGoodsName = null;
    target.tvGoodsTitle = null;
    target.llContentHeight = null;
    target.viewPlaceholder = null;
    target.btn_buy_now = null;
    target.exchange_detail_explain_TV = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
  }
}
