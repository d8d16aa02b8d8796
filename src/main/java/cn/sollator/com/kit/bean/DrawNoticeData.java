/*
 * Carries one notice's type, message, follow count, follow status, user_oriented flag and anchor
 * id as package-private fields, each with a plain getter and setter.
 */
package cn.sollator.com.kit.bean;

/**
 * 抽奖相关
 */
public class DrawNoticeData {
    int type;
    String message;
    int follow_num;//关注人数
    int follow_status;//关注状态
    int user_oriented;//用户类型 0 普通用户 1 定向用户
    String anchor_id;

    /**
     * type is a raw int; this class defines no mapping for its values.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    /**
     * Returns the raw int; the field note lists 0 and 1, but nothing here limits the value to
     * those.
     */
    public int getUser_oriented() {
        return user_oriented;
    }

    public void setUser_oriented(int user_oriented) {
        this.user_oriented = user_oriented;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }
}
