package cn.brimetec.chat.kit;

import cn.wildfirechat.remote.ChatManager;

/**
 * The chat kit's way to the IM client. WfcUIKit.init must have run first (ChatManager.Instance
 * throws before that).
 */
public class ChatManagerHolder {

    public static ChatManager getChatManager() {
        return ChatManager.Instance();
    }
}
