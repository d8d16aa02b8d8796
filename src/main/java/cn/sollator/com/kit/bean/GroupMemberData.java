package cn.sollator.com.kit.bean;

/**
 * A member of a group as the group detail sends it: its IM id and portrait, and its role as the IM
 * client numbers GroupMemberType (0 member, 1 manager, 2 owner).
 */
public class GroupMemberData {
    private String _mid;
    private String _portrait;
    private int _type;

    public String get_mid() {
        return _mid;
    }

    public String get_portrait() {
        return _portrait;
    }

    public int get_type() {
        return _type;
    }
}
