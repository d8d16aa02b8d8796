/*
 * Binds CollapseIndicatorView's four view fields by looking up each id in a source view. unbind
 * sets them back to null. Lookups go through the ButterKnife helper, which fails when a required
 * view is missing or has a different type. A binding can be cleared once; a second unbind throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class CollapseIndicatorView_ViewBinding implements Unbinder {
  private CollapseIndicatorView target;

  @UiThread
  public CollapseIndicatorView_ViewBinding(CollapseIndicatorView target) {
    // The target itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CollapseIndicatorView_ViewBinding(CollapseIndicatorView target, View source) {
    this.target = target;

    // The description string only names the field in the error thrown when the view is missing or
    // of the wrong type.
    target.bottomButton_LL = Utils.findRequiredViewAsType(source, R.id.bottomButton_LL, "field 'bottomButton_LL'", LinearLayout.class);
    target.indicator_LL = Utils.findRequiredViewAsType(source, R.id.indicator_LL, "field 'indicator_LL'", LinearLayout.class);
    target.icon_IM = Utils.findRequiredViewAsType(source, R.id.icon_IM, "field 'icon_IM'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollapseIndicatorView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder holds nothing
    // afterwards.
    this.target = null;

    target.bottomButton_LL = null;
    target.indicator_LL = null;
    target.icon_IM = null;
    target.name_TV = null;
  }
}
