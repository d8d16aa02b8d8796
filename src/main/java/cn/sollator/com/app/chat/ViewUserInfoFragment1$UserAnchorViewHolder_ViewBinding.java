/*
 * Wires an anchor row's views into UserAnchorViewHolder when the holder calls ButterKnife.bind,
 * and clears them again on unbind. The constructor looks up the portrait image, the name text and
 * the live tag inside the row's view. Each lookup throws if the id is missing or the view has
 * another type, so a layout mismatch fails when the holder is created.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

public class ViewUserInfoFragment1$UserAnchorViewHolder_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1.UserAnchorViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserAnchorViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserAnchorViewHolder target, View source) {
    this.target = target;

    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.anchorName_TV = Utils.findRequiredViewAsType(source, R.id.anchorName_TV, "field 'anchorName_TV'", TextView.class);
    target.isInLive = Utils.findRequiredViewAsType(source, R.id.isInLive, "field 'isInLive'", LivingCircleTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserAnchorViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_photo = null;
    target.anchorName_TV = null;
    target.isInLive = null;
  }
}
