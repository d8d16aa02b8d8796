// Stand-in for the PanelSwitchHelper library (switches between the soft keyboard and input panels): it
// opens no panels and scrolls no content. It watches the fragment's window for the soft keyboard and
// for EditText focus, tells the listeners, and closes the keyboard on back.
package com.effective.android.panel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PanelSwitchHelper {
    /** The helper currently watching each root view, so a rebuilt helper replaces the old one. */
    private static final Map<View, PanelSwitchHelper> ATTACHED = new WeakHashMap<>();

    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<View.OnFocusChangeListener> focusListeners;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final List<OnPanelChangeListener> panelListeners;
    private final boolean contentScrollOutside;
    private final View root;
    private boolean keyboardVisible;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
        if (oldFocus instanceof EditText) {
            notifyFocus(oldFocus, false);
        }
        if (newFocus instanceof EditText) {
            notifyFocus(newFocus, true);
        }
    };

    private PanelSwitchHelper(Builder builder) {
        keyboardListeners = builder.keyboardListeners;
        focusListeners = builder.focusListeners;
        scrollMeasurers = builder.scrollMeasurers;
        panelListeners = builder.panelListeners;
        contentScrollOutside = builder.contentScrollOutside;
        root = builder.fragment.getView();
        if (root != null) {
            PanelSwitchHelper old = ATTACHED.put(root, this);
            if (old != null) {
                old.detach();
            }
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            root.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        }
    }

    /** Closes the keyboard if it is open; true when back was used for that. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (!keyboardVisible || root == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
        return true;
    }

    private void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        root.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
    }

    /** The keyboard counts as open when it covers more than a sixth of the window. */
    private void checkKeyboard() {
        View window = root.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, window.getHeight() - visible.bottom);
        boolean shown = height > window.getHeight() / 6;
        if (shown == keyboardVisible) {
            return;
        }
        keyboardVisible = shown;
        for (OnKeyboardStateListener listener : keyboardListeners) {
            listener.onKeyboardChange(shown, shown ? height : 0);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            if (shown) {
                listener.onKeyboard();
            } else {
                listener.onNone();
            }
        }
    }

    private void notifyFocus(View view, boolean hasFocus) {
        for (View.OnFocusChangeListener listener : focusListeners) {
            listener.onFocusChange(view, hasFocus);
        }
    }

    public static class Builder {
        private final Fragment fragment;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<View.OnFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private boolean contentScrollOutside;
        private boolean logTrack;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder contentScrollOutsideEnable(boolean enable) {
            contentScrollOutside = enable;
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
