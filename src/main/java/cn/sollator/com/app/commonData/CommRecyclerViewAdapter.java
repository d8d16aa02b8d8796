package cn.sollator.com.app.commonData;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of CommData items; each item's view type is its CommData type, and subclasses create the
 * holder for a type in onCreateViewHolder. The list given to setData is kept (not copied), so
 * callers change it and then notify. Click listeners are set per view id: a tap on the view of
 * that id inside any row reports the row's position and item.
 */
public abstract class CommRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<CommData> dataList;
    private final SparseArray<OnRecyclerItemClickListener> clickListeners = new SparseArray<>();

    public CommRecyclerViewAdapter() {
    }

    public CommRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position, CommData data);
    }

    public void setData(List<CommData> dataList) {
        this.dataList = dataList;
    }

    public CommData getItem(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) return null;
        return dataList.get(position);
    }

    /**
     * One listener per view id; setting a second one for the same id replaces the first.
     */
    public void setOnItemClickListener(int viewId, OnRecyclerItemClickListener listener) {
        clickListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        CommData data = getItem(position);
        return data == null ? 0 : data.getCommDataType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommData data = getItem(position);
        if (holder instanceof CommDataViewHolder && data != null) {
            ((CommDataViewHolder) holder).onBind(data, position);
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            final int viewId = clickListeners.keyAt(i);
            final OnRecyclerItemClickListener listener = clickListeners.valueAt(i);
            View view = holder.itemView.getId() == viewId ? holder.itemView : holder.itemView.findViewById(viewId);
            if (view == null) continue;
            view.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                CommData item = getItem(pos);
                if (item != null && listener != null) listener.onItemClick(v, pos, item);
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CommDataViewHolder) {
            ((CommDataViewHolder) holder).onViewRecycled();
        }
    }
}
