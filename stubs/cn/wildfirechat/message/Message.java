// Stand-in for cn.wildfirechat.message.Message of the wildfirechat IM client (customised fork, not served):
// a message with its conversation, sender, content and state, plus the fork's fields isForward, isLastPosition
// and remark. It is written to a Parcel with its content encoded as a MessagePayload.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

public class Message implements Parcelable {
    /** Local id in the client's store; 0 until the message is stored. */
    public long messageId;
    public Conversation conversation;
    public String sender;
    public MessageContent content;
    public MessageDirection direction;
    public MessageStatus status;
    /** Id given when the message is sent; 0 until then. */
    public long messageUid;
    /** Send time (ms). */
    public long serverTime;
    /** Set by the app on a forwarded copy. */
    public boolean isForward;
    /** A list flag of the chat kit's search results. */
    public boolean isLastPosition;
    /** A remark the app shows next to a forwarded message. */
    public String remark;

    public Message() {
    }

    /** A copy of everything but the content. */
    public Message(Message other) {
        messageId = other.messageId;
        conversation = other.conversation;
        sender = other.sender;
        direction = other.direction;
        status = other.status;
        messageUid = other.messageUid;
        serverTime = other.serverTime;
        isForward = other.isForward;
        isLastPosition = other.isLastPosition;
        remark = other.remark;
    }

    public String digest() {
        return content == null ? "" : content.digest(this);
    }

    /** Two stored messages are equal when they have the same id; a message not stored equals only itself. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message that = (Message) o;
        return messageId > 0 && messageId == that.messageId;
    }

    @Override
    public int hashCode() {
        return messageId > 0 ? Long.valueOf(messageId).hashCode() : System.identityHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeParcelable(conversation, flags);
        dest.writeString(sender);
        dest.writeInt(direction == null ? -1 : direction.ordinal());
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeLong(messageUid);
        dest.writeLong(serverTime);
        dest.writeByte(isForward ? (byte) 1 : (byte) 0);
        dest.writeByte(isLastPosition ? (byte) 1 : (byte) 0);
        dest.writeString(remark);
        dest.writeByte(content == null ? (byte) 0 : (byte) 1);
        if (content != null) {
            content.encode().writeToParcel(dest);
        }
    }

    protected Message(Parcel in) {
        messageId = in.readLong();
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        sender = in.readString();
        int d = in.readInt();
        direction = d < 0 ? null : MessageDirection.values()[d];
        int s = in.readInt();
        status = s < 0 ? null : MessageStatus.values()[s];
        messageUid = in.readLong();
        serverTime = in.readLong();
        isForward = in.readByte() != 0;
        isLastPosition = in.readByte() != 0;
        remark = in.readString();
        if (in.readByte() != 0) {
            content = MessageContent.fromPayload(MessagePayload.readFromParcel(in));
        }
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
