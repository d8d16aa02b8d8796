/*
 * Carries the inputs for a forward dialog: target names, portraits and conversations, the messages
 * to send, and two button listeners. The fields are public. The full constructor stores each
 * reference as given without copying it, and the empty constructor leaves everything null.
 */
package cn.sollator.com.kit.bean;

import android.view.View;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;

public class ForwardDialogData {


    public ArrayList<String> targetName;
    public ArrayList<String> targetPortrait;
    public ArrayList<Conversation> targetConversation;
    public ArrayList<Message> message;
    public View.OnClickListener left,right;

    public ForwardDialogData() {
    }

    /**
     * Nothing here checks that the three target lists have matching lengths, so callers must keep
     * them aligned.
     */
    public ForwardDialogData(ArrayList<String> targetName, ArrayList<String> targetPortrait, ArrayList<Conversation> targetConversation, ArrayList<Message> message, View.OnClickListener left, View.OnClickListener right) {
        this.targetName = targetName;
        this.targetPortrait = targetPortrait;
        this.targetConversation = targetConversation;
        this.message = message;
        this.left = left;
        this.right = right;
    }
}
