package cn.sollator.com.kit.events;

/**
 * Scroll state of a horizontally scrolling event list (0 idle, 1 dragging, 2 settling).
 */
public class EventHorizontallyScrollEvent {

    private final int state;

    public EventHorizontallyScrollEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
