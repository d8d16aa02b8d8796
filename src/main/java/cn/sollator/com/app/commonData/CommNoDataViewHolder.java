package cn.sollator.com.app.commonData;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that only shows its inflated layout (a fixed title or header); nothing is bound to it.
 */
public class CommNoDataViewHolder extends CommDataViewHolder {

    public CommNoDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
    }
}
