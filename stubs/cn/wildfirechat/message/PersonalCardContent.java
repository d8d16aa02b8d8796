// Stand-in for cn.wildfirechat.message.PersonalCardContent, a content type of the customised wildfirechat fork
// (not served): a user's card, described by its JSON. The fields are a cache the views fill from that JSON; only
// the JSON is sent and stored.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class PersonalCardContent extends MessageContent {
    public static final int TYPE = 1210;

    /** The JSON the app built; it is the payload. */
    private String content;

    private String uid;
    private String displayName;
    private String portrait;

    public PersonalCardContent() {
    }

    public PersonalCardContent(String json) {
        this.content = json;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = content;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        content = payload.content;
    }

    @Override
    public String digest(Message message) {
        return "[个人名片]";
    }
}
