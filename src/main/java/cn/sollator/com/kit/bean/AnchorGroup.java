/*
 * Describes one group: its id, name, portrait, member count, notice and two flags stored as ints.
 * The boolean getters for the flags treat only the value 1 as true, so 0, 2 or any other value
 * reads as false.
 */
package cn.sollator.com.kit.bean;

public class AnchorGroup {
    private String group_id;
    private String group_name;
    private String portrait;
    private int member_count;
    private String group_notice;
    private int is_full;
    private int is_join;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public String getGroup_notice() {
        return group_notice;
    }

    public void setGroup_notice(String group_notice) {
        this.group_notice = group_notice;
    }

    /**
     * For example, is_full of 1 gives true, while 0 or an unset field (default 0) gives false. The
     * setter takes the raw int, so the getter and setter use different types.
     */
    public boolean isIs_full() {
        return is_full == 1;
    }

    public void setIs_full(int is_full) {
        this.is_full = is_full;
    }

    public boolean isIs_join() {
        return is_join == 1;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }
}
