// Stand-in for the SmartSwipe library's SwipeConsumer: what a swipe on a wrapped view does. The stand-in
// tracks no gestures; a consumer keeps its enabled directions and its open state, and open/close tell
// the listeners.
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;

    /** onSwipeStateChanged: the user is dragging. */
    public static final int STATE_DRAGGING = 1;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private SmartSwipeWrapper wrapper;
    private int enabledDirections;
    private boolean opened;
    private int openDirection;

    void attachTo(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        onAttached(wrapper);
    }

    /** Called once the consumer belongs to a wrapper. */
    protected void onAttached(SmartSwipeWrapper wrapper) {
    }

    public SmartSwipeWrapper getWrapper() {
        return wrapper;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public SwipeConsumer removeListener(SwipeListener listener) {
        listeners.remove(listener);
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        return enableDirection(direction, true);
    }

    public SwipeConsumer enableDirection(int direction, boolean enable) {
        if (enable) {
            enabledDirections |= direction;
        } else {
            enabledDirections &= ~direction;
        }
        return this;
    }

    public SwipeConsumer disableRight() {
        return enableDirection(DIRECTION_RIGHT, false);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Opens towards direction (no animation is drawn either way). */
    public SwipeConsumer open(boolean smooth, int direction) {
        opened = true;
        openDirection = direction;
        onOpenChanged(true);
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeOpened(wrapper, this, direction);
        }
        return this;
    }

    public SwipeConsumer close(boolean smooth) {
        if (!opened) {
            return this;
        }
        opened = false;
        onOpenChanged(false);
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeClosed(wrapper, this, openDirection);
        }
        return this;
    }

    /** Lets a consumer show or hide what its opening reveals. */
    protected void onOpenChanged(boolean open) {
    }
}
