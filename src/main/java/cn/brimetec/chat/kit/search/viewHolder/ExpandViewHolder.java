/*
 * Shows the expand label of a search-results group, built from the count of remaining items.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;

public class ExpandViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.expandTextView)
    TextView expandTextView;

    public ExpandViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(String type, int extraCount) {
        // With extraCount 3 the label reads the fixed prefix, then 3, then the suffix.
        String text = "点击展开剩余" + extraCount + "项";
        expandTextView.setText(text);
    }
}
