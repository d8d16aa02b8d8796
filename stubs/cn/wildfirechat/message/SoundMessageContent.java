// Stand-in for cn.wildfirechat.message.SoundMessageContent of the wildfirechat IM client (customised fork, not
// served): a voice clip with its duration in seconds.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class SoundMessageContent extends MediaMessageContent {
    public static final int TYPE = 1202;

    private int duration;

    public SoundMessageContent() {
        mediaType = MessageContentMediaType.VOICE;
    }

    public SoundMessageContent(String path) {
        this();
        localPath = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = String.valueOf(duration);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        duration = Integer.parseInt(payload.content);
    }

    @Override
    public String digest(Message message) {
        return "[语音]";
    }
}
