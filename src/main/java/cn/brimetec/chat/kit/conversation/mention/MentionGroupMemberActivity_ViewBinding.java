/*
 * Binds MentionGroupMemberActivity's own two views on top of those SearchActivity_ViewBinding
 * binds, and on unbind clears its own before handing off to the parent.
 */
package cn.brimetec.chat.kit.conversation.mention;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.search.SearchActivity_ViewBinding;

public class MentionGroupMemberActivity_ViewBinding extends SearchActivity_ViewBinding {
    private MentionGroupMemberActivity target;

    @UiThread
    public MentionGroupMemberActivity_ViewBinding(MentionGroupMemberActivity target) {
        // Without an explicit root, the whole window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MentionGroupMemberActivity_ViewBinding(MentionGroupMemberActivity target, View source) {
        // The parent binding runs first, so its views are already set when these lookups happen.
        super(target, source);
        this.target = target;

        target.containerFrameLayout = Utils.findRequiredViewAsType(source, R.id.containerFrameLayout, "field 'containerFrameLayout'", FrameLayout.class);

        target.tv_cancel = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        MentionGroupMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before the parent's unbind is reached
        // again.
        this.target = null;

        target.containerFrameLayout = null;
        target.tv_cancel = null;

        super.unbind();
    }
}
