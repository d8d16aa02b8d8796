/*
 * Binds FileMessageContentViewHolder's views with ButterKnife. The constructor first lets the
 * parent binding fill the inherited fields, then looks up the name and size text views and sends
 * clicks on R.id.imageView to target.onClick. unbind undoes this and then calls the parent's
 * unbind, and it may run only once per binding.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FileMessageContentViewHolder target;

  private View view7f090375;

  @UiThread
  public FileMessageContentViewHolder_ViewBinding(final FileMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'sizeTextView'", TextView.class);
    // The view is kept in view7f090375 so that unbind can remove its listener. The lookup throws
    // if the layout has no R.id.imageView.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.sizeTextView = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;

    super.unbind();
  }
}
