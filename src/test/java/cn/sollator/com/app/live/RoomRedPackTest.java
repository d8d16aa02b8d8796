package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.DanmuTest.enter;
import static cn.sollator.com.app.live.LiveRoomTest.chatLine;
import static cn.sollator.com.app.live.LiveRoomTest.clickable;
import static cn.sollator.com.app.live.LiveRoomTest.find;
import static cn.sollator.com.app.live.LiveRoomTest.pause;
import static cn.sollator.com.app.live.LiveRoomTest.tapSpan;
import static cn.sollator.com.app.live.LiveRoomTest.toastText;
import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static cn.sollator.com.app.live.RoomSteps.close;
import static cn.sollator.com.app.live.RoomSteps.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.redpack.ChangePayPasswordActivity;
import cn.sollator.com.kit.mydialogkit.UserInfoDialog;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.widgets.PayPasswordDialog;

import org.junit.Test;

/**
 * Red packets as a viewer of a room reaches them: a friend's name in the room's chat
 * leads to their card and page, its chat button to a private chat, whose "red packet" extension
 * opens SendRedPackActivity (the limits of SendRedPackConfig, the pay password). Room 1001 of the
 * seed; seed users 9247 (100 coins, pay password 272727) and 9246 (no pay password), friends.
 */
public class RoomRedPackTest extends AppTestBase {

    /**
     * The screen shows the day's limits and refuses an amount below them; the pay dialog refuses
     * an amount above the balance; a fitting one is paid with the pay password and goes into the
     * chat.
     */
    @Test
    public void sendRedPackToFriendFromRoom() {
        String me = login("13824100007");
        Activity send = sendScreen("9246", "观众阿五");
        View screen = send.getWindow().getDecorView();
        waitUntil(() -> texts(screen, false).contains("单次10-10000金币，最多100个，今日还可发20000金币"), 10000);
        assertTrue(!send.findViewById(R.id.num_ET).isShown());

        type(send, "5");
        waitUntil(() -> toastText().equals("请输入正确的金币数量和个数"), 5000);

        type(send, "200");
        pay("272727");
        waitUntil(() -> toastText().equals("金币不足"), 5000);
        close(shownDialog());

        long before = server().user(me).get("coin_num").getAsLong();
        type(send, "30");
        pay("272727");
        waitUntil(send::isFinishing, 10000);
        assertEquals(before - 30, server().user(me).get("coin_num").getAsLong());
        waitUntil(() -> texts(chat.getWindow().getDecorView(), false).contains("[红包] 恭喜发财，大吉大利\n金币红包"), 10000);
    }

    /** Without a pay password the screen offers to set one: "go to settings" opens ChangePayPasswordActivity. */
    @Test
    public void sendingNeedsPayPassword() {
        login("13824100006");
        Activity send = sendScreen("9247", "红包客");
        waitUntil(() -> texts(send.getWindow().getDecorView(), false).contains("单次10-10000金币，最多100个，今日还可发20000金币"), 10000);
        type(send, "10");
        waitUntil(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView(), false).contains("抱歉，你还没有设置支付密码"), 10000);
        tap(clickable(find(shownDialog().getWindow().getDecorView(), "去设置")));
        assertTrue(next(10000) instanceof ChangePayPasswordActivity);
    }

    /** The chat that sendScreen opened. */
    private static Activity chat;

    /**
     * From the main screen that login() left: room 1001, where the friend says a line; their name
     * there gives their card, its "home page" their page, its chat button the chat, whose
     * extension panel offers the red packet.
     */
    private static Activity sendScreen(String friendId, String friendName) {
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        ChatRoomFragment room = enter(main, "1001", "5001", "1").chatRoomFragment;
        String line = "我是" + friendName;
        server().say(friendId, "1001", line);
        waitUntil(() -> chatLine(room, line) != null, 10000);
        tapSpan(chatLine(room, line), friendName);
        tap(find(awaitDialog(UserInfoDialog.class).getWindow().getDecorView(), "主页"));
        Activity page = next(10000);
        waitUntil(() -> page.findViewById(R.id.chat_SL).isShown(), 10000);
        pause(900);
        tap(page.findViewById(R.id.chat_SL));
        chat = next(10000);
        tap(chat.findViewById(R.id.extImageView));
        waitUntil(() -> find(chat.getWindow().getDecorView(), "红包") != null, 10000);
        tap(clickable(find(chat.getWindow().getDecorView(), "红包")));
        return next(10000);
    }

    /** Types the amount and taps "send". */
    private static void type(Activity send, String coins) {
        ((EditText) send.findViewById(R.id.coin_ET)).setText(coins);
        tap(send.findViewById(R.id.send_BT));
    }

    /** Types the pay password into the pay dialog once it shows and confirms. */
    private static void pay(String password) {
        waitUntil(() -> shownDialog() instanceof PayPasswordDialog, 10000);
        View dialog = shownDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_pay_password)).setText(password);
        tap(dialog.findViewById(R.id.tv_ok));
    }
}
