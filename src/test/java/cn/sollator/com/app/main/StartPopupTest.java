package cn.sollator.com.app.main;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.NoticeDialog;
import cn.sollator.com.kit.mydialogkit.SignInDialog;
import cn.sollator.com.kit.mydialogkit.UpdateDialog;
import cn.sollator.com.kit.third.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the start shows over the home screen: the splash ad, the update prompt, the notices, the day's sign-in. */
public class StartPopupTest extends AppTestBase {

    private static MyDialogManager dialogs() {
        return MyDialogManager.getManager();
    }

    @Test
    public void olderAppIsOfferedTheUpdateThenTheNoticeEachOnce() {
        // The backend offers 1.8.1 (an optional update) to an app of 1.8.0.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.8.0";
        startHome();
        // Both pop-ups come, one after the other (the first to arrive shows first): the update, put off by the user, and the notice.
        List<Dialog> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            waitUntil(() -> dialogs().currentDialog != null && dialogs().currentDialog.isShowing() && !seen.contains(dialogs().currentDialog), 20000);
            Dialog shown = dialogs().currentDialog;
            seen.add(shown);
            View content = shown.getWindow().getDecorView();
            if (shown instanceof UpdateDialog) {
                assertTrue(texts(content, false).contains("V1.8.1"));
                tap(content.findViewById(R.id.iv_cancel));
            } else {
                assertTrue(shown instanceof NoticeDialog && texts(content, false).contains("欢迎来到直播间"));
                tap(clickable(content, app.getString(R.string.i_know)));
            }
        }
        assertTrue(seen.get(0) instanceof UpdateDialog || seen.get(1) instanceof UpdateDialog);

        // Started twice again the same day: no notice (the first, daily, has been shown today), the update was put off.
        for (int i = 0; i < 2; i++) {
            startHome();
            pass(5000);
            assertNull(dialogs().getUpdateDialog());
            assertTrue(!(dialogs().currentDialog instanceof NoticeDialog) || !dialogs().currentDialog.isShowing());
        }
    }

    @Test
    public void splashAdOfTheBackendOpensItsLink() {
        // The first start keeps the picture of the backend's splash ad; the next one shows the ad.
        Application app = RuntimeEnvironment.getApplication();
        startHome();
        waitUntil(() -> ImageUtils.getAdGuideDir(app).list() != null && ImageUtils.getAdGuideDir(app).list().length == 1, 10000);
        Activity start = launch(launcherIntent());
        waitUntil(() -> start.findViewById(R.id.rl_ad_content).isShown(), 10000);
        assertTrue(texts(start.getWindow().getDecorView(), false).get(0).startsWith(app.getString(R.string.skip)));

        // Tapped: the main screen and the ad's link (a live room).
        ViewGroup pages = start.findViewById(R.id.viewPager);
        waitUntil(() -> pages.getChildCount() > 0, 5000);
        while (shadowOf(app).getNextStartedActivity() != null) continue; // what the first start opened
        tap(pages.getChildAt(0));
        List<String> started = new ArrayList<>();
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString());
            }
            return started.stream().anyMatch(i -> i.startsWith("cn.babalive.com://LivePlayActivity"));
        }, 5000);
        int room = -1;
        for (int i = 0; i < started.size(); i++) if (started.get(i).startsWith("cn.babalive.com://LivePlayActivity")) room = i;
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString());
            return started.contains(MainActivity.class.getName());
        }, 5000);
        assertEquals("1001", Uri.parse(started.get(room)).getQueryParameter("live_room_id"));
    }

    @Test
    public void signInOfTheDayAfterLogin() {
        login("13700001302");
        waitUntil(() -> dialogs().getSignInDialog() != null, 20000);
        SignInDialog signIn = dialogs().getSignInDialog();
        String signed = String.format(signIn.getContext().getString(R.string.continuous_sign_in_day), "1");
        tap(signIn.signButton);
        waitUntil(() -> signed.contentEquals(signIn.signButton.getText()), 10000);
        assertTrue(!signIn.signButton.isClickable());
    }
}
