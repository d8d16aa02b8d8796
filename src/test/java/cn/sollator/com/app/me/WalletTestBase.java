package cn.sollator.com.app.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.utils.MyActivityManager;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps of the wallet, pay password and mall tests: the way from the home tab to the task centre,
 * screens opened over others and back (paused and resumed as Android does), what they show, toasts.
 */
public abstract class WalletTestBase extends AppTestBase {

    /** Logs phone in, closes the pop-ups over the main screen (as the user does) and returns that screen. */
    protected static MainActivity loginHome(String phone) {
        login(phone);
        closePopups();
        return (MainActivity) MyActivityManager.getActivityManager().getCurrentActivity();
    }

    /** Starts the app from its launcher to the main screen (nobody logged in), its start pop-ups closed. */
    protected static MainActivity startHome() {
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
        closePopups();
        return (MainActivity) activity;
    }

    /** Home tab → "活动" → the sign-in activity → the task centre (its coins, the mall, the coin records). */
    protected static TaskCenterActivity taskCenter(MainActivity main) {
        Activity daily = open(main, main.findViewById(R.id.ll_activity));
        return (TaskCenterActivity) open(daily, target(daily.getWindow().getDecorView(), "每日签到赢金币"));
    }

    /** The screen of a route link (as a banner or a notice opens it), over the screen on top. */
    protected static Activity openLink(String route) {
        Activity top = MyActivityManager.getActivityManager().getCurrentActivity();
        if (top != null) InstrumentationRegistry.getInstrumentation().callActivityOnPause(top);
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://" + route)));
    }

    /** Taps view on from and returns the screen that opens over it (from paused under it). */
    protected static Activity open(Activity from, View view) {
        tap(view);
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return next(10000);
    }

    /** Back from a finished screen to the one under it: its result (when it was asked for one), then resumed. */
    protected static void back(Activity to, Activity from) {
        waitUntil(from::isFinishing, 5000);
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(to).getNextStartedActivityForResult();
        if (asked != null) {
            ShadowActivity result = Shadows.shadowOf(from);
            Shadows.shadowOf(to).callOnActivityResult(asked.requestCode, result.getResultCode(), result.getResultIntent());
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
    }

    /** The view that takes a finger on the shown text under root (waits until it shows). */
    protected static View target(View root, String text) {
        waitUntil(() -> find(root, text) != null, 10000);
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static View find(View root, String text) {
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

    protected static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView(), false);
    }

    protected static List<String> shown(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView(), false);
    }

    /** Waits until the screen shows all these texts. */
    protected static void waitShown(Activity activity, String... wanted) {
        try {
            waitUntil(() -> shown(activity).containsAll(java.util.Arrays.asList(wanted)), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows " + shown(activity), e);
        }
    }

    /** The dialog on top while it shows, else null. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Waits for a toast holding part, then forgets the toasts so far. */
    protected static void waitToast(String part) {
        waitUntil(() -> {
            Toast t = ShadowToast.getLatestToast();
            return t != null && ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString().contains(part);
        }, 10000);
        ShadowToast.reset();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The user's coins as the backend keeps them. */
    protected static long coins(String userId) {
        return server().user(userId).get("coin_num").getAsLong();
    }

    /** Runs the app for ms of its time. */
    protected static void pass(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        waitUntil(() -> System.nanoTime() > end, ms + 10000);
    }
}
