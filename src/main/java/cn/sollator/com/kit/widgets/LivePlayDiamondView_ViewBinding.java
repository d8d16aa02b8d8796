/*
 * Binds LivePlayDiamondView's container and DiamondPayView fields by id and nulls them on unbind.
 * ButterKnife's Utils throws if either view is missing or of another type.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.DiamondPayView;

public class LivePlayDiamondView_ViewBinding implements Unbinder {
  private LivePlayDiamondView target;

  @UiThread
  public LivePlayDiamondView_ViewBinding(LivePlayDiamondView target) {
    this(target, target);
  }

  @UiThread
  public LivePlayDiamondView_ViewBinding(LivePlayDiamondView target, View source) {
    this.target = target;

    target.diamond_pay_LL = Utils.findRequiredViewAsType(source, R.id.diamond_pay_LL, "field 'diamond_pay_LL'", LinearLayout.class);
    // The view is cast to DiamondPayView, so the layout must use that class at this id.
    target.view_diamond_pay = Utils.findRequiredViewAsType(source, R.id.view_diamond_pay, "field 'view_diamond_pay'", DiamondPayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayDiamondView target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diamond_pay_LL = null;
    target.view_diamond_pay = null;
  }
}
