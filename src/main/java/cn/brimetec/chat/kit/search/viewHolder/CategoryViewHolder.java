/*
 * Fills a search-list header row with up to two titles, hiding each label that has no text so
 * empty headers collapse.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.sollator.com.kit.utils.TextViewUtil;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.categoryTextView2)
    TextView categoryTextView2;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(String[] titles) {
        // Registers ellipsis handling on the first label on each bind, before its text changes.
        TextViewUtil.registHandleTextViewEllipsis(categoryTextView);
        // The second title is shown only when the first is; e.g. {"", "B"} hides both labels, and
        // {"A"} shows only the first.
        if (titles != null && titles.length > 0 && !TextUtils.isEmpty(titles[0])) {
            categoryTextView.setVisibility(View.VISIBLE);
            categoryTextView.setText(titles[0]);
            categoryTextView.requestLayout();
            if (titles.length > 1 && !TextUtils.isEmpty(titles[1])) {
                categoryTextView2.setVisibility(View.VISIBLE);
                categoryTextView2.setText(titles[1]);
            } else {
                categoryTextView2.setVisibility(View.GONE);
            }
        } else {
            // Null or empty arrays land here too.
            categoryTextView.setVisibility(View.GONE);
            categoryTextView2.setVisibility(View.GONE);
        }
    }
}
