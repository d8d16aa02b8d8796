/*
 * Binds the one notificationTextView of GroupNoticeChangeTipsMessageContentViewHolder after the
 * parent binding has filled the inherited fields. unbind clears it and then hands over to the
 * parent.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;

public class GroupNoticeChangeTipsMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private GroupNoticeChangeTipsMessageContentViewHolder target;

  @UiThread
  public GroupNoticeChangeTipsMessageContentViewHolder_ViewBinding(
      GroupNoticeChangeTipsMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupNoticeChangeTipsMessageContentViewHolder target = this.target;
    // A second unbind finds target null and throws, because target is cleared before any view is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;

    super.unbind();
  }
}
