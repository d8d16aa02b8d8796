package cn.sollator.com.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.HomeFragment;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.mydialogkit.DanMuInteractDialog;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LivePlayWindowView;

import com.tencent.liteav.demo.play.SuperPlayerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The live room: entering from the home list, the player, leaving. */
public class LiveRoomTest extends AppTestBase {

    /** Room 1001 of the seed: live, anchor 球评老王 (1520 followers), heat 32000. */
    static final String ROOM_TITLE = "红星 vs 蓝海 激情解说";

    @Test
    public void enterRoomFromHomeWatchAndLeave() {
        MainActivity main = home();
        waitUntil(() -> find(homeView(main), ROOM_TITLE) != null, 20000);
        tap(clickable(find(homeView(main), ROOM_TITLE)));
        LivePlayActivity live = (LivePlayActivity) next(5000);
        View screen = live.getWindow().getDecorView();
        waitUntil(() -> texts(screen, false).contains("欢迎来到老王的直播间"), 15000);
        List<String> shown = texts(screen, false);
        assertTrue(shown.toString(), shown.containsAll(List.of("球评老王", "1520", ROOM_TITLE, "32000")));
        SuperPlayerView player = live.liveFragment.playerView;
        String stream = stream("1001");
        assertTrue(texts(player, false).contains(stream));

        tap(byDescription(player, "暂停"));
        assertTrue(!texts(player, false).contains(stream));
        tap(byDescription(player, "播放"));
        assertTrue(texts(player, false).contains(stream));

        tap(byDescription(player, "全屏"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, live.playerFrameLayout.getLayoutParams().height);
        tap(player.findViewById(R.id.back2_ib));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());

        // On mobile data (the device's default here) back leaves the room at once: no floating window.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(live.isFinishing());
        assertTrue(!texts(player, false).contains(stream));
    }

    /** A room the backend does not know: the player offers a retry, which asks again. */
    @Test
    public void roomThatFailsToLoadOffersRetry() {
        home().gotoLiveRoom("1099", "", "");
        LivePlayActivity live = (LivePlayActivity) next(5000);
        View retry = live.liveFragment.playerView.findViewById(R.id.retry_button);
        waitUntil(retry::isShown, 10000);
        tap(retry);
        assertTrue(!retry.isShown());
        waitUntil(retry::isShown, 10000);
    }

