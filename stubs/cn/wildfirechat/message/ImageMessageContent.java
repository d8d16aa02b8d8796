// Stand-in for cn.wildfirechat.message.ImageMessageContent of the wildfirechat IM client (customised fork, not
// served): an image; its payload carries a JPEG thumbnail made from the local file.
package cn.wildfirechat.message;

import android.graphics.Bitmap;

import java.io.File;

import cn.wildfirechat.message.core.MessagePayload;

public class ImageMessageContent extends MediaMessageContent {
    public static final int TYPE = 1205;

    private transient File localFile;
    private transient Bitmap thumbnail;
    private byte[] thumbnailBytes;
    /** How the server should make its thumbnail (ChatManager.getImageThumbPara). */
    private String thumbPara;

    public ImageMessageContent() {
        mediaType = MessageContentMediaType.IMAGE;
    }

    public ImageMessageContent(String path) {
        this();
        localPath = path;
    }

    public Bitmap getThumbnail() {
        if (thumbnail == null) {
            thumbnail = thumbnailBytes != null ? Thumbnails.fromJpeg(thumbnailBytes) : Thumbnails.ofImage(localPath);
        }
        return thumbnail;
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    public void setThumbPara(String thumbPara) {
        this.thumbPara = thumbPara;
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
        payload.content = thumbPara;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        thumbnailBytes = payload.binaryContent;
        thumbPara = payload.content;
        thumbnail = null;
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
