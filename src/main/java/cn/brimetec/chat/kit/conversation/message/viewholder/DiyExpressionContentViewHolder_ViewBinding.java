/*
 * Binds DiyExpressionContentViewHolder's three views (the picture, the loading overlay and the
 * error panel) from the row view after the parent binding has run. Nothing is wired for clicks
 * here, because the holder sets its click listeners itself in loadImage. unbind nulls the three
 * references and then calls the parent's unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;

public class DiyExpressionContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private DiyExpressionContentViewHolder target;

  @UiThread
  public DiyExpressionContentViewHolder_ViewBinding(DiyExpressionContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivImagePicture = Utils.findRequiredViewAsType(source, R.id.iv_image_picture, "field 'ivImagePicture'", LessenImageView.class);
    // Bound as a plain View, so no cast is needed.
    target.rlImageLoading = Utils.findRequiredView(source, R.id.rl_image_loading, "field 'rlImageLoading'");
    target.slErrorContent = Utils.findRequiredViewAsType(source, R.id.sl_error_content, "field 'slErrorContent'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    DiyExpressionContentViewHolder target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImagePicture = null;
    target.rlImageLoading = null;
    target.slErrorContent = null;

    super.unbind();
  }
}
