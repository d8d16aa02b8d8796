package cn.brimetec.chat.kit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ChatTestBase;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.DiyExpressionFragment;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.message.SendRedPackMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs: starting chats and groups from the chat tab, and a group's members and managers. */
public class GroupChatTest extends ChatTestBase {

    /** The chat tab's "+" menu, opened on its first entry (start a chat). */
    private static Activity startChat(MainActivity main) {
        tap(main.findViewById(R.id.startChat_TV));
        idle(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("发起聊天", "找朋友", "找群聊", "扫一扫"), texts(menu.getContentView(), false));
        tapText(menu.getContentView(), "发起聊天");
        Activity pick = next(10000);
        idle(1000);
        return pick;
    }

    /**
     * A user of the group-creating grade picks two friends (their mutual follows): the group is
     * created and its chat opens; a message and a red packet (paid with the pay password) go out;
     * in its info the owner adds a friend, removes a member, mutes the group and makes one a
     * manager, and the chat tab lists the group with the red packet; "my groups" and group search
     * know the group.
     */
    @Test
    public void createGroupAndManageMembers() {
        login("13816000001");
        MainActivity main = chatTab();
        Activity pick = startChat(main);
        waitText(root(pick), "共3位联系人");
        assertTrue(texts(root(pick), false).containsAll(Arrays.asList("聊友乙", "聊友丙", "聊友丁")));
        tapText(root(pick), "聊友乙");
        tapText(root(pick), "聊友丙");
        tapText(root(pick), "完成(2)");
        Activity chat = next(10000);
        waitText(root(chat), "(3)");
        Conversation group = ((ConversationActivity) chat).getConversationFragment().getConversation();
        assertEquals(Conversation.ConversationType.Group, group.type);
        send(chat, "大家好");

        long coins = server().user("9161").get("coin_num").getAsLong();
        tap(chat.findViewById(R.id.extImageView));
        tapText(root(chat), "红包");
        Activity redPack = next(10000);
        ((EditText) redPack.findViewById(R.id.coin_ET)).setText("20");
        ((EditText) redPack.findViewById(R.id.num_ET)).setText("2");
        tap(redPack.findViewById(R.id.send_BT));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.et_pay_password) != null, 10000);
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText("161616");
        tap(dialog().findViewById(R.id.tv_ok));
        waitUntil(() -> ChatManagerHolder.getChatManager().getMessages(group, 0, 1).get(0).content instanceof SendRedPackMessageContent, 10000);
        assertEquals(coins - 20, server().user("9161").get("coin_num").getAsLong());
        tap(chat.findViewById(R.id.extImageView));
        // The group's website links (the backend's agent link): a site opens its page on the backend.
        tap(chat.findViewById(R.id.extImageView));
        tapText(root(chat), "娱乐网址");
        waitUntil(() -> dialog() != null && find(dialog(), "体育平台A") != null, 5000);
        tapText(dialog(), "体育平台A");
        assertEquals(server().baseUrl() + "/page/platform_a.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("url"));
        tap(dialog().findViewById(cn.sollator.com.R.id.iv_close));

        tapText(root(chat), "···");
        waitText(root(chat), "群成员");
        tapText(root(chat), "+");
        Activity add = next(10000);
        waitText(root(add), "共3位联系人");
        idle(1000); // the list is filled again once the contacts load: a row is tapped after that
        tapText(root(add), "聊友丁");
        tapText(root(add), "完成(1)");
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupMembers(group.target, false).size() == 4, 5000);
        waitText(root(chat), "聊友丁");

        tapText(root(chat), "-");
        Activity remove = next(10000);
        waitText(root(remove), "聊友乙");
        tapText(root(remove), "聊友乙");
        tapText(root(remove), "完成(1)");
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupMember(group.target, "im9162") == null, 5000);
        // The backend knows the group made in the app: its QR code is made.
        Activity qr = open(chat, "群二维码");
        waitUntil(() -> ((LoadingLayout) qr.findViewById(R.id.loading)).isContent(), 10000);
        leave(qr);

        tapText(root(chat), "群管理");
        waitText(root(chat), "全员禁言");
        tap(chat.findViewById(R.id.shutUpSwitchButton));
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupInfo(group.target, false).mute == 1, 5000);
        tap(chat.findViewById(R.id.sett_set_manage));
        Activity managers = next(10000);
        waitText(root(managers), "聊友甲");
        idle(800);
        tap(managers.findViewById(R.id.rl_add_manage));
        Intent request = startedForResult(managers, i -> i.getBooleanExtra("pickManager", false));
        Activity choose = launch(request);
        waitText(root(choose), "聊友丙");
        tapText(root(choose), "聊友丙");
        tapText(root(choose), "完成(1)");
        shadowOf(managers).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        waitText(root(managers), "聊友丙");
        assertEquals(GroupMember.GroupMemberType.Manager, ChatManagerHolder.getChatManager().getGroupMember(group.target, "im9163").type);

        leave(managers);
        leave(chat);
        chatTab();
        waitText(root(main), "[红包]");
        String name = ChatManagerHolder.getChatManager().getGroupInfo(group.target, false).name;
        assertTrue(texts(root(main), true).contains(name));

        // The IM told the backend of the group: "my groups" lists it and group search finds it.
        tap(main.findViewById(R.id.startChat_TV));
        idle(300);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "找群聊");
        Activity find = next(10000);
        Activity mine = open(find, "我的群组");
        waitText(root(mine), name);
        leave(mine);
        Activity search = open(find, "搜索群名称");
        ((EditText) search.findViewById(R.id.search_ET)).setText("聊友甲");
        tap(search.findViewById(R.id.search_TV));
        waitText(root(search), name);
    }

    /**
     * A user below the group-creating grade picks one friend at a time: the pick opens a single
     * chat. There the user collects an image as an expression (the expression panel's add entry,
     * the picker, the upload) and, back in the chat, sends it.
     */
    @Test
    public void singleChatWithCollectedExpression() throws Exception {
        login("13816000002");
        MainActivity main = chatTab();
        Activity pick = startChat(main);
        tapText(root(pick), "聊友甲");
        tapText(root(pick), "完成(1)");
        Activity chat = next(10000);
        waitText(root(chat), "聊友甲");
        Conversation friend = ((ConversationActivity) chat).getConversationFragment().getConversation();
        assertEquals(new Conversation(Conversation.ConversationType.Single, "im9161", 0), friend);
        send(chat, "在吗");

        tap(chat.findViewById(R.id.emotionImageView));
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(500);
        tap(expressionCell(((ConversationActivity) chat).getConversationFragment(), 1));
        Activity edit = next(10000);
        idle(800);
        tap(expressionCell(edit, 0));
        Intent picker = startedForResult(edit, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        File image = new File(edit.getFilesDir(), "smile.png");
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitUntil(() -> "收藏成功".equals(toastText()), 10000);
        leave(edit);
        leave(chat);

        tapText(root(chatTab()), "聊友甲");
        chat = next(10000);
        waitText(root(chat), "在吗");
        tap(chat.findViewById(R.id.emotionImageView));
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(1500);
        tap(expressionCell(((ConversationActivity) chat).getConversationFragment(), 2));
        waitUntil(() -> ChatManagerHolder.getChatManager().getMessages(friend, 0, 1).get(0).content instanceof DiyExpressionContent, 10000);
    }

    /**
     * From a single chat's info a group chat is started: its peer is in the group, so one more
     * friend picked makes a group of three.
     */
    @Test
    public void groupFromSingleChatTakesThePeer() {
        login("13816000001");
        Activity pick = startChat(chatTab());
        tapText(root(pick), "聊友乙");
        tapText(root(pick), "完成(1)");
        Activity chat = next(10000);
        waitText(root(chat), "聊友乙");
        tapText(root(chat), "···");
        Activity create = open(chat, "发起群聊");
        waitText(root(create), "聊友丙");
        idle(1000);
        tapText(root(create), "聊友丙");
        tapText(root(create), "完成(1)");
        Activity group = next(10000);
        Conversation made = ((ConversationActivity) group).getConversationFragment().getConversation();
        assertEquals(Conversation.ConversationType.Group, made.type);
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupMembers(made.target, false).size() == 3, 5000);
        assertTrue(ChatManagerHolder.getChatManager().getGroupMember(made.target, "im9162") != null);
    }

    /** The tappable part of the position-th cell of the collected-expression grid under host. */
    private static View expressionCell(Object host, int position) {
        FragmentManager fragments = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager() : ((FragmentActivity) host).getSupportFragmentManager();
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof DiyExpressionFragment && f.getView() != null) {
                RecyclerView grid = f.getView().findViewById(R.id.recyclerView_expression);
                waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000);
                return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_expression_content);
            }
        }
        throw new AssertionError("no expression grid");
    }
}
