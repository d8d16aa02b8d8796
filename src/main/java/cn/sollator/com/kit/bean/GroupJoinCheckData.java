/*
 * Holds the flags returned by a channel join check, each as an int code whose meaning is given in
 * its note. The class stores and returns each flag separately and combines none of them, so
 * group_join_status is read as delivered rather than computed from group_user and group_member.
 */
package cn.sollator.com.kit.bean;

public class GroupJoinCheckData {

    /**
     * The 1 and 2 codes used by group_all, group_status and group_join leave 0, the int default,
     * outside both values, so an unset flag reads as neither joinable nor blocked.
     */
    private int group_all;                //int  是否可以加入频道（全部成员）1-可加入、2-不能加入
    private int group_status;             //int  是否可以加入频道（状态）1-可加入、2-不能加入
    private int group_join;               //int  是否可以加入频道（加入开关)1-可加入、2-不能加入
    private int group_type;               //int  是否可以加入频道（传入的类型）
    private int group_user;               //int  该频道0无成员1有
    private int group_member;             //int  该0不是成员1  是成员
    /**
     * Per its note this flag folds together having members and not already being a member. The
     * class does not derive it, though, so it can disagree with group_user and group_member if
     * they are set separately.
     */
    private int group_join_status;        //int  是否可以加入频道 1可加入-该频道有人且不是成员、2禁止加入-频道无人或者是成员

    public int getGroup_all() {
        return group_all;
    }

    public void setGroup_all(int group_all) {
        this.group_all = group_all;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }

    public int getGroup_join() {
        return group_join;
    }

    public void setGroup_join(int group_join) {
        this.group_join = group_join;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public int getGroup_user() {
        return group_user;
    }

    public void setGroup_user(int group_user) {
        this.group_user = group_user;
    }

    public int getGroup_member() {
        return group_member;
    }

    public void setGroup_member(int group_member) {
        this.group_member = group_member;
    }

    public int getGroup_join_status() {
        return group_join_status;
    }

    public void setGroup_join_status(int group_join_status) {
        this.group_join_status = group_join_status;
    }
}
