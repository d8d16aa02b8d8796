package cn.brimetec.chat.kit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ChatTestBase;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.qrcode.MyQRCodeActivity;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.mydialogkit.AnchorGroupQRDialog;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: a group's info, QR code and management (mute, private chat, managers), its members list, the anchor's group QR. */
public class GroupManageTest extends ChatTestBase {

    private static final String GROUP = "g9190";
    private static final String NAME = "老赵的球友群";

    /**
     * The group as the IM server knows it when the test starts: owner 9191, members 9192..9194,
     * mute and private chat as given, managers the given user ids.
     */
    private static void groupState(int mute, int privateChat, String... managers) {
        ChatManager im = ChatManagerHolder.getChatManager();
        GroupInfo info = new GroupInfo();
        info.target = GROUP;
        info.name = NAME;
        info.owner = "im9191";
        info.type = GroupInfo.GroupType.Restricted;
        info.mute = mute;
        info.privateChat = privateChat;
        im.putGroupInfo(info);
        List<GroupMember> members = new ArrayList<>();
        for (String id : new String[]{"9191", "9192", "9193", "9194"}) {
            GroupMember m = new GroupMember();
            m.memberId = "im" + id;
            m.type = id.equals("9191") ? GroupMember.GroupMemberType.Owner
                : Arrays.asList(managers).contains(id) ? GroupMember.GroupMemberType.Manager : GroupMember.GroupMemberType.Normal;
            members.add(m);
        }
        im.putGroupMembers(GROUP, members);
    }

    /** Chat tab, "find groups", "my groups", the group: its chat. */
    private static ConversationActivity openGroup() {
        MainActivity main = chatTab();
        tap(main.findViewById(R.id.startChat_TV));
        idle(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(menu.getContentView(), "找群聊");
        Activity find = next(10000);
        Activity mine = open(find, "我的群组");
        ConversationActivity chat = (ConversationActivity) open(mine, NAME);
        assertEquals(GROUP, chat.getConversationFragment().getConversation().target);
        return chat;
    }

    private static Message last() {
        return ChatManagerHolder.getChatManager().getMessages(new Conversation(Conversation.ConversationType.Group, GROUP, 0), 0, 1).get(0);
    }

    /**
     * The owner opens the group's info from its chat: the group's QR code shows; in the management
     * the owner mutes everyone, forbids private chat, sets the join type, and the managers list
     * shows the owner and the manager.
     */
    @Test
    public void ownerManagesGroup() {
        login("13819000001");
        groupState(0, 0, "9192");
        ConversationActivity chat = openGroup();
        tapText(root(chat), "···");
        waitText(root(chat), "群主老赵");
        Activity qr = open(chat, "群二维码");
        assertTrue(qr instanceof MyQRCodeActivity);
        waitUntil(() -> ((LoadingLayout) qr.findViewById(R.id.loading)).isContent(), 10000);
        assertTrue(texts(root(qr), false).containsAll(Arrays.asList(NAME, "群二维码", "扫一扫上面的二维码，加入群聊")));
        leave(qr);

        tapText(root(chat), "群管理");
        waitText(root(chat), "全员禁言");
        tap(chat.findViewById(R.id.shutUpSwitchButton));
        tap(chat.findViewById(R.id.privateSwitchButton));
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupInfo(GROUP, false).mute == 1
            && ChatManagerHolder.getChatManager().getGroupInfo(GROUP, false).privateChat == 1, 5000);
        tap(chat.findViewById(R.id.sett_add_group_type));
        waitUntil(() -> dialog() != null && dialog().findViewById(cn.sollator.com.R.id.tv_three) != null, 5000);
        tap(dialog().findViewById(cn.sollator.com.R.id.tv_three));
        waitUntil(() -> ChatManagerHolder.getChatManager().getGroupInfo(GROUP, false).joinType == 2, 5000);

        idle(900);
        tap(chat.findViewById(R.id.sett_set_manage));
        Activity managers = next(10000);
        waitText(root(managers), "管理小钱");
        assertTrue(texts(root(managers), false).contains("群主老赵"));
        assertFalse(texts(root(managers), false).contains("群员小孙"));
    }

    /**
     * An ordinary member of a muted group that forbids private chat: the message fails, the info
     * has no management and no removing; in the members list (owner first) tapping another
     * ordinary member is refused, and its search filters by name or tells that nothing matched.
     */
    @Test
    public void memberOfMutedGroup() {
        login("13819000003");
        groupState(1, 1, "9192");
        ConversationActivity chat = openGroup();
        send(chat, "收到");
        waitText(root(chat), "发送失败，请重新发送");
        assertEquals(MessageStatus.Send_Failure, last().status);

        tapText(root(chat), "···");
        waitText(root(chat), "群主老赵");
        assertNull(find(root(chat), "群管理"));
        assertNull(find(root(chat), "-"));
        Activity list = open(chat, "群成员");
        waitText(root(list), "群员小李");
        List<String> shown = texts(root(list), false);
        assertTrue(shown.toString(), shown.indexOf("群主老赵") < shown.indexOf("管理小钱") && shown.indexOf("管理小钱") < shown.indexOf("群员小孙"));
        tapText(root(list), "群员小李");
        waitUntil(() -> "本群禁止成员私聊".equals(toastText()), 5000);
        ((EditText) list.findViewById(R.id.editTextView)).setText("老赵");
        idle(300);
        assertTrue(texts(root(list), false).contains("群主老赵"));
        assertFalse(texts(root(list), false).contains("群员小李"));
        ((EditText) list.findViewById(R.id.editTextView)).setText("路人");
        waitText(root(list), "没有找到“路人”的相关结果");
        ((EditText) list.findViewById(R.id.editTextView)).setText("");
        idle(900);
        tapText(root(list), "群主老赵");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && page.getDataString().contains("ViewUserInfoActivity"));
    }

    /** A manager may send in the muted group and manage it, but not set managers (the owner's part). */
    @Test
    public void managerOfMutedGroup() {
        login("13819000002");
        groupState(1, 0, "9192");
        ConversationActivity chat = openGroup();
        send(chat, "注意文明");
        waitUntil(() -> last().status == MessageStatus.Sent, 5000);
        tapText(root(chat), "···");
        tapText(root(chat), "群管理");
        waitText(root(chat), "全员禁言");
        assertTrue(((CompoundButton) chat.findViewById(R.id.shutUpSwitchButton)).isChecked());
        assertFalse(chat.findViewById(R.id.sett_set_manage).isShown());
    }

    /** In an anchor's live room the QR icon of the chat shows the code of the anchor's group. */
    @Test
    public void anchorGroupQrInLiveRoom() {
        login("13819000004");
        MainActivity main = chatTab();
        main.gotoLiveRoom("1002");
        LivePlayActivity room = (LivePlayActivity) next(10000);
        waitUntil(() -> room.findViewById(cn.sollator.com.R.id.iv_fans_qr) != null, 15000);
        idle(1500);
        waitUntil(() -> room.findViewById(cn.sollator.com.R.id.iv_fans_qr).isShown(), 5000);
        tap(room.findViewById(cn.sollator.com.R.id.iv_fans_qr));
        // The room's own pop-ups that come first (follow guide ...) are closed as a user closes them.
        waitUntil(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && !(d instanceof AnchorGroupQRDialog)) d.onBackPressed();
            return d instanceof AnchorGroupQRDialog && d.isShowing();
        }, 10000);
        assertTrue(texts(dialog(), false).contains("小美篮球群"));
    }
}
