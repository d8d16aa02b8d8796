package cn.brimetec.chat.kit.search;

import cn.brimetec.chat.kit.search.module.ConversationMessageSearchModule;
import cn.wildfirechat.model.Conversation;

import java.util.List;

/**
 * Searches the messages of one conversation. Extras: "conversation", "keyword" (searched at once) and
 * "showName" (the section title names the conversation).
 */
public class SearchMessageActivity extends SearchActivity {

    @Override
    protected void initSearchModule(List<SearchableModule> modules) {
        Conversation conversation = getIntent().getParcelableExtra("conversation");
        modules.add(new ConversationMessageSearchModule(conversation, getIntent().getBooleanExtra("showName", false)));
    }
}
