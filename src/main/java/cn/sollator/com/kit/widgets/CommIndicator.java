/*
 * Draws a solid bar in colorPrimary that fills the whole view. The bar's default height is 2 dp,
 * and its width follows the parent's spec.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * A thin line under a tab row marking the selected item (the input panel's emoji tabs).
 */
public class CommIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommIndicator(Context context) {
        this(context, null);
    }

    public CommIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 dp in px, e.g. 6 px at density 3. resolveSize lets an exact height override this and
        // an at-most height cap it.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        // getDefaultSize takes the spec size for both exact and at-most widths, so the bar spans
        // the space offered.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers the full bounds, so the bar's thickness is simply the measured height.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
