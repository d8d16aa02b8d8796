/*
 * setMax, setProgress and setProgressColor only store a value and invalidate. All the work is in
 * onDraw, which clamps progress/max to 0..1 and picks bar or ring from the view's size on every
 * draw.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * Progress of max: a ring filled clockwise from the top, or, when the view is much wider than
 * high, a bar with round ends. getPaint() is the progress paint (stroke cap etc.).
 */
public class SimpleRoundProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray29));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public Paint getPaint() {
        return progressPaint;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A max of 0 or less draws nothing filled. For example, progress 30 of max 120 gives 0.25,
        // and 150 of 100 is clamped to 1.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, (float) progress / max)) : 0f;
        int w = getWidth();
        int h = getHeight();
        // Bar mode applies when the width is more than three times the height, as for a 300×20
        // view.
        if (w > h * 3) {
            float r = h / 2f;
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, r, r, trackPaint);
            if (fraction > 0) {
                // The filled part is at least h wide, so any nonzero fraction shows a full round
                // end. At 300×20 and 0.02, it is 20 px wide rather than 6.
                rect.set(0, 0, Math.max(h, w * fraction), h);
                canvas.drawRoundRect(rect, r, r, progressPaint);
            }
            return;
        }
        // The ring's stroke is a tenth of the smaller side.
        float stroke = Math.min(w, h) / 10f;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // The oval is inset by one stroke, so half a stroke on each side keeps the ring inside. A
        // 100×100 view gives stroke 10 and an oval from 5 to 95.
        float size = Math.min(w, h) - stroke;
        rect.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise for 360 × fraction
        // degrees.
        canvas.drawArc(rect, -90, 360 * fraction, false, progressPaint);
    }
}
