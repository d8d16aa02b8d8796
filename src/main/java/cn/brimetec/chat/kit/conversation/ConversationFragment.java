/*
 * Shows one conversation's messages and manages its input bar; afterViews wires everything once
 * and then loads the first pages. loadData walks backwards page by page until the focused message
 * is found or the history runs out. loadOlderMessages adds older pages at the head when the list
 * is pulled to its top. onNewMessage either scrolls to the newest message or adds to the "more
 * unread" counter. noMoreOld, unreadBelow and focusedMessageId are shared between these paths, and
 * check mode swaps the input panel for a forward bar.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity2;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.brimetec.chat.kit.widget.InputAwareLayout;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.widgets.PullLoadMoreRecycleView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.GroupNoticeNotificationContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of one conversation and its input bar. Messages come from the IM client's store
 * (older pages load when the list is scrolled to its top) and then through MessageViewModel; a
 * message already shown (same id) is updated in place, since the client reports the user's own
 * sends as received too. A group's latest notice scrolls above the list.
 */
public class ConversationFragment extends PageBaseFragment {
    /**
     * A page that comes back shorter than this is taken as the oldest one, which sets noMoreOld.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_more_unread)
    TextView tvMoreUnread;
    @BindView(R.id.iv_unread_tag)
    ImageView ivUnreadTag;
    @BindView(R.id.rl_more_unread)
    View rlMoreUnread;
    @BindView(R.id.fl_notice_content)
    FrameLayout flNoticeContent;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothScrollLayoutH;
    @BindView(R.id.rootLinearLayout)
    InputAwareLayout rootLinearLayout;
    @BindView(R.id.msgRecyclerView)
    PullLoadMoreRecycleView recyclerView;
    @BindView(R.id.inputPanelFrameLayout)
    ConversationInputPanel inputPanel;
    @BindView(R.id.ll_multi_content)
    LinearLayout llMultiContent;

    private Conversation conversation;
    /**
     * A value of 0 or below means there is no message to focus. After the first jump it is set
     * back to -1, so later reloads open at the newest message.
     */
    private long focusedMessageId;
    private MessageViewModel messageViewModel;
    private ConversationMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stops loadOlderMessages once a short page has shown that the top of the history is reached;
     * loadData clears it before each reload.
     */
    private boolean noMoreOld;
    /**
     * Counts messages that arrived while the user was scrolled up; hideUnread sets it back to 0.
     */
    private int unreadBelow;
    /**
     * The last text passed to showNotice, which may be null or empty.
     */
    private String notice;

    /**
     * afterViews reads both arguments back; a focusedMessageId of 0 or below opens the list at the
     * newest message.
     */
    public static ConversationFragment newInstance(Conversation conversation, long focusedMessageId) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        args.putLong("focusedMessageId", focusedMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_fragment;
    }

