/*
 * Keeps a live list of the conversations matching fixed types and lines, reread from the IM client
 * on message events. The constructor registers this view model with the shared ChatManager for
 * five kinds of events, and onCleared removes the same five so callbacks stop once the view model
 * is cleared. Every callback funnels into reloadConversationList, which reads on the client's work
 * handler and posts the result to the main thread. Until conversationListLiveData() first runs
 * there is nothing to post to, so events are ignored.
 */
package cn.brimetec.chat.kit.conversationlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnMessageUpdateListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnSendMessageListener;

import java.util.List;

/**
 * The conversations of some types and lines (made by ConversationListViewModelFactory), newest first.
 * conversationListLiveData() is loaded on first use and again whenever a message is sent, received,
 * recalled, changed or cleared.
 */
public class ConversationListViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
    OnRecallMessageListener, OnMessageUpdateListener, OnClearMessageListener {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;
    /**
     * Null until conversationListLiveData() first runs; reloadConversationList treats null as
     * nobody listening yet.
     */
    private MutableLiveData<List<ConversationInfo>> conversationListLiveData;

    public ConversationListViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        // Each add here has a matching remove in onCleared.
        chatManager.addOnReceiveMessageListener(this);
        chatManager.addSendMessageListener(this);
        chatManager.addRecallMessageListener(this);
        chatManager.addOnMessageUpdateListener(this);
        chatManager.addClearMessageListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.removeOnReceiveMessageListener(this);
        chatManager.removeSendMessageListener(this);
        chatManager.removeRecallMessageListener(this);
        chatManager.removeOnMessageUpdateListener(this);
        chatManager.removeClearMessageListener(this);
    }

    public MutableLiveData<List<ConversationInfo>> conversationListLiveData() {
        // Creates the live data once and starts its first load; later calls return the same
        // instance without reloading.
        if (conversationListLiveData == null) {
            conversationListLiveData = new MutableLiveData<>();
            reloadConversationList();
        }
        return conversationListLiveData;
    }

    /** The conversations of these types and lines, read now. */
    public List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types, List<Integer> lines) {
        // Reads synchronously from the client, so the reload calls it on the work handler rather
        // than the main thread.
        return ChatManagerHolder.getChatManager().getConversationList(types, lines);
    }

    /** Reads this view model's conversations off the main thread into conversationListLiveData. */
    public void reloadConversationList() {
        // Events before the first conversationListLiveData() call are dropped; nothing is lost
        // because that call loads the list itself.
        if (conversationListLiveData == null) {
            return;
        }
        MutableLiveData<List<ConversationInfo>> data = conversationListLiveData;
        // postValue because this runs on the work handler's thread; if several reloads finish
        // before the main thread delivers, LiveData hands observers only the latest list.
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> data.postValue(getConversationList(types, lines)));
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        reloadConversationList();
    }

    @Override
    public void onSendSuccess(Message message) {
        reloadConversationList();
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        reloadConversationList();
    }

    /**
     * Reloads as soon as the message is saved, before its send result; success or failure reloads
     * again.
     */
    @Override
    public void onSendPrepare(Message message, long savedTime) {
        reloadConversationList();
    }

    /** Upload progress changes no conversation. */
    @Override
    public void onProgress(Message message, long uploaded, long total) {
    }

    /** The upload's URL changes no conversation. */
    @Override
    public void onMediaUpload(Message message, String remoteUrl) {
    }

    @Override
    public void onRecallMessage(Message message) {
        reloadConversationList();
    }

    @Override
    public void onMessageUpdate(Message message) {
        reloadConversationList();
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        reloadConversationList();
    }
}
