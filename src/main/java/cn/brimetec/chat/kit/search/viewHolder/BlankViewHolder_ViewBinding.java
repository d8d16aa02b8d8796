/*
 * Wires the blank LinearLayout of a BlankViewHolder from its item view and clears it again on
 * unbind.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class BlankViewHolder_ViewBinding implements Unbinder {
  private BlankViewHolder target;

  @UiThread
  public BlankViewHolder_ViewBinding(BlankViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks R.id.blank or it is not a LinearLayout.
    target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankViewHolder target = this.target;
    // A second unbind finds target null and fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blank = null;
  }
}
