/*
 * An ImageView that darkens its image while a finger is down and restores it on release or cancel.
 * One touch listener, set in each constructor, adds a color matrix filter on ACTION_DOWN and
 * removes it on ACTION_UP or ACTION_CANCEL. The listener never consumes the event, so normal click
 * handling still runs.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ClickImageView extends ImageView {

    public ClickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Each constructor routes here, so every instance gets the touch feedback.
        setOnTouchListener(onTouchListener);
    }

    private OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeLight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Passing null removes any color filter, including one set by other code.
                    setColorFilter(null);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setColorFilter(null);
                    break;
            }
            // Returning false passes the event on to onTouchEvent, so click listeners still fire.
            return false;
        }
    };

    /**图片点击后变色
     */
    private void changeLight() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // The matrix keeps red, green, blue and alpha as they are and adds -40 to each color
        // channel; a pixel (200,150,100) becomes (160,110,60), and channels clamp at 0.
        colorMatrix.set(new float[]{1, 0, 0, 0, -40, 0, 1, 0, 0, -40, 0, 0, 1, 0, -40, 0, 0, 0, 1, 0});
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        setColorFilter(colorFilter);
    }
}
