package cn.sollator.com.app.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.TitleData;

/**
 * Shows a section title row: onBind(CommData) casts the data to TitleData, looks up the title
 * TextView and sets the text when the layout has that view.
 */
public class TitleViewHolder extends CommDataViewHolder {
    @NonNull
    public View itemView;
    Context context;

    TextView titleText;
    LinearLayout more;

    protected RecyclerView.Adapter adapter;
    protected int position;

    public TitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter,itemView);
        this.context = context;
        this.itemView  = itemView;
        this.adapter = adapter;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    protected void onBind(CommData data) {
        TitleData entity = (TitleData) data;

        // The view is looked up on every bind rather than kept from construction; a layout without
        // this id leaves titleText null and the text unset.
        this.titleText = itemView.findViewById(R.id.titleText);
        if (titleText != null){
            titleText.setText(entity.getTitle());
        }
    }

    @Override
    public void onViewRecycled() {

    }
}
