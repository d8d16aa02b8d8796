/*
 * Shows a group conversation's portrait and name from the group info the IM client holds.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.annotation.ConversationInfoType;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * A group conversation of the conversation list: the group's name (its id while the client does
 * not know it) and portrait.
 */
@ConversationInfoType(type = Conversation.ConversationType.Group, line = 0)
public class GroupConversationViewHolder extends ConversationViewHolder {

    public GroupConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        // refresh false takes the client's current info; portrait and name are read from the
        // result without a null check, so a GroupInfo must come back.
        GroupInfo groupInfo = ChatManagerHolder.getChatManager().getGroupInfo(conversationInfo.conversation.target, false);
        GlideUtil.loadImGroupHeadImage(groupInfo.portrait, portraitImageView);
        // A group whose name is still null shows its target id in its place.
        nameTextView.setText(groupInfo.name == null ? conversationInfo.conversation.target : groupInfo.name);
    }
}
