/*
 * Tests the task centre reached from the home's activity centre and from a live room's gift panel,
 * and checks coins and counters on the backend. Screens are walked with Screens.forward, which
 * pauses the screen left and takes the next started one. An invite is built by calling the login
 * API directly, standing for another phone's app, before the inviter logs in.
 */
package cn.sollator.com.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.sendgift.mydialog.GoDoTaskDialog;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;
import cn.sollator.com.kit.utils.MyActivityManager;

import cn.sollator.com.kit.utils.aes.AESCipher;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;

/**
 * Tasks: the task centre (from the home's activity centre, and from a live room's
 * gift panel through its "earn coins" tasks), signing in there, a friend invited. (The day's sign-in
 * pop-up of the home screen: main.StartPopupTest.)
 */
public class TaskCenterTest extends AppTestBase {

    @Test
    public void signInAtTaskCentreFromActivityCentre() {
        String id = login("13622300001");
        Activity main = MyActivityManager.getActivityManager().getCurrentActivity();
        tap(main.findViewById(R.id.ll_activity));
        Activity actives = Screens.forward(main);
        // The activity list loads asynchronously, so the entry text is awaited before it is
        // tapped.
        waitUntil(() -> Screens.texts(actives).contains("每日签到赢金币"), 5000);
        // Screens.clickable climbs from the text view to the ancestor that takes the tap.
        tap(Screens.clickable(actives.getWindow().getDecorView(), "每日签到赢金币"));
        TaskCenterActivity centre = (TaskCenterActivity) Screens.forward(actives);
        // The coin baseline is read from the server before any sign-in, and the centre must show
        // the same number.
        long coins = coins(id);
        // A fresh user shows a streak of 0, +5 for today, +10 for tomorrow, and no invites out of
        // three.
        waitUntil(() -> Screens.texts(centre).containsAll(List.of("已连续签到0天", "今日 +5", "明日 +10", "新手任务", "首次登录", "每日任务", "分享直播间", "已邀请0人", "(0/3)"))
                && Screens.texts(centre).contains(String.valueOf(coins)), 5000);

        tap(centre.findViewById(R.id.sign_Button));
        // Signing in pays today's 5 coins, seen both on screen and on the server.
        waitUntil(() -> Screens.texts(centre).contains(String.valueOf(coins + 5)), 5000);
        assertEquals(coins + 5, coins(id));
        assertEquals(1, server().user(id).get("sign_streak").getAsInt());
        assertEquals("已连续签到1天", ((android.widget.TextView) centre.findViewById(R.id.sign_Button)).getText().toString());
        // After signing in, the button shows the new streak and is disabled, so a second sign-in
        // the same day is blocked.
        assertFalse(centre.findViewById(R.id.sign_Button).isEnabled());
    }

    @Test
    public void giftPanelEarnCoinsTasksLeadToTaskCentre() {
        login("13622300003");
        // Pauses the home screen, because the room link opens over it.
        Screens.leaveTop();
        // The room of a banner's route (cn.babalive.com://LivePlayActivity?live_room_id=1002).
        LivePlayActivity room = (LivePlayActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://LivePlayActivity?live_room_id=1002")));
        // Entering the room first shows a prize-draw dialog, which must be closed before the gift
        // icon can be used.
        waitUntil(() -> shown() instanceof PrizeDrawDialog, 10000);
        tap(shown().findViewById(R.id.closeButton));
        tap(room.chatRoomFragment.getView().findViewById(R.id.iv_gift));
        waitUntil(() -> room.chatRoomFragment.isGiftDialogShow(), 10000);
        // The gold row of the gift panel opens the earn-coins task dialog.
        tap(room.chatRoomFragment.sendGiftDialog.getDialog().findViewById(R.id.ll_gold));
        waitUntil(() -> shown() instanceof GoDoTaskDialog, 5000);
        Dialog tasks = shown();
        // The room is not showing a match now: sharing the room is offered, sharing a match is not.
        assertTrue(tasks.findViewById(R.id.rl_task_share_room).isShown());
        // Sharing the room pays 10 coins.
        assertEquals("+10", ((android.widget.TextView) tasks.findViewById(R.id.tv_gold_room)).getText().toString());
        assertTrue(tasks.findViewById(R.id.rl_task_more).isShown());
        tap(tasks.findViewById(R.id.rl_task_more));
        // The room screen is the one paused, since the task dialog sits on it.
        Activity centre = Screens.forward(room);
        assertTrue(centre instanceof TaskCenterActivity);
        waitUntil(() -> Screens.texts(centre).contains("分享直播间"), 5000);
    }

    @Test
    public void friendRegisteredWithMyCodeCountsForInviteTasks() throws Exception {
        // A friend who installed through the user's invitation registers on their own phone.
        String friend = "13622300011";
        // Sends the friend's login code straight to the backend, so that smsCode holds it for the
        // next call.
        api("/v1/send/code", "{\"phone\":\"" + friend + "\",\"type\":\"login\"}");
        // Logs the friend in with the inviter's invitation code, registering the friend as
        // invited.
        api("/v1/login", "{\"phone\":\"" + friend + "\",\"code\":\"" + smsCode(friend) + "\",\"invit_code\":\"INV224\"}");

        // The baseline is read by the id "9224" before login. The final check compares it with
        // coins(id), so it holds only if this login returns that same id.
        long coins = coins("9224");
        String id = login("13622300010");
        Activity main = MyActivityManager.getActivityManager().getCurrentActivity();
        tap(main.findViewById(R.id.ll_activity));
        Activity actives = Screens.forward(main);
        waitUntil(() -> Screens.texts(actives).contains("每日签到赢金币"), 5000);
        tap(Screens.clickable(actives.getWindow().getDecorView(), "每日签到赢金币"));
        TaskCenterActivity centre = (TaskCenterActivity) Screens.forward(actives);
        // One friend shows as one invite, out of three.
        waitUntil(() -> Screens.texts(centre).containsAll(List.of("已邀请1人", "(1/3)")), 5000);
        // Each friend invited pays the task's coins (with the first login's).
        assertEquals(coins + 50 + 20, coins(id));
    }

    /** A request of another phone's app: json AES-encrypted in "data" as the app sends it. */
    private static void api(String path, String json) throws Exception {
        // Encrypts the JSON with the app's AES helper, URL-encodes it and sends it as the form
        // field "data".
        String data = "data=" + URLEncoder.encode(AESCipher.getEncrypt(json, false), "UTF-8");
        Request request = new Request.Builder().url("http://127.0.0.1:" + backendPort() + path)
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), data.getBytes(StandardCharsets.UTF_8))).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // The backend must answer with code 200, or the setup fails here.
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }

    private static Dialog shown() {
        // Reads the app's own dialog manager rather than Robolectric's latest dialog, and returns
        // null unless that dialog is showing.
        Dialog d = MyDialogManager.getManager().currentDialog;
        return d != null && d.isShowing() ? d : null;
    }

    private static long coins(String id) {
        return server().user(id).get("coin_num").getAsLong();
    }
}
