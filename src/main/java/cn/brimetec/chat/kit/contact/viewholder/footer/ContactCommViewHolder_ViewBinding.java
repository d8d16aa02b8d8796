/*
 * Binds ContactCommViewHolder's divider and count text to their views by id, and fails at once if
 * either is missing. unbind clears both fields.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ContactCommViewHolder_ViewBinding implements Unbinder {
  private ContactCommViewHolder target;

  @UiThread
  public ContactCommViewHolder_ViewBinding(ContactCommViewHolder target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCommViewHolder target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the two fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.countTextView = null;
  }
}
