// Stand-in for cn.wildfirechat.model.GroupMember of the wildfirechat IM client (customised fork, not served):
// one member of a group and its role.
package cn.wildfirechat.model;

public class GroupMember {

    public enum GroupMemberType {
        Normal,
        Manager,
        Owner
    }

    public String groupId;
    public String memberId;
    /** The member's name in this group, or null. */
    public String alias;
    public GroupMemberType type;

    public GroupMember() {
    }

    public GroupMember(GroupMember other) {
        groupId = other.groupId;
        memberId = other.memberId;
        alias = other.alias;
        type = other.type;
    }
}
