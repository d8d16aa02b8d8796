// Stand-in for cn.wildfirechat.message.ImageMessageContent2, a content type of the customised wildfirechat fork
// (not served): an image known by url, described by its JSON (shown with a default thumbnail). url is a cache
// the views fill from that JSON; the JSON and remoteUrl are sent and stored.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class ImageMessageContent2 extends MediaMessageContent {
    public static final int TYPE = 1208;

    /** The JSON the app built. */
    private String content;
    private String url;

    public ImageMessageContent2() {
        mediaType = MessageContentMediaType.IMAGE;
    }

    public ImageMessageContent2(String json) {
        this();
        this.content = json;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = content;
        if (payload.remoteMediaUrl == null) {
            payload.remoteMediaUrl = url;
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        content = payload.content;
        url = remoteUrl;
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
