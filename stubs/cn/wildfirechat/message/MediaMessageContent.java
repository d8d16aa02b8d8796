// Stand-in for cn.wildfirechat.message.MediaMessageContent of the wildfirechat IM client (customised fork, not
// served): a content that carries a file, by local path and/or remote url.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public abstract class MediaMessageContent extends MessageContent {
    public String localPath;
    public String remoteUrl;
    public MessageContentMediaType mediaType;

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.localMediaPath = localPath;
        payload.remoteMediaUrl = remoteUrl;
        payload.mediaType = mediaType;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        localPath = payload.localMediaPath;
        remoteUrl = payload.remoteMediaUrl;
        mediaType = payload.mediaType;
    }
}
