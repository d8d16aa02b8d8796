package cn.sollator.com.kit.base;

import android.content.DialogInterface;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

/**
 * A dialog made for a screen (an activity or page fragment): getCtrl() is that screen, and its
 * context is the dialog's context.
 */
public abstract class DialogBase extends DialogCommBase {

    public DialogBase(ActivityIntentInterface ctrl) {
        this(ctrl, R.style.BaseDialog);
    }

    public DialogBase(ActivityIntentInterface ctrl, int themeResId) {
        super(ctrl.getContext(), themeResId, ctrl);
    }

    protected DialogBase(ActivityIntentInterface ctrl, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(ctrl.getContext(), cancelable, cancelListener, ctrl);
    }

    public ActivityIntentInterface getCtrl() {
        return getInterface();
    }
}
