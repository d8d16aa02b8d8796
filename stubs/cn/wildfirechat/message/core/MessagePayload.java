// Stand-in for cn.wildfirechat.message.core.MessagePayload of the wildfirechat IM client (customised fork, not
// served): the encoded form of a message content. The client's store keeps contents in this form, and a Message
// is written to a Parcel through it; MessageContent.fromPayload turns it back into a content.
package cn.wildfirechat.message.core;

import android.os.Parcel;

import cn.wildfirechat.message.MessageContentMediaType;

public class MessagePayload {
    public int type;
    /** The text a message search looks at. */
    public String searchableContent;
    public String content;
    public byte[] binaryContent;
    public String extra;
    public String localMediaPath;
    public String remoteMediaUrl;
    public MessageContentMediaType mediaType;

    public void writeToParcel(Parcel dest) {
        dest.writeInt(type);
        dest.writeString(searchableContent);
        dest.writeString(content);
        dest.writeByteArray(binaryContent);
        dest.writeString(extra);
        dest.writeString(localMediaPath);
        dest.writeString(remoteMediaUrl);
        dest.writeInt(mediaType == null ? -1 : mediaType.ordinal());
    }

    public static MessagePayload readFromParcel(Parcel in) {
        MessagePayload p = new MessagePayload();
        p.type = in.readInt();
        p.searchableContent = in.readString();
        p.content = in.readString();
        p.binaryContent = in.createByteArray();
        p.extra = in.readString();
        p.localMediaPath = in.readString();
        p.remoteMediaUrl = in.readString();
        int m = in.readInt();
        p.mediaType = m < 0 ? null : MessageContentMediaType.values()[m];
        return p;
    }
}
