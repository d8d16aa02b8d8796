package cn.sollator.com.app.live.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;

/**
 * Base of the rows of the match-data tabs (match, analysis, line-up). It keeps the view type the
 * adapter created the row for, so a row can tell which section it belongs to.
 */
public abstract class CommLiveMatchDataViewHolder extends CommDataViewHolder {
    protected int viewType;

    public CommLiveMatchDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int viewType) {
        super(context, adapter, itemView);
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
    }
}
