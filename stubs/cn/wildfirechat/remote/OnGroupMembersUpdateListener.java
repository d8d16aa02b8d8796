// Stand-in for cn.wildfirechat.remote.OnGroupMembersUpdateListener of the wildfirechat IM client (customised fork,
// not served): told on the main thread about members of a group that joined, left or changed role.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupMember;

public interface OnGroupMembersUpdateListener {
    void onGroupMembersUpdate(String groupId, List<GroupMember> groupMembers);
}
