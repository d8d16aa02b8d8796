/*
 * Fills a conversation search row from the IM client's group or user info. The row's card shape
 * and divider depend on whether it ends its section. Its second line shows either the one matching
 * message or the number of matches.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationSearchResult;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * Search row for a conversation with matching messages: the conversation's portrait and name, and
 * the matching message with the keyword in colour, or the number of matching messages.
 */
public class ConversationViewHolder extends ResultItemViewHolder<ConversationSearchResult> {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.contactLinearLayout)
    View contactLinearLayout;
    @BindView(R.id.dividerLine)
    View dividerLine;

    public ConversationViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        // Binds the annotated views from itemView, so it must run after super and before any
        // onBind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(String keyword, ConversationSearchResult result, boolean isLast) {
        // The last row hides its divider and takes the bottom card shape, so a section's rows
        // close as one card.
        dividerLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        contactLinearLayout.setBackgroundResource(isLast ? R.drawable.shape_comm_card_bottom : R.drawable.shape_comm_card_midd);

        ChatManager chatManager = ChatManagerHolder.getChatManager();
        Conversation conversation = result.conversation;
        // Only group conversations read group info; every other conversation type is looked up as
        // a user by its target.
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = chatManager.getGroupInfo(conversation.target, false);
            nameTextView.setText(CommonUtils.CommHandleNikeName(groupInfo.name));
            GlideUtil.loadImGroupHeadImage(groupInfo.portrait, portraitImageView);
        } else {
            UserInfo userInfo = chatManager.getUserInfo(conversation.target, false);
            nameTextView.setText(chatManager.getUserDisplayName(userInfo));
            GlideUtil.loadImHeadImageAdmin(userInfo.portrait, portraitImageView, userInfo.uid);
        }

        // Exactly one match with its message present shows that message's digest with the keyword
        // in colour. Otherwise the count is shown: three matches give the count text with 3, and
        // one match without its message gives it with 1.
        if (result.marchedCount == 1 && result.marchedMessage != null) {
            descTextView.setText(SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5),
                result.marchedMessage.digest(), keyword));
        } else {
            descTextView.setText(UIUtils.getString(R.string.search_matched_message_count, result.marchedCount));
        }
    }
}
