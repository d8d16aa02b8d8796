/*
 * Binds and clears the DiamondPayView field of DiamondPayActivity under ButterKnife's Unbinder
 * contract. The one-argument constructor looks the view up in the window's decor view. unbind
 * nulls the field and throws if it is called a second time.
 */
package cn.sollator.com.app.sendgift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class DiamondPayActivity_ViewBinding implements Unbinder {
  private DiamondPayActivity target;

  @UiThread
  public DiamondPayActivity_ViewBinding(DiamondPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiamondPayActivity_ViewBinding(DiamondPayActivity target, View source) {
    this.target = target;

    target.viewDiamondPay = Utils.findRequiredViewAsType(source, R.id.view_diamond_pay, "field 'viewDiamondPay'", DiamondPayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDiamondPay = null;
  }
}
