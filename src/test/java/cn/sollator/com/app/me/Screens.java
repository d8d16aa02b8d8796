package cn.sollator.com.app.me;

import static cn.sollator.com.app.AppTestBase.next;
import static cn.sollator.com.app.AppTestBase.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.utils.MyActivityManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Moving between screens as Android does (the screen left is paused, the one come back to
 * resumed: the app's dialog queue goes by that) and reading what they show: for the tests of the
 * profile, message, task and badge screens.
 */
public final class Screens {

    private Screens() {
    }

    /** Pauses the screen on top, as Android does when another one opens over it. */
    public static void leaveTop() {
        Activity top = MyActivityManager.getActivityManager().getCurrentActivity();
        if (top != null) InstrumentationRegistry.getInstrumentation().callActivityOnPause(top);
    }

    /** The screen that from opens, with from paused under it. */
    public static Activity forward(Activity from) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return next(10000);
    }

    /** Back to a paused screen. */
    public static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    public static List<String> texts(Activity activity) {
        return AppTestBase.texts(activity.getWindow().getDecorView(), false);
    }

    /** The texts of the last dialog shown (empty when none shows). */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? Collections.emptyList() : AppTestBase.texts(d.getWindow().getDecorView(), false);
    }

    /** Waits for a toast whose text holds part (then forgets the toasts shown so far). */
    public static void waitForToast(String part) {
        waitUntil(() -> toastText().contains(part), 5000);
        ShadowToast.reset();
    }

    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The logged-in user's unread messages as the backend counts them (mess_num of the user info). */
    public static int unread() {
        JSONObject[] info = new JSONObject[1];
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                info[0] = (JSONObject) o;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> info[0] != null, 5000);
        return info[0].optInt("mess_num", -1);
    }

    /** The shown view (or its nearest ancestor) that takes the tap of a finger on the shown text. */
    public static View clickable(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap shows " + text);
        return v;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
