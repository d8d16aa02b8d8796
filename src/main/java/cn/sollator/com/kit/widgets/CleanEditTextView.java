package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.sollator.com.kit.utils.CommonUtils;

/**
 * Edit text with a clear icon at its end (while focused and not empty); a tap on the icon empties
 * the field. needDin (CleanEditTextView styleable) gives it the DIN face while it holds text.
 */
public class CleanEditTextView extends CleanBaseEditTextView {

    public CleanEditTextView(Context context) {
        super(context);
    }

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isShowClear && guanbiDrawable != null) {
            int iconLeft = getWidth() - getPaddingRight() - guanbiDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= iconLeft) {
                if (clickCleanListener != null && CommonUtils.StringNotNull(getEditText())) {
                    clickCleanListener.onClickClose();
                }
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
