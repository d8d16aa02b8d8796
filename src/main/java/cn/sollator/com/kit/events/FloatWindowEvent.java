package cn.sollator.com.kit.events;

/**
 * Asks the floating player window to change; type 0 closes it.
 */
public class FloatWindowEvent {

    public int type;

    public FloatWindowEvent(int type) {
        this.type = type;
    }
}
