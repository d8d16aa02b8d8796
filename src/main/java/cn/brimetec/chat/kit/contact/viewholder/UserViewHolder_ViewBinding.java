/*
 * Looks up, by id, each view the user row holder needs in the row View and stores it in the
 * holder's fields; unbind later nulls every one. findRequiredView and findRequiredViewAsType throw
 * when an id is missing or has the wrong view type, so the row layout must contain all eight ids.
 */
package cn.brimetec.chat.kit.contact.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolder target;

  /**
   * Runs on the UI thread. Subclass bindings call this constructor first, then look up their extra
   * fields in the same source view.
   */
  @UiThread
  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    // CheckableUserViewHolder_ViewBinding looks up this same id for its checkBox field, so in a
    // checkable row both fields refer to one view.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.name_LL = Utils.findRequiredViewAsType(source, R.id.name_LL, "field 'name_LL'", LinearLayout.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
    target.contactLinearLayout = Utils.findRequiredView(source, R.id.contactLinearLayout, "field 'contactLinearLayout'");
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserViewHolder target = this.target;
    // A second call throws instead of clearing fields again. target is dropped before the fields
    // are nulled, and @CallSuper requires overriding unbind methods to call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.portraitImageView = null;
    target.nameTextView = null;
    target.name_TV = null;
    target.name_LL = null;
    target.categoryTextView = null;
    target.contactLinearLayout = null;
    target.dividerLine = null;
  }
}
