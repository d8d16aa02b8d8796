/*
 * Gives every conversation message row the parts all rows share, plus the long-press menu. The
 * adapter calls onBind, which records the message and position that later clicks and menu actions
 * read. It then shows or hides the time label by comparing with the previous message in the
 * adapter's list, and sets the loading spinner and the check highlight. On a long press,
 * showContextMenu gathers the annotated menu methods of the runtime class and its superclasses,
 * keeps those that contextMenuItemFilter allows, sorts them and shows them in a dialog. A chosen
 * entry runs through invoke, after a confirmation when the entry asks for one.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.ConversationMessageAdapter;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity2;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.utils.DiyExpressionUtils;
import cn.brimetec.chat.kit.utils.TimeUtils;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the conversation's message rows: the time label (shown when five minutes or more lie
 * between a message and the one before it), the loading-more spinner of the first row, and the
 * long-press menu of holders marked EnableContextMenu, built from their MessageContextMenuItem
 * methods (each called with the row view and the message).
 */
public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Milliseconds, compared with the difference of two serverTime values: 5 * 60 * 1000 = 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    @BindView(R.id.timeTextView)
    TextView timeTextView;
    @BindView(R.id.loading_more_message)
    View loadingMoreMessage;

    /**
     * The fragment and adapter are fixed at construction. Message and position are replaced on
     * every onBind and stay null and zero until the first bind, which is why the menu and check
     * code test message for null.
     */
    protected ConversationFragment fragment;
    protected RecyclerView.Adapter adapter;
    protected UiMessage message;
    protected int position;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        // Binds the annotated views of this class and its subclasses, so the fields are usable
        // from here on, including in subclass constructors, which run after this one.
        ButterKnife.bind(this, itemView);
        // The annotation is looked up on the runtime subclass, so only holders whose class carries
        // it get a long-press listener. The listener returns true, so the press is consumed and no
        // click follows.
        if (getClass().isAnnotationPresent(EnableContextMenu.class)) {
            View.OnLongClickListener menu = v -> {
                showContextMenu();
                return true;
            };
            itemView.setOnLongClickListener(menu);
            // A text with links takes the long presses made on it, so it opens the menu too.
            View text = itemView.findViewById(R.id.contentTextView);
            if (text != null) {
                text.setOnLongClickListener(menu);
            }
        }
    }

    public void onBind(UiMessage message, int position) {
        // Stored first, because setMessageTime, updateCheckState and later clicks all read these
        // fields.
        this.message = message;
        this.position = position;
        setMessageTime(message.message, position);
        if (adapter instanceof ConversationMessageAdapter) {
            ConversationMessageAdapter messageAdapter = (ConversationMessageAdapter) adapter;
            // Only the top row can show the spinner, and only while the adapter reports that a
            // load of older messages is in progress.
            loadingMoreMessage.setVisibility(position == 0 && messageAdapter.isLoadingMore() ? View.VISIBLE : View.GONE);
            updateCheckState(messageAdapter.getMode() == ConversationMessageAdapter.MODE_CHECKABLE);
        } else {
            loadingMoreMessage.setVisibility(View.GONE);
        }
    }

    private void setMessageTime(Message item, int position) {
        // With an adapter of another type there is no list, so previous stays null and the time is
        // always shown.
        List<UiMessage> messages = adapter instanceof ConversationMessageAdapter ? ((ConversationMessageAdapter) adapter).getMessages() : null;
        // The bound position indexes the adapter's list, so the previous message sits at position
        // - 1; the first row and a position past the list's size have none. Example: previous at
        // 1000000 ms and this one at 1300000 ms differ by 300000, which reaches TIME_GAP and shows
        // the label; at 1299999 ms the label stays hidden.
        Message previous = messages != null && position > 0 && position <= messages.size() ? messages.get(position - 1).message : null;
        if (previous == null || item.serverTime - previous.serverTime >= TIME_GAP) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getMsgFormatTimeLocal(TimeUtils.TYPE_MESSAGE, item.serverTime));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /** In checkable mode a checked row is highlighted. */
    public void updateCheckState(boolean checkable) {
        // Both the activated state and the background are reset when the row is not checkable or
        // not checked, so a recycled row keeps no earlier message's highlight. The checked tint is
        // a translucent black; 0 clears it.
        itemView.setActivated(checkable && message != null && message.isChecked);
        itemView.setBackgroundColor(checkable && message != null && message.isChecked ? 0x1A000000 : 0);
    }

    /** False leaves the menu entry with this tag out for the message. */
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // Subclasses may override this to add or change conditions. The base allows recall only
        // for own messages already sent, and forward and multiple-select only for non-notification
        // messages that are not still sending. Every other tag is allowed.
        Message msg = uiMessage.message;
        switch (tag) {
            case MessageContextMenuItemTags.TAG_RECALL:
                return msg.direction == MessageDirection.Send && msg.status == MessageStatus.Sent;
            case MessageContextMenuItemTags.TAG_FORWARD:
            case MessageContextMenuItemTags.TAG_MULTIPLE:
                return !(msg.content instanceof NotificationMessageContent) && msg.status != MessageStatus.Sending;
            default:
                return true;
        }
    }

    /**
     * confirm = true makes the menu show a confirmation dialog before invoke runs. Priority 1 is
     * the lowest of the four base entries, so delete is listed last.
     */
    @MessageContextMenuItem(tag = MessageContextMenuItemTags.TAG_DELETE, titleResId = R.string.delete, confirm = true, priority = 1)
    public void removeMessage(View itemView, UiMessage message) {
        fragment.getMessageViewModel().deleteMessage(message.message);
    }

    @MessageContextMenuItem(tag = MessageContextMenuItemTags.TAG_RECALL, titleResId = R.string.recall, priority = 5)
    public void recall(View itemView, UiMessage message) {
        fragment.getMessageViewModel().recallMessage(message.message);
    }

    @MessageContextMenuItem(tag = MessageContextMenuItemTags.TAG_FORWARD, titleResId = R.string.relay, priority = 10)
    public void forward(View itemView, UiMessage message) {
        ArrayList<Message> messages = new ArrayList<>();
        messages.add(message.message);
        // The single message goes in a one-element parcelable list under the "messages" extra of
        // ForwardActivity2.
        Intent intent = new Intent(fragment.getContext(), ForwardActivity2.class);
        intent.putParcelableArrayListExtra("messages", messages);
        StartActivityUtils.startActivity(fragment, intent);
    }

    @MessageContextMenuItem(tag = MessageContextMenuItemTags.TAG_MULTIPLE, titleResId = R.string.multiple, priority = 2)
    public void multiple(View itemView, UiMessage message) {
        // Passes the message to the fragment's check-mode toggle; while check mode is on,
        // showContextMenu returns at once.
        fragment.toggleCheckMode(message);
    }

    /**
     * Pairs a menu annotation with the method it marks, so sorting, titles and invocation stay
     * aligned.
     */
    private static class MenuItem {
        final MessageContextMenuItem item;
        final Method method;

        MenuItem(MessageContextMenuItem item, Method method) {
            this.item = item;
            this.method = method;
        }
    }

    private void showContextMenu() {
        // No menu appears before the first bind, once the fragment has no context, or during
        // multi-select.
        if (message == null || fragment.getContext() == null || fragment.isCheckMode()) {
            return;
        }
        List<MenuItem> items = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        // Subclasses are scanned before their superclasses. When both declare a method with the
        // same tag, the subclass's method is met first and the later one is skipped.
        // getDeclaredMethods also returns non-public methods, hence setAccessible below.
        for (Class<?> c = getClass(); c != null && c != RecyclerView.ViewHolder.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
                // An override in a subclass wins over the base's entry with the same tag.
                if (item == null || tags.contains(item.tag()) || !contextMenuItemFilter(message, item.tag())) {
                    continue;
                }
                method.setAccessible(true);
                tags.add(item.tag());
                items.add(new MenuItem(item, method));
            }
        }
        if (items.isEmpty()) {
            return;
        }
        // Highest priority first: the base entries come out as forward 10, recall 5, multiple 2,
        // delete 1.
        Collections.sort(items, (a, b) -> Integer.compare(b.item.priority(), a.item.priority()));
        List<String> titles = new ArrayList<>();
        for (MenuItem item : items) {
            // titles is built in the same order as items, so the dialog's index which selects the
            // matching entry.
            titles.add(item.item.titleResId() != 0 ? fragment.getString(item.item.titleResId()) : item.item.title());
        }
        // Captured now, because the holder may be rebound to another message while the dialog is
        // open; the action must still apply to the message that was pressed.
        final UiMessage target = message;
        new MaterialDialog.Builder(fragment.getContext())
                .items(titles)
                .itemsCallback((dialog, view, which, text) -> {
                    MenuItem item = items.get(which);
                    if (item.item.confirm()) {
                        // The confirmation repeats the entry's title as its question and as its
                        // positive button; cancel only closes it.
                        new MaterialDialog.Builder(fragment.getContext())
                                .content(text + "?")
                                .positiveText(text)
                                .negativeText(android.R.string.cancel)
                                .onPositive((d, action) -> invoke(item, target))
                                .show();
                    } else {
                        invoke(item, target);
                    }
                })
                .show();
    }

    private void invoke(MenuItem item, UiMessage target) {
        try {
            // Each menu method takes the row view and the message, matching the two arguments
            // passed here. A failure inside the method is only printed, and the expression step
            // below still runs.
            item.method.invoke(this, itemView, target);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // "+expression" (a holder's entry without work of its own) adds the expression to the
        // user's collection.
        if (MessageContextMenuItemTags.TAG_EXPRESSION.equals(item.item.tag()) && target.message.content instanceof DiyExpressionContent) {
            String expressionId = ((DiyExpressionContent) target.message.content).getExpression_id();
            DiyExpressionUtils.getInstance().addExpression(fragment.getContext(), expressionId, null);
        }
    }
}
