// Stand-in for XPopup's widget.BubbleLayout (com.lxj.xpopup, not served): a FrameLayout drawn as a
// rounded bubble with a triangular arrow on its top or bottom edge, with an optional border.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public static final int LOOK_TOP = 0;
    public static final int LOOK_BOTTOM = 1;

    private int look = LOOK_BOTTOM;
    private int bubbleColor = 0xFFFFFFFF;
    private int borderColor = 0xFFDDDDDD;
    private int borderSize;
    private int arrowWidth;
    private int arrowHeight;
    private int radius;
    /** x of the arrow's tip in this view; negative: the middle. */
    private int arrowX = -1;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = (int) (10 * density);
        arrowHeight = (int) (8 * density);
        radius = (int) (6 * density);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        updatePadding();
    }

    private void updatePadding() {
        int top = borderSize + (look == LOOK_TOP ? arrowHeight : 0);
        int bottom = borderSize + (look == LOOK_BOTTOM ? arrowHeight : 0);
        setPadding(borderSize, top, borderSize, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderSize / 2f;
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(half, half + (look == LOOK_TOP ? arrowHeight : 0),
                w - half, h - half - (look == LOOK_BOTTOM ? arrowHeight : 0));
        float tip = arrowX < 0 ? w / 2f : arrowX;
        float minTip = body.left + radius + arrowWidth / 2f;
        float maxTip = body.right - radius - arrowWidth / 2f;
        if (minTip <= maxTip) tip = Math.max(minTip, Math.min(tip, maxTip));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        Path arrow = new Path();
        if (look == LOOK_TOP) {
            arrow.moveTo(tip - arrowWidth / 2f, body.top + half);
            arrow.lineTo(tip, half);
            arrow.lineTo(tip + arrowWidth / 2f, body.top + half);
        } else {
            arrow.moveTo(tip - arrowWidth / 2f, body.bottom - half);
            arrow.lineTo(tip, h - half);
            arrow.lineTo(tip + arrowWidth / 2f, body.bottom - half);
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        fillPaint.setColor(bubbleColor);
        canvas.drawPath(path, fillPaint);
        if (borderSize > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderSize);
            canvas.drawPath(path, borderPaint);
        }
    }

    /** LOOK_TOP: arrow on the top edge (bubble below its anchor); LOOK_BOTTOM: on the bottom edge. */
    public void setLook(int look) {
        this.look = look;
        updatePadding();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setBubbleBorderSize(int size) {
        borderSize = size;
        updatePadding();
    }

    public void setBubbleBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setArrowWidth(int width) {
        arrowWidth = width;
        invalidate();
    }

    public void setArrowHeight(int height) {
        arrowHeight = height;
        updatePadding();
    }

    public void setBubbleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setArrowX(int x) {
        arrowX = x;
        invalidate();
    }
}
