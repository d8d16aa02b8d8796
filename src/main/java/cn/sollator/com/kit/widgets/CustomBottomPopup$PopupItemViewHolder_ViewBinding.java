/*
 * Attaches the two views of CustomBottomPopup.PopupItemViewHolder: the constructor finds the row
 * layout and its text view inside the source view and sets them on the holder, and unbind nulls
 * them.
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

public class CustomBottomPopup$PopupItemViewHolder_ViewBinding implements Unbinder {
  private CustomBottomPopup.PopupItemViewHolder target;

  @UiThread
  public CustomBottomPopup$PopupItemViewHolder_ViewBinding(CustomBottomPopup.PopupItemViewHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.content_TV, "field 'content_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBottomPopup.PopupItemViewHolder target = this.target;
    // Clearing twice is an error: the first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.content_TV = null;
  }
}
