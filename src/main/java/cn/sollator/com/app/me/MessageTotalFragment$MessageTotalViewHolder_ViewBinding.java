/*
 * Fills a message row holder's icon, title, content, time and divider fields from its item view,
 * and nulls them on unbind. Only the two-argument constructor exists here, so the caller must pass
 * the inflated row as the root. The four typed lookups check the view class, while the divider is
 * taken as a plain View.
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

public class MessageTotalFragment$MessageTotalViewHolder_ViewBinding implements Unbinder {
  private MessageTotalFragment.MessageTotalViewHolder target;

  @UiThread
  public MessageTotalFragment$MessageTotalViewHolder_ViewBinding(
      MessageTotalFragment.MessageTotalViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTotalFragment.MessageTotalViewHolder target = this.target;
    // Guards against a second unbind, which would find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.bottom_line = null;
  }
}
