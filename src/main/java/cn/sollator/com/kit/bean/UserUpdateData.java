package cn.sollator.com.kit.bean;

/**
 * Reply of a user info update (URL_updateUser); update_time is when the nickname may change next.
 */
public class UserUpdateData {
    private boolean status;
    private long update_time;

    public boolean isStatus() {
        return status;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
