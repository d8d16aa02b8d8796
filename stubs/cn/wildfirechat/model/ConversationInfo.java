// Stand-in for cn.wildfirechat.model.ConversationInfo of the wildfirechat IM client (customised fork, not served):
// one row of the conversation list, computed by ChatManager.getConversationList from its store.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;

public class ConversationInfo implements Parcelable {
    public Conversation conversation;
    /** The newest stored message of the conversation, or null when it only has a draft. */
    public Message lastMessage;
    /** Time of the last message, or of the draft when that is newer (ms). */
    public long timestamp;
    public String draft;
    /** Received messages not read yet. */
    public int unreadCount;
    public boolean isSilent;
    /** A list flag of the chat kit: the row is the first of its section. */
    public boolean first;

    public ConversationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
        dest.writeParcelable(lastMessage, flags);
        dest.writeLong(timestamp);
        dest.writeString(draft);
        dest.writeInt(unreadCount);
        dest.writeByte(isSilent ? (byte) 1 : (byte) 0);
        dest.writeByte(first ? (byte) 1 : (byte) 0);
    }

    protected ConversationInfo(Parcel in) {
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        lastMessage = in.readParcelable(Message.class.getClassLoader());
        timestamp = in.readLong();
        draft = in.readString();
        unreadCount = in.readInt();
        isSilent = in.readByte() != 0;
        first = in.readByte() != 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel source) {
            return new ConversationInfo(source);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
