/*
 * Adds one arrow at creation: the left-pointing drawable rotated 180 degrees so it points right.
 * It is 14 dp square, vertically centred at the end, with a 14 dp right margin.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sollator.com.R;

/**
 * The tappable area of a settings row, laid over the row's label, with the row's arrow at its
 * end.
 */
public class SettingItemView extends FrameLayout {

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable from the start, so the whole frame takes taps and shows its pressed state
        // without a listener being set first.
        setClickable(true);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow_left_black);
        arrow.setRotation(180);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        params.rightMargin = size;
        addView(arrow, params);
    }
}
