/*
 * Connects ConversationViewHolder's annotated fields to the views in its row layout and releases
 * them again; ButterKnife.bind in the holder's init reaches the constructor here.
 */
package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ConversationViewHolder_ViewBinding implements Unbinder {
    private ConversationViewHolder target;

    @UiThread
    public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist under that id and, for the typed ones, to be of
        // the given class; the quoted field name is used in the error raised otherwise.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.nameTextView2 = Utils.findRequiredViewAsType(source, R.id.nameTextView2, "field 'nameTextView2'", TextView.class);
        target.contactLinearLayout = Utils.findRequiredView(source, R.id.contactLinearLayout, "field 'contactLinearLayout'");
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationViewHolder target = this.target;
        // Unbinding is allowed once; clearing target first makes a second call throw instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitImageView = null;
        target.nameTextView = null;
        target.nameTextView2 = null;
        target.contactLinearLayout = null;
        target.dividerLine = null;
    }
}
