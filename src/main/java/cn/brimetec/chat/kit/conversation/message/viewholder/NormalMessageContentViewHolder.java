/*
 * Extends the shared row with the parts of messages that have a sender. onBind runs the base
 * binding, fills the portrait and optional name, the send state and the failure tip, and last
 * calls the subclass's own onBind, so a subclass finds all of these already set. The portrait and
 * error-area click handlers are set once and read the currently bound message when tapped. A
 * portrait tap goes through mayOpenSender, which checks the group's private-contact flag and both
 * members' types before gotoUser starts the user page.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.bean.SendMessageFailData;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.GroupConversationInfoFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.greendao.DbDaoSendFail;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SendRedPackMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * Row of a message sent by a user: the sender's portrait (a tap opens the user's page, unless the
 * group forbids its normal members private contact) and, in a
 * group that shows member names, the sender's name on received messages; on the own side the send state (spinner while
 * sending, error mark on failure, a tap on it sends again) and the stored failure tip.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.errorLinearLayout)
    LinearLayout errorLinearLayout;
    @BindView(R.id.ivError)
    ImageView ivError;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.send_message_fail)
    TextView sendMessageFail;
    @BindView(R.id.red_pack_message_fail)
    TextView redPackMessageFail;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Set once here; the message is read at tap time, so the listener follows every rebind.
        portraitImageView.setOnClickListener(v -> {
            if (message != null && mayOpenSender(message.message)) {
                gotoUser(message.message.sender);
            }
        });
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        setSenderInfo(message.message);
        setSendStatus(message.message);
        setSendMessageFail(message.message);
        // Subclass binding comes last, so it sees, and can change, every view set above.
        onBind(message);
    }

    protected abstract void onBind(UiMessage message);

    private void setSenderInfo(Message item) {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        // A user not found gives a null portrait; the sender id is still passed to the image
        // loader.
        UserInfo userInfo = chatManager.getUserInfo(item.sender, false);
        GlideUtil.loadImHeadImageAdmin(userInfo == null ? null : userInfo.portrait, portraitImageView, item.sender);
        // Names appear only on received group messages, and only where the group has member names
        // turned on; own rows and single-chat rows always hide the name.
        if (item.direction == MessageDirection.Receive && item.conversation.type == Conversation.ConversationType.Group
                && GroupConversationInfoFragment.isShowMemberNick(item.conversation.target)) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(chatManager.getGroupMemberDisplayName(item.conversation.target, item.sender));
        } else {
            nameTextView.setVisibility(View.GONE);
        }
    }

    protected void setSendStatus(Message item) {
        // Received rows never show send state.
        if (item.direction != MessageDirection.Send) {
            errorLinearLayout.setVisibility(View.GONE);
            return;
        }
        // The spinner and the error mark share errorLinearLayout. Sending shows the area with the
        // spinner, failure shows it with the error mark, and every other status hides the whole
        // area.
        if (item.status == MessageStatus.Sending) {
            errorLinearLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            ivError.setVisibility(View.GONE);
        } else if (item.status == MessageStatus.Send_Failure) {
            errorLinearLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivError.setVisibility(View.VISIBLE);
        } else {
            errorLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tip MessageViewModel stored for a refused or failed send ("target_messageId"); red packet
     * messages show it in their own line.
     */
    protected void setSendMessageFail(Message item) {
        // Looks up the stored tip only for messages with a positive local id and a conversation.
        // The key joins target and id with an underscore; for example, target g1 and id 42 give
        // "g1_42".
        SendMessageFailData failData = item.messageId > 0 && item.conversation != null
                ? DbDaoSendFail.getInstance().searchByWhere(item.conversation.target + "_" + item.messageId) : null;
        boolean redPack = item.content instanceof SendRedPackMessageContent;
        TextView tip = redPack ? redPackMessageFail : sendMessageFail;
        TextView other = redPack ? sendMessageFail : redPackMessageFail;
        // The unused tip view is hidden first, so a recycled row that once held the other kind of
        // message keeps no stale tip.
        other.setVisibility(View.GONE);
        if (failData != null && CommonUtils.StringNotNull(failData.getErrorText())) {
            tip.setText(failData.getErrorText());
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.errorLinearLayout)
    public void onRetryClick(View itemView) {
        // Taps while sending or after success do nothing; only a failed send is resent.
        if (message == null || message.message.status != MessageStatus.Send_Failure) {
            return;
        }
        fragment.getMessageViewModel().resendMessage(message.message);
    }

    /** Opens the user's page. */
    protected void gotoUser(String uid) {
        // Empty ids and ids containing "xiaomishu" open nothing.
        if (CommonUtils.StringNotNull(uid) && !uid.contains("xiaomishu")) {
            fragment.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("im_uid", uid));
        }
    }

    /** A group that forbids private contact keeps its normal members off each other's pages. */
    private boolean mayOpenSender(Message item) {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        // Non-group conversations, messages without a sender and the user's own messages always
        // open.
        if (item.conversation.type != Conversation.ConversationType.Group || item.sender == null
                || item.sender.equals(chatManager.getUserId())) {
            return true;
        }
        // Blocked only when the group's privateChat flag is 1 and both the viewer and the sender
        // count as normal. If either has any other member type, the page opens.
        if (chatManager.getGroupInfo(item.conversation.target, false).privateChat == 1
                && isNormal(chatManager.getGroupMember(item.conversation.target, chatManager.getUserId()))
                && isNormal(chatManager.getGroupMember(item.conversation.target, item.sender))) {
            fragment.toast(fragment.getString(R.string.forbid_group_member_private_chat));
            return false;
        }
        return true;
    }

    private static boolean isNormal(GroupMember member) {
        // A member missing from the cache counts as normal, so that member falls under the
        // restriction.
        return member == null || member.type == GroupMember.GroupMemberType.Normal;
    }
}