    @Override
    protected void afterViews() {
        conversation = getArguments().getParcelable("conversation");
        // If the key is absent, the value falls back to -1, meaning no focus.
        focusedMessageId = getArguments().getLong("focusedMessageId", -1);
        FragmentActivity activity = getActivity();
        // Shared with the screen, which hands it the peer's profile.
        messageViewModel = new ViewModelProvider(activity).get(MessageViewModel.class);
        messageViewModel.setActivity(activity);
        // It is unregistered in onDestroyView, so each view creation registers once and each view
        // destruction unregisters once.
        EventBusUtil.register(messageViewModel);

        adapter = new ConversationMessageAdapter(this);
        adapter.setOnCheckChangeListener(this::showCheckedCount);
        layoutManager = new LinearLayoutManager(activity);
        // Stacking from the end keeps a short history pinned to the bottom, as a chat list should
        // be.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // A negative dy is an upward scroll; if the list cannot scroll further up, the
                // oldest loaded item is showing.
                if (dy < 0 && !rv.canScrollVertically(-1)) {
                    // The adapter may not change inside a scroll callback.
                    rv.post(() -> loadOlderMessages());
                }
                // Once the last item is visible, the unread badge has nothing left to point to.
                if (isAtBottom()) {
                    hideUnread();
                }
            }
        });
        // Opening the keyboard shrinks the list, so the view jumps to the newest message.
        rootLinearLayout.addOnKeyboardShownListener(this::scrollToBottom);
        inputPanel.setupConversation(this, rootLinearLayout, conversation, messageViewModel);

        // All four observers are bound to the view lifecycle, so they stop after onDestroyView.
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), this::onNewMessage);
        messageViewModel.messageUpdateLiveData().observe(getViewLifecycleOwner(), this::onUpdateMessage);
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), ui -> adapter.removeMessage(ui.message.messageId));
        // A cleared history is shown by reloading from scratch.
        messageViewModel.clearMessageLiveData().observe(getViewLifecycleOwner(), o -> loadData());

        loadData();
        // Unread status is cleared only after the messages have been loaded and shown.
        ChatManagerHolder.getChatManager().clearUnreadStatus(conversation);
        handlerMe(isMember());
        setTitle();
    }

    /** (Re)loads the newest page, or the pages down to the message to focus. */
    @Override
    protected void loadData() {
        // adapter is only assigned in afterViews; before that, there is no list to fill.
        if (adapter == null) {
            return;
        }
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        List<UiMessage> shown = new ArrayList<>();
        long from = 0;
        // With no message to focus, found starts true, so the loop runs exactly once.
        boolean found = focusedMessageId <= 0;
        noMoreOld = false;
        do {
            List<Message> page = chatManager.getMessages(conversation, from, PAGE_SIZE);
            if (page.size() < PAGE_SIZE) {
                noMoreOld = true;
            }
            if (page.isEmpty()) {
                break;
            }
            // Each page's first message is treated as its oldest; the next request continues from
            // its id, and the pages are prepended.
            from = page.get(0).messageId;
            List<UiMessage> uiPage = toShown(page);
            for (UiMessage ui : uiPage) {
                if (ui.message.messageId == focusedMessageId) {
                    ui.isFocus = true;
                    found = true;
                }
            }
            // Prepending keeps the list oldest first. For example, a focused message in the third
            // page gives three passes and up to 60 messages.
            shown.addAll(0, uiPage);
        } while (!found && !noMoreOld);
        adapter.setMessages(shown);
        updateNotice(shown);
        // positionOf can give a negative result when the focused message was filtered out or not
        // found; the list then scrolls to the bottom.
        int focus = focusedMessageId > 0 ? adapter.positionOf(focusedMessageId) : -1;
        if (focus >= 0) {
            layoutManager.scrollToPositionWithOffset(focus, 0);
            focusedMessageId = -1;
        } else {
            scrollToBottom();
        }
    }

    /** The messages to show of a page: no typing notices, none MessageViewModel hides. */
    private List<UiMessage> toShown(List<Message> page) {
        List<UiMessage> list = new ArrayList<>();
        for (Message message : page) {
            UiMessage ui = new UiMessage(message);
            // messageFliter returning true means the message is hidden.
            if (message.content instanceof TypingMessageContent || messageViewModel.messageFliter(ui, false)) {
                continue;
            }
            list.add(ui);
        }
        return list;
    }

    private void loadOlderMessages() {
        // An empty adapter has no oldest id to continue from, and a load already in progress must
        // not start a second one.
        if (noMoreOld || adapter.isLoadingMore() || adapter.getItemCount() == 0) {
            return;
        }
        adapter.setLoadingMore(true);
        long oldest = adapter.getMessages().get(0).message.messageId;
        List<Message> page = ChatManagerHolder.getChatManager().getMessages(conversation, oldest, PAGE_SIZE);
        // For example, a page of 7 messages sets noMoreOld, so every later pull to the top returns
        // at once.
        noMoreOld = page.size() < PAGE_SIZE;
        adapter.setLoadingMore(false);
        List<UiMessage> older = toShown(page);
        // Filtering can empty a page even when the store returned messages.
        if (!older.isEmpty()) {
            adapter.addMessagesAtHead(older);
        }
    }

    private void onNewMessage(UiMessage ui) {
        Message message = ui.message;
        // The LiveData carries messages for every conversation, so only this conversation's
        // messages pass.
        if (!conversation.equals(message.conversation) || message.content instanceof TypingMessageContent) {
            return;
        }
        // The in-place update is tried before filtering, so a message already shown still gets its
        // new state.
        if (adapter.updateMessage(ui)) {
            return;
        }
        if (messageViewModel.messageFliter(ui, false)) {
            return;
        }
        // This is measured before adding, because after the add the new last item is not visible
        // yet.
        boolean atBottom = isAtBottom();
        adapter.addNewMessage(ui);
        if (message.content instanceof GroupNoticeNotificationContent) {
            showNotice(((GroupNoticeNotificationContent) message.content).notice);
        }
        // The user's own sends always scroll. Messages from others scroll only when the user was
        // already at the bottom; otherwise two arrivals, for example, show a count of 2.
        if (message.direction == MessageDirection.Send || atBottom) {
            scrollToBottom();
        } else {
            unreadBelow++;
            rlMoreUnread.setVisibility(View.VISIBLE);
            tvMoreUnread.setText(getString(R.string.chat_more_unread, unreadBelow));
        }
    }

    private void onUpdateMessage(UiMessage ui) {
        if (!conversation.equals(ui.message.conversation)) {
            return;
        }
        // It scrolls only when the adapter held the message and the update asks for a scroll.
        if (adapter.updateMessage(ui) && ui.needScroll) {
            scrollToBottom();
        }
    }

    private boolean isAtBottom() {
        // An empty list counts as being at the bottom.
        return adapter.getItemCount() == 0 || layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    public void scrollToBottom() {
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        // The unread badge is cleared even when the list is empty.
        hideUnread();
    }

    private void hideUnread() {
        unreadBelow = 0;
        if (rlMoreUnread != null) {
            rlMoreUnread.setVisibility(View.GONE);
        }
    }

    private void updateNotice(List<UiMessage> messages) {
        // The scan runs from the newest end, so the latest notice wins; if none is found, the bar
        // is hidden.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).message.content instanceof GroupNoticeNotificationContent) {
                showNotice(((GroupNoticeNotificationContent) messages.get(i).message.content).notice);
                return;
            }
        }
        showNotice(null);
    }

    private void showNotice(String text) {
        notice = text;
        // The notice field keeps the value even when the bar is hidden.
        if (text == null || text.isEmpty()) {
            flNoticeContent.setVisibility(View.GONE);
            return;
        }
        flNoticeContent.setVisibility(View.VISIBLE);
        // Tapping the notice opens the conversation info only when the host is
        // ConversationActivity.
        smoothScrollLayoutH.setData(Collections.singletonList(text), index -> {
            if (getActivity() instanceof ConversationActivity) {
                ((ConversationActivity) getActivity()).showConversationInfo();
            }
        });
    }

    /** The latest group notice of the conversation, or null. */
    public String getNotice() {
        return notice;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public MessageViewModel getMessageViewModel() {
        return messageViewModel;
    }

    /** Whether the user is in the group (always true for a single chat or a group whose members are not known). */
    private boolean isMember() {
        if (conversation.type != Conversation.ConversationType.Group) {
            return true;
        }
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        List<GroupMember> members = chatManager.getGroupMembers(conversation.target, false);
        // Membership is true when the member list is empty or the current user's own member entry
        // exists.
        return members.isEmpty() || chatManager.getGroupMember(conversation.target, chatManager.getUserId()) != null;
    }

    /** A user no longer in the group can read but not write. */
    public void handlerMe(boolean isMember) {
        if (isMember) {
            inputPanel.enableInput();
        } else {
            inputPanel.disableInput(getString(R.string.chat_not_group_member));
        }
    }

    /** Puts the conversation's name (and a group's member count) into the screen's title. */
    public void setTitle() {
        if (!(getActivity() instanceof ConversationActivity)) {
            return;
        }
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        ConversationActivity activity = (ConversationActivity) getActivity();
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = chatManager.getGroupInfo(conversation.target, false);
            // If the group has no name, the target id is shown instead.
            String name = groupInfo.name == null ? conversation.target : groupInfo.name;
            // The count is shown only to members and only when it is positive, for example "(12)".
            activity.setConversationTitle(name, isMember() && groupInfo.memberCount > 0 ? "(" + groupInfo.memberCount + ")" : "");
        } else {
            activity.setConversationTitle(chatManager.getUserDisplayName(conversation.target), "");
        }
    }

    // ---- choosing several messages to forward

    public boolean isCheckMode() {
        return adapter != null && adapter.getMode() == ConversationMessageAdapter.MODE_CHECKABLE;
    }

    /** Enters the mode with first checked, or leaves it. */
    public void toggleCheckMode(UiMessage first) {
        if (isCheckMode()) {
            exitCheckMode();
            return;
        }
        inputPanel.collapse();
        // first is checked before the mode switch, so the count shown below includes it.
        first.isChecked = true;
        adapter.setMode(ConversationMessageAdapter.MODE_CHECKABLE);
        inputPanel.setVisibility(View.GONE);
        llMultiContent.setVisibility(View.VISIBLE);
        showCheckedCount(adapter.getCheckedMessages().size());
    }

    public void exitCheckMode() {
        adapter.setMode(ConversationMessageAdapter.MODE_NORMAL);
        inputPanel.setVisibility(View.VISIBLE);
        llMultiContent.setVisibility(View.GONE);
    }

    /**
     * The adapter's check listener, set in afterViews, also calls this as checks change.
     */
    private void showCheckedCount(int count) {
        ((TextView) llMultiContent.findViewById(R.id.tv_multi_des)).setText(getString(R.string.chat_forward_checked, count));
    }

    /**
     * rl_more_unread jumps to the bottom; each of the other three views forwards the checked
     * messages.
     */
    @OnClick({R.id.rl_more_unread, R.id.ll_multi_content, R.id.tv_multi_des, R.id.iv_multi_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_more_unread) {
            scrollToBottom();
            return;
        }
        List<Message> checked = adapter.getCheckedMessages();
        // With nothing checked, the click does nothing and check mode stays on.
        if (checked.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getContext(), ForwardActivity2.class);
        // putParcelableArrayListExtra takes an ArrayList, so the checked list is copied into one.
        intent.putParcelableArrayListExtra("messages", new ArrayList<>(checked));
        StartActivityUtils.startActivity(this, intent);
        exitCheckMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input panel handles the mention result and the extensions' request codes.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageViewModel != null) {
            // The draft is saved trimmed on every pause, along with stopping any audio that is
            // playing.
            messageViewModel.saveDraft(conversation, inputPanel.getDraft().trim());
            messageViewModel.stopPlayAudio();
        }
    }

    @Override
    public void onDestroyView() {
        // The panel stops and discards any recording in progress before the view goes away.
        inputPanel.onDestroy();
        EventBusUtil.unregister(messageViewModel);
        super.onDestroyView();
    }
}
