package cn.sollator.com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/**
 * The start command (not part of the test run: its name does not end in Test). Robolectric's part
 * of a phone: starts the app from its launcher intent against the backend stand-in that runs on
 * its own (see README), follows the activities the app starts until it has started none for 8 s,
 * prints the screen (activity and visible texts) and saves it as a PNG (-Dstart.screenshot,
 * default target/start-screen.png).
 *   mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartLauncher {

    /** The app has settled once it has started no activity for this long (ms). */
    private static final long QUIET_MS = 8000;

    @Test
    public void start() throws Exception {
        // Frames draw the views as on a device (Glide's cross-fades, for one, advance only when drawn).
        ShadowView.setUseRealDrawTraversals(true);
        Activity activity = AppTestBase.launch(AppTestBase.launcherIntent());
        System.out.println("[start] " + activity.getClass().getName());
        long quietUntil = System.nanoTime() + QUIET_MS * 1_000_000L;
        while (System.nanoTime() < quietUntil) {
            long step = System.nanoTime() + 200_000_000L;
            AppTestBase.waitUntil(() -> System.nanoTime() > step, 1000);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                activity = AppTestBase.launch(started);
                System.out.println("[start] " + activity.getClass().getName());
                quietUntil = System.nanoTime() + QUIET_MS * 1_000_000L;
            }
        }
        System.out.println("[screen] " + activity.getClass().getName());
        for (String text : AppTestBase.texts(activity.getWindow().getDecorView(), true)) System.out.println("  " + text.replace('\n', ' '));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.screenshot", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + png);
    }
}
