/*
 * Binds the time label and the load-more indicator of MessageContentViewHolder and nulls them on
 * unbind. Because unbind carries @CallSuper, subclasses that override it must still call it.
 * Unbind works only once: the target reference is cleared, and a second call throws
 * IllegalStateException.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class MessageContentViewHolder_ViewBinding implements Unbinder {
  private MessageContentViewHolder target;

  @UiThread
  public MessageContentViewHolder_ViewBinding(MessageContentViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.loadingMoreMessage = Utils.findRequiredView(source, R.id.loading_more_message, "field 'loadingMoreMessage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.loadingMoreMessage = null;
  }
}
