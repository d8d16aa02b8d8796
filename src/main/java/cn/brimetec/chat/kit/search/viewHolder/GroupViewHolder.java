/*
 * Renders one group search result as a card row with the keyword-highlighted group name, its
 * member count, portrait and any matched member nickname. The isLast flag and the hosting fragment
 * choose the card background and whether the divider shows.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.ContactListFragment;
import cn.wildfirechat.model.GroupSearchResult;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class GroupViewHolder extends ResultItemViewHolder<GroupSearchResult> {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView2)
    TextView nameTextView2;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.contactLinearLayout)
    View contactLinearLayout;
    @BindView(R.id.nicknameTextView)
    TextView nicknameTextView;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.ll_nickname)
    View llNickname;

    public GroupViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(String keyword, GroupSearchResult groupSearchResult, boolean isLast) {
        // The last row drops its divider and takes a bottom background, chosen by whether the host
        // is a ContactListFragment; other rows take the middle background and show the divider.
        if (isLast) {
            dividerLine.setVisibility(View.GONE);
            if (!(fragment instanceof ContactListFragment)) {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_list_card_bottom);
            } else {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_bottom);
            }
        } else {
            contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_midd);
            dividerLine.setVisibility(View.VISIBLE);
        }
        nameTextView.setText(groupSearchResult.groupInfo.name);
        GlideUtil.loadImGroupHeadImage(groupSearchResult.groupInfo.portrait, portraitImageView);
        String groupName = groupSearchResult.groupInfo.name;
        int member_count = groupSearchResult.groupInfo.memberCount;
        // The name is run through CommHandleNikeName before display, and the member count is shown
        // separately in nameTextView2, e.g. 12 members gives "(12)".
        groupName = CommonUtils.CommHandleNikeName(groupName);

        // With a keyword, matching text in the name is colored with R.color.red5; without one the
        // processed name is shown plain.
        if (CommonUtils.StringNotNull(keyword)) {
            SpannableString descSpanStr = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5), groupName, keyword);
            nameTextView.setText(descSpanStr);
        } else {
            nameTextView.setText(groupName);
        }
        // The nickname row appears only when user_name has text; otherwise it is emptied and
        // hidden, so a recycled row never keeps a previous result's nickname.
        if (CommonUtils.StringNotNull(groupSearchResult.user_name)) {
            SpannableString nickName = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5), groupSearchResult.user_name, keyword);
            nicknameTextView.setText(nickName);
            llNickname.setVisibility(View.VISIBLE);
        } else {
            nicknameTextView.setText("");
            llNickname.setVisibility(View.GONE);
        }
        nameTextView2.setText("(" + member_count + ")");
        nameTextView.requestLayout();
    }
}
