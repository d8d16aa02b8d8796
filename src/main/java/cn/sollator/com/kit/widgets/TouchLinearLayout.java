package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The live room's notice bar: a LinearLayout that keeps the touches it gets (they do not reach
 * the views under it).
 */
public class TouchLinearLayout extends LinearLayout {

    public TouchLinearLayout(Context context) {
        this(context, null);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
