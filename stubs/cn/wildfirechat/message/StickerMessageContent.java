// Stand-in for cn.wildfirechat.message.StickerMessageContent of the wildfirechat IM client (customised fork, not
// served): a sticker image with its size in pixels, read from the local file.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class StickerMessageContent extends MediaMessageContent {
    public static final int TYPE = 1204;

    public int width;
    public int height;

    public StickerMessageContent() {
        mediaType = MessageContentMediaType.STICKER;
    }

    public StickerMessageContent(String path) {
        this();
        localPath = path;
        int[] size = Thumbnails.imageSize(path);
        if (size != null) {
            width = size[0];
            height = size[1];
        }
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = width + "," + height;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        String[] size = payload.content.split(",");
        width = Integer.parseInt(size[0]);
        height = Integer.parseInt(size[1]);
    }

    @Override
    public String digest(Message message) {
        return "[动态表情]";
    }
}
