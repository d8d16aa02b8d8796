/*
 * Holds a conversation's UiMessage list and maps each message to a view type that encodes both the
 * holder class that shows it and its direction. holderIndex looks the content class up in the
 * MessageContentType annotations of HOLDERS. getItemViewType packs the result as index*2, plus 0
 * for sent or 1 for received. onCreateViewHolder unpacks the type, takes the layout from the
 * holder's LayoutRes or Send/ReceiveLayoutRes annotation and builds the holder by reflection. The
 * add, update and remove methods change the list, send the matching fine-grained notifications and
 * rebind any neighbouring row whose look depends on the row before it. Checked state lives on each
 * UiMessage and survives updates.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.DiyExpressionContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ExampleRichNotificationMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.FileMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.GroupNoticeChangeTipsMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ImageMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ImageMessageContentViewHolder2;
import cn.brimetec.chat.kit.conversation.message.viewholder.InsideExpressionContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.NotificationMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.PersonalCardContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.RedPackMessageContentViewHolder;
import cn.brimetec.chat.kit.conversationlist.viewholder.TextMessageContentViewHolder;
import cn.sollator.com.kit.bean.RedPackTipsData;
import cn.wildfirechat.message.GetRedPackNotificationContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The messages of the open conversation, oldest first. Each message is shown by the view holder
 * whose MessageContentType names its content, in the holder's send or receive layout; contents no
 * holder takes are shown as a notification line with their digest. In MODE_CHECKABLE a tap on a
 * row checks or unchecks it.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<MessageContentViewHolder> {
    /**
     * In MODE_NORMAL the adapter puts no click on rows; in MODE_CHECKABLE a tap flips the
     * message's isChecked.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CHECKABLE = 1;

    /**
     * Order matters. A holder's index here equals its view type divided by 2, and the first holder
     * whose MessageContentType lists a content class takes that content. Each class listed must
     * have a public (ConversationFragment, RecyclerView.Adapter, View) constructor, a
     * MessageContentType annotation and a layout annotation, or view creation fails.
     */
    private static final List<Class<? extends MessageContentViewHolder>> HOLDERS = Arrays.asList(
            TextMessageContentViewHolder.class,
            ImageMessageContentViewHolder.class,
            ImageMessageContentViewHolder2.class,
            AudioMessageContentViewHolder.class,
            FileMessageContentViewHolder.class,
            DiyExpressionContentViewHolder.class,
            InsideExpressionContentViewHolder.class,
            PersonalCardContentViewHolder.class,
            RedPackMessageContentViewHolder.class,
            ExampleRichNotificationMessageContentViewHolder.class,
            GroupNoticeChangeTipsMessageContentViewHolder.class);

    private final ConversationFragment fragment;
    /**
     * getMessages returns this same list, so changes made through it skip the notifications sent
     * by the methods below.
     */
    private final List<UiMessage> messages = new ArrayList<>();
    private int mode = MODE_NORMAL;
    /**
     * Only stored and read back here. setLoadingMore rebinds the top row so that its holder sees
     * the new value.
     */
    private boolean loadingMore;
    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {
        void onCheckChanged(int checkedCount);
    }

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public List<UiMessage> getMessages() {
        return messages;
    }

    public int getMode() {
        return mode;
    }

    /** Leaving MODE_CHECKABLE unchecks every message. */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode != MODE_CHECKABLE) {
            for (UiMessage message : messages) {
                message.isChecked = false;
            }
        }
        // A full rebind is needed because onBindViewHolder sets each row's click listener
        // according to the mode.
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }

    /**
     * Returns the Message objects of the checked rows in list order, oldest first, or an empty
     * list when none are checked.
     */
    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        for (UiMessage message : messages) {
            if (message.isChecked) {
                checked.add(message.message);
            }
        }
        return checked;
    }

    /** A row finished loading its content: its checked look is laid again over its new size. */
    public void notifyItemCheck(MessageContentViewHolder holder, int position) {
        holder.updateCheckState(mode == MODE_CHECKABLE);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (!messages.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    /** The position of the message with this id, or -1. */
    public int positionOf(long messageId) {
        // Linear scan by messageId, so the cost grows with the list. With duplicate ids, the first
        // (oldest) match is returned.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).message.messageId == messageId) {
                return i;
            }
        }
        return -1;
    }

    public void setMessages(List<UiMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void addMessagesAtHead(List<UiMessage> list) {
        messages.addAll(0, list);
        // Example: with 20 rows shown and 10 older ones added, rows 0 to 9 are inserted and the
        // old first row, now at 10, is rebound.
        notifyItemRangeInserted(0, list.size());
        // False when the list was empty before, so there is no old first row to refresh.
        if (messages.size() > list.size()) {
            // The time label of the old first row depends on the row before it.
            notifyItemChanged(list.size());
        }
    }

    public void addNewMessage(UiMessage message) {
        messages.add(message);
        // The message is appended at the end, the newest position; the adapter does not scroll to
        // it.
        notifyItemInserted(messages.size() - 1);
    }

    /** Replaces the shown message with the same id; false when it is not shown. */
    public boolean updateMessage(UiMessage message) {
        int position = positionOf(message.message.messageId);
        if (position < 0) {
            return false;
        }
        // The new object takes over the old row's checked state, so an update that arrives in
        // MODE_CHECKABLE keeps the selection.
        message.isChecked = messages.get(position).isChecked;
        messages.set(position, message);
        notifyItemChanged(position);
        return true;
    }

    public void removeMessage(long messageId) {
        int position = positionOf(messageId);
        if (position >= 0) {
            messages.remove(position);
            notifyItemRemoved(position);
            // The row that moved up into the removed slot is rebound, because its look can depend
            // on the row now before it. When the last row was removed, there is no such row.
            if (position < messages.size()) {
                notifyItemChanged(position);
            }
        }
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position).message;
        int index = holderIndex(message.content);
        // Example: a received content that no holder takes gives 11*2+1 = 23, which
        // onCreateViewHolder reads as DigestViewHolder in the receive direction.
        return index * 2 + (message.direction == MessageDirection.Send ? 0 : 1);
    }

    /**
     * Compares exact classes, so a subclass of a listed content does not match. An unlisted
     * content gets HOLDERS.size(), the digest slot. The annotations are read by reflection on
     * every call.
     */
    private static int holderIndex(MessageContent content) {
        for (int i = 0; i < HOLDERS.size(); i++) {
            MessageContentType type = HOLDERS.get(i).getAnnotation(MessageContentType.class);
            for (Class<? extends MessageContent> c : type.value()) {
                if (c == content.getClass()) {
                    return i;
                }
            }
        }
        return HOLDERS.size();
    }

    @NonNull
    @Override
    public MessageContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: even types are sent and odd types are received, and an index
        // past HOLDERS selects DigestViewHolder.
        int index = viewType / 2;
        boolean send = viewType % 2 == 0;
        Class<? extends MessageContentViewHolder> holderClass = index < HOLDERS.size() ? HOLDERS.get(index) : DigestViewHolder.class;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutOf(holderClass, send), parent, false);
        try {
            // Reflection needs exactly this public constructor signature. Any failure is rethrown
            // unchecked, so a wrongly declared holder crashes the first time its view type is
            // created.
            return holderClass.getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("can not create " + holderClass.getName(), e);
        }
    }

    /**
     * A LayoutRes annotation serves both directions, as on DigestViewHolder. Without it, the send
     * or receive annotation must be present.
     */
    private static int layoutOf(Class<?> holderClass, boolean send) {
        LayoutRes layoutRes = holderClass.getAnnotation(LayoutRes.class);
        if (layoutRes != null) {
            return layoutRes.resId();
        }
        if (send) {
            return holderClass.getAnnotation(SendLayoutRes.class).resId();
        }
        return holderClass.getAnnotation(ReceiveLayoutRes.class).resId();
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentViewHolder holder, int position) {
        UiMessage message = messages.get(position);
        // The listener is set after holder.onBind, so it replaces any click the holder put on
        // itemView. In MODE_NORMAL, setting null also removes one left over from checkable mode.
        holder.onBind(message, position);
        if (mode == MODE_CHECKABLE) {
            holder.itemView.setOnClickListener(v -> {
                message.isChecked = !message.isChecked;
                holder.updateCheckState(true);
                if (onCheckChangeListener != null) {
                    // The count comes from scanning the whole list on every tap.
                    onCheckChangeListener.onCheckChanged(getCheckedMessages().size());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /** A line with the notification text (a red packet's from RedPackTipsData) or the digest of a content that has no holder of its own. */
    @LayoutRes(resId = R.layout.conversation_item_notification)
    public static class DigestViewHolder extends NotificationMessageContentViewHolder {
        private final TextView notificationTextView;

        public DigestViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
            super(fragment, adapter, itemView);
            notificationTextView = itemView.findViewById(R.id.notificationTextView);
        }

        @Override
        public void onBind(UiMessage message, int position) {
            super.onBind(message, position);
            Message item = message.message;
            // The checks run in this order, so a red-packet content is formatted through
            // RedPackTipsData with the current user id even if it is also a
            // NotificationMessageContent.
            if (item.content instanceof GetRedPackNotificationContent) {
                String tips = ((GetRedPackNotificationContent) item.content).getContent();
                notificationTextView.setText(RedPackTipsData.getTips_0(tips, ChatManagerHolder.getChatManager().getUserId()));
            } else if (item.content instanceof NotificationMessageContent) {
                notificationTextView.setText(((NotificationMessageContent) item.content).formatNotification(item));
            } else {
                notificationTextView.setText(item.digest());
            }
        }
    }
}
