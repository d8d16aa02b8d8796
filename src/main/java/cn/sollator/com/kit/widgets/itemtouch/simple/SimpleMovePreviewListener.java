/*
 * Implements RecyclerView.OnItemTouchListener around a GestureDetector that receives every event
 * passed to onInterceptTouchEvent. A long press sets previewing, which makes intercept return
 * true, so RecyclerView routes the rest of the gesture to onTouchEvent. Each ACTION_DOWN resets
 * previewEnable, previewing and lastPosition. onPreview fires only when the adapter position under
 * the finger differs from lastPosition, and onCancelPreview fires on UP or CANCEL only if
 * previewing was set.
 */
package cn.sollator.com.kit.widgets.itemtouch.simple;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of a list that turns a long press into a preview of the cell under the finger
 * and follows the finger across cells until it lifts; the list neither scrolls nor clicks
 * meanwhile. setPreviewEnable(false) stops previewing for the rest of the gesture.
 */
public class SimpleMovePreviewListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final OnMovePreviewListener listener;
    private final GestureDetector gestureDetector;
    private boolean previewEnable = true;
    private boolean previewing;
    /**
     * Only the last reported position is kept, so leaving a cell and coming back to it reports
     * that cell again.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    public SimpleMovePreviewListener(RecyclerView recyclerView, OnMovePreviewListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (previewEnable) {
                    previewing = true;
                    // Stops the list's parent from taking over the gesture while the finger
                    // wanders across cells.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    // The pressed cell is reported immediately, without waiting for a move.
                    preview(e);
                }
            }
        });
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    private void preview(MotionEvent e) {
        if (!previewEnable) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position;
            listener.onPreview(child, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A setPreviewEnable(false) call therefore lasts only until the next gesture starts.
            previewEnable = true;
            previewing = false;
            lastPosition = RecyclerView.NO_POSITION;
        }
        // The detector needs every event from ACTION_DOWN onward in order to time the long press.
        gestureDetector.onTouchEvent(e);
        if (previewing) {
            // The long press fires between events, so the first event seen after it is handled
            // here; RecyclerView sends only later events to onTouchEvent.
            onTouchEvent(rv, e);
        }
        return previewing;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                preview(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The guard keeps a tap or scroll without a long press from producing
                // onCancelPreview.
                if (previewing) {
                    previewing = false;
                    listener.onCancelPreview();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests from children are ignored; the gesture state resets only on the next ACTION_DOWN.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
