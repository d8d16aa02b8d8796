package cn.sollator.com.kit.events;

/**
 * Asks the main screen to show tab index and, when subIndex is not -1, the sub-tab subIndex of it.
 */
public class MainActivityIndexEvent {

    public int index;
    public int subIndex = -1;

    public MainActivityIndexEvent(int index) {
        this.index = index;
    }

    public MainActivityIndexEvent(int index, int subIndex) {
        this.index = index;
        this.subIndex = subIndex;
    }
}
