package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the conversation screen. It sees the soft keyboard open and close (the window resizes
 * for it), remembers its height, and shows at most one input at a time: the keyboard or one of the
 * KeyboardHeightFrameLayout panels, which take the keyboard's height.
 */
public class InputAwareLayout extends LinearLayout {
    /** Height of a panel before the keyboard has been seen. */
    private static final int DEFAULT_HEIGHT_DP = 260;
    /** A smaller gap at the bottom of the window is a navigation bar, not a keyboard. */
    private static final int MIN_KEYBOARD_DP = 100;
    private static int keyboardHeight;

    private final Rect visible = new Rect();
    private final List<OnKeyboardShownListener> shownListeners = new ArrayList<>();
    private boolean keyboardOpen;
    private KeyboardHeightFrameLayout currentPanel;

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    public InputAwareLayout(Context context) {
        this(context, null);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
    }

    public void addOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.add(listener);
    }

    private void checkKeyboard() {
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(visible);
        int gap = root.getHeight() - visible.bottom;
        boolean open = gap > MIN_KEYBOARD_DP * getResources().getDisplayMetrics().density;
        if (open) {
            keyboardHeight = gap;
        }
        if (open && !keyboardOpen) {
            keyboardOpen = true;
            // The keyboard takes the panel's place.
            if (currentPanel != null) {
                currentPanel.hide();
                currentPanel = null;
            }
            for (OnKeyboardShownListener listener : shownListeners) {
                listener.onKeyboardShown();
            }
        } else if (!open) {
            keyboardOpen = false;
        }
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public KeyboardHeightFrameLayout getCurrentPanel() {
        return currentPanel;
    }

    public int getKeyboardHeight() {
        return keyboardHeight > 0 ? keyboardHeight : (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** Shows panel in place of the keyboard or of another panel. */
    public void show(EditText editText, KeyboardHeightFrameLayout panel) {
        if (currentPanel != null && currentPanel != panel) {
            currentPanel.hide();
        }
        currentPanel = panel;
        panel.show(getKeyboardHeight());
        hideSoftKey(editText);
    }

    /** Opens the keyboard for editText; the panel shown goes. */
    public void showSoftkey(EditText editText) {
        hideAttachedInput();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /** Hides the panel shown, if any. */
    public void hideAttachedInput() {
        if (currentPanel != null) {
            currentPanel.hide();
            currentPanel = null;
        }
    }

    /** Hides the keyboard and the panel. */
    public void hideCurrentInput(EditText editText) {
        hideAttachedInput();
        hideSoftKey(editText);
    }

    private void hideSoftKey(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
