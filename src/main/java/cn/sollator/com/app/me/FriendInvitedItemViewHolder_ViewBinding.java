/*
 * Connects the three views of a FriendInvitedItemViewHolder row, a portrait image and two text
 * views, to views found by id under the given source view, and clears them again on unbind. Each
 * lookup throws when the id is missing or the view has another type. unbind may run only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class FriendInvitedItemViewHolder_ViewBinding implements Unbinder {
  private FriendInvitedItemViewHolder target;

  @UiThread
  public FriendInvitedItemViewHolder_ViewBinding(FriendInvitedItemViewHolder target, View source) {
    this.target = target;

    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.regist_TV = Utils.findRequiredViewAsType(source, R.id.regist_TV, "field 'regist_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInvitedItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.name_TV = null;
    target.regist_TV = null;
  }
}
