/*
 * Footer for the conversation list. When the adapter has no contacts, it stretches to a fixed fill
 * height and shows an empty view; otherwise it shrinks to its content and shows a divider line.
 * The fill height is computed once in the constructor and reused on every bind.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.sollator.com.kit.third.utils.UIUtils;

@LayoutRes(resId = R.layout.conversation_footer_view)
public class ConversationFooterViewHolder extends FooterViewHolder<FooterValue> {

    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.ll_foot_content)
    LinearLayout llFootContent;
    @BindView(com.king.zxing.R.id.view_line)
    View viewLine;
    private final int height;

    public ConversationFooterViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        ButterKnife.bind(this, itemView);
        // Screen height minus 160dp and the status bar. For example, a 2400px screen where
        // dip2px(160) returns 480 and the status bar is 90px gives 1830px.
        height = UIUtils.getScreenHeight(UIUtils.getContext())
                - UIUtils.dip2px(160.0F)
                - UIUtils.getStatusBarHeight(UIUtils.getContext());
    }

    @Override
    public void onBind(FooterValue footerValue) {
        int count = adapter.getContactCount();
        // Both branches write the same params object and both visibilities, so a holder bound
        // again moves fully between the empty and non-empty layouts.
        ViewGroup.LayoutParams layoutParams = llFootContent.getLayoutParams();
        if (count == 0) {
            layoutParams.height = height;
            viewEmpty.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewEmpty.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // setLayoutParams reapplies the changed params and requests a layout, which makes the
        // height change show.
        llFootContent.setLayoutParams(layoutParams);
    }
}
