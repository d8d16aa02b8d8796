package cn.sollator.com.app.matchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backendstub.MatchApi;
import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.matchs.selectmatch.SelectMatchActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.utils.MatchScorePlay;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs M1, M2, M8: the schedule tab by sport with live scores, goal alerts and their settings. */
@Config(qualifiers = "h1600dp")
public class MatchsTest extends AppTestBase {

    @Test
    public void scheduleBySportWithLiveScoresAndGoalAlerts() throws Exception {
        GoalSettingData.cacheMap.clear();
        MainActivity main = start();
        // The socket connects while the home tab shows; then the schedule opens on its first tab (足球).
        waitUntil(SocketPresent::isConnectSuccess, 10000);
        pause(1500);
        tap(main.findViewById(R.id.tabSchedule_TV));
        waitUntil(() -> shownList(main) != null && "1".equals(shownList(main).sportId), 10000);
        MatchsFragment football = shownList(main);
        // The score as the backend has it now (other tests score in this match too).
        JsonObject now = MatchApi.changeScore(server(), "5001", -1, -1, 0, "", "");
        int home = now.get("home_score").getAsInt(), away = now.get("away_score").getAsInt();
        waitUntil(() -> cards(football).contains("红星队|" + home + "|VS|" + away + "|蓝海队"), 10000);
        assertFalse(cards(football).contains("飞龙队"));
        assertTrue(cards(football).contains("明天") && cards(football).contains("山城竞技"));

        // A goal scored at the backend reaches the list: the score, the popup and the goal sound.
        waitUntil(() -> MatchApi.followers(server(), "app.score:1") == 1, 10000);
        MatchApi.changeScore(server(), "5001", home + 1, -1, 0, "", "");
        waitUntil(() -> cards(football).contains("红星队|" + (home + 1) + "|VS|" + away + "|蓝海队"), 10000);
        waitUntil(() -> String.join("|", texts(football.viewMatchScoreChange, false)).contains("红星队|" + (home + 1) + "|-|" + away + "|蓝海队"), 5000);
        SoundPool pool = soundPool();
        waitUntil(() -> {
            shadowOf(pool).notifyResourceLoaded(R.raw.football_1, true);
            return shadowOf(pool).wasResourcePlayed(R.raw.football_1);
        }, 5000);
        // Pulled down, the list gets the earlier days (the backend's page before its first match).
        football.refreshLayout.autoRefresh();
        waitUntil(() -> {
            football.recyclerView.scrollToPosition(0);
            return cards(football).contains("红星队|2|VS|1|东山队");
        }, 10000);

        // Goal settings: no alerts any more; scores still change.
        tap(main.findViewById(R.id.iv_goal_setting));
        GoalSettingActivity settings = (GoalSettingActivity) next(5000);
        assertTrue(texts(settings.getWindow().getDecorView(), false).contains("关注的比赛"));
        tap(settings.findViewById(R.id.ll_tips_range));
        waitUntil(() -> dialogWith("不提示") != null, 5000);
        tapText(dialogWith("不提示"), "不提示");
        assertEquals(2, GoalSettingData.getFootballSetting().getTipsRange());
        settings.finish();
        shadowOf(pool).clearPlayed();
        MatchApi.changeScore(server(), "5001", -1, away + 1, 0, "", "");
        waitUntil(() -> cards(football).contains("红星队|" + (home + 1) + "|VS|" + (away + 1) + "|蓝海队"), 10000);
        pause(1000);
        assertFalse(String.join("|", texts(football.viewMatchScoreChange, false)).contains("|" + (away + 1) + "|蓝海队"));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.football_1));

        // Basketball (the second tab): a basket pops up with the period and clock and plays its sound.
        tapText(schedule(main).getView(), "篮球");
        waitUntil(() -> "2".equals(shownList(main).sportId), 10000);
        MatchsFragment basketball = shownList(main);
        waitUntil(() -> MatchApi.followers(server(), "app.score:2") == 1, 10000);
        int cba = MatchApi.changeScore(server(), "6001", -1, -1, 0, "", "").get("home_score").getAsInt();
        MatchApi.changeScore(server(), "6001", cba + 2, -1, 0, "", "");
        waitUntil(() -> texts(basketball.viewMatchScoreChange, false).stream().anyMatch(t -> t.matches("第[1-4]节")), 5000);
        assertFalse(texts(basketball.viewMatchScoreChange, false).contains("00:00"));
        waitUntil(() -> {
            shadowOf(pool).notifyResourceLoaded(R.raw.basketball_score, true);
            return shadowOf(pool).wasResourcePlayed(R.raw.basketball_score);
        }, 5000);
        // Its goal settings: under 进球提示 the sound is turned off, and the next basket is silent.
        tap(main.findViewById(R.id.iv_goal_setting));
        GoalSettingActivity basketSettings = (GoalSettingActivity) next(5000);
        assertTrue(texts(basketSettings.getWindow().getDecorView(), false).contains("进球提示"));
        assertTrue(basketSettings.findViewById(R.id.switch_red_card_voice).isShown());
        tap(basketSettings.findViewById(R.id.switch_red_card_voice));
        assertFalse(GoalSettingData.getBasketballSetting().isNeedRedCardVoice());
        basketSettings.finish();
        shadowOf(pool).clearPlayed();
        MatchApi.changeScore(server(), "6001", cba + 4, -1, 0, "", "");
        waitUntil(() -> String.join("|", texts(basketball.viewMatchScoreChange, false)).contains(String.valueOf(cba + 4)), 5000);
        pause(1000);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.basketball_score));
    }

    /**
     * Job M3/M4: reminders need a login (my bookings asks for one, the bell opens the login
     * screen); booked from the schedule, the match is in my bookings, where the bell cancels it.
     */
    @Test
    public void reserveAMatchAndFindItInMyBookings() {
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        EventAllFragment schedule = schedule(main);
        tapText(schedule.indicator, "我的预约");
        MatchsFragment bookings = (MatchsFragment) schedule.fragmentList.get(2);
        waitUntil(() -> texts(bookings.getView(), false).containsAll(Arrays.asList("未登录", "立即登录")), 10000);

        tapText(schedule.indicator, "赛程");
        tapText(schedule.getView(), "足球");
        waitUntil(() -> "1".equals(shownList(main).sportId) && card(shownList(main), "东山队", "西岭队") != null, 10000);
        tap(card(shownList(main), "东山队", "西岭队").findViewById(R.id.remind_IB));
        SMSLoginActivity login = (SMSLoginActivity) next(5000);
        // The login reloads the list; its rows take taps once it is laid out again.
        AtomicBoolean reloaded = new AtomicBoolean();
        shownList(main).recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        String userId = loginOn(login, "13815000001");
        waitUntil(() -> reloaded.get() && !shownList(main).recyclerView.hasPendingAdapterUpdates() && card(shownList(main), "东山队", "西岭队") != null, 10000);
        pause(1000);
        tap(card(shownList(main), "东山队", "西岭队").findViewById(R.id.remind_IB));
        waitUntil(() -> "预约成功".equals(toast()), 5000);
        assertTrue(server().user(userId).getAsJsonArray("reserves").toString().contains("1_5003"));
        assertEquals(R.drawable.icon_remind_y, shadowOf(((ImageButton) card(shownList(main), "东山队", "西岭队").findViewById(R.id.remind_IB)).getDrawable()).getCreatedFromResId());

        // My bookings (the backend's reminders of this user) shows it above the recommended matches.
        tapText(schedule.indicator, "我的预约");
        waitUntil(() -> bookings.recyclerView.getChildCount() > 1 && card(bookings, "东山队", "西岭队") != null, 10000);
        View booked = bookings.recyclerView.getChildAt(1);
        assertTrue(texts(booked, false).containsAll(Arrays.asList("东山队", "西岭队")));
        tap(booked.findViewById(R.id.remind_IB));
        waitUntil(() -> "已取消预约".equals(toast()), 5000);
        assertFalse(server().user(userId).getAsJsonArray("reserves").toString().contains("1_5003"));
        tapText(schedule.indicator, "赛程");
        tapText(schedule.indicator, "我的预约");
        waitUntil(() -> !texts(bookings.recyclerView.getChildAt(1), false).contains("西岭队"), 10000);
        pause(2000); // the list's two requests end here, not in the next test
    }

    /** Job M9: the league filter of a sport's schedule (SelectMatchActivity) narrows the list. */
    @Test
    public void filterTheScheduleByLeague() {
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        waitUntil(() -> SocketPresent.isConnectSuccess() && shownList(main) != null, 10000);
        tapText(schedule(main).getView(), "足球");
        waitUntil(() -> "1".equals(shownList(main).sportId) && cards(shownList(main)).contains("北城联"), 10000);

        tap(main.findViewById(R.id.matchFilter_IV));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SelectMatchActivity filter = (SelectMatchActivity) launch(request.intent);
        waitUntil(() -> texts(filter.getWindow().getDecorView(), false).containsAll(Arrays.asList("中超", "英超", "欧冠", "3/3")), 10000);
        View screen = filter.getWindow().getDecorView();
        tapText(screen, "英超");
        assertTrue(texts(screen, false).contains("2/3"));
        tap(filter.findViewById(R.id.invert_TV));
        assertTrue(texts(screen, false).contains("1/3"));
        // Nothing checked: confirm does nothing.
        tapText(screen, "英超");
        assertTrue(texts(screen, false).contains("0/3"));
        tap(filter.findViewById(R.id.confirm_TV));
        assertFalse(filter.isFinishing());
        tap(filter.findViewById(R.id.selectAll_TV));
        tapText(screen, "英超");
        assertTrue(texts(screen, false).contains("2/3"));
        tap(filter.findViewById(R.id.confirm_TV));
        assertTrue(filter.isFinishing());
        main.getActivityResultRegistry().dispatchResult(request.requestCode, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil(() -> cards(shownList(main)).contains("红星队") && !cards(shownList(main)).contains("北城联"), 10000);
    }

    // ---------------------------------------------------------------- helpers

    /** The texts hold these in this order (others may come between). */
    public static boolean inOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String t : expected) {
            int i = texts.subList(from, texts.size()).indexOf(t);
            if (i < 0) return false;
            from += i + 1;
        }
        return true;
    }

    /** The text of the latest toast (null before any). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The card of a list showing both teams (null when none is laid out). */
    public static View card(MatchsFragment list, String home, String away) {
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            if (texts(row, false).containsAll(Arrays.asList(home, away))) return row;
        }
        return null;
    }

    /** The app from its launcher to the main screen, its start-up notice read and closed. */
    public static MainActivity start() {
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
        waitUntil(() -> dialogWith("我知道了") != null, 10000);
        tapText(dialogWith("我知道了"), "我知道了");
        return (MainActivity) activity;
    }

    /** The root of a shown dialog with a shown text (null when there is none). */
    public static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** The schedule tab of the main screen. */
    public static EventAllFragment schedule(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventAllFragment) return (EventAllFragment) f;
        }
        throw new AssertionError("no schedule tab");
    }

    /** The match list shown on the schedule tab (null before it exists). */
    public static MatchsFragment shownList(MainActivity main) {
        EventCategoryFragment category = schedule(main).eventCategoryFragment;
        return category == null ? null : category.getCurrentMatchFragment();
    }

    /** The texts of a list's rows joined by "|", to look for a card's "home|score|VS|score|away". */
    public static String cards(MatchsFragment list) {
        return list.getView() == null ? "" : String.join("|", texts(list.recyclerView, false));
    }

    /** Lets the app run for ms of its clock (the main looper's). */
    public static void pause(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        waitUntil(() -> SystemClock.uptimeMillis() >= end, ms * 20 + 5000);
    }

    /**
     * Waits for a shown TextView with text under root and taps it (or its clickable parent) as
     * tap does, looking it up again after the fast-click wait (lists may have rebound it).
     */
    public static void tapText(View root, String text) {
        waitUntil(() -> {
            if (find(root, text) == null) return false;
            pause(600);
            View v = find(root, text);
            while (v != null && !v.isClickable()) v = (View) v.getParent();
            if (v == null || !v.isShown() || !v.isEnabled()) return false;
            v.performClick();
            return true;
        }, 15000);
    }

    /** The first shown TextView under root showing text (null when there is none). */
    public static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The sound pool of the goal sounds (it exists once the schedule is shown). */
    private static SoundPool soundPool() throws Exception {
        Field field = MatchScorePlay.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        waitUntil(() -> {
            try {
                return field.get(null) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 5000);
        return (SoundPool) field.get(null);
    }
}
