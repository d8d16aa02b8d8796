/*
 * Catches delete at the input-connection level, because a soft keyboard may send either a
 * KEYCODE_DEL key event or deleteSurroundingText(1, 0). Both paths call the listener. With
 * interceptor set, both also return true without forwarding, so the text stays unchanged. The
 * wrapper reads the two fields at event time, so changing them later takes effect at once.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Edit text that reports the keyboard's delete key to an OnDelKeyEventListener. With
 * setInterceptor(true) the keyboard's delete is left to the listener (the text is not changed
 * here); otherwise it also deletes as usual.
 */
@SuppressLint("AppCompatCustomView")
public class SecurityEditText extends EditText {

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    private OnDelKeyEventListener delKeyEventListener;
    private boolean interceptor;

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    public void setInterceptor(boolean interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // When the base view offers no connection, there is nothing to wrap.
        if (target == null) {
            return null;
        }
        // The wrapper is mutable (true) and forwards every call it doesn't override to target.
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // The listener fires once per press, on ACTION_DOWN. When intercepting, the
                    // matching ACTION_UP is also swallowed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && delKeyEventListener != null) {
                        delKeyEventListener.onDeleteClick();
                    }
                    if (interceptor) {
                        return true;
                    }
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character backward delete counts as the delete key. Larger or
                // forward deletions pass through without calling the listener.
                if (beforeLength == 1 && afterLength == 0) {
                    // This path has no down/up pair, so the listener runs once per call.
                    if (delKeyEventListener != null) {
                        delKeyEventListener.onDeleteClick();
                    }
                    if (interceptor) {
                        return true;
                    }
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
