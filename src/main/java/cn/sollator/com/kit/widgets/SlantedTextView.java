/*
 * Fills a parallelogram in the primary colour on each draw, then lets TextView draw the text over
 * it.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * A badge: its text on a slanted (parallelogram) background.
 */
@SuppressLint("AppCompatCustomView")
public class SlantedTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The slant is a third of the height. At height 30 the top edge runs from x 10 to the
        // right side, and the bottom from 0 to width minus 10.
        float slant = getHeight() / 3f;
        path.reset();
        path.moveTo(slant, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - slant, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
        // The text is drawn after the fill so it sits on top.
        super.onDraw(canvas);
    }
}
