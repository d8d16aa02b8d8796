/*
 * Binds the single expand label of an ExpandViewHolder from its item view and clears it on unbind.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ExpandViewHolder_ViewBinding implements Unbinder {
  private ExpandViewHolder target;

  @UiThread
  public ExpandViewHolder_ViewBinding(ExpandViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when R.id.expandTextView is missing or not a TextView.
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'expandTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandViewHolder target = this.target;
    // Target is nulled before the field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandTextView = null;
  }
}
