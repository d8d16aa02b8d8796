// Stand-in for cn.wildfirechat.message.VideoMessageContent of the wildfirechat IM client (customised fork, not
// served): a video; its payload carries a JPEG thumbnail of a frame of the local file.
package cn.wildfirechat.message;

import android.graphics.Bitmap;

import cn.wildfirechat.message.core.MessagePayload;

public class VideoMessageContent extends MediaMessageContent {
    public static final int TYPE = 1206;

    private transient Bitmap thumbnail;
    private byte[] thumbnailBytes;

    public VideoMessageContent() {
        mediaType = MessageContentMediaType.VIDEO;
    }

    public VideoMessageContent(String path) {
        this();
        localPath = path;
    }

    public Bitmap getThumbnail() {
        if (thumbnail == null) {
            thumbnail = thumbnailBytes != null ? Thumbnails.fromJpeg(thumbnailBytes) : Thumbnails.ofVideo(localPath);
        }
        return thumbnail;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        if (thumbnailBytes == null && getThumbnail() != null) {
            thumbnailBytes = Thumbnails.toJpeg(thumbnail);
        }
        payload.binaryContent = thumbnailBytes;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        thumbnailBytes = payload.binaryContent;
        thumbnail = null;
    }

    @Override
    public String digest(Message message) {
        return "[视频]";
    }
}
