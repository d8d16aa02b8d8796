/*
 * Binds SelectContactViewHolder's go-to-contacts TextView from its item view and releases the
 * reference again on unbind.
 */
package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class SelectContactViewHolder_ViewBinding implements Unbinder {
    private SelectContactViewHolder target;

    @UiThread
    public SelectContactViewHolder_ViewBinding(SelectContactViewHolder target, View source) {
        this.target = target;

        // This throws if source has no view with this id or the view is not a TextView, and the
        // message names the field.
        target.tvGotoContacts = Utils.findRequiredViewAsType(source, R.id.tv_goto_contacts, "field 'tvGotoContacts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGotoContacts = null;
    }
}
