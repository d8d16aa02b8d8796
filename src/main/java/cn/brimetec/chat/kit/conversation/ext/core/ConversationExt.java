package cn.brimetec.chat.kit.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.model.Conversation;

/**
 * An entry of the conversation's "more" panel (photo, shot, red packet ...). Its methods marked
 * with ExtContextMenuItem run on a tap; ConversationExtension binds it to the open conversation
 * first.
 */
public abstract class ConversationExt {
    protected FragmentActivity activity;
    protected Fragment fragment;
    protected MessageViewModel messageViewModel;
    protected Conversation conversation;
    protected ConversationExtension extension;
    /** Position in the extension's list; carried in the request codes of startActivityForResult. */
    private int index;

    protected void onBind(Fragment fragment, MessageViewModel messageViewModel, Conversation conversation,
                          ConversationExtension extension, int index) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.messageViewModel = messageViewModel;
        this.conversation = conversation;
        this.extension = extension;
        this.index = index;
    }

    /** Order in the panel: a higher priority comes first. */
    public abstract int priority();

    public abstract int iconResId();

    public abstract String title(Context context);

    /** True leaves the entry out of the panel of this conversation. */
    public boolean filter(Conversation conversation) {
        return false;
    }

    /** requestCode (below 256) comes back to onActivityResult of this extension. */
    protected final void startActivityForResult(Intent intent, int requestCode) {
        extension.startActivityForResult(intent, requestCode, index);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The conversation screen closes. */
    protected void onDestroy() {
        fragment = null;
        activity = null;
        messageViewModel = null;
    }
}
