/*
 * Header row in the contact picker that shows a fixed label and, when tapped, hands its bound
 * value back through that value's listener. The constructor fills the label field, and onBind then
 * sets its text and click handler for each value.
 */
package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.ForwardMultiValue;
import cn.sollator.com.kit.third.utils.UIUtils;

@LayoutRes(
        resId = R.layout.forward_item_category
)
public class SelectContactViewHolder extends HeaderViewHolder<ForwardMultiValue> {
    @BindView(R.id.tv_goto_contacts)
    TextView tvGotoContacts;

    public SelectContactViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // This fills tvGotoContacts from the layout; it must run before onBind, which reads that
        // field.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(ForwardMultiValue forwardHistoryValue) {
        if (null != tvGotoContacts) {
            tvGotoContacts.setText(UIUtils.getString(R.string.select_for_contacts));
            // Each bind replaces the previous listener, and the lambda captures the current value,
            // so a recycled row reports the value it was last bound to; a null value or listener
            // makes the tap do nothing.
            tvGotoContacts.setOnClickListener(view -> {
                if (forwardHistoryValue != null && forwardHistoryValue.listener != null)
                    forwardHistoryValue.listener.succeedCallBack(forwardHistoryValue);
            });
        }
    }
}
