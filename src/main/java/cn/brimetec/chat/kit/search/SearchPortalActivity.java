package cn.brimetec.chat.kit.search;

import cn.brimetec.chat.kit.search.module.ContactSearchModule;
import cn.brimetec.chat.kit.search.module.ConversationSearchModule;
import cn.brimetec.chat.kit.search.module.GroupSearchViewModule;

import java.util.List;

/**
 * The search of the chat tab: the user's friends, groups (the server's search) and the
 * conversations whose messages match.
 */
public class SearchPortalActivity extends SearchActivity {

    @Override
    protected void initSearchModule(List<SearchableModule> modules) {
        modules.add(new ContactSearchModule(0));
        modules.add(new GroupSearchViewModule());
        modules.add(new ConversationSearchModule());
    }
}
