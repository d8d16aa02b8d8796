/*
 * Binds the single badge image of a badge row into UserBadgeViewHolder when the holder calls
 * ButterKnife.bind, and releases it again on unbind.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ViewUserInfoFragment1$UserBadgeViewHolder_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1.UserBadgeViewHolder target;

  @UiThread
  public ViewUserInfoFragment1$UserBadgeViewHolder_ViewBinding(
      ViewUserInfoFragment1.UserBadgeViewHolder target, View source) {
    this.target = target;

    target.badge_IM = Utils.findRequiredViewAsType(source, R.id.badge_IM, "field 'badge_IM'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1.UserBadgeViewHolder target = this.target;
    // Clearing target before the field makes any later unbind call throw, so the holder's field is
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badge_IM = null;
  }
}
