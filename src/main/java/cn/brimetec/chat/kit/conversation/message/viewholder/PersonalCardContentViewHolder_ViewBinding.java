/*
 * Binds the avatar, nickname and card image views of PersonalCardContentViewHolder after the base
 * bindings are done. It also wires a debounced click on the card layout to gotoUser. unbind clears
 * these and detaches that listener before handing over to the base unbind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.BoldTextView;

public class PersonalCardContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private PersonalCardContentViewHolder target;

  private View view7f0904f3;

  @UiThread
  public PersonalCardContentViewHolder_ViewBinding(PersonalCardContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.contentPersonalCard = Utils.findRequiredViewAsType(source, R.id.content_personal_card, "field 'contentPersonalCard'", ImageView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", BoldTextView.class);
    // The card layout is bound only for its click and is not stored in any holder field.
    view7f0904f3 = Utils.findRequiredView(source, R.id.ll_personal_content, "method 'gotoUser'");
    view7f0904f3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUser();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCardContentViewHolder target = this.target;
    // A second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPersonalCard = null;
    target.ivUserPhoto = null;
    target.tvNickName = null;

    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;

    // The base unbind runs last, so the error-layout listener is also detached.
    super.unbind();
  }
}
