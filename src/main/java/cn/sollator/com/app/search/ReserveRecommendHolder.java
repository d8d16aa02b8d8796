/*
 * Holder that forwards its context, adapter and view to CommDataViewHolder and adds no view fields
 * of its own.
 */
package cn.sollator.com.app.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.app.commonData.CommDataViewHolder;

public class ReserveRecommendHolder extends CommDataViewHolder {

    public ReserveRecommendHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }

    /**
     * Recycling does nothing here, and the base implementation is not called.
     */
    @Override
    public void onViewRecycled() {
    }
}
