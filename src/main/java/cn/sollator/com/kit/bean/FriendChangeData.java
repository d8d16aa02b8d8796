package cn.sollator.com.kit.bean;

/**
 * Socket notice that a friendship was made or cancelled; posted as an event.
 */
public class FriendChangeData {
}
