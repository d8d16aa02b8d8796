package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.babalive.com.R;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;

/** Jobs: the chat tab's list of conversations. */
public class ConversationListTest extends ChatTestBase {

    /**
     * Two lines a friend sent show in the user's chat tab as an unread count of 2 with the last
     * line; opening the chat shows them, and back in the list the count is gone.
     */
    @Test
    public void unreadCountUntilOpened() {
        login("13816000045");
        Activity page = route("ViewUserInfoActivity", "user_id", "9186");
        Activity chat = chatFrom(page, "聊友癸");
        send(chat, "你好");
        send(chat, "晚上看球吗");
        leave(chat);
        leave(page);
        Activity settings = route("SettingActivity");
        tap(settings.findViewById(R.id.exit_ll));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_ok) != null, 10000);
        tap(dialog().findViewById(R.id.tv_ok));
        waitUntil(settings::isFinishing, 10000);

        MainActivity main = chatTab();
        tap(main.findViewById(cn.sollator.com.R.id.ll_concern));
        loginOn((SMSLoginActivity) next(10000), "13816000046");
        chatTab();
        waitText(root(main), "晚上看球吗");
        TextView unread = main.findViewById(R.id.unreadCountTextView);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
        assertTrue(texts(root(main), true).contains("聊友壬"));

        tapText(root(main), "聊友壬");
        chat = next(10000);
        waitText(root(chat), "晚上看球吗");
        assertTrue(texts(root(chat), false).containsAll(Arrays.asList("你好", "晚上看球吗")));
        leave(chat);
        chatTab();
        waitUntil(() -> unread.getVisibility() == View.GONE, 5000);
    }
}
