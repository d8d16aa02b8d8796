package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A search result row: keyword is the searched text, isLast tells that the row ends its section.
 */
public abstract class ResultItemViewHolder<T> extends RecyclerView.ViewHolder {
    protected Fragment fragment;

    public ResultItemViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    public abstract void onBind(String keyword, T t, boolean isLast);
}
