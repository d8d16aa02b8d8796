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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backendstub.BackendServer;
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

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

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

    /** The SMS code the backend last "sent" to phone (null when none is waiting). */
    protected static String smsCode(String phone) {
        return server.smsCode(phone);
    }

    /**
     * Runs the main looper while other threads (OkHttp's) work, and the services the app starts,
     * until condition holds; fails after timeoutMs. Its clock goes 10 ms per 10 ms slept: with
     * real time while the looper's work is light, slower when drawing takes long.
     */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(classOf(service, Service.class), service).create().startCommand(0, 1);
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
        return Robolectric.buildActivity(classOf(intent, Activity.class), intent).setup().get();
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
