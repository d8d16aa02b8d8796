// Stand-in for XPopup's interfaces.SimpleCallback (com.lxj.xpopup, not served): a popup's
// lifecycle hooks; override the ones needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** The popup starts to close (before its closing animation). */
    public void beforeDismiss(BasePopupView popupView) {
    }

    /** The popup is closed and gone from the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
