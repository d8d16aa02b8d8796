/*
 * Shows a search-result row that collapses its blank layout to zero height, whatever result it is
 * handed.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.wildfirechat.model.ConversationSearchResult;
import cn.sollator.com.kit.third.utils.UIUtils;

public class BlankViewHolder extends ResultItemViewHolder<ConversationSearchResult> {

    @BindView(R.id.blank)
    LinearLayout blank;


    public BlankViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(String keyword, ConversationSearchResult conversationSearchResult, boolean b) {
        // Keyword, result and flag are ignored; zero dip is zero pixels on any density, and
        // requestLayout applies the changed height.
        ViewGroup.LayoutParams lp1 = blank.getLayoutParams();
        lp1.height = UIUtils.dip2px(0.0F);
        blank.requestLayout();
    }
}
