/*
 * Connects TextMessageContentViewHolder's contentTextView to the TextView with id contentTextView
 * inside the given item view, after the parent binding class has made its own connections. unbind
 * clears that reference first and then lets the parent clear its own. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder_ViewBinding;

public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private TextMessageContentViewHolder target;

    @UiThread
    public TextMessageContentViewHolder_ViewBinding(TextMessageContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the view is absent or is not a TextView; the field description is used in the
        // error message.
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TextMessageContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTextView = null;

        super.unbind();
    }
}
