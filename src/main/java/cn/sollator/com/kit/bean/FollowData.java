/*
 * A read-only reply holder. status is a boolean, while follow_status and follow_num are ints; each
 * is false or 0 when the reply leaves it out.
 */
package cn.sollator.com.kit.bean;

/**
 * Reply of follow/unfollow (URL_setFollowAnchor).
 */
public class FollowData {
    private boolean status;
    private int follow_status;
    private int follow_num;

    public boolean isStatus() {
        return status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public int getFollow_num() {
        return follow_num;
    }
}
