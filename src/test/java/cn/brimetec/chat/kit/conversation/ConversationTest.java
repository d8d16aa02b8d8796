package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.sollator.com.app.main.MainActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Jobs: the chat tab's conversation list and a private chat from a user's page. */
public class ConversationTest extends ChatTestBase {

    /**
     * From an anchor's page the user opens a private chat and sends a text: the chat shows it, the
     * IM store's conversation list has it as last message, and the chat tab shows that
     * conversation with it; a draft left in the chat shows there as draft, a tap on the row opens
     * the chat again with the draft in its input, the chat's search finds its messages, and
     * muting the chat marks the row.
     */
    @Test
    public void privateChatShowsInChatTab() {
        login("13816000011");
        MainActivity main = chatTab();
        waitText(root(main), "暂无内容");

        Activity page = route("ViewUserInfoActivity", "user_id", "10003");
        Activity chat = chatFrom(page, "绿茵阿杰");
        send(chat, "你好阿杰");

        List<ConversationInfo> infos = ChatManagerHolder.getChatManager().getConversationList(
                Arrays.asList(Conversation.ConversationType.Single), Collections.singletonList(0));
        assertEquals(1, infos.size());
        assertEquals("im10003", infos.get(0).conversation.target);
        assertEquals("你好阿杰", ((TextMessageContent) infos.get(0).lastMessage.content).getContent());

        ((EditText) chat.findViewById(R.id.editText)).setText("晚上见");
        leave(chat);
        leave(page);
        chatTab();
        waitText(root(main), "[草稿]");
        assertTrue(texts(root(main), true).containsAll(Arrays.asList("绿茵阿杰", "晚上见")));
        assertFalse(texts(root(main), true).contains("暂无内容"));

        tapText(root(main), "绿茵阿杰");
        chat = next(10000);
        waitText(root(chat), "你好阿杰");
        assertEquals("晚上见", ((EditText) chat.findViewById(R.id.editText)).getText().toString());
        send(chat, "晚上见");
        tapText(root(chat), "···");
        Activity conversation = chat;
        waitUntil(() -> conversation.findViewById(R.id.silentSwitchButton) != null, 5000);
        conversation.findViewById(R.id.silentSwitchButton).performClick();
        tapText(root(chat), "查找聊天记录");
        Activity search = next(10000);
        ((EditText) search.findViewById(R.id.searchEditText)).setText("阿杰");
        waitText(root(search), "你好阿杰");
        assertFalse(texts(root(search), false).contains("晚上见"));
        leave(search);
        leave(chat);
        chatTab();
        waitUntil(() -> !texts(root(main), true).contains("[草稿]"), 5000);
        assertTrue(texts(root(main), true).contains("晚上见"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.silentImageView).getVisibility());
    }

