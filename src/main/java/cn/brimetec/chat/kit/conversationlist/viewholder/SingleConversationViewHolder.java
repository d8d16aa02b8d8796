/*
 * Fills one row of the conversation list for a single-chat conversation. It looks up the other
 * user's info through the chat manager and resolves the display name through the fragment-scoped
 * UserViewModel. It then loads the avatar image and sets the name text. The annotations register
 * it for single conversations with line value 0 and enable the context menu.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.annotation.ConversationInfoType;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * 会话列表界面，单聊会话项
 */
@ConversationInfoType(type = Conversation.ConversationType.Single, line = 0)
@EnableContextMenu
public class SingleConversationViewHolder extends ConversationViewHolder {
    public SingleConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        UserInfo userInfo = ChatManagerHolder.getChatManager().getUserInfo(conversationInfo.conversation.target, false);
        // ViewModelProvider keyed on the fragment returns the same UserViewModel for every row
        // bound in that fragment, so no view model is created per row.
        String name = new ViewModelProvider(this.fragment).get(UserViewModel.class).getUserDisplayName(userInfo);

        //头像
        GlideUtil.loadImHeadImageAdmin(userInfo.portrait, portraitImageView, userInfo.uid);
        //本地名称
        nameTextView.setText(name);
    }
}
