// Stand-in for the PanelSwitchHelper library's keyboard listener: the soft keyboard's visibility and height.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
