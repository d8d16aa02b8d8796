/*
 * Wraps one int, open_user_group, which stays 0 until set through its setter.
 */
package cn.sollator.com.kit.bean;

public class UserInitGroupData {
    private int open_user_group;

    public int getOpen_user_group() {
        return open_user_group;
    }

    public void setOpen_user_group(int open_user_group) {
        this.open_user_group = open_user_group;
    }
}
