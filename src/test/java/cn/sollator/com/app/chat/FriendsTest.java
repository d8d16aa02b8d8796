package cn.sollator.com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ChatTestBase;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.sollator.com.R;
import cn.sollator.com.app.main.MainActivity;
import cn.wildfirechat.message.PersonalCardContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs: a user's page and its more operations, finding groups and friends, contacts. */
public class FriendsTest extends ChatTestBase {

    static Activity startMenu(MainActivity main, String entry) {
        tap(main.findViewById(cn.babalive.com.R.id.startChat_TV));
        idle(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(menu.getContentView(), entry);
        return next(10000);
    }

    /**
     * On a user's page the user follows them, sets a remark in the more operations (the page then
     * shows the remark with the nickname beside it) and blacklists them, which ends the follow:
     * following a blacklisted user is refused.
     */
    @Test
    public void userPageFollowRemarkBlock() {
        login("13816000021");
        Activity page = route("ViewUserInfoActivity", "user_id", "9163");
        waitText(root(page), "聊友丙");
        tap(page.findViewById(R.id.concern_TV));
        waitText(root(page), "已关注");

        tap(page.findViewById(R.id.gotoDetail_IM));
        Activity more = next(10000);
        waitText(root(more), "更多操作");
        tap(more.findViewById(R.id.remarkName_RL));
        Activity remark = next(10000);
        ((EditText) remark.findViewById(R.id.remark_ET)).setText("小丙");
        tapText(root(remark), "保存");
        waitUntil(remark::isFinishing, 10000);

        tap(more.findViewById(R.id.addBlacklist_switch));
        tapText(dialog(), "确定");
        waitUntil(() -> ((android.widget.CompoundButton) more.findViewById(R.id.addBlacklist_switch)).isChecked(), 10000);

        Activity again = route("ViewUserInfoActivity", "user_id", "9163");
        waitText(root(again), "小丙");
        assertTrue(texts(root(again), false).contains("昵称：聊友丙"));
        tap(again.findViewById(R.id.concern_TV));
        waitUntil(() -> "你已将对方拉黑，请先移出黑名单".equals(toastText()), 10000);
    }

    /**
     * "Find groups" of the chat tab lists open groups; a group's detail names its members and lets
     * the user join: the group chat opens with the members known, a message goes out, and "my
     * groups" lists it.
     */
    @Test
    public void findAndJoinGroup() {
        login("13816000022");
        MainActivity main = chatTab();
        Activity find = startMenu(main, "找群聊");
        tapText(root(find), "中超交流群");
        Activity detail = next(10000);
        waitText(root(detail), "加入群聊");
        waitText(root(detail), "足球解说小李");
        tapText(root(detail), "加入群聊");
        Activity chat = next(10000);
        waitText(root(chat), "中超交流群");
        assertEquals(GroupMember.GroupMemberType.Owner, ChatManagerHolder.getChatManager().getGroupMember("g2001", "im10011").type);
        send(chat, "新人报到");
        leave(chat);

        tapText(root(find), "我的群组");
        Activity mine = next(10000);
        tapText(root(mine), "中超交流群");
        Activity reopened = next(10000);
        waitText(root(reopened), "新人报到");
        assertEquals("g2001", ((ConversationActivity) reopened).getConversationFragment().getConversation().target);
    }

    /**
     * Contacts are the mutual follows: the user's follows list and "find friends"' contacts show
     * them, the chat tab's search finds them and opens a chat, and an anchor's card shared from
     * the anchor's page goes into that chat.
     */
    @Test
    public void followsContactsAndSearch() {
        login("13816000004");
        Activity own = route("ViewUserInfoActivity", "user_id", "9164");
        waitText(root(own), "聊友丁");
        tap(own.findViewById(R.id.concernedList_RL));
        Activity follows = next(10000);
        waitText(root(follows), "聊友甲");
        MainActivity main = chatTab();
        Activity find = startMenu(main, "找朋友");
        waitText(root(find), "推荐");
        tapText(root(find), "通讯录");
        Activity contacts = next(10000);
        waitText(root(contacts), "聊友甲");
        tapText(root(main), "搜索");
        Activity search = next(10000);
        ((EditText) search.findViewById(cn.babalive.com.R.id.searchEditText)).setText("聊友");
        waitText(root(search), "聊友甲");
        idle(800);
        tapText(root(search), "聊友甲");
        Activity chat = next(10000);
        Conversation friend = ((ConversationActivity) chat).getConversationFragment().getConversation();
        assertEquals(new Conversation(Conversation.ConversationType.Single, "im9161", 0), friend);
        send(chat, "给你推荐个主播");

        Activity anchor = route("ViewUserInfoActivity", "user_id", "10003");
        waitText(root(anchor), "绿茵阿杰");
        tap(anchor.findViewById(R.id.gotoDetail_IM));
        Activity more = next(10000);
        tap(more.findViewById(R.id.rl_share_personal_card));
        Activity share = next(10000);
        tapText(root(share), "聊友甲");
        waitUntil(() -> dialog() != null && find(dialog(), "发送") != null, 10000);
        tapText(dialog(), "发送");
        waitUntil(() -> ChatManagerHolder.getChatManager().getMessages(friend, 0, 1).get(0).content instanceof PersonalCardContent, 10000);
        waitText(root(chat), "个人名片");
        assertTrue(((PersonalCardContent) ChatManagerHolder.getChatManager().getMessages(friend, 0, 1).get(0).content).getContent().contains("\"uid\":\"im10003\""));
    }
}
