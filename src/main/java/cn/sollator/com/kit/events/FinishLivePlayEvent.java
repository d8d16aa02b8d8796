package cn.sollator.com.kit.events;

/**
 * Description：播放直播视频界面的关闭事件
 **/

public class FinishLivePlayEvent {
}
