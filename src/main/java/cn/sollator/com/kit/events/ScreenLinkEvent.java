/*
 * Event object carrying an int type for a screen orientation switch.
 */
package cn.sollator.com.kit.events;

/**
 * Description：连麦引起的竖屏直播，关闭推流后的横竖屏切换事件
 **/

public class ScreenLinkEvent {
    public int type;

    public ScreenLinkEvent(int type){
        this.type = type;
    }
}
