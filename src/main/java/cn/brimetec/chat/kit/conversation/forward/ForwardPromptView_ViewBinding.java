/*
 * Binds the five child views of a ForwardPromptView to its fields by resource id and clears those
 * fields again on unbind, following the ButterKnife Unbinder contract.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ForwardPromptView_ViewBinding implements Unbinder {
    private ForwardPromptView target;

    @UiThread
    public ForwardPromptView_ViewBinding(ForwardPromptView target) {
        // Uses the view itself as the root in which to search for the children.
        this(target, target);
    }

    @UiThread
    public ForwardPromptView_ViewBinding(ForwardPromptView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
        // with the field named in the message.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
        target.contentImageView = Utils.findRequiredViewAsType(source, R.id.contentImageView, "field 'contentImageView'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardPromptView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so a second unbind hits the check
        // above and throws instead of clearing twice.
        this.target = null;

        target.portraitImageView = null;
        target.nameTextView = null;
        target.contentTextView = null;
        target.contentImageView = null;
        target.editText = null;
    }
}
