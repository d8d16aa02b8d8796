/*
 * Searches the messages of one conversation, lists the matches with MessageViewHolder, and opens
 * the chosen message on tap. The constructor resolves a display name once: the user's display name
 * for Single chats, the group name for Group chats, and empty for any other type. category uses
 * that name only when showName is true. search re-filters the chat manager's hits and sets
 * isLastPosition so that only the final remaining row ends up flagged.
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
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.search.viewHolder.MessageViewHolder;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.kit.utils.CommonUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessageSearchModule extends SearchableModule<Message, MessageViewHolder> {
    private Conversation conversation;
    private String name = "";
    private boolean showName;

    public ConversationMessageSearchModule(Conversation conversation) {
        // With the one-argument form, the conversation name never appears in the section title.
        initNew(conversation, false);
    }

    public ConversationMessageSearchModule(Conversation conversation, boolean showName) {
        initNew(conversation, showName);
    }

    void initNew(Conversation conversation, boolean showName) {
        this.conversation = conversation;
        this.showName = showName;
        if (conversation.type == Conversation.ConversationType.Single) {
            name = ChatManagerHolder.getChatManager().getUserDisplayName(conversation.target);
        } else if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo info = ChatManagerHolder.getChatManager().getGroupInfo(conversation.target, false);
            name = info.name;
        }
    }


    @Override
    public MessageViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item_message, viewGroup, false);
        return new MessageViewHolder(fragment, itemView);
    }

    @Override
    public void onBind(Fragment fragment, MessageViewHolder holder, Message message, boolean showTitle) {
        holder.onBind(message, keyword);
    }

    @Override
    public void onClick(Fragment fragment, MessageViewHolder holder, View view, Message result) {
        Intent intent = ConversationActivity.buildConversationIntentAnother(fragment.getContext(), result.conversation, result.messageId);
        StartActivityUtils.startActivity(fragment,intent);
    }

    @Override
    public String[] category() {
        // Without a name, or when showName is false, the header is the plain chat-record label.
        // Otherwise the header is split into two parts: the opening quote with the name, and the
        // closing quote with the label.
        if (TextUtils.isEmpty(name) || !showName) {
            return new String[]{UIUtils.getString(R.string.chat_record)};
        }
        return new String[]{"“" + name, "”" + UIUtils.getString(R.string.whos_chat_record)};
    }

    @Override
    public List<Message> search(String keyword) {

        List<Message> messageList = ChatManagerHolder.getChatManager().searchMessage(conversation, keyword, true, 100, 0);
        // A null reply from searchMessage is replaced by an empty list, so the filtering below can
        // run unconditionally.
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        for (int i = 0; i < messageList.size(); i++) {
            Message message = messageList.get(i);
            if (null == message) {
                continue;
            }
            // Re-checks each hit against the message digest text without regard to case.
            // Non-matching messages are removed, and i is stepped back so the shifted element is
            // still visited; null entries are skipped and stay in the list.
            if (!hasKeyword(message.content.digest(message), keyword)) {
                messageList.remove(i);
                i--;
                continue;
            }
            // A kept message is flagged true only when it is the last element at the moment it is
            // visited.
            message.isLastPosition = (i == messageList.size() - 1);
        }
        // Needed when the final element is removed after earlier ones were flagged. For [A match,
        // B no match], A gets false while the size is 2, B is then dropped, and this step sets A
        // to true. A null last element is left untouched.
        if (!messageList.isEmpty() && messageList.get(messageList.size() - 1) != null) {
            messageList.get(messageList.size() - 1).isLastPosition = true;
        }
        return messageList;
    }

    /**
     * Returns false unless CommonUtils.StringNotNull accepts both strings, and then performs a
     * lowercase contains test.
     */
    private boolean hasKeyword(String sourceStr, String key) {
        if (CommonUtils.StringNotNull(sourceStr, key)) {
            return sourceStr.toLowerCase().contains(key.toLowerCase());
        } else {
            return false;
        }
    }

    @Override
    public boolean expandable() {
        return false;
    }

    @Override
    public int getViewType(Message item) {
        return R.layout.search_item_message;
    }

    @Override
    public int priority() {
        return 70;
    }
}
