/*
 * Holds one public device string that starts as "1" until reassigned.
 */
package cn.sollator.com.kit.bean;

/**
 * 体育聊天室聊天消息角色信息额外数据
 * */
public class HTP_RoleExtraData {

    public String device = "1";
}
