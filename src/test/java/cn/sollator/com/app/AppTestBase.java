package cn.sollator.com.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.BackendServer;
import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.SignInDialog;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.DeflaterUtils;

import com.google.gson.JsonParser;

import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Base of the job tests: Robolectric hosts the app (MyApp and the manifest's activities, the
 * looper in its default PAUSED mode), and the backend stand-in runs in this JVM on the port that
 * the app's default domains (assets json/b.json) name, started once (tests keep the default
 * config, so they share one sandbox and this one static server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static BackendServer server;

    @BeforeClass
    public static synchronized void startBackend() throws Exception {
        if (server != null) return;
        try {
            server = BackendServer.start(backendPort());
        } catch (BindException e) {
            throw new IllegalStateException("port " + backendPort() + " is taken: stop the backend stand-in running there", e);
        }
    }

    /** The port of the API address in the app's default domains (the set of env mode 3, the release one). */
    public static int backendPort() throws Exception {
        String asset = new String(Files.readAllBytes(Paths.get("src/main/assets/json/b.json")), StandardCharsets.UTF_8);
        String json = DeflaterUtils.unzipString(asset);
        return URI.create(JsonParser.parseString(json).getAsJsonArray().get(3).getAsJsonObject().get("api").getAsString()).getPort();
    }

    /** The in-process backend (for tests that change its state as its staff would, e.g. a match score). */
    protected static BackendServer server() {
        return server;
    }

    /** The SMS code the backend last "sent" to phone (null when none is waiting). */
    protected static String smsCode(String phone) {
        return server.smsCode(phone);
    }

    /**
     * Logs phone in as a user would: starts the app from its launcher to the home tab, taps the
     * follow entry (it needs a login) to reach the SMS login screen and logs in there (loginOn).
     * Returns the user's id; the main screen stays open under it.
     */
    protected static String login(String phone) {
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
        Activity main = activity;
        waitUntil(() -> main.findViewById(R.id.ll_concern) != null, 10000);
        closePopups();
        tap(main.findViewById(R.id.ll_concern));
        return loginOn((SMSLoginActivity) next(10000), phone);
    }

    /**
     * On a shown SMS login screen: types the phone, taps "send code", passes the captcha when it
     * shows (reads its digits, types them, confirms), types the code the backend sent, taps login
     * and waits until the screen has closed logged in. Returns the user's id.
     */
    protected static String loginOn(SMSLoginActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(phone);
        String before = smsCode(phone);
        tap(screen.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> captchaDialog() != null || smsCode(phone) != null && !smsCode(phone).equals(before), 10000);
        if (captchaDialog() != null) answerCaptcha(true);
        waitUntil(() -> smsCode(phone) != null && !smsCode(phone).equals(before), 10000);
        ((EditText) screen.findViewById(R.id.edit_auth_code)).setText(smsCode(phone));
        tap(screen.findViewById(R.id.tv_login));
        waitUntil(() -> screen.isFinishing() && SPUtil.isLogin(), 15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return SPUtil.getUserId();
    }

    /** Taps view as a user can: only a shown, enabled, clickable one; waits out the app's fast-click guard first. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The guard (CommonUtils.isFastClick) goes by the wall clock, which the looper's clock does not move.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not tappable: " + view, view.isShown() && view.isEnabled() && view.isClickable());
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    private static long lastTap;

    /**
     * Closes the pop-ups shown over the screen (the start's notices ...) with the back key (or their
     * close button), as a user does before going on, until none has shown for 1.5 s of the looper's clock.
     */
    protected static void closePopups() {
        long[] quiet = {SystemClock.uptimeMillis()};
        waitUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    d.onBackPressed();
                    // The day's sign-in ignores the back key: its close button.
                    View close = d.findViewById(R.id.cancel_IB);
                    if (d.isShowing() && close != null) close.performClick();
                    quiet[0] = SystemClock.uptimeMillis();
                }
            }
            return SystemClock.uptimeMillis() - quiet[0] > 1500;
        }, 15000);
    }

    /** The captcha's dialog while it shows (the shown dialog with a 4-digit challenge), else null. */
    protected static android.app.Dialog captchaDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        for (String t : texts(d.getWindow().getDecorView(), false)) if (t.matches("\\d{4}")) return d;
        return null;
    }

    /** Types the captcha's challenge (right, or a wrong one) into its input and confirms. */
    protected static void answerCaptcha(boolean right) {
        View root = captchaDialog().getWindow().getDecorView();
        String challenge = null;
        for (String t : texts(root, false)) if (t.matches("\\d{4}")) challenge = t;
        String answer = right ? challenge : String.valueOf((Integer.parseInt(challenge) + 1) % 10000);
        List<View> found = new ArrayList<>();
        collect(root, found);
        for (View v : found) if (v instanceof EditText) ((EditText) v).setText(answer);
        for (View v : found) if (v instanceof Button) tap(v);
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Runs the main looper while other threads (OkHttp's) work, and the services the app starts,
     * until condition holds; fails after timeoutMs. Its clock goes 10 ms per 10 ms slept: with
     * real time while the looper's work is light, slower when drawing takes long.
     */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } catch (NullPointerException e) {
                if (!onUnboundView(e)) throw e;
                e.printStackTrace(); // a screen's timer tick posted before it was destroyed
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(classOf(service, Service.class), service).create().startCommand(0, 1);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(launched)) {
                if (c.get().isFinishing()) end(c);
            }
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met within " + timeoutMs + " ms", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent that the launcher sends: MAIN/LAUNCHER for the manifest's launcher activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Creates and shows the activity of intent (resolved through the manifest when it names no
     * class). Frames come as on a 60 Hz display (a vsync each 16 ms of the looper's clock) rather
     * than at once, else the app's endless animations (the bulletin ticker) never let the looper idle.
     */
    public static Activity launch(Intent intent) {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent, Activity.class), intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Hands intent to an activity launch() made, as the system does to one brought to the front. */
    public static void newIntent(Activity activity, Intent intent) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get() == activity) controller.newIntent(intent);
        }
    }

    /** The app's clock at the end of the last test. */
    private static long clockEnd;

    /**
     * Robolectric starts each test's clock over; the app keeps times in statics (its fast-click
     * and repeated-start guards), so the clock goes on from where the last test left it instead,
     * as on a device.
     */
    @Before
    public void continueClock() {
        long behind = clockEnd + 1000 - SystemClock.elapsedRealtime();
        if (behind > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
    }

    /** The activities launch() made in the running test, oldest first. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /**
     * Ends the test's activities, newest first, as the system does when the app's process goes:
     * none stays in the app's activity list or subscribed to its events in the next test, which
     * gets a fresh application. The login page's one-shot flag, a static, starts fresh too.
     */
    @After
    public void destroyActivities() {
        // Runs what is due first (past a pending frame; ButterKnife's click debouncer waits for its
        // posted re-enable), at least 100 ms.
        drain();
        for (int i = launched.size() - 1; i >= 0; i--) end(launched.get(i));
        drain();
        RRActivity.startLogin = false;
        clockEnd = SystemClock.elapsedRealtime();
    }

    /**
     * The app's dialog queue is static too: what a test left queued (the start's notices, the
     * sign-in) is not shown in the next one.
     */
    @After
    public void emptyDialogQueue() {
        MyDialogManager.getManager().initAllDialog();
        SignInDialog.delayedData = null;
        SignInDialog.loginFlag = false;
    }

    /**
     * Lets the requests still on their way answer (up to 10 s) and runs what they post, so that
     * no answer of this test reaches the next one's screens. An answer that reaches a screen the
     * test has already left may fail there (the app does not check for that): it is logged.
     */
    private static void drain() {
        okhttp3.Dispatcher dispatcher = BaseNetUtil.init().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        for (int i = 0; busy || i < 2; i++) {
            busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end;
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } catch (RuntimeException e) {
                e.printStackTrace();
                busy = System.currentTimeMillis() < end;
            }
        }
    }

    /**
     * Whether e comes from a ButterKnife-bound view field of a screen that has been unbound (the
     * field the message names is a @BindView field of the failing frame's class or an outer one).
     */
    private static boolean onUnboundView(NullPointerException e) {
        Matcher field = Pattern.compile("because \"this(?:\\.this\\$\\d+)*\\.(\\w+)\" is null").matcher(String.valueOf(e.getMessage()));
        if (!field.find() || e.getStackTrace().length == 0) return false;
        try {
            for (Class<?> c = Class.forName(e.getStackTrace()[0].getClassName()); c != null; c = c.getEnclosingClass() != null ? c.getEnclosingClass() : c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(field.group(1))) return f.isAnnotationPresent(butterknife.BindView.class);
                }
            }
        } catch (ClassNotFoundException notFound) {
            return false;
        }
        return false;
    }

    /** Pauses, stops and destroys a launched activity (waitUntil does so once one has finished, as the system does). */
    private static void end(ActivityController<? extends Activity> controller) {
        launched.remove(controller);
        // What the screen's own threads posted runs while its views are still there; what they
        // posted while it was being destroyed runs (and may fail) here, not in the next screen.
        settle();
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        settle();
    }

    /** Runs what the main looper holds now; a failure of one task is logged and the rest run. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** The class of the activity or service that intent names or that the manifest resolves it to. */
    private static <T> Class<? extends T> classOf(Intent intent, Class<T> kind) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : kind == Service.class ? pm.resolveService(intent, 0).serviceInfo.name : pm.resolveActivity(intent, 0).activityInfo.name;
        try {
            return Class.forName(name).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts, then creates and shows it. */
    public static Activity next(long timeoutMs) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return launch(started[0]);
    }

    /**
     * The texts of the shown TextViews under root, in layout order; with onScreen only those with a
     * part inside the window (not scrolled or paged out of it).
     */
    public static List<String> texts(View root, boolean onScreen) {
        List<String> out = new ArrayList<>();
        if (!root.isShown() || onScreen && !root.getGlobalVisibleRect(new Rect())) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), onScreen));
        }
        return out;
    }
}
