package cn.brimetec.chat.kit.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The failure tip of a chat message that could not be sent, kept in the local database (table
 * SEND_MESSAGE_FAIL_DATA). messageId is "&lt;target&gt;_&lt;message id&gt;", target the conversation.
 */
@Entity(generateConstructors = false)
public class SendMessageFailData {
    @Id
    private String messageId;
    private String target;
    private int errorCode;
    private String errorText;

    public SendMessageFailData() {
    }

    /**
     * SendMessageFailDataDao.readEntity calls this in column order.
     */
    public SendMessageFailData(String messageId, String target, int errorCode, String errorText) {
        this.messageId = messageId;
        this.target = target;
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
