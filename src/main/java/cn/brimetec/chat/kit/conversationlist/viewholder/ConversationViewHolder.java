package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.wildfirechat.model.ConversationInfo;

/**
 * A row of the conversation list. Subclasses (named for a conversation type and line with
 * @ConversationInfoType) show the conversation's name and portrait in onBindConversationInfo.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    protected ImageView portraitImageView;
    protected TextView nameTextView;
    protected ConversationInfo conversationInfo;

    public ConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
    }

    public void onBind(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
        onBindConversationInfo(conversationInfo);
    }

    protected abstract void onBindConversationInfo(ConversationInfo conversationInfo);
}
