/*
 * Footer that shows a summary of how many contacts the list holds, hidden until the adapter
 * reports its data is ready. The constructor binds the views; each onBind reads the count and the
 * dataReady flag from the adapter and picks the footer text.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.group.AddGroupMemberFragment;
import cn.sollator.com.kit.third.utils.UIUtils;

@LayoutRes(resId = R.layout.contact_item_comm_footer)
public class ContactCommViewHolder extends FooterViewHolder<FooterValue> {
    private UserListAdapter adapter;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.countTextView)
    TextView countTextView;

    public ContactCommViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(FooterValue footerValue) {
        int count = adapter.getContactCount();
        // While data is not ready, the whole row is collapsed with GONE and nothing else is
        // updated. Text from an earlier bind stays until the next ready bind.
        if (adapter.dataReady) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            return;
        }
        String str;
        // With zero contacts the text depends on the host fragment: an AddGroupMemberFragment gets
        // no_contacts, and any other fragment gets no_group_member. Otherwise the count fills
        // sum_contacts; for example, a count of 5 gives String.format(sum_contacts, 5).
        if (0 == count) {
            if (fragment instanceof AddGroupMemberFragment)
                str = UIUtils.getString(R.string.no_contacts);
            else
                str = UIUtils.getString(R.string.no_group_member);
        } else {
            str = String.format(UIUtils.getString(R.string.sum_contacts), count);
        }
        countTextView.setText(str);
        dividerLine.setVisibility(View.VISIBLE);
    }
}
