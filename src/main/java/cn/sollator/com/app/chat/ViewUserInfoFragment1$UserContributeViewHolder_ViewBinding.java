/*
 * Looks up the four views of a contribution row in its inflated layout and stores them in
 * UserContributeViewHolder, then nulls them on unbind. The ring and ranking images found here are
 * the ones that onBind shows or hides by position.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ViewUserInfoFragment1$UserContributeViewHolder_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1.UserContributeViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserContributeViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserContributeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view is not the requested
    // class, so renaming an id in item_contribuite breaks binding as soon as a holder is created.
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.portrait_RL = Utils.findRequiredViewAsType(source, R.id.portrait_RL, "field 'portrait_RL'", RelativeLayout.class);
    target.circle_IM = Utils.findRequiredViewAsType(source, R.id.circle_IM, "field 'circle_IM'", ImageView.class);
    target.ranking_IM = Utils.findRequiredViewAsType(source, R.id.ranking_IM, "field 'ranking_IM'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserContributeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_photo = null;
    target.portrait_RL = null;
    target.circle_IM = null;
    target.ranking_IM = null;
  }
}
