/*
 * Holds one group found by the user search: id, name, portrait, member count and user_name, all
 * read only.
 */
package cn.sollator.com.kit.bean;

/**
 * A group found by the user search.
 */
public class SearchGroupData {
    private String group_id;
    private String group_name;
    private String portrait;
    /**
     * member_count is an int, so it can be shown or compared without parsing.
     */
    private int member_count;
    private String user_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getMember_count() {
        return member_count;
    }

    public String getUser_name() {
        return user_name;
    }
}
