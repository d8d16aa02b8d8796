/*
 * Connects PromotionsSubmitActivity to its layout. It looks up six views by id, stores them in the
 * activity's fields, and sends clicks from five views to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the lookup root. unbind
 * undoes all of this by clearing the fields and listeners, which is why the activity null-checks
 * its views in late callbacks.
 */
package cn.sollator.com.app.daily;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CleanEditTextView;

public class PromotionsSubmitActivity_ViewBinding implements Unbinder {
  private PromotionsSubmitActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; the tv_confirm view is
   * also stored in an activity field.
   */
  private View tvConfirmView;
  private View llContentView;
  private View llPlatformNameView;
  private View tvCustomerServiceView;
  private View ivCloseView;

  @UiThread
  public PromotionsSubmitActivity_ViewBinding(PromotionsSubmitActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionsSubmitActivity_ViewBinding(final PromotionsSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.cetPlatformAccount = Utils.findRequiredViewAsType(source, R.id.cet_platform_account, "field 'cetPlatformAccount'", CleanEditTextView.class);
    // The confirm button is both a field and a click target. It is found once as a plain view,
    // cast to Button for the field, and given the listener on that same view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already being
    // handled, which limits repeated submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeadContent = Utils.findRequiredViewAsType(source, R.id.rl_head_content, "field 'rlHeadContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_name, "method 'onViewClicked'");
    llPlatformNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsSubmitActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBg = null;
    target.tvContent = null;
    target.tvPlatformName = null;
    target.cetPlatformAccount = null;
    target.tvConfirm = null;
    target.rlHeadContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
    llPlatformNameView.setOnClickListener(null);
    llPlatformNameView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
