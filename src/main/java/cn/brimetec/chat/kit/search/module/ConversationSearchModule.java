/*
 * Searches Single and Group conversations for matching messages and shows one row per
 * conversation. search filters the chat manager's results. onClick picks the destination from
 * marchedCount: one hit opens the conversation at that message, and any other count opens
 * SearchMessageActivity to list the hits. The inherited keyword goes both to the holder in onBind
 * and to SearchMessageActivity.
 */
package cn.brimetec.chat.kit.search.module;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.search.SearchMessageActivity;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.search.viewHolder.ConversationViewHolder;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationSearchResult;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.NullGroupInfo;
import cn.sollator.com.kit.utils.CommonUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.Arrays;
import java.util.List;

public class ConversationSearchModule extends SearchableModule<ConversationSearchResult, ConversationViewHolder> {
    @Override
    public ConversationViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_item_conversation, viewGroup, false);
        return new ConversationViewHolder(fragment, itemView);
    }

    @Override
    public void onClick(Fragment fragment, ConversationViewHolder holder, View view, ConversationSearchResult result) {
        // With exactly one hit, the conversation is opened using marchedMessage's messageId.
        if (result.marchedCount == 1) {
            Intent intent = ConversationActivity.buildIntent(fragment.getActivity(), result.conversation, result.marchedMessage.messageId);
            StartActivityUtils.startActivity(fragment,intent);
        } else {
            // Any other count opens SearchMessageActivity, passing the conversation, the keyword
            // and showName set to true as extras.
            Intent intent = new Intent(fragment.getActivity(), SearchMessageActivity.class);
            intent.putExtra("conversation", result.conversation);
            intent.putExtra("keyword", keyword);
            intent.putExtra("showName", true);
            StartActivityUtils.startActivity(fragment,intent);

        }
    }

    @Override
    public void onBind(Fragment fragment, ConversationViewHolder holder, ConversationSearchResult conversationSearchResult, boolean showTitle) {
        holder.onBind(keyword, conversationSearchResult, showTitle);
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.chat_record)};
    }

    @Override
    public List<ConversationSearchResult> search(String keyword) {
        List<ConversationSearchResult> resultList = ChatManagerHolder.getChatManager().searchConversation(keyword,
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group),
                Arrays.asList(0, 1)
        );
        // Null entries, and entries without a conversation, are skipped and remain in the list.
        if (CommonUtils.ListNotNull(resultList)) {
            for (int i = 0; i < resultList.size(); i++) {
                ConversationSearchResult conversationSearchResult = resultList.get(i);
                if (null == conversationSearchResult || null == conversationSearchResult.conversation) {
                    continue;
                }

                if (conversationSearchResult.conversation.type == Conversation.ConversationType.Group) {
                    // Group results are dropped when the lookup yields a NullGroupInfo or a group
                    // with an empty name. Stepping i back keeps the next entry from being skipped:
                    // for [nameless G1, S1], G1 is removed at i=0, i becomes -1, and the loop
                    // continues with S1 at i=0.
                    GroupInfo groupInfo = ChatManagerHolder.getChatManager().getGroupInfo(conversationSearchResult.conversation.target, false);
                    if (groupInfo instanceof NullGroupInfo || TextUtils.isEmpty(groupInfo.name)) {
                        resultList.remove(i);
                        i--;
                    }
                } else if (conversationSearchResult.conversation.type == Conversation.ConversationType.Single) {
                    // Single results whose target is exactly "admin" are removed in the same way.
                    if ("admin".equals(conversationSearchResult.conversation.target)) {
                        resultList.remove(i);
                        i--;
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public int getViewType(ConversationSearchResult item) {
        return R.layout.search_item_conversation;
    }

    @Override
    public int priority() {
        return 80;
    }
}
