// Stand-in for cn.wildfirechat.model.ConversationSearchResult of the wildfirechat IM client (customised fork,
// not served): a conversation whose messages match a search, computed by ChatManager.searchConversation.
package cn.wildfirechat.model;

import cn.wildfirechat.message.Message;

public class ConversationSearchResult {
    public Conversation conversation;
    /** The newest matching message. */
    public Message marchedMessage;
    /** How many messages of the conversation match. */
    public int marchedCount;
}
