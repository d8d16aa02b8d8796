/*
 * Attaches the seven views a GroupViewHolder uses, from portrait and name labels to the nickname
 * row and divider, and on unbind releases each of them along with the target reference.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException if the id is missing or the view has another
    // class.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.nameTextView2 = Utils.findRequiredViewAsType(source, R.id.nameTextView2, "field 'nameTextView2'", TextView.class);
    // The container, divider and nickname row are untyped Views; only their presence is required.
    target.contactLinearLayout = Utils.findRequiredView(source, R.id.contactLinearLayout, "field 'contactLinearLayout'");
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // The layout id ll_nickname maps onto the differently named llNickname field.
    target.llNickname = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws rather than clearing
    // already-cleared fields.
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.nameTextView2 = null;
    target.contactLinearLayout = null;
    target.nicknameTextView = null;
    target.dividerLine = null;
    target.llNickname = null;
  }
}
