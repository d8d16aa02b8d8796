/*
 * setValue clamps the three counts at zero and asks for a redraw. onDraw then lays the non-zero
 * segments left to right, each as wide as its share of the view and trimmed by a 2 dp gap at its
 * right end.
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
 * A bar split into wins, draws and losses in proportion to their counts (red, grey, blue).
 */
public class ThreeProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    /**
     * Index 0 is wins, 1 draws, 2 losses, matching the order of colors.
     */
    private final int[] values = new int[3];

    public ThreeProgressView(Context context) {
        this(context, null);
    }

    public ThreeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{ContextCompat.getColor(context, R.color.red5),
                ContextCompat.getColor(context, R.color.gray_999),
                ContextCompat.getColor(context, R.color.blue15)};
    }

    public void setValue(int win, int draw, int lose) {
        values[0] = Math.max(0, win);
        values[1] = Math.max(0, draw);
        values[2] = Math.max(0, lose);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = values[0] + values[1] + values[2];
        // With all counts zero nothing is drawn, which also keeps the division below from dividing
        // by zero.
        if (total == 0) {
            return;
        }
        float gap = getResources().getDisplayMetrics().density * 2;
        float x = 0;
        for (int i = 0; i < 3; i++) {
            if (values[i] == 0) {
                continue;
            }
            // For a 300 px view and counts 2, 1, 3 (total 6), the widths are 100, 50 and 150 px.
            float w = (float) getWidth() * values[i] / total;
            paint.setColor(colors[i]);
            // Math.max stops a segment narrower than the gap from getting a right edge left of its
            // start.
            canvas.drawRect(x, 0, Math.max(x, x + w - gap), getHeight(), paint);
            // x advances by the full width, so the gap is cut from the end of each segment, the
            // last one included.
            x += w;
        }
    }
}
