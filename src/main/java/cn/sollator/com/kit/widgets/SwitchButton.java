/*
 * SwitchButton paints its own track and knob in onDraw from isChecked(), so the constructor clears
 * the CompoundButton's background and button drawable. The listener is mirrored in a field so that
 * setCheckedNoEvent can detach it from the superclass, change the state, then attach it again.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * An on/off switch: a rounded track (primary colour when on) with a white knob at the end of the
 * state. A tap toggles it; setCheckedNoEvent changes it without telling the listener.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    /**
     * A copy of the listener given to setOnCheckedChangeListener, used by setCheckedNoEvent to put
     * it back after muting.
     */
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.colorPrimary);
        offColor = ContextCompat.getColor(context, R.color.gray_main);
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedNoEvent(boolean checked) {
        // The listener must be removed before setChecked and restored after it, or the change
        // would reach the listener.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 by 24 dp (88 by 48 px at density 2); resolveSize lets an exact or
        // at-most spec from the parent override or cap it.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track keeps a 1.8 to 1 ratio, fitted and centred; for a 100 by 40 view, height is
        // min(40, 55.6) = 40, width 72, left 14.
        float height = Math.min(getHeight(), getWidth() / 1.8f);
        float width = height * 1.8f;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        rect.set(left, top, left + width, top + height);
        paint.setColor(isChecked() ? onColor : offColor);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        // The knob is inset by a twelfth of the height, so a 40 px track gets a radius of about
        // 16.7 px.
        float radius = height / 2 - height / 12;
        // The knob's centre sits at the centre of the track's rounded end for the current state.
        float cx = isChecked() ? rect.right - height / 2 : rect.left + height / 2;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, rect.centerY(), radius, paint);
    }
}
