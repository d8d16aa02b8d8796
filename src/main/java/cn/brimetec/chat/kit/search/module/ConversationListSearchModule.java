/*
 * Finds recent Single and Group conversations whose peer name or group name contains the keyword,
 * and shows them with the forward screen's ConversationViewHolder. The constructor takes
 * UserViewModel and GroupViewModel from the given activity's ViewModelProvider, so it shares the
 * instances scoped to that activity. search then checks every conversation against the user or
 * group info those models return. search also stores the keyword in the inherited field that
 * onBind passes to the holder, so search must run before rows are bound with that keyword.
 */
package cn.brimetec.chat.kit.search.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.forward.viewholder.ConversationViewHolder;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConversationListSearchModule extends SearchableModule<ConversationInfo, ConversationViewHolder> {
    UserViewModel userViewModel;
    GroupViewModel groupViewModel;

    public ConversationListSearchModule(FragmentActivity activity) {
        userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        groupViewModel = new ViewModelProvider(activity).get(GroupViewModel.class);
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.forward_item_recent_conversation, viewGroup, false);
        return new ConversationViewHolder(fragment, itemView);
    }

    @Override
    public void onClick(Fragment fragment, ConversationViewHolder holder, View view, ConversationInfo result) {
    }

    @Override
    public void onBind(Fragment fragment, ConversationViewHolder holder, ConversationInfo info, boolean showTitle) {
        // The holder takes an int rather than a boolean, so showTitle is mapped to 1 or 0.
        holder.onBind(info, keyword, showTitle ? 1 : 0);
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.recent_chat)};
    }

    @Override
    public List<ConversationInfo> search(String keyword) {
        this.keyword = keyword;
        List<Conversation.ConversationType> types = new ArrayList<>();
        types.add(Conversation.ConversationType.Single);
        types.add(Conversation.ConversationType.Group);
        List<ConversationInfo> list = ChatManagerHolder.getChatManager().getConversationList(types, Arrays.asList(0));
        List<ConversationInfo> filiterList = new ArrayList<>();
        for (ConversationInfo conversationInfo : list) {
            Conversation conversation = conversationInfo.conversation;
            if (conversation.type == Conversation.ConversationType.Single) {
                // Conversations whose user info comes back null are left out. Otherwise a match on
                // either the display name or the friend alias is enough to keep the conversation.
                UserInfo userInfo = userViewModel.getUserInfo(conversation.target, false);
                if (userInfo != null && (isContains(userInfo.displayName, keyword) || isContains(userInfo.friendAlias, keyword))) {
                    filiterList.add(conversationInfo);
                }
            } else {
                // Every non-Single conversation is treated as a group, which holds because only
                // the Single and Group types were requested.
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
                if (groupInfo != null && isContains(groupInfo.name, keyword)) {
                    filiterList.add(conversationInfo);
                }
            }
        }
        return filiterList;
    }

    /**
     * Case-insensitive substring test that returns false when either argument is null; for
     * example, str "Alice" and key "LI" give true.
     */
    boolean isContains(String str, String key) {
        if (str == null || key == null)
            return false;
        return str.toLowerCase().contains(key.toLowerCase());
    }

    @Override
    public int getViewType(ConversationInfo item) {
        return R.layout.forward_item_recent_conversation;
    }

    @Override
    public int priority() {
        return 80;
    }
}
