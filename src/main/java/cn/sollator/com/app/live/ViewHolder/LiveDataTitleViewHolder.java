/*
 * Shows one section title in the match-data lists. The adapter creates the holder with view type
 * TYPE, and onBind puts the Title item's text into title_TV. Items for this row must be Title
 * instances.
 */
package cn.sollator.com.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * Section title row of the match-data lists (layout item_live_data_title).
 */
public class LiveDataTitleViewHolder extends CommLiveMatchDataViewHolder {
    /**
     * View type of the title rows.
     */
    public static final int TYPE = 113;

    TextView title_TV;
    /**
     * Holds the same view as the inherited itemView, assigned in the constructor and returned by
     * getItemView.
     */
    public View itemView;

    public LiveDataTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        // Passes TYPE, so getViewType reports 113 for every title row.
        super(context, adapter, itemView, TYPE);
        this.itemView = itemView;
        title_TV = itemView.findViewById(R.id.title_TV);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
        // The cast requires a Title; any other CommData bound here throws ClassCastException.
        title_TV.setText(((Title) data).title);
    }

    /**
     * A title row: the text shown.
     */
    @CommContentTag(type = TYPE)
    public static class Title extends CommData {
        public String title;

        public Title(String title) {
            this.title = title;
        }
    }
}
