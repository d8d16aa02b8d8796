package cn.sollator.com.kit.events;

/**
 * Shows (1) or hides (0) a loading indicator.
 */
public class LoadingEvent {

    public int status;

    public LoadingEvent(int status) {
        this.status = status;
    }
}
