/*
 * Floating button image the user drags inside its parent. On release it snaps with a bounce to the
 * nearer side edge, and a near-still touch counts as a click. onTouchEvent tracks raw screen
 * coordinates: down records the start point and the parent size, move shifts the view by the delta
 * clamped to the parent, and up either clicks or animates to an edge. Each finished snap animation
 * picks an image by side and status. openBet and closeBet set that status and run a clip-path
 * transition to another view, centred by default on the last touch point.
 */
package cn.sollator.com.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

import com.yxf.clippathlayout.transition.TransitionAdapter;
import com.yxf.clippathlayout.transition.TransitionFragmentContainer;

import java.util.Calendar;

public class DragFloatImageView extends ImageView implements Animator.AnimatorListener {
    /**
     * raw* hold the latest screen position, last* the previous event's position used for deltas,
     * and start* the down position used for tap detection.
     */
    private int lastX, lastY, rawX, rawY, startX, startY;
    private int parentWidth, parentHeight;
    private boolean isMove;
    private int direction = 1;
    /**
     * Index 0 is shown after a left snap, the last index after a right snap, and index 1 while
     * dragging.
     */
    private static int[] bet = new int[]{R.drawable.icon_bet_button, R.drawable.icon_bet_button, R.drawable.icon_bet_button};
    private static int[] toutiao = new int[]{R.drawable.icon_bet_button,  R.drawable.icon_bet_button,  R.drawable.icon_bet_button};
    private int status = 0;
    private long delayMillis = 5000;
    private int MIN_CLICK_DELAY_TIME = 800; //2次点击间隔不能少于800ms
    private long lastClickTime = 0;

    public DragFloatImageView(Context context) {
        super(context);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        // Masking drops the pointer-index bits; extra fingers' pointer down and up events match no
        // case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(1f);
                isMove = false;
                lastX = rawX;
                startX = rawX;
                lastY = rawY;
                startY = rawY;
                // The parent size is re-read on every down, so clamping follows a resized parent.
                // Without a parent the previous sizes stay, which start at 0.
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging, the middle frame is shown.
                setImage();
                isMove = true;
                // The delta is taken from the previous event, not the down point, so each move
                // adds only the new travel.
                int dx = (rawX - lastX);
                int dy = (rawY - lastY);
                float x = getX() + dx;
                float y = getY() + dy;
                // With a 1080-wide parent and a 150-wide view, x is kept in 0..930, so a drag to
                // 1000 stops at 930.
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                setHandlerDelayed();

                int ux = (int) event.getRawX() - startX;
                int uy = (int) event.getRawY() - startY;
                // Travel under 3px on both axes from the down point counts as a tap, not a drag.
                if (Math.abs(ux) < 3 && Math.abs(uy) < 3) {
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    // A tap within 800ms of the last accepted one is dropped; rejected taps do not
                    // reset the timer.
                    if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTimeMillis;
                        performClick();
                    }
                } else {
                    // The side is chosen by the finger's raw x against half the parent width.
                    // Releasing at 600 in a 1080 parent snaps right, moving by the distance still
                    // left to the right edge.
                    if (rawX >= parentWidth / 2) {
                        direction = 1;
                        //靠右吸附
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).
                                xBy(parentWidth - getWidth() - getX()).setListener(this).start();
                    } else {
                        //靠左吸附
                        direction = 0;
                        // Both snap paths report to this view as listener, so onAnimationEnd swaps
                        // in the resting frame for the side.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.addListener(this);
                        oa.setInterpolator(new BounceInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // The event is always consumed, so the parent never receives the drag and clicks come only
        // through performClick above.
        return true;
    }


    private void setImage() {
        setImageResource(status == 0 ? bet[1] : toutiao[1]);
    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // direction 0 gives frame 0; otherwise the last frame is used. The array is chosen by
        // status: 0 uses bet, any other value toutiao.
        int index = direction == 0 ? 0 : bet.length - 1;
        setImageResource(status == 0 ? bet[index] : toutiao[index]);
    }

    private void setStatus(int status) {
        this.status = status;
        setImage();
        // onAnimationEnd is called directly with null to apply the resting frame for the current
        // side without animating; it never reads its argument.
        onAnimationEnd(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Sets status 0, switches the container to openView with the flag true, and reports true to
     * the listener when the transition animator ends.
     */
    public void closeBet(View openView, TransitionFragmentContainer transitionFragmentContainer, int[] location, SucceedCallBackListener<Boolean> listener) {
        setStatus(0);
        TransitionAdapter transitionAdapter = transitionFragmentContainer.switchView(openView, true);
        transitionAdapter.getAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.succeedCallBack(true);
                }
            }
        });
        // location needs at least two entries, read as x then y; null falls back to the last raw
        // touch point.
        if (location != null) {
            transitionAdapter.setPathCenter(location[0], location[1]);
        } else {
            transitionAdapter.setPathCenter(rawX, rawY);
        }
        transitionAdapter.animate();

    }

    /**
     * Sets status 1 and always centres the transition on the last raw touch point, reporting true
     * when its animator ends.
     */
    public void openBet(View openView, TransitionFragmentContainer transitionFragmentContainer, SucceedCallBackListener<Boolean> listener) {
        setStatus(1);
        TransitionAdapter transitionAdapter = transitionFragmentContainer.switchView(openView);
        transitionAdapter.getAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.succeedCallBack(true);
                }
            }
        });
        transitionAdapter.setPathCenter(rawX, rawY);
        transitionAdapter.animate();
    }

    public void setHandlerDelayed(){

    }
}
