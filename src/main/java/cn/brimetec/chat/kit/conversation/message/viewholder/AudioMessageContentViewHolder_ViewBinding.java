/*
 * Binds AudioMessageContentViewHolder's audio icon, duration text, content layout and play
 * indicator from the row view, and sends taps on the content layout to the holder's onClick
 * through a debouncing listener. The parent binding runs first through super. unbind clears this
 * class's references and the listener, then hands over to the parent's unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private AudioMessageContentViewHolder target;

  private View view7f090039;

  @UiThread
  public AudioMessageContentViewHolder_ViewBinding(final AudioMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the view is missing from the layout.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error text.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.audioContentLayout, "field 'contentLayout'", RelativeLayout.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f090039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById, so playStatusIndicator is null in any layout without that id.
    target.playStatusIndicator = source.findViewById(R.id.playStatusIndicator);
  }

  @Override
  public void unbind() {
    AudioMessageContentViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.durationTextView = null;
    target.contentLayout = null;
    target.playStatusIndicator = null;

    view7f090039.setOnClickListener(null);
    view7f090039 = null;

    super.unbind();
  }
}
