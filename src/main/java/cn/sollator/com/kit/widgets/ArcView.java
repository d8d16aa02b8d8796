/*
 * Fills one shape in the paint colour: the top half of the view as a rectangle, closed below by a
 * curve that bulges down to the bottom edge at the centre. The view stays invisible until
 * setBgColor supplies a colour.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lower edge of a coloured header: its area filled in the background colour down to a
 * downward arc.
 */
public class ArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour 0 has zero alpha, so nothing shows until setBgColor is called.
        paint.setColor(0);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        // Redraws at once with the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h / 2f);
        // The control point (w/2, 1.5h) puts the curve's midpoint at y = 0.25·h/2 + 0.5·1.5h +
        // 0.25·h/2 = h, so the arc just touches the bottom edge at the centre.
        path.quadTo(w / 2f, h * 1.5f, 0, h / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
