/*
 * Creates view holders for a list of setting rows, title rows and blank rows, chosen by view type.
 * Each holder receives the context and this adapter, and ShutUpSettingViewHolder uses the adapter
 * to look up its neighbours' types.
 */
package cn.sollator.com.app.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.me.TitleViewHolder;

public class ShutUpSettingListAdapter extends CommRecyclerViewAdapter {

    private Context context;

    public ShutUpSettingListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 12 is the setting row that ShutUpSettingViewHolder checks for when shaping its
        // background. Type 80 is a title and 99 a blank item.
        switch (viewType) {
            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.item_shut_up_setting, parent, false);
                return new ShutUpSettingViewHolder(context, this, view);
            case 80:
                view = LayoutInflater.from(context).inflate(R.layout.title_item_shut_up, parent, false);
                return new TitleViewHolder(context, this, view);
            case 99:
                view = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context, this, view);
        }
        // Any other type falls back to a blank holder with no view.
        return new BlankItemViewHolder(context, this, null);
    }
}
