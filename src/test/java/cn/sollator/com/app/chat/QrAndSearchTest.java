package cn.sollator.com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ChatTestBase;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.SelectContactActivity;
import cn.brimetec.chat.kit.search.SearchMessageActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import java.util.List;

import org.junit.Test;

/** Jobs: searching the messages of a chat (its info's search, the chat tab's search), picking contacts to forward to. */
public class QrAndSearchTest extends ChatTestBase {

    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(cn.babalive.com.R.id.searchEditText)).setText(text);
    }

    private static Conversation conversationOf(Activity chat) {
        return ((ConversationActivity) chat).getConversationFragment().getConversation();
    }

    /**
     * The user writes to a friend, then finds the messages: the chat info's "find messages" lists
     * the match and opens the chat at it; the chat tab's search counts the chat's matches and lists
     * them when there are several, or opens the chat at the one match.
     */
    @Test
    public void searchMessages() {
        login("13819000002");
        Activity chat = chatFrom(route("ViewUserInfoActivity", "user_id", "9191"), "群主老赵");
        Conversation friend = new Conversation(Conversation.ConversationType.Single, "im9191", 0);
        assertEquals(friend, conversationOf(chat));
        send(chat, "周末看球吗");
        send(chat, "周末一起看球");
        send(chat, "带上球衣");

        tapText(root(chat), "···");
        Activity inChat = open(chat, "查找聊天记录");
        assertTrue(inChat instanceof SearchMessageActivity);
        type(inChat, "球衣");
        waitText(root(inChat), "带上球衣");
        assertTrue(!texts(root(inChat), false).contains("周末看球吗"));
        assertEquals(friend, conversationOf(open(inChat, "带上球衣")));

        MainActivity main = chatTab();
        Activity portal = open(main, "搜索");
        type(portal, "看球");
        waitText(root(portal), "2条相关聊天记录");
        Activity found = open(portal, "2条相关聊天记录");
        assertTrue(found instanceof SearchMessageActivity);
        waitText(root(found), "周末看球吗");
        assertTrue(texts(root(found), false).contains("周末一起看球"));
        assertEquals(friend, conversationOf(open(found, "周末一起看球")));

        type(portal, "球衣");
        waitText(root(portal), "带上球衣");
        Activity opened = open(portal, "带上球衣");
        assertTrue(opened instanceof ConversationActivity);
        assertEquals(friend, conversationOf(opened));
    }

    private static String lastText(String imId) {
        Conversation c = new Conversation(Conversation.ConversationType.Single, imId, 0);
        List<Message> last = ChatManagerHolder.getChatManager().getMessages(c, 0, 1);
        return last.isEmpty() || !(last.get(0).content instanceof TextMessageContent) ? null : ((TextMessageContent) last.get(0).content).getContent();
    }

    /**
     * A high account forwards a message to several friends: "multiple" in the forward screen, then
     * "pick from the contacts" lists the contacts; the two picked come back checked and the
     * message goes to both.
     */
    @Test
    public void pickContactsToForward() {
        login("13819000005");
        Activity chat = chatFrom(route("ViewUserInfoActivity", "user_id", "9192"), "管理小钱");
        send(chat, "今晚有球");
        longPress(root(chat), "今晚有球");
        idle(900);
        tapText(dialog(), "转发");
        Activity forward = next(10000);
        waitText(root(forward), "多选");
        tapText(root(forward), "多选");
        tapText(root(forward), "从通讯录选择");
        Intent request = startedForResult(forward, i -> String.valueOf(i.getDataString()).contains("SelectContactActivity"));
        Activity pick = launch(new Intent(request));
        assertTrue(pick instanceof SelectContactActivity);
        waitText(root(pick), "群员小孙");
        tapText(root(pick), "管理小钱");
        tapText(root(pick), "群员小孙");
        tapText(root(pick), "完成(2)");
        shadowOf(forward).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        tapText(root(forward), "发送(2)");
        waitUntil(() -> dialog() != null && find(dialog(), "发送") != null, 10000);
        tapText(dialog(), "发送");
        waitUntil(() -> "今晚有球".equals(lastText("im9193")), 10000);
        assertEquals(2, ChatManagerHolder.getChatManager().getMessages(new Conversation(Conversation.ConversationType.Single, "im9192", 0), 0, 5).size());
    }
}
