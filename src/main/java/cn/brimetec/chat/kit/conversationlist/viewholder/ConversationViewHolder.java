/*
 * onBind records the conversation, lets the subclass set the name and portrait, then fills the
 * views shared by every row type. Each view is looked up once by id in the constructor, so the
 * item layout must carry all seven ids.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.utils.TimeUtils;
import cn.wildfirechat.model.ConversationInfo;

/**
 * A row of the conversation list: the time, the draft (marked as such) or else the last message's
 * digest, the unread count and the silent mark. Subclasses (named for a conversation type and line
 * with @ConversationInfoType) show the conversation's name and portrait in onBindConversationInfo.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    protected ImageView portraitImageView;
    protected TextView nameTextView;
    /**
     * Set before onBindConversationInfo runs, so subclasses may read the row's current
     * conversation.
     */
    protected ConversationInfo conversationInfo;
    private final TextView timeTextView;
    private final TextView contentTextView;
    private final TextView promptTextView;
    private final TextView unreadCountTextView;
    private final View silentImageView;

    public ConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        timeTextView = itemView.findViewById(R.id.timeTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        promptTextView = itemView.findViewById(R.id.promptTextView);
        unreadCountTextView = itemView.findViewById(R.id.unreadCountTextView);
        silentImageView = itemView.findViewById(R.id.silentImageView);
    }

    public void onBind(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
        onBindConversationInfo(conversationInfo);
        // A timestamp of zero or less leaves the time blank.
        timeTextView.setText(conversationInfo.timestamp > 0 ? TimeUtils.getMsgFormatTimeLocal(0, conversationInfo.timestamp) : "");
        // TextUtils.isEmpty treats a null and an empty draft alike; a draft wins over the last
        // message.
        boolean draft = !TextUtils.isEmpty(conversationInfo.draft);
        promptTextView.setVisibility(draft ? View.VISIBLE : View.GONE);
        // With no draft and no last message the content is blank.
        contentTextView.setText(draft ? conversationInfo.draft
                : conversationInfo.lastMessage == null ? "" : conversationInfo.lastMessage.digest());
        unreadCountTextView.setVisibility(conversationInfo.unreadCount > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows "99+", 7 shows "7"; a zero count still gets text
        // but the view is hidden.
        unreadCountTextView.setText(conversationInfo.unreadCount > 99 ? "99+" : String.valueOf(conversationInfo.unreadCount));
        silentImageView.setVisibility(conversationInfo.isSilent ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook for the subclass, called before the common views are filled.
     */
    protected abstract void onBindConversationInfo(ConversationInfo conversationInfo);
}
