/*
 * Binds the sticker ImageView of ExampleRichNotificationMessageContentViewHolder and sends its
 * taps to the holder's onClick through a debouncing listener, after the
 * MessageContentViewHolder_ViewBinding parent has bound its own fields. unbind removes the
 * listener and clears the references before calling the parent's unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ExampleRichNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private ExampleRichNotificationMessageContentViewHolder target;

  private View view7f0903cd;

  @UiThread
  public ExampleRichNotificationMessageContentViewHolder_ViewBinding(
      final ExampleRichNotificationMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler; it throws with this
    // description if the view is missing.
    view = Utils.findRequiredView(source, R.id.stickerImageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    // Kept so unbind can detach the listener from the same view.
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleRichNotificationMessageContentViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;

    super.unbind();
  }
}
