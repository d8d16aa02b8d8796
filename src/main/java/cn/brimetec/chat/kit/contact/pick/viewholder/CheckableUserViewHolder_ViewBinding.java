/*
 * Assigns the row's iv_select view to CheckableUserViewHolder's checkBox field, on top of the
 * parent binding.
 */
package cn.brimetec.chat.kit.contact.pick.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder_ViewBinding;

public class CheckableUserViewHolder_ViewBinding extends UserViewHolder_ViewBinding {
  private CheckableUserViewHolder target;

  @UiThread
  public CheckableUserViewHolder_ViewBinding(CheckableUserViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'checkBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckableUserViewHolder target = this.target;
    // A second unbind throws here. This class clears its own field first, then super.unbind()
    // clears the parent's fields behind its own separate guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    super.unbind();
  }
}
