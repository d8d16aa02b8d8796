package cn.sollator.com.app.commonData;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one CommData item. The adapter calls onBind(data, position), which by default passes
 * the item on to onBind(data); holders override whichever of the two they need.
 */
public abstract class CommDataViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected RecyclerView.Adapter adapter;

    public CommDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    public View getItemView() {
        return itemView;
    }

    protected void onBind(CommData data) {
    }

    public void onBind(CommData data, int position) {
        onBind(data);
    }

    /**
     * The adapter's onViewRecycled passes the holder's recycling on here.
     */
    public void onViewRecycled() {
    }

    public String getString(@StringRes int resId) {
        Context c = context != null ? context : itemView.getContext();
        return c.getString(resId);
    }
}
