/*
 * Binds the views of a NormalMessageContentViewHolder from its item view. The superclass binding
 * runs first, and then each required view is looked up by id and assigned to the holder. A
 * debounced click listener on the error layout forwards to onRetryClick. unbind reverses this: it
 * clears the holder's fields, detaches the listener and then calls the superclass. Because target
 * is nulled on the first call, a second unbind throws.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  private View view7f090268;

  @UiThread
  public NormalMessageContentViewHolder_ViewBinding(NormalMessageContentViewHolder target,
      View source) {
    // The base binding sets its own fields before this one does, so each layer builds on fields
    // that are already set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so every layout used with this holder must contain all these ids.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout' and method 'onRetryClick'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    // The view is kept here so that unbind can remove the listener later.
    view7f090268 = view;
    // Clicks arriving in quick succession are dropped, so a burst of taps triggers onRetryClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.sendMessageFail = Utils.findRequiredViewAsType(source, R.id.send_message_fail, "field 'sendMessageFail'", TextView.class);
    target.redPackMessageFail = Utils.findRequiredViewAsType(source, R.id.red_pack_message_fail, "field 'redPackMessageFail'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.errorLinearLayout = null;
    target.ivError = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.sendMessageFail = null;
    target.redPackMessageFail = null;

    // Detaching the listener stops the view from keeping a reference to the holder.
    view7f090268.setOnClickListener(null);
    view7f090268 = null;

    super.unbind();
  }
}
