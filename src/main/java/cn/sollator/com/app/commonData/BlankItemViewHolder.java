package cn.sollator.com.app.commonData;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * Empty spacer row. A BlankItemData with a height above 0 sets the spacer's height in dp. Adapters
 * pass a null view for item types they do not know; such a row gets an empty view of no height.
 */
public class BlankItemViewHolder extends CommDataViewHolder {

    public BlankItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView != null ? itemView : emptyView(context));
    }

    private static View emptyView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    protected void onBind(CommData data) {
        if (!(data instanceof BlankItemData)) return;
        int height = ((BlankItemData) data).getHeight();
        if (height <= 0) return;
        View blank = itemView.findViewById(R.id.blank);
        if (blank == null) blank = itemView;
        ViewGroup.LayoutParams params = blank.getLayoutParams();
        if (params == null) return;
        params.height = UIUtils.dip2px(height);
        blank.setLayoutParams(params);
    }
}