    /** The sleep timer of the settings (15 minutes), with half a minute left: the room warns that it closes. */
    @Test
    public void sleepTimerWarnsBeforeClosingTheRoom() {
        LivePlayActivity live = openRoom(home(), "1001", "5001", "1");
        MyApp.startCountDown(0);
        MyApp.countDown = 31; // 14.5 minutes on
        String closes = live.getString(R.string.count_down_end_auto_close_live);
        waitUntil(() -> dialogWith(closes) != null, 5000);
        MyApp.startCountDown(-1);
        List<String> shown = texts(dialogWith(closes).getWindow().getDecorView(), false);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("直播间关闭倒计时(30|29)秒")));
        tap(find(dialogWith(closes).getWindow().getDecorView(), "我知道了"));
    }

    /**
     * On Wi-Fi, back offers the floating window: without the overlay permission a prompt first;
     * with it the player floats on (the page closes), and the next room's page closes the float.
     */
    @Test
    public void leaveIntoFloatingWindow() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        MainActivity main = home();
        LivePlayActivity live = openRoom(main, "1002", "6001", "2");
        SuperPlayerView player = live.liveFragment.playerView;
        String stream = stream("1002");

        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> dialogWith("暂不开启") != null, 5000);
        tap(find(dialogWith("暂不开启").getWindow().getDecorView(), "开启"));
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(!live.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(live.isFinishing());
        assertTrue(player.isFloatPlay());
        assertTrue(texts(player, false).contains(stream));

        main.gotoLiveRoom("1001", "5001", "1");
        LivePlayActivity other = (LivePlayActivity) next(5000);
        waitUntil(() -> texts(other.liveFragment.playerView, false).contains(stream("1001")), 15000);
        assertTrue(!player.isFloatPlay());
        assertTrue(!texts(player, false).contains(stream));
    }

    /**
     * Room 1003 blurs for guests: after five minutes of clear picture LiveDefinitionDialog asks to
     * log in; logging in from it makes the picture clear again.
     */
    @Test
    public void guestLosesHdAfterFiveMinutesUntilLogin() {
        LivePlayActivity live = openRoom(home(), "1003", "5002", "1");
        View picture = find(live.liveFragment.playerView, stream("1003"));
        assertEquals(1f, picture.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The follow prompt (10 s after entry) waits on top; closing it lets the login prompt show.
        tap(dialogWith("关注主播，开播第一时间提醒你").findViewById(R.id.iv_close));
        waitUntil(() -> dialogWith("立即登录") != null, 5000);
        assertTrue(picture.getAlpha() < 1f);
        tap(find(dialogWith("立即登录").getWindow().getDecorView(), "立即登录"));
        loginOn((SMSLoginActivity) next(5000), "13700001401");
        waitUntil(() -> picture.getAlpha() == 1f, 5000);
    }

    /**
     * A guest's tap on "follow" asks for a login, then follows (the fans count goes up); in full
     * screen the player's follow button unfollows again.
     */
    @Test
    public void followAndUnfollowAnchor() {
        LivePlayActivity live = openRoom(home(), "1003", "5002", "1");
        waitUntil(() -> live.slConcerned.isShown() && live.tvFansCount.getText().length() > 0, 10000);
        int fans = Integer.parseInt(live.tvFansCount.getText().toString());
        tap(live.slConcerned);
        loginOn((SMSLoginActivity) next(5000), "13700001402");
        waitUntil(() -> toastText().equals("关注成功") && live.tvFansCount.getText().toString().equals(String.valueOf(fans + 1)), 10000);
        waitUntil(() -> !live.slConcerned.isShown(), 5000);

        SuperPlayerView player = live.liveFragment.playerView;
        tap(byDescription(player, "全屏"));
        tap(player.findViewById(R.id.tv_concern));
        waitUntil(() -> toastText().equals("已取消关注"), 10000);
        tap(player.findViewById(R.id.back2_ib));
        waitUntil(() -> live.tvFansCount.getText().toString().equals(String.valueOf(fans)), 10000);
    }

    /**
     * The chat room as a viewer: the input drops emoji; sending needs a login; the own line comes
     * back from the room's broadcast into the list and over the player; a sensitive word is
     * refused; the input's panels open from its buttons: the emoji panel (whose emoji the viewer's
     * input drops too) deletes and sends, a hot word is sent; another viewer's line arrives;
     * tapping it offers only "report", which is sent.
     */
    @Test
    public void chatAsViewer() {
        LivePlayActivity live = openRoom(home(), "1003", "5002", "1");
        ChatRoomFragment chat = live.chatRoomFragment;
        SuperPlayerView player = live.liveFragment.playerView;
        chat.editMessage.setText("好球\uD83D\uDE00");
        assertEquals("好球", chat.editMessage.getText().toString());
        send(chat);
        loginOn((SMSLoginActivity) next(5000), "13700001403");
        send(chat);
        waitUntil(() -> chatLine(chat, "好球") != null && texts(player, false).contains("好球"), 10000);
        assertEquals("", chat.editMessage.getText().toString());

        chat.editMessage.setText("代充");
        send(chat);
        waitUntil(() -> toastText().equals("发言包含敏感词"), 10000);
        assertTrue(chatLine(chat, "代充") == null);

        tap(chat.editMessage);
        waitUntil(() -> chat.emotionBtn.isShown(), 5000);
        chat.editMessage.setText("妙啊啊");
        chat.editMessage.setSelection(3);
        tap(chat.emotionBtn);
        View emotions = live.findViewById(R.id.panel_emotion);
        waitUntil(() -> find(emotions, "\uD83D\uDE00") != null, 5000);
        tap(find(emotions, "\uD83D\uDE00"));
        tap(find(emotions, "\u232B"));
        assertEquals("妙啊", chat.editMessage.getText().toString());
        tap(live.findViewById(R.id.ib_face_send));
        waitUntil(() -> chatLine(chat, "妙啊") != null && !emotions.isShown(), 10000);
        tap(chat.editMessage);
        tap(chat.hotwords_IV);
        View hotWords = live.findViewById(R.id.panel_hotWords);
        waitUntil(() -> find(hotWords, "666") != null, 5000);
        pause(1100);
        tap(find(hotWords, "666"));
        waitUntil(() -> texts(player, false).contains("666") && !hotWords.isShown() && chat.rlMoreUnread.isShown(), 10000);
        tap(chat.rlMoreUnread);
        waitUntil(() -> chatLine(chat, "666") != null, 5000);

        server().say("10010", "1003", "今天谁能赢");
        waitUntil(() -> chatLine(chat, "今天谁能赢") != null && texts(player, false).contains("今天谁能赢"), 10000);
        tapSpan(chatLine(chat, "今天谁能赢"), "今天谁能赢");
        Dialog actions = RoomSteps.awaitDialog(DanMuInteractDialog.class);
        assertTrue(texts(actions.getWindow().getDecorView(), false).toString(), !texts(actions.getWindow().getDecorView(), false).contains("撤回"));
        tap(clickable(find(actions.getWindow().getDecorView(), "举报")));
        View report = live.livePlayWindow.getViewByName(LivePlayWindowView.WindowName.MSG_REPORT.name);
        waitUntil(() -> find(report, "广告") != null, 5000);
        tap(clickable(find(report, "广告")));
        tap(report.findViewById(R.id.btn_submit));
        waitUntil(() -> toastText().equals("举报成功"), 10000);
    }

    /**
     * A manager of the room (seed user 9148 of room 1003): a viewer's card offers "mute", which
     * mutes them for ten minutes (the room then refuses their lines); the viewer's line offers
     * "recall", which takes it off the chat.
     */
    @Test
    public void managerMutesAndRecalls() {
        login("13814000008");
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        LivePlayActivity live = openRoom(main, "1003", "5002", "1");
        ChatRoomFragment chat = live.chatRoomFragment;
        waitUntil(() -> chatLine(chat, "欢迎来到绿茵阿杰的直播间") != null, 10000);
        pause(2000);
        chat.editMessage.setText("大家文明聊天");
        send(chat);
        waitUntil(() -> chatLine(chat, "大家文明聊天") != null, 10000);
        server().say("9149", "1003", "加我领福利");
        waitUntil(() -> chatLine(chat, "加我领福利") != null, 10000);

        tapSpan(chatLine(chat, "加我领福利"), "话痨小周");
        waitUntil(() -> dialogWith("禁言") != null, 10000);
        Dialog card = dialogWith("禁言");
        assertTrue(texts(card.getWindow().getDecorView(), false).contains("话痨小周"));
        tap(find(card.getWindow().getDecorView(), "禁言"));
        waitUntil(() -> dialogWith("禁言10分钟") != null, 5000);
        tap(find(dialogWith("禁言10分钟").getWindow().getDecorView(), "禁言10分钟"));
        waitUntil(() -> toastText().equals("禁言成功"), 10000);
        try {
            server().say("9149", "1003", "再说一句");
            throw new AssertionError("a muted viewer's line was taken");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("你已被禁言"));
        }

        tapSpan(chatLine(chat, "加我领福利"), "加我领福利");
        waitUntil(() -> dialogWith("撤回") != null, 5000);
        tap(clickable(find(dialogWith("撤回").getWindow().getDecorView(), "撤回")));
        waitUntil(() -> dialogWith("确定撤回") != null, 5000);
        tap(clickable(find(dialogWith("确定撤回").getWindow().getDecorView(), "确定撤回")));
        waitUntil(() -> chatLine(chat, "加我领福利") == null, 10000);
    }

    /**
     * The anchor's fans group: the chat's group icon lists the anchor's groups
     * (AnchorFansGroupDialog) and a tap leads to joining; the fans panel (FansGroupFragment) shows
     * the anchor's club, whose join button opens the gift panel.
     */
    @Test
    public void anchorFansGroup() {
        login("13700001404");
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        LivePlayActivity live = openRoom(main, "1002", "6001", "2");
        ChatRoomFragment chat = live.chatRoomFragment;
        tap(chat.fansBadge_IM);
        View club = live.livePlayWindow.getViewByName(LivePlayWindowView.WindowName.FANS_GROUP.name);
        waitUntil(() -> find(club, "加入粉丝团") != null, 10000);
        assertTrue(texts(club, false).toString(), texts(club, false).contains("篮球小美"));
        tap(find(club, "加入粉丝团"));
        waitUntil(chat::isGiftDialogShow, 10000);
        chat.sendGiftDialog.getDialog().onBackPressed();

        waitUntil(() -> chat.iv_fans_group.isShown(), 10000);
        tap(chat.iv_fans_group);
        waitUntil(() -> dialogWith("小美篮球群") != null, 10000);
        Dialog groups = dialogWith("小美篮球群");
        assertTrue(texts(groups.getWindow().getDecorView(), false).contains("(1)"));
        tap(clickable(find(groups.getWindow().getDecorView(), "小美篮球群")));
        Activity detail = next(10000);
        waitUntil(() -> texts(detail.getWindow().getDecorView(), false).containsAll(List.of("小美篮球群", "加入群聊")), 10000);
    }

    /**
     * A room code copied from a share page brings the room's card (ShareDetailDialog) when the
     * user comes back to the app; it leads into the room. There the player's share button copies
     * the room's link and offers it to other apps (ShareDialog).
     */
    @Test
    public void sharedCodeOpensRoomAndShareRoom() {
        MainActivity main = home();
        // The start's notice (its pop-ups' first level) would push a card shown before it aside: it is closed first.
        waitUntil(() -> dialogWith("我知道了") != null, 15000);
        closePopups();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "英超 北城联 vs 南港竞技 @1003@"));
        instrumentation.callActivityOnResume(main);
        waitUntil(() -> dialogWith("英超 北城联 vs 南港竞技") != null, 15000);
        Dialog card = dialogWith("英超 北城联 vs 南港竞技");
        assertTrue(texts(card.getWindow().getDecorView(), false).contains("绿茵阿杰"));
        tap(card.findViewById(R.id.ll_detail));
        LivePlayActivity live = (LivePlayActivity) next(5000);
        waitUntil(() -> texts(live.liveFragment.playerView, false).contains(stream("1003")), 15000);

        tap(live.liveFragment.playerView.findViewById(R.id.share_IB));
        String text = "英超 北城联 vs 南港竞技\nhttp://127.0.0.1:" + port() + "/share/app";
        waitUntil(() -> dialogWith(text) != null, 10000);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(find(dialogWith(text).getWindow().getDecorView(), "分享"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The anchor's plan (preview tab) lists the matches the anchor will cover; reserving one needs
     * a login, then the backend keeps the reminder.
     */
    @Test
    public void anchorPlanReserveMatch() {
        LivePlayActivity live = openRoom(home(), "1001", "5001", "1");
        tap(clickable(find(live.indicator, "预告")));
        RecyclerView plan = live.liveRoomPlanFragment.recyclerView;
        waitUntil(() -> find(plan, "红星队") != null, 10000);
        plan.scrollToPosition(plan.getAdapter().getItemCount() - 1);
        waitUntil(() -> find(plan, "山城竞技") != null && find(plan, "东山队") != null, 5000);
        tap(remindOf(find(plan, "东山队")));
        String user = loginOn((SMSLoginActivity) next(5000), "13700001405");
        waitUntil(() -> find(plan, "东山队") != null, 10000);
        tap(remindOf(find(plan, "东山队")));
        waitUntil(() -> toastText().equals("预约成功"), 10000);
        assertTrue(server().user(user).getAsJsonArray("reserves").toString().contains("1_5003"));
    }

    /** The remind button of the plan row holding view. */
    static View remindOf(View view) {
        while (view.getId() != R.id.item_LL) view = (View) view.getParent();
        return view.findViewById(R.id.remind_IB);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a room by the app's route (as its other screens do), waits for the stream, closes the home's notice. */
    static LivePlayActivity openRoom(MainActivity main, String room, String match, String sport) {
        main.gotoLiveRoom(room, match, sport);
        LivePlayActivity live = (LivePlayActivity) next(5000);
        waitUntil(() -> texts(live.liveFragment.playerView, false).contains(stream(room)) && SPUtil.getNoticeShow() != null, 15000);
        if (dialogWith("我知道了") != null) tap(find(dialogWith("我知道了").getWindow().getDecorView(), "我知道了"));
        return live;
    }

    static String stream(String room) {
        return "http://127.0.0.1:" + port() + "/live/" + room + ".flv";
    }

    /** Lets ms pass on the app's clock and the backend's alike (the room joins a second after its history). */
    static void pause(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        waitUntil(() -> System.nanoTime() > end, ms + 5000);
    }

    /** The keyboard's send key on the chat input (its send button shows with the soft keyboard). */
    static void send(ChatRoomFragment chat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        chat.editMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The chat row whose text holds part, else null. */
    static TextView chatLine(ChatRoomFragment chat, String part) {
        ViewGroup list = chat.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_message);
            if (row != null && row.isShown() && row.getText().toString().contains(part)) return row;
        }
        return null;
    }

    /** Taps the link (clickable span) of a row whose text holds part, as a finger on it does. */
    static void tapSpan(TextView row, String part) {
        Spanned text = (Spanned) row.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(part)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                span.onClick(row);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no link holding " + part + " in " + text);
    }

    /** The text of the latest toast ("" when none). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static int port() {
        try {
            return backendPort();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity home() {
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
        return (MainActivity) activity;
    }

    static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) return f.getView();
        }
        return new View(main);
    }

    /** The shown dialog whose texts include text, else null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView(), false).contains(text)) return d;
        }
        return null;
    }

    static View clickable(View v) {
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** The first shown TextView under root with exactly this text. */
    static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = find(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View byDescription(View root, String description) {
        if (root.isShown() && description.contentEquals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = byDescription(((ViewGroup) root).getChildAt(i), description);
                if (f != null) return f;
            }
        }
        return null;
    }
}
