/*
 * Binds ImageMessageContentViewHolder2's image and spinner after the parent binding has filled the
 * inherited fields, and sends image clicks to preview. unbind clears both fields and the listener
 * and then calls the parent's unbind; calling it a second time throws.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.BubbleImageView;

public class ImageMessageContentViewHolder2_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ImageMessageContentViewHolder2 target;

  private View view7f090375;

  @UiThread
  public ImageMessageContentViewHolder2_ViewBinding(final ImageMessageContentViewHolder2 target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click. The view must exist and be a
    // BubbleImageView, or ButterKnife throws an error naming the field. The view is kept in
    // view7f090375 for unbind.
    target.imageView = Utils.castView(view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'"), R.id.imageView, "field 'imageView'", BubbleImageView.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    target.sendingProgressBar = Utils.findRequiredViewAsType(source, R.id.sendingProgressBar, "field 'sendingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageMessageContentViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.sendingProgressBar = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;

    super.unbind();
  }
}
