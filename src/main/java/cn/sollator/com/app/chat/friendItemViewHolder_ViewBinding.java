/*
 * Binds friendItemViewHolder's ten view fields to views found by id under the given row view, and
 * clears them in unbind. Each lookup is required: a missing id or a view of the wrong type throws,
 * with the field name in the message. No click listeners are set, so unbind only nulls the fields.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

public class friendItemViewHolder_ViewBinding implements Unbinder {
  private friendItemViewHolder target;

  @UiThread
  public friendItemViewHolder_ViewBinding(friendItemViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // No type check is needed because the field is a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
    target.isAnchor = Utils.findRequiredViewAsType(source, R.id.isAnchor, "field 'isAnchor'", TextView.class);
    target.content_LL = Utils.findRequiredViewAsType(source, R.id.content, "field 'content_LL'", LinearLayout.class);
    target.liveInfo_TV = Utils.findRequiredViewAsType(source, R.id.liveInfo_TV, "field 'liveInfo_TV'", TextView.class);
    target.isInLive = Utils.findRequiredViewAsType(source, R.id.isInLive, "field 'isInLive'", LivingCircleTagView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
    target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.fansNum_TV, "field 'fansNum_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    friendItemViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.view_line = null;
    target.iv_user_photo = null;
    target.tv_nike_name = null;
    target.isAnchor = null;
    target.content_LL = null;
    target.liveInfo_TV = null;
    target.isInLive = null;
    target.tv_concern = null;
    target.fansNum_TV = null;
  }
}
