/*
 * Starts the app from its launcher intent under Robolectric, follows each activity it starts until
 * the main screen appears, and checks that the home tab is selected and comes to list a seeded
 * live room. Launching, following and waiting all go through AppTestBase.
 */
package cn.sollator.com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.sollator.com.app.main.HomeFragment;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.main.StartActivity;

import org.junit.Test;

/** Jobs S1/S2: the app started from its launcher reaches the home tab showing the backend's live rooms. */
public class StartTest extends AppTestBase {

    /** A live room of the backend's seed (stubs/backendstub/seed.json). */
    private static final String ROOM_TITLE = "红星 vs 蓝海 激情解说";

    @Test
    public void launcherOpensHomeWithLiveRooms() throws Exception {
        Activity activity = launch(launcherIntent());
        assertTrue(activity instanceof StartActivity);
        while (!(activity instanceof MainActivity)) activity = next(20000);
        MainActivity main = (MainActivity) activity;
        assertEquals(MainActivity.TAB_HOME, main.getViewPager().getCurrentItem());
        // Texts scrolled out of view count too (onScreen false); fails if the title has not
        // arrived within 20 s.
        waitUntil(() -> texts(homeView(main), false).contains(ROOM_TITLE), 20000);
    }

    private static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) return f.getView();
        }
        // A detached empty View is not shown, so texts() returns an empty list for it and
        // waitUntil keeps polling instead of failing on null.
        return new View(main);
    }
}
