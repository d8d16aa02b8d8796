package cn.brimetec.chat.kit.conversation.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

public class UiMessage implements Parcelable {
    public Message message;

    /**
     * Not written by writeToParcel, so a wrapper rebuilt from a Parcel has this null and any
     * styled text must be rebuilt.
     */
    public transient SpannableString fixMessage;

    public boolean needScroll;

    public boolean isPlaying;

    public boolean isDownloading;

    public boolean isFocus;

    public boolean isChecked;

    public int progress;

    public UiMessage(Message message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UiMessage uiMessage = (UiMessage) o;

        return Conversation.equals(message, uiMessage.message);
    }

    @Override
    public int hashCode() {
        return Conversation.hashCode(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the protected constructor exactly; reordering either side makes
        // the reader put bytes into the wrong fields.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.message, flags);
        dest.writeByte(this.needScroll ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel wrote: four flag bytes, progress, the message, then
     * needScroll; any nonzero byte counts as true.
     */
    protected UiMessage(Parcel in) {
        this.isPlaying = in.readByte() != 0;
        this.isDownloading = in.readByte() != 0;
        this.isFocus = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.progress = in.readInt();
        // The Message class loader is passed so the nested Parcelable class can be resolved when
        // reading.
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.needScroll = in.readByte() != 0;
    }

    public static final Creator<UiMessage> CREATOR = new Creator<UiMessage>() {
        @Override
        public UiMessage createFromParcel(Parcel source) {
            return new UiMessage(source);
        }

        @Override
        public UiMessage[] newArray(int size) {
            return new UiMessage[size];
        }
    };
}
