/*
 * Connects GiftComboClickAnimView's gift_IM and lottieView fields to views found in a source view,
 * and sets them back to null on unbind.
 */
package cn.sollator.com.giflibrary.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

import com.airbnb.lottie.LottieAnimationView;

public class GiftComboClickAnimView_ViewBinding implements Unbinder {
  private GiftComboClickAnimView target;

  @UiThread
  public GiftComboClickAnimView_ViewBinding(GiftComboClickAnimView target) {
    // With no separate source view, the target view itself is searched.
    this(target, target);
  }

  @UiThread
  public GiftComboClickAnimView_ViewBinding(GiftComboClickAnimView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or when the view found has another type.
    target.gift_IM = Utils.findRequiredViewAsType(source, R.id.gift_IM, "field 'gift_IM'", ImageView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftComboClickAnimView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift_IM = null;
    target.lottieView = null;
  }
}
