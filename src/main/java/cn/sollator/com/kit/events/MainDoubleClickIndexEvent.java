package cn.sollator.com.kit.events;

/**
 * The main screen's tab currentIndex was tapped twice.
 */
public class MainDoubleClickIndexEvent {

    public int currentIndex;

    public MainDoubleClickIndexEvent(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
