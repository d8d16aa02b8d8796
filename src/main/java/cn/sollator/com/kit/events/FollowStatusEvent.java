package cn.sollator.com.kit.events;

/**
 * Follow state of a user changed. Also read from the backend's JSON (follow_num of an anchor).
 */
public class FollowStatusEvent {

    public String user_id;
    public int follow_status;
    public int follow_num;

    public FollowStatusEvent(String user_id, int follow_status, int follow_num) {
        this.user_id = user_id;
        this.follow_status = follow_status;
        this.follow_num = follow_num;
    }
}
