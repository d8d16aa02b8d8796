/*
 * Single-line text view that scrolls overflowing text as a marquee, repeating marqueeNum times,
 * once start is called.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private boolean onlyOne;
    private int marqueeNum = 1;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read only in setAttr, so a new count applies at the next start call that flips the flag.
     */
    public void setMarqueeNum(int marqueeNum) {
        this.marqueeNum = marqueeNum;
    }

    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }

    public void start() {
        start(true);
    }

    public void start(boolean onlyOne) {
        // onlyOne starts false, so start(false) on a fresh view does nothing while start() applies
        // the attributes.
        if (this.onlyOne != onlyOne) {
            this.onlyOne = onlyOne;
            setAttr();
        }
    }

    /**
     * Always reporting focus lets the marquee run without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
