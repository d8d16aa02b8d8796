// Small working replacement for the PanelSwitchHelper library (switches between the soft keyboard and input
// panels): tapping a PanelView's trigger view (app:panel_triggerView) shows that panel and hides the others and
// the keyboard (tapped again, it goes back to the keyboard); an EditText of the fragment taking focus or tapped
// shows the keyboard; back closes both. It tells the listeners, and scrolls no content.
package com.effective.android.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.PanelView;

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
    private final List<PanelView> panels = new ArrayList<>();
    /** What is open: null for nothing, the input for the keyboard, else the panel. */
    private View open;
    private EditText input;

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
        if (oldFocus instanceof EditText) {
            notifyFocus(oldFocus, false);
        }
        if (newFocus instanceof EditText) {
            notifyFocus(newFocus, true);
            showKeyboard((EditText) newFocus);
        }
    };

    private final View.OnLayoutChangeListener sizeListener = this::panelLaidOut;

    private PanelSwitchHelper(Builder builder) {
        keyboardListeners = builder.keyboardListeners;
        focusListeners = builder.focusListeners;
        scrollMeasurers = builder.scrollMeasurers;
        panelListeners = builder.panelListeners;
        // contentScrollOutside and the scroll measurers are kept but never read, unlike the
        // library, which uses them to move content when the keyboard or a panel opens.
        contentScrollOutside = builder.contentScrollOutside;
        root = builder.fragment.getView();
        if (root != null) {
            PanelSwitchHelper old = ATTACHED.put(root, this);
            if (old != null) {
                old.detach();
            }
            root.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
            hook(root);
        }
    }

    /** Each PanelView opens on a tap of its trigger; each EditText shows the keyboard on a tap. */
    private void hook(View view) {
        if (view instanceof PanelView) {
            PanelView panel = (PanelView) view;
            panels.add(panel);
            panel.addOnLayoutChangeListener(sizeListener);
            View trigger = root.findViewById(panel.getTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> showPanel(panel));
            }
        } else if (view instanceof EditText) {
            view.setOnClickListener(v -> showKeyboard((EditText) v));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hook(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Closes the keyboard or the open panel; true when back was used for that. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (open == null) {
            return false;
        }
        boolean keyboard = open == input;
        open = null;
        showOnly(null);
        if (keyboard) {
            notifyKeyboard(false);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onNone();
        }
        return true;
    }

    private void showPanel(PanelView panel) {
        if (open == panel && input != null) {
            input.requestFocus();
            showKeyboard(input);
            return;
        }
        boolean keyboard = open != null && open == input;
        open = panel;
        showOnly(panel);
        if (keyboard) {
            notifyKeyboard(false);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onPanel(panel);
        }
    }

    private void showKeyboard(EditText editText) {
        input = editText;
        if (open == editText) {
            return;
        }
        open = editText;
        showOnly(null);
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        notifyKeyboard(true);
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onKeyboard();
        }
    }

    /** Shows panel (null for none) and hides the others; the keyboard is hidden unless it is what is open. */
    private void showOnly(PanelView panel) {
        for (PanelView p : panels) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && (open == null || open instanceof PanelView)) {
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    private void panelLaidOut(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        if (r - l > 0 && b - t > 0 && (r - l != oldR - oldL || b - t != oldB - oldT)) {
            boolean portrait = v.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            for (OnPanelChangeListener listener : panelListeners) {
                listener.onPanelSizeChange((PanelView) v, portrait, oldR - oldL, oldB - oldT, r - l, b - t);
            }
        }
    }

    private void detach() {
        root.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        for (PanelView panel : panels) {
            panel.removeOnLayoutChangeListener(sizeListener);
        }
    }

    private void notifyKeyboard(boolean shown) {
        for (OnKeyboardStateListener listener : keyboardListeners) {
            // The height is always 0 here, unlike the library, which reports the keyboard's
            // measured height.
            listener.onKeyboardChange(shown, 0);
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
            // Stored but never read, so nothing is logged here, unlike the library, which logs its
            // panel and keyboard changes when this is on.
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
