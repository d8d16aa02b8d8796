/*
 * Uses each delegate's index in the list as its view type, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder all resolve delegates through that index. All delegates should be added
 * before the list is displayed. An item that no delegate accepts throws. Because the adapter holds
 * the caller's list, data changes need the caller's notify calls.
 */
package cn.sollator.com.kit.widgets.multiitemtype;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with several row types: each item is shown by the first delegate (in the
 * order added) whose isForViewType accepts it. The list given is used as it is.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            // Example: with delegates [text, image], an item that text rejects and image accepts
            // gets type 1.
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's stored type is used instead of asking the delegates again, so the delegate
        // that inflated the layout is the one that binds it.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty; getItemViewType then never runs, because there are no
        // positions.
        return mDatas == null ? 0 : mDatas.size();
    }
}
