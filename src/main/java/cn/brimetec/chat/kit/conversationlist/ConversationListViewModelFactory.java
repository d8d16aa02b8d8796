/*
 * Builds a ConversationListViewModel with the types and lines given to the factory, so a
 * ViewModelProvider can create it with constructor arguments.
 */
package cn.brimetec.chat.kit.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.Conversation;

import java.util.List;

/**
 * Makes the ConversationListViewModel of these conversation types and lines.
 */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;

    public ConversationListViewModelFactory(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: every request yields a ConversationListViewModel, so the cast
        // fits only when that class is asked for.
        return (T) new ConversationListViewModel(types, lines);
    }
}
