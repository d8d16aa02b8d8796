package cn.sollator.com.kit.bean;

/**
 * The app came to the foreground (true) or went to the background (false).
 */
public class AppFrontBackEvent {

    public boolean isFront;

    public AppFrontBackEvent(boolean isFront) {
        this.isFront = isFront;
    }
}
