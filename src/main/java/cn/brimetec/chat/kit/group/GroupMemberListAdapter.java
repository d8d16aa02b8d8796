package cn.brimetec.chat.kit.group;

import cn.brimetec.chat.kit.conversation.ConversationMemberAdapter;
import cn.wildfirechat.model.ConversationInfo;

/**
 * The member grid of a group's member list: the conversation member grid (portraits, and the add and
 * remove entries when enabled).
 */
public class GroupMemberListAdapter extends ConversationMemberAdapter {

    public GroupMemberListAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        super(conversationInfo, enableAddMember, enableRemoveMember);
    }

    /** Taps on a member, the add entry and the remove entry of the grid. */
    public interface OnMemberClickListener extends ConversationMemberAdapter.OnMemberClickListener {
    }
}
