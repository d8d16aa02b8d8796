/*
 * Supplies a search section that always yields exactly one empty ConversationSearchResult,
 * whatever the keyword, and renders it with the item_blank layout through BlankViewHolder. It has
 * no category titles and priority 0, the lowest value among the modules in this package, so it
 * acts as a filler row rather than a source of real results.
 */
package cn.brimetec.chat.kit.search.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.search.viewHolder.BlankViewHolder;
import cn.wildfirechat.model.ConversationSearchResult;

import java.util.ArrayList;
import java.util.List;

public class BlankSearchModule extends SearchableModule<ConversationSearchResult, BlankViewHolder> {

    @Override
    public BlankViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_blank, viewGroup, false);
        return new BlankViewHolder(fragment, itemView);
    }

    @Override
    public void onBind(Fragment fragment, BlankViewHolder holder, ConversationSearchResult conversationSearchResult, boolean showTitle) {
        holder.onBind(keyword, conversationSearchResult, showTitle);
    }

    @Override
    public List<ConversationSearchResult> search(String keyword) {
        List<ConversationSearchResult> list = new ArrayList<>();
        list.add(new ConversationSearchResult());
        return list;
    }

    @Override
    public String[] category() {
        return null;
    }

    @Override
    public int getViewType(ConversationSearchResult item) {
        return R.layout.item_blank;
    }

    @Override
    public int priority() {
        return 0;
    }
}
