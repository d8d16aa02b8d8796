package cn.sollator.com.app;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.main.HomeSteps;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.main.StartActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.app.setting.SettingActivity;
import cn.sollator.com.kit.bean.AppFrontBackEvent;
import cn.sollator.com.kit.service.CommonBroadCastReceiver;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.UploadWatchTimeUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs that run behind the screens: push messages and the common broadcast open the
 * screen they name (rebuilding the app's screens when it is in the background), front/back
 * tracking, and the watch-time report of live rooms.
 */
public class BackgroundTest extends AppTestBase {

    private final List<Boolean> frontBack = new ArrayList<>();

    @Subscribe
    public void onFrontBack(AppFrontBackEvent event) {
        frontBack.add(event.isFront);
    }

    @Test
    public void pushAndBroadcastOpenTheScreenTheyName() throws Exception {
        MainActivity main = HomeSteps.startHome();
        closePopups();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(MyApp.isFront);

        // A tapped push in front opens its screen; a screen that needs a login leads to the login page first.
        push("cn.babalive.com://SettingActivity");
        SettingActivity settings = (SettingActivity) next(10000);
        waitUntil(() -> ((TextView) settings.findViewById(R.id.tv_cache)).length() > 0, 10000);
        push("cn.babalive.com://RemindSettingActivity");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertTrue(login.getDataString(), login.getDataString().startsWith("cn.babalive.com://LoginActivity?callback=cn.babalive.com"));
        // A push to a tab of the main screen closes the screens over it and shows the tab.
        push("cn.babalive.com://MainActivity?index=1");
        waitUntil(() -> MainActivity.position == MainActivity.TAB_SCHEDULE && MyActivityManager.getActivityManager().getActivityStackSize() == 1, 10000);

        // The common broadcast does the same with its url.
        app.sendBroadcast(new Intent(CommonBroadCastReceiver.ACTION_INTENT).setPackage(app.getPackageName()).putExtra("url", "cn.babalive.com://AboutActivity"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals("cn.babalive.com://AboutActivity", shadowOf(app).getNextStartedActivity().getDataString());

        // The user leaves the app (back twice): it goes to the background; a push then rebuilds main, its screen and the start.
        EventBus.getDefault().register(this);
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitUntil(() -> !MyApp.isFront, 5000);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(false), frontBack);
        push("cn.babalive.com://SettingActivity");
        // Newest first: the start screen on top, the named screen, main at the bottom.
        Intent[] stack = {shadowOf(app).getNextStartedActivity(), shadowOf(app).getNextStartedActivity(), shadowOf(app).getNextStartedActivity()};
        assertEquals(StartActivity.class.getName(), stack[0].getComponent().getClassName());
        assertTrue(stack[0].getBooleanExtra("is_push_message", false));
        assertEquals("cn.babalive.com://SettingActivity", stack[1].getDataString());
        assertEquals(MainActivity.class.getName(), stack[2].getComponent().getClassName());
    }

    @Test
    public void watchTimeInLiveRoomsIsReportedFromAMinuteOn() throws Exception {
        String id = login("13723000005");
        closePopups();
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        // Over a minute in a live room (the socket's clock ticks on meanwhile too): reported when the room is left.
        watch(main, 65);
        waitUntil(() -> watched(id) >= 65, 10000);
        long reported = watched(id);
        assertEquals(0, reported % 5);
        // Less than a minute is not reported, nor kept for the next time.
        watch(main, 10);
        HomeSteps.pass(1000);
        assertEquals(reported, watched(id));
        assertEquals(0, SPUtil.getLongValue("upload_watch_time_" + id));
        assertFalse(SPUtil.getBooleanValue("upload_watch_time_tag_" + id));
    }

    /** Opens the live room 1001 from its home card, lets seconds of the socket's clock pass in it, and leaves it. */
    private static void watch(MainActivity main, int seconds) throws Exception {
        tap(clickable(home(main), "红星 vs 蓝海 激情解说"));
        LivePlayActivity live = (LivePlayActivity) next(10000);
        Field f = UploadWatchTimeUtils.class.getDeclaredField("listener");
        f.setAccessible(true);
        SocketPresent.TimerListener counter = (SocketPresent.TimerListener) f.get(UploadWatchTimeUtils.getInstance());
        waitUntil(() -> SocketPresent.getSocketPresent().contains(counter), 15000);
        // The room settles (its requests and the anchor bar's animation) on the app's clock.
        long entered = SystemClock.uptimeMillis();
        waitUntil(() -> SystemClock.uptimeMillis() > entered + 3000, 30000);
        for (int i = 0; i < seconds; i++) counter.onTimer(SocketPresent.now + i);
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(live::isFinishing, 10000);
        waitUntil(() -> !SocketPresent.getSocketPresent().contains(counter), 10000);
    }

    /** The seconds the backend has counted for the user. */
    private static long watched(String id) {
        return server().user(id).has("watch_sec") ? server().user(id).get("watch_sec").getAsLong() : 0;
    }

    /** Hands a message naming page to the handler the app registered for tapped push notifications, as the push service does. */
    private static void push(String page) throws Exception {
        JSONObject body = new JSONObject().put("extra", new JSONObject().put("pushPage", page));
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(body));
    }
}
