/*
 * Base holder for a diamond count and a user id; the protected fields let subclasses such as
 * DiamondPayData reach them directly.
 */
package cn.brimetec.chat.kit.bean;

public class DiamondPayParentData {

    protected int diamond_num;
    protected String user_id;

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
