package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.LiveRoomTest.byDescription;
import static cn.sollator.com.app.live.LiveRoomTest.chatLine;
import static cn.sollator.com.app.live.LiveRoomTest.clickable;
import static cn.sollator.com.app.live.LiveRoomTest.find;
import static cn.sollator.com.app.live.LiveRoomTest.home;
import static cn.sollator.com.app.live.LiveRoomTest.openRoom;
import static cn.sollator.com.app.live.LiveRoomTest.pause;
import static cn.sollator.com.app.live.LiveRoomTest.tapSpan;
import static cn.sollator.com.app.live.LiveRoomTest.toastText;
import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.mydialogkit.DanMuInteractDialog;
import cn.sollator.com.kit.mydialogkit.UserInfoDialog;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;

import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Jobs: the room's lines as bullet comments on the player (DanmuConfig), the actions of a
 * line (DanMuInteractDialog) and of a chatter's card (UserInfoDialog) that the live-room tests
 * leave out. Room 1001 of the seed (live); seed users 9241-9246 (9241 manages room 1001).
 */
public class DanmuTest extends AppTestBase {

    /**
     * A guest sees other viewers' lines on the player; the full-screen bullet settings change their
     * size, opacity and area and are saved, and the player's bullet button closes them (the chat still
     * gets them); a line's actions offer only "report", which asks for a login.
     */
    @Test
    public void danmuOnPlayerAndGuestActions() {
        LivePlayActivity live = enter(home(), "1001", "5001", "1");
        ChatRoomFragment chat = live.chatRoomFragment;
        SuperPlayerView player = live.liveFragment.playerView;
        server().say("9242", "1001", "弹幕第一条");
        waitUntil(() -> chatLine(chat, "弹幕第一条") != null && texts(player, false).contains("弹幕第一条"), 10000);

        tap(byDescription(player, "全屏"));
        tap(byDescription(player, "弹幕设置"));
        TextView danmu = (TextView) find(player, "弹幕第一条");
        float size = danmu.getTextSize();
        tap(player.findViewById(R.id.danmuTextSize3_TV));
        assertTrue(danmu.getTextSize() > size && SPUtil.getDanmuConfig().getTextSize() == 18);
        SeekBar opacity = player.findViewById(R.id.danmuOpacity_SeekBar);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            opacity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, opacity.getWidth() * 0.4f, opacity.getHeight() / 2f, 0));
        }
        assertTrue(danmu.getAlpha() < 0.9f && danmu.getAlpha() == SPUtil.getDanmuConfig().getOpacity());
        assertTrue(find(player, (opacity.getProgress() + 10) + "%") != null);
        tap(player.findViewById(R.id.danmuArea1_IB));
        waitUntil(() -> toastText().equals("弹幕已关闭") && !texts(player, false).contains("弹幕第一条"), 5000);
        tap(player.findViewById(R.id.danmuArea2_IB));
        waitUntil(() -> toastText().equals("已切换为简洁弹幕模式") && texts(player, false).contains("弹幕第一条"), 5000);
        tap(player.findViewById(R.id.shieldingJoinMsg_CB));
        assertTrue(SPUtil.getDanmuConfig().isShieldingJoinMsg());
        tap(player.findViewById(R.id.back2_ib));

        tap(player.findViewById(R.id.danmuType_IB));
        waitUntil(() -> toastText().equals("弹幕已关闭"), 5000);
        server().say("9243", "1001", "弹幕第二条");
        waitUntil(() -> chatLine(chat, "弹幕第二条") != null, 10000);
        assertTrue(!texts(player, false).contains("弹幕第二条") && !texts(player, false).contains("弹幕第一条"));

        tapSpan(chatLine(chat, "弹幕第二条"), "弹幕第二条");
        View actions = awaitDialog(DanMuInteractDialog.class).getWindow().getDecorView();
        assertEquals(Arrays.asList("观众阿二：弹幕第二条", "举报"), texts(actions, false));
        tap(clickable(find(actions, "举报")));
        assertTrue(next(5000) instanceof SMSLoginActivity);
    }

    /** A manager's actions on a viewer's line add "+1", which sends the same line again as their own. */
    @Test
    public void managerSendsPlusOne() {
        login("13824100001");
        LivePlayActivity live = enter(main(), "1001", "5001", "1");
        ChatRoomFragment chat = live.chatRoomFragment;
        server().say("9244", "1001", "这球进得漂亮");
        waitUntil(() -> chatLine(chat, "这球进得漂亮") != null, 10000);
        tapSpan(chatLine(chat, "这球进得漂亮"), "这球进得漂亮");
        View actions = awaitDialog(DanMuInteractDialog.class).getWindow().getDecorView();
        assertTrue(texts(actions, false).containsAll(Arrays.asList("举报", "撤回", "+1")));
        tap(clickable(find(actions, "+1")));
        waitUntil(() -> rows(chat, "这球进得漂亮").size() == 2, 10000);
        assertTrue(rows(chat, "这球进得漂亮").get(1).contains("场控小林：这球进得漂亮"));
    }

    /**
     * A viewer's card of another chatter (UserInfoDialog) offers "shield": their lines are no
     * longer shown, until the card (now "unshield") lifts it; the card also follows them and
     * leads to their home page.
     */
    @Test
    public void chatterCardShieldFollowHomePage() {
        login("13824100006");
        LivePlayActivity live = enter(main(), "1001", "5001", "1");
        ChatRoomFragment chat = live.chatRoomFragment;
        server().say("9245", "1001", "阿四来了");
        waitUntil(() -> chatLine(chat, "阿四来了") != null, 10000);

        View card = card(chat, "阿四来了", "观众阿四");
        assertEquals(Arrays.asList("观众阿四", "关注", "主页", "屏蔽"), texts(card, false));
        tap(find(card, "屏蔽"));
        waitUntil(() -> toastText().equals("屏蔽成功"), 5000);
        pause(1100);
        server().say("9245", "1001", "屏蔽后的话");
        server().say("9244", "1001", "别人的话");
        waitUntil(() -> chatLine(chat, "别人的话") != null, 10000);
        assertTrue(chatLine(chat, "屏蔽后的话") == null);

        tap(find(card(chat, "阿四来了", "观众阿四"), "解除屏蔽"));
        waitUntil(() -> toastText().equals("已解除屏蔽"), 5000);
        pause(1100);
        server().say("9245", "1001", "解除后的话");
        waitUntil(() -> chatLine(chat, "解除后的话") != null, 10000);

        View again = card(chat, "阿四来了", "观众阿四");
        tap(find(again, "关注"));
        waitUntil(() -> toastText().equals("关注成功") && find(again, "已关注") != null, 10000);
        assertEquals(1, server().user("9245").get("follow_num").getAsInt());
        tap(find(again, "主页"));
        Activity page = next(10000);
        waitUntil(() -> texts(page.getWindow().getDecorView(), false).contains("观众阿四"), 10000);
    }

    /** The card of the chatter named name, from their line holding part. */
    private static View card(ChatRoomFragment chat, String part, String name) {
        tapSpan(chatLine(chat, part), name);
        return awaitDialog(UserInfoDialog.class).getWindow().getDecorView();
    }

    private static MainActivity main() {
        return (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
    }

    /**
     * Opens a room as LiveRoomTest does and waits until the app's socket connection listens to its
     * chat (the join waits for the socket's first answer).
     */
    static LivePlayActivity enter(MainActivity main, String room, String match, String sport) {
        LivePlayActivity live = openRoom(main, room, match, sport);
        waitUntil(() -> server().inRoom(SocketPresent.client_id, room), 20000);
        return live;
    }

    /** The texts of the chat rows holding part. */
    private static List<String> rows(ChatRoomFragment chat, String part) {
        List<String> out = new ArrayList<>();
        ViewGroup list = chat.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_message);
            if (row != null && row.isShown() && row.getText().toString().contains(part)) out.add(row.getText().toString());
        }
        return out;
    }
}