    /**
     * A message's long-press menu: copy puts its text on the clipboard, recall leaves the recall
     * notice, delete (confirmed) removes it, forward sends it to another conversation; an emoji of
     * the panel goes out as text, while a built-in expression to a user who is not a friend is
     * refused.
     */
    @Test
    public void messageActions() {
        login("13816000012");
        Activity page = route("ViewUserInfoActivity", "user_id", "10003");
        Activity first = chatFrom(page, "绿茵阿杰");
        send(first, "先打个招呼");
        leave(first);
        leave(page);
        page = route("ViewUserInfoActivity", "user_id", "10004");
        Activity chat = chatFrom(page, "足球解说小李");
        send(chat, "复制这句");
        send(chat, "撤回这句");
        send(chat, "删除这句");

        longPress(root(chat), "复制这句");
        assertTrue(texts(dialog(), false).containsAll(Arrays.asList("复制", "撤回", "转发", "多选", "删除")));
        tapText(dialog(), "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制这句", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(root(chat), "撤回这句");
        tapText(dialog(), "撤回");
        waitText(root(chat), "你撤回了一条消息");
        Activity conversation = chat;
        waitUntil(() -> !texts(root(conversation), false).contains("撤回这句"), 5000);

        longPress(root(chat), "删除这句");
        tapText(dialog(), "删除");
        tapText(dialog(), "删除");
        waitUntil(() -> !texts(root(conversation), false).contains("删除这句"), 5000);
        Conversation target = new Conversation(Conversation.ConversationType.Single, "im10004", 0);
        assertEquals(2, ChatManagerHolder.getChatManager().getMessages(target, 0, 10).size());

        longPress(root(chat), "复制这句");
        tapText(dialog(), "转发");
        Activity forward = next(10000);
        waitText(root(forward), "绿茵阿杰");
        tapText(root(forward), "绿茵阿杰");
        waitUntil(() -> dialog() != null && find(dialog(), "发送") != null, 10000);
        tapText(dialog(), "发送");
        Conversation other = new Conversation(Conversation.ConversationType.Single, "im10003", 0);
        waitUntil(() -> lastMessage(other).content instanceof TextMessageContent
                && "复制这句".equals(((TextMessageContent) lastMessage(other).content).getContent()), 10000);

        tap(chat.findViewById(R.id.emotionImageView));
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(300);
        tapText(root(chat), "\uD83D\uDE00");
        View send = chat.findViewById(R.id.send_Button);
        long t = SystemClock.uptimeMillis();
        send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        waitText(root(chat), "\uD83D\uDE00");
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle(500);
        RecyclerView expressions = null;
        for (Fragment f : ((ConversationActivity) chat).getConversationFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof InsideExpressionFragment && f.isResumed()) expressions = f.getView().findViewById(R.id.recyclerView_expression);
        }
        tap(expressions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_expression_content));
        idle(300);
        assertEquals("只能发送文字消息", toastText());
        assertTrue(lastMessage(target).content instanceof TextMessageContent);

    }

    /**
     * A user who is no friend of a high account's user may send three lines until answered: the
     * fourth is refused, shown with the server's reason under it, and the reason stays when the
     * chat is opened again from the chat tab.
     */
    @Test
    public void strangerLimitKeepsTheRefusal() {
        login("13816000013");
        Activity page = route("ViewUserInfoActivity", "user_id", "10011");
        Activity chat = chatFrom(page, "老球迷");
        for (String line : Arrays.asList("一", "二", "三", "四")) {
            send(chat, line);
        }
        waitText(root(chat), "对方回复前最多发送3条消息");
        leave(chat);
        leave(page);
        MainActivity main = chatTab();
        tapText(root(main), "老球迷");
        Activity again = next(10000);
        waitText(root(again), "对方回复前最多发送3条消息");
        assertEquals(1, Collections.frequency(texts(root(again), false), "对方回复前最多发送3条消息"));
    }

    /** In a live room the anchor's name leads to their page, whose chat button opens a private chat. */
    @Test
    public void privateChatFromLiveRoom() {
        login("13816000014");
        MainActivity main = chatTab();
        main.gotoLiveRoom("1005", "6002", "2");
        Activity live = next(10000);
        waitText(root(live), "篮板老赵");
        tap(live.findViewById(cn.sollator.com.R.id.tv_anchor_name));
        Activity page = next(10000);
        Activity chat = chatFrom(page, "篮板老赵");
        send(chat, "主播好");
        leave(chat);
        leave(page);
        live.finish();
    }

    /** The operate account writes to a user who is no friend: the line goes out after the server's send check. */
    @Test
    public void operateAccountWritesToStranger() {
        login("13700009001");
        Activity page = route("ViewUserInfoActivity", "user_id", "10004");
        Activity chat = chatFrom(page, "足球解说小李");
        send(chat, "您好，我是客服小球");
        Conversation target = new Conversation(Conversation.ConversationType.Single, "im10004", 0);
        waitUntil(() -> lastMessage(target).status == MessageStatus.Sent, 10000);
        assertEquals("您好，我是客服小球", ((TextMessageContent) lastMessage(target).content).getContent());
    }

    private static Message lastMessage(Conversation conversation) {
        List<Message> messages = ChatManagerHolder.getChatManager().getMessages(conversation, 0, 1);
        return messages.get(messages.size() - 1);
    }
}
