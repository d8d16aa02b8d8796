/*
 * Renders one conversation row: a card background chosen from a position marker, then the peer's
 * or group's name and portrait from UserViewModel or GroupViewModel, plus a member count for
 * groups. With a search keyword, the name is shown plain first, and a task posted to the main
 * handler later rewrites it trimmed to what fits and with the keyword highlighted. Each bind and
 * each name update first cancels the queued task, so a recycled row never receives an earlier
 * row's name.
 */
package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.nameTextView2)
    TextView nameTextView2;
    @BindView(R.id.contactLinearLayout)
    View contactLinearLayout;
    @BindView(R.id.dividerLine)
    View dividerLine;
    private Fragment fragment;
    private GroupViewModel groupViewModel;
    private UserViewModel userViewModel;
    /**
     * Keyword of the current bind, read later by the posted highlight task.
     */
    private String keyword;
    /**
     * The highlight task still queued on the main handler, or null; kept only so it can be
     * removed.
     */
    private Runnable pendingHighlight;

    public ConversationViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        init(fragment, itemView);
    }

    void init(Fragment fragment, View itemView) {
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
        userViewModel = new ViewModelProvider(fragment).get(UserViewModel.class);
        groupViewModel = new ViewModelProvider(fragment).get(GroupViewModel.class);
    }

    public void onBind(ConversationInfo conversationInfo, int posit) {
        onBind(conversationInfo, "", posit);
    }

    public void onBind(ConversationInfo conversationInfo, String keyword, int posit) {
        this.keyword = keyword;
        // Removes a task queued by an earlier bind of this recycled holder before any new text is
        // set.
        cancelPendingHighlight();
        Conversation conversation = conversationInfo.conversation;
        // A posit of -1 or a conversation flagged first gets the top shape; otherwise 1 gets the
        // bottom shape with the divider hidden, and any other value, e.g. 3, gets the middle shape
        // with the divider shown.
        if (posit != -1 && !conversationInfo.first) {
            if (posit == 1) {
                dividerLine.setVisibility(View.GONE);
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_bottom);
            } else {
                contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_midd);
                dividerLine.setVisibility(View.VISIBLE);
            }
        } else {
            // 第一个显示
            dividerLine.setVisibility(View.VISIBLE);
            contactLinearLayout.setBackgroundResource(R.drawable.shape_comm_card_top);
        }
        // Hidden by default; only a group whose info is found shows its member count here, e.g. 12
        // members shows (12).
        nameTextView2.setVisibility(View.GONE);
        if (conversation.type == Conversation.ConversationType.Single) {
            UserInfo userInfo = userViewModel.getUserInfo(conversation.target, false);
            if (userInfo != null) {
                setNameTextViewValue(userViewModel.getUserDisplayName(userInfo));
                String headImage = userInfo.portrait;
                String uid = userInfo.uid;
                GlideUtil.loadImHeadImageAdmin(headImage, portraitImageView, uid);
                nameTextView2.setText("");
            }
        } else {
            GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
            if (groupInfo != null) {
                setNameTextViewValue(CommonUtils.CommHandleNikeName(groupInfo.name));
                GlideUtil.loadImGroupHeadImage(groupInfo.portrait, portraitImageView);
                nameTextView2.setText("(" + groupInfo.memberCount + ")");
                nameTextView2.setVisibility(View.VISIBLE);
            }
        }
    }

    void setNameTextViewValue(final String msg) {
        cancelPendingHighlight();
        // With a keyword, the plain name is set first so the TextView can lay it out; the posted
        // task then needs that layout to learn how much was cut off.
        if (CommonUtils.StringNotNull(keyword)) {
            nameTextView.setText(msg);
            nameTextView.requestLayout();
            pendingHighlight = new Runnable() {
                @Override
                public void run() {
                    // getLayout stays null until the view has been laid out, so the task reposts
                    // itself every 100 ms until it is.
                    if (nameTextView.getLayout() != null) {
                        int ellipsisCount = nameTextView.getLayout().getEllipsisCount(nameTextView.getLayout().getLineCount() - 1);
                        // Cuts as many trailing characters as the last line ellipsized and appends
                        // three dots, so a 10-character name with 3 ellipsized becomes its first 7
                        // characters plus ...
                        String result = msg.substring(0, msg.length() - ellipsisCount) + (ellipsisCount == 0 ? "" : "...");
                        SpannableString spannableString = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5), result, keyword);
                        nameTextView.setText(spannableString);
                        nameTextView.requestLayout();
                    } else {
                        MyApp.getMainHandler().postDelayed(this, 100);
                    }
                }
            };
            MyApp.getMainHandler().postDelayed(pendingHighlight, 0);
        } else {
            nameTextView.setText(msg);
            nameTextView.requestLayout();
        }

    }

    private void cancelPendingHighlight() {
        if (pendingHighlight != null) {
            MyApp.getMainHandler().removeCallbacks(pendingHighlight);
            pendingHighlight = null;
        }
    }
}
