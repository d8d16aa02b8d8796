// Stand-in for cn.wildfirechat.message.FileMessageContent of the wildfirechat IM client (customised fork, not
// served): a file with its name and size, read from the local file.
package cn.wildfirechat.message;

import java.io.File;

import cn.wildfirechat.message.core.MessagePayload;

public class FileMessageContent extends MediaMessageContent {
    public static final int TYPE = 1203;

    private String name;
    private long size;

    public FileMessageContent() {
        mediaType = MessageContentMediaType.FILE;
    }

    public FileMessageContent(String path) {
        this();
        localPath = path;
        File file = new File(path);
        name = file.getName();
        size = file.length();
    }

    public String getName() {
        return name;
    }

    /** Size in bytes, as read from the file when the message was made. */
    public long getSize() {
        return size;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = name;
        payload.content = String.valueOf(size);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        name = payload.searchableContent;
        size = Long.parseLong(payload.content);
    }

    @Override
    public String digest(Message message) {
        return "[文件]" + (name == null ? "" : name);
    }
}
