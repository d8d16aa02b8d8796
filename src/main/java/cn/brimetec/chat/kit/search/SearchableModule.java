package cn.brimetec.chat.kit.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of search result of a SearchFragment (contacts, groups, conversations, messages ...): it
 * searches (off the main thread), makes and binds the rows of its results and handles taps on them.
 * The fragment shows the modules' sections by priority, highest first, each under its category title.
 */
public abstract class SearchableModule<T, V extends RecyclerView.ViewHolder> {
    /** The keyword of the current search, set before search(keyword) runs. */
    protected String keyword;
    private OnResultItemClickListener<T> onResultItemClickListener;

    public abstract V onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int viewType);

    /** Binds a result; isLast: the row is the last one shown in the section. */
    public abstract void onBind(Fragment fragment, V holder, T item, boolean isLast);

    /** A result was tapped; nothing happens here (the result item listener is told as well). */
    public void onClick(Fragment fragment, V holder, View view, T item) {
    }

    /** The section title: one or two parts, or null for none. */
    public abstract String[] category();

    /** The results for keyword; runs off the main thread. */
    public abstract List<T> search(String keyword);

    /** The view type of a result row (a layout id, distinct between modules). */
    public abstract int getViewType(T item);

    public abstract int priority();

    /** Whether a long section shows its first results only, with a row that shows the rest. */
    public boolean expandable() {
        return true;
    }

    public void setOnResultItemListener(OnResultItemClickListener<T> listener) {
        this.onResultItemClickListener = listener;
    }

    void notifyResultItemClick(Fragment fragment, View containerView, View titleView, T item) {
        if (onResultItemClickListener != null) {
            onResultItemClickListener.onResultItemClick(fragment, containerView, titleView, item);
        }
    }
}
