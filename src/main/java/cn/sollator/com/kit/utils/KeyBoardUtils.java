package cn.sollator.com.kit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard and the cursor of input fields.
 */
public class KeyBoardUtils {

    /** Hides the keyboard opened for the given view. */
    public static void hideInput(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of whatever view of the activity has the focus. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        hideInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Puts the cursor after the last character. */
    public static void setCursorRight(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /** Puts the cursor at index, kept within the text. */
    public static void setCursorIndex(EditText editText, int index) {
        if (editText == null || editText.getText() == null) return;
        editText.setSelection(Math.max(0, Math.min(index, editText.getText().length())));
    }

    /** Focuses the field and opens the keyboard for it after 200 ms. */
    public static void setEditTextState(EditText editText) {
        setEditTextState(editText, 200);
    }

    /** Focuses the field and opens the keyboard for it after delayMillis (once the window is up). */
    public static void setEditTextState(EditText editText, int delayMillis) {
        if (editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }
}
