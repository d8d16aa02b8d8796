/*
 * Binds the mute switch of the group mute fragment to its switchButton field, and clears it on
 * unbind. A second unbind throws, and a layout without the muteSwitchButton id fails at
 * construction.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

import com.kyleduo.switchbutton.SwitchButton;

public class GroupMuteFragment_ViewBinding implements Unbinder {
    private GroupMuteFragment target;

    @UiThread
    public GroupMuteFragment_ViewBinding(GroupMuteFragment target, View source) {
        this.target = target;

        // The field name differs from the layout id: switchButton holds the view with the id
        // muteSwitchButton.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.muteSwitchButton, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMuteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
    }
}
