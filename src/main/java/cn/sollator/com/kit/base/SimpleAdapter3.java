package cn.sollator.com.kit.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout: each row is a ViewHolder of mItemLayoutId, filled by
 * convert. mData is the list given (not a copy), so callers may change it and call changeDataUi.
 */
public abstract class SimpleAdapter3<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mItemLayoutId;
    protected OnItemClickListener listener;
    /** The screen behind mContext, or null. */
    protected ActivityIntentInterface anInterface;

    public SimpleAdapter3(Context context, List<T> data, int itemLayoutId) {
        this(context, data, itemLayoutId, null);
    }

    public SimpleAdapter3(Context context, List<T> data, int itemLayoutId, OnItemClickListener listener) {
        mContext = context;
        mData = data != null ? data : new ArrayList<>();
        mItemLayoutId = itemLayoutId;
        this.listener = listener;
        if (context instanceof ActivityIntentInterface) {
            anInterface = (ActivityIntentInterface) context;
        }
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mItemLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Takes data as the adapter's list without redrawing. */
    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<>();
    }

    /** Takes data as the adapter's list and redraws all rows. */
    public void changeDataUi(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }
}
