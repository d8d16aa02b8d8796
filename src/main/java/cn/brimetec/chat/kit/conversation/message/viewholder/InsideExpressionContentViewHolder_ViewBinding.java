/*
 * Attaches the picture, loading and error views of InsideExpressionContentViewHolder after the
 * parent binding has set its own views, and clears them on unbind. Each lookup is required, so a
 * layout missing one of the ids fails at construction, and the quoted field name appears in the
 * error.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;

public class InsideExpressionContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private InsideExpressionContentViewHolder target;

  @UiThread
  public InsideExpressionContentViewHolder_ViewBinding(InsideExpressionContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivImagePicture = Utils.findRequiredViewAsType(source, R.id.iv_image_picture, "field 'ivImagePicture'", LessenImageView.class);
    target.rlImageLoading = Utils.findRequiredView(source, R.id.rl_image_loading, "field 'rlImageLoading'");
    target.slErrorContent = Utils.findRequiredViewAsType(source, R.id.sl_error_content, "field 'slErrorContent'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    InsideExpressionContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws at the check above.
    this.target = null;

    target.ivImagePicture = null;
    target.rlImageLoading = null;
    target.slErrorContent = null;

    // The parent unbind runs last, after this class's own fields are nulled.
    super.unbind();
  }
}
