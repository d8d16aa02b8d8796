/*
 * An image view that tracks each gesture's raw start point and, on release, decides whether it was
 * a tap. A tap must move less than 3 px on each axis and come more than 800 ms after the last
 * accepted tap; it then updates lastClickTime. Every event is still passed to the superclass
 * unchanged, so the view's own click handling is not affected by this check.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Calendar;

//定义为可以进行点击事件的Imageview 可以在这里设置防止二次点击等操作
public class ClipChildrenImageView extends AppCompatImageView {

    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    private int MIN_CLICK_DELAY_TIME = 800;

    private long lastClickTime = 0;

    private int startX;
    private int startY;

    private int rawX;

    private int rawY;


    public ClipChildrenImageView(@NonNull Context context) {
        super(context);
    }
    public ClipChildrenImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipChildrenImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        // Masking drops the pointer index bits so the action can be compared with the base
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = rawX;
                startY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                int dx = (int) event.getRawX() - startX;
                int dy = (int) event.getRawY() - startY;
                // Both offsets must be under 3 px: a 2 px drift counts as a tap, a 3 px drift does
                // not.
                if (Math.abs(dx) < 3 && Math.abs(dy) < 3) {
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    // lastClickTime starts at 0, so the first tap is always accepted. A second tap
                    // 500 ms later is rejected and leaves the time unchanged, so a third at 900 ms
                    // passes.
                    if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTimeMillis;
                    }
                }
                break;
        }
        //注释切记 不要去屏蔽 不然只会响应down 不会响应up 导致click不执行 造成视图的假点击
        return super.onTouchEvent(event);
    }
}
