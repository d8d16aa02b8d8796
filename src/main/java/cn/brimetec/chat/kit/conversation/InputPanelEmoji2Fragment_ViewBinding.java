/*
 * Binds the send-content row and the emotion pager of InputPanelEmoji2Fragment by id and clears
 * both in unbind. Both lookups are required, so a layout missing either id fails when the binding
 * is constructed.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.emotion.EmotionPagerView;

public class InputPanelEmoji2Fragment_ViewBinding implements Unbinder {
    private InputPanelEmoji2Fragment target;

    @UiThread
    public InputPanelEmoji2Fragment_ViewBinding(InputPanelEmoji2Fragment target, View source) {
        this.target = target;

        target.ll_send_content = Utils.findRequiredViewAsType(source, R.id.ll_send_content, "field 'll_send_content'", LinearLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", EmotionPagerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPanelEmoji2Fragment target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws
        // IllegalStateException instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_send_content = null;
        target.view_pager = null;
    }
}
