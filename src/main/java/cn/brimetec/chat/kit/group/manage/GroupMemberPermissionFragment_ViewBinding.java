/*
 * Binds the private-chat switch of the group member permission fragment to its field, and clears
 * that field on unbind. A second unbind throws because the target is already null. The switch is
 * required, so a layout without it fails when the binding is constructed.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

import com.kyleduo.switchbutton.SwitchButton;

public class GroupMemberPermissionFragment_ViewBinding implements Unbinder {
    private GroupMemberPermissionFragment target;

    @UiThread
    public GroupMemberPermissionFragment_ViewBinding(GroupMemberPermissionFragment target, View source) {
        this.target = target;

        // The field is named privateChatSwitchButton and is bound from the view with the same id.
        target.privateChatSwitchButton = Utils.findRequiredViewAsType(source, R.id.privateChatSwitchButton, "field 'privateChatSwitchButton'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberPermissionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privateChatSwitchButton = null;
    }
}
