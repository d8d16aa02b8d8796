/*
 * The three setters store state and call invalidate, and onDraw reads that state on the next pass:
 * it clips the canvas to a rounded rectangle of the view's full size, lets ImageView draw the
 * bitmap inside that clip, then lays the shadow and the percent text on top, so both get the same
 * rounded corners. The size limit and paints are fixed once in the constructor from the screen
 * density.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a chat image message: drawn with rounded corners, at most MAX_SIZE_DP on its longer
 * side. While the image uploads a dark shadow lies over it and the percent sent is written in the
 * middle.
 */
public class BubbleImageView extends ImageView {
    private static final int MAX_SIZE_DP = 140;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int maxSize;

    private int percent;
    private boolean progressVisible;
    private boolean shadow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        // At density 3, for example, 140 dp gives 420 px; setMaxWidth and setMaxHeight only take
        // effect because adjustViewBounds is turned on.
        maxSize = (int) (MAX_SIZE_DP * density);
        setAdjustViewBounds(true);
        setMaxWidth(maxSize);
        setMaxHeight(maxSize);
        setScaleType(ScaleType.FIT_CENTER);
        // Alpha 0x80 makes the shadow about half-opaque black.
        shadowPaint.setColor(Color.argb(0x80, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Percent of the upload done, 0 to 100. */
    public void setPercent(int percent) {
        // Clamped, so 150 is drawn as 100% and -5 as 0%.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        invalidate();
    }

    public void showShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save count lets restoreToCount undo the clip after drawing, so it does not reach
        // later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (shadow) {
            canvas.drawRect(rect, shadowPaint);
        }
        if (progressVisible) {
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline below the centre by half the glyph height; with ascent -13 and descent 4
            // the baseline sits 4.5 px below centre and the text looks vertically centred.
            float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(percent + "%", rect.centerX(), y, textPaint);
        }
        canvas.restoreToCount(save);
    }
}
