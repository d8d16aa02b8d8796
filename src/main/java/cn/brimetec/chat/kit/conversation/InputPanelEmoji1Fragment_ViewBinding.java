/*
 * Binds the emotionLayout field of InputPanelEmoji1Fragment from its inflated view and clears it
 * in unbind. target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

import com.lqr.emoji.EmotionLayout;

public class InputPanelEmoji1Fragment_ViewBinding implements Unbinder {
    private InputPanelEmoji1Fragment target;

    @UiThread
    public InputPanelEmoji1Fragment_ViewBinding(InputPanelEmoji1Fragment target, View source) {
        this.target = target;

        // Fails at binding time if the layout has no emotionLayout id.
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPanelEmoji1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emotionLayout = null;
    }
}
