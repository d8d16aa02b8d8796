/*
 * Footer for the contact list. It shows either the total contact count or, when there are none, a
 * full-height empty prompt whose trailing link opens the find-friends screen. The constructor
 * binds the views and computes the empty area's height once. onBind reads the count from the
 * adapter on each bind and switches between count_LL and viewEmpty.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.ContactCountFooterValue;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.widgets.ShowAllTextView;

@LayoutRes(resId = R.layout.contact_item_footer)
public class ContactCountViewHolder extends FooterViewHolder<ContactCountFooterValue> {
    private UserListAdapter adapter;
    @BindView(R.id.countTextView)
    TextView countTextView;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.count_LL)
    LinearLayout count_LL;
    @BindView(R.id.empty_TV)
    ShowAllTextView tvNoData;
    private final int height;

    public ContactCountViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        // Height left for the empty area is the screen height minus 160dp minus the status bar.
        // For example, a 1920px screen where dip2px(160) returns 480 and the status bar is 72
        // gives 1368px.
        height = UIUtils.getScreenHeight(UIUtils.getContext())
                - UIUtils.dip2px(160.0F)
                - UIUtils.getStatusBarHeight(UIUtils.getContext());
    }

    @Override
    public void onBind(ContactCountFooterValue footerValue) {
        int count = adapter.getContactCount();
        if (count == 0) {
            countTextView.setText("");
            // The prompt is built from two size-15 spans: a gray lead-in and an orange part whose
            // click calls gotoFindFriends.
            SpannableStringUtils utils = new SpannableStringUtils();
            utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.you_dont_have_friend_goto));
            utils.addText(15, UIUtils.getColor(R.color.orange5), UIUtils.getString(R.string.find_friend_2), view -> gotoFindFriends());
            tvNoData.setText(utils.toSpannableString());
            viewEmpty.setVisibility(View.VISIBLE);
            // The existing params object is changed in place, so requestLayout is needed for the
            // new height to take effect.
            ViewGroup.LayoutParams layoutParams = viewEmpty.getLayoutParams();
            layoutParams.height = height;
            viewEmpty.requestLayout();
            count_LL.setVisibility(View.GONE);
        } else {
            // The else branch reverses both visibility changes of the empty branch, since the same
            // holder can be bound again with a different count.
            viewEmpty.setVisibility(View.GONE);
            count_LL.setVisibility(View.VISIBLE);
            countTextView.setText(String.format(UIUtils.getString(R.string.sum_contacts), count));
        }
    }

    private void gotoFindFriends(){
        // Only an RRActivity host starts the screen; in any other context the click does nothing.
        // The target is named by a string resource and started with FLAG_ACTIVITY_CLEAR_TOP.
        if (itemView !=null&& itemView.getContext() instanceof RRActivity){
            ((RRActivity) itemView.getContext()).startClassWithFlag(itemView.getContext().getString(R.string.FindFriendsActivity),null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
