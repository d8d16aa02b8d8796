// Stand-in for the PanelSwitchHelper library's IPanelView: a panel that can replace the soft keyboard.
package com.effective.android.panel.view.panel;

public interface IPanelView {
}
