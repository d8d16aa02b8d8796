/*
 * Edit text for dialogs that uses the DIN regular typeface. It clears its text when a touch both
 * starts and ends over the clear icon at the right edge, and it consumes the back key before the
 * input method sees it, reporting it to an optional callback. Dx, Dy, rect1, guanbiDrawable,
 * isShowClear and clickCleanListener are inherited from CleanBaseEditTextView.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;

public class DialogEditTextView extends CleanBaseEditTextView {
    public void setCallBack(PressBackCallBack callBack) {
        this.callBack = callBack;
    }

    private PressBackCallBack callBack;

    public DialogEditTextView(Context context) {
        super(context);
    }

    public DialogEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Typeface getDiNTypeface() {
        return TypefaceUtils.getDINRegularTypeface();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Dx = (int) event.getX();
            Dy = (int) event.getY();
            getLocalVisibleRect(rect1);
            // The down zone reaches back from the right edge by the icon width plus 80px. With a
            // visible width of 600 and a 40px icon it starts at 480, wider than the up zone, so a
            // press just left of the icon still counts.
            rect1.left = rect1.right - 80 - guanbiDrawable.getIntrinsicWidth();
        }
        if (null != guanbiDrawable) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                getLocalVisibleRect(rect);
                // With 20px right padding and the same 600 and 40 values, the up zone starts at
                // 540.
                rect.left = rect.right - guanbiDrawable.getIntrinsicWidth() - getPaddingRight();

                // Clearing needs the up point in the narrow zone, the down point in the wide zone,
                // and the clear icon showing.
                if (rect.contains(x, y) && rect1.contains(Dx, Dy) && isShowClear) {
                    // The listener fires only when there was non-blank text; the field is emptied
                    // either way.
                    if (clickCleanListener != null && CommonUtils.StringNotNull(getText().toString().trim()))
                        clickCleanListener.onClickClose();
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The action is not checked, so the callback runs for both the down and up event of one
        // back press. Returning true stops the key there, so back does not close the keyboard
        // through the normal path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (callBack != null)
                callBack.callBack();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface PressBackCallBack {
        public void callBack();
    }
}
