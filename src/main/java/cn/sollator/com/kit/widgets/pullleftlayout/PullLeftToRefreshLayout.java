/*
 * A FrameLayout whose first child at inflation is treated as the list; the "more" label is added
 * after it, at the end edge. onInterceptTouchEvent claims a leftward drag only when all of these
 * hold: scheduleSro is on, the label is visible, the drag passes the touch slop, it is more
 * horizontal than vertical, and the list cannot scroll further right. Once claimed, onTouchEvent
 * translates the list by half the finger distance. On release the list animates back, and
 * onRefresh runs only on UP after a pull of at least the label's width.
 */
package cn.sollator.com.kit.widgets.pullleftlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * Around a horizontal list: a "more" label at the right edge (showView shows or hides it); with
 * setScheduleSro(true), pulling the list left beyond its end moves it away from the label, and
 * releasing it pulled at least the label's width calls the refresh listener.
 */
public class PullLeftToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The list moves half as far as the finger: a 300 px pull moves it 150 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final TextView moreView;
    private View content;
    private OnRefreshListener onRefreshListener;
    private boolean scheduleSro;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private float offset;

    public PullLeftToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        moreView = new TextView(context);
        // One em wide, so the label's text wraps into a narrow column.
        moreView.setEms(1);
        moreView.setGravity(Gravity.CENTER);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        moreView.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        moreView.setPadding(padding, 0, padding, 0);
        moreView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child present at inflation is taken; children added later in code are not
        // seen.
        content = getChildAt(0);
        // Added last, so it draws above the list's end edge.
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setMoreText(String text) {
        moreView.setText(text);
    }

    /** Whether pulling left beyond the end opens "more". */
    public void setScheduleSro(boolean scheduleSro) {
        this.scheduleSro = scheduleSro;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Shows the "more" label at the list's end, or hides it. */
    public void showView(boolean show) {
        moreView.setVisibility(show ? VISIBLE : GONE);
    }

    private void moveTo(float x) {
        offset = x;
        if (content != null) {
            content.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example with a touch slop of 16: dx -20 and dy 5 start the drag, while dx -20
                // and dy 30 leave the list to handle the move.
                if (scheduleSro && content != null && moreView.getVisibility() == VISIBLE && dx < -touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && !content.canScrollHorizontally(1)) {
                    dragging = true;
                    // Resetting downX measures the pull from the point of interception, so the
                    // list does not jump by the slop distance.
                    downX = ev.getX();
                    // Keeps ancestors such as a vertical scroller from taking the gesture
                    // mid-pull.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Without a claimed drag, the event gets FrameLayout's default handling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = Math.min(0, (ev.getX() - downX) * DRAG_RATE);
                // Example with a label width of 40: pulling the finger 100 px left gives -50, the
                // offset is clamped at -80, and a rightward move clamps to 0.
                moveTo(Math.max(x, -moreView.getWidth() * 2f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A label width of 0 (not yet laid out or empty) never opens.
                boolean open = -offset >= moreView.getWidth() && moreView.getWidth() > 0;
                if (content != null) {
                    content.animate().translationX(0).setDuration(200).start();
                }
                // offset is reset at once rather than following the animation, so the next drag
                // starts from 0.
                offset = 0;
                // CANCEL snaps the list back without a refresh.
                if (open && ev.getActionMasked() == MotionEvent.ACTION_UP && onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed while dragging.
                return true;
        }
    }
}
