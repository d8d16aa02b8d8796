/*
 * The constructor widens the padding by the shadow size so children stay clear of the shadow, and
 * turns on onDraw, which a ViewGroup skips by default. onDraw paints the card first, and the
 * children are drawn over it afterwards. drawableStateChanged redraws the card when its pressed or
 * selected state changes.
 */
package cn.brimetec.chat.kit.widget.shadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded card with a soft shadow around it; its children sit inside the
 * shadow margin. Selected or pressed, the card is drawn darker.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final float radius;
    private final float shadowSize;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        shadowSize = 3 * density;
        // Truncated to whole px: at density 2.75 the shadow is 8.25 px but the added padding is 8
        // px.
        int pad = (int) shadowSize;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        // The shadow layer needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by shadowSize on every side so the blur fits inside the view's bounds.
        cardRect.set(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize);
        boolean dark = isSelected() || isPressed();
        cardPaint.setColor(dark ? Color.rgb(0xEE, 0xEE, 0xEE) : Color.WHITE);
        // Blur radius equals shadowSize with a downward offset of a third of it, in quarter-opaque
        // black.
        cardPaint.setShadowLayer(shadowSize, 0, shadowSize / 3, Color.argb(0x40, 0, 0, 0));
        canvas.drawRoundRect(cardRect, radius, radius, cardPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this the colour chosen in onDraw would not follow a press or selection until
        // something else redraws the view.
        invalidate();
    }
}
