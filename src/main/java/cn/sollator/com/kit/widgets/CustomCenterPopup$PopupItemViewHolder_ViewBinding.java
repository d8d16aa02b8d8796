/*
 * Butter Knife binding for the popup item holder: the constructor fills its three view fields by
 * id from the inflated row, and unbind clears them again. The two required lookups fail at bind
 * time if an id is missing from the layout. The stored target is what lets unbind reach the same
 * fields later.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class CustomCenterPopup$PopupItemViewHolder_ViewBinding implements Unbinder {
  private CustomCenterPopup.PopupItemViewHolder target;

  @UiThread
  public CustomCenterPopup$PopupItemViewHolder_ViewBinding(
      CustomCenterPopup.PopupItemViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.content_TV, "field 'content_TV'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCenterPopup.PopupItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.content_TV = null;
    target.bottom_line = null;
  }
}
