package cn.sollator.com.kit.events;

//赛程直播列表页面的滑动事件
public class MatchsScrollEvent {
}
