package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.openRoomById;
import static cn.sollator.com.app.main.HomeSteps.clickable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;

import org.junit.Test;

/** Job R14: the betting tab of a room with a betting page. */
public class BetTabTest extends AppTestBase {

    /**
     * Logged out the tab asks for a login; its login button opens the login screen, and once
     * logged in the tab loads the room's betting page with the user's account on the bet site.
     */
    @Test
    public void betTabLoadsThePageWithTheUsersAccount() {
        Activity a = launch(launcherIntent());
        while (!(a instanceof MainActivity)) a = next(20000);
        LivePlayActivity room = openRoomById("1005");
        waitUntil(() -> room.classify.contains("竞猜"), 15000);
        tap(clickable(room.findViewById(R.id.indicator), "竞猜"));
        LiveBetFragment bet = (LiveBetFragment) room.fragmentList.get(room.viewpager.getCurrentItem());
        View tab = bet.getView();
        waitUntil(() -> texts(tab, false).contains("你还没有登录，请先登录"), 10000);

        tap(tab.findViewById(R.id.tv_goto_login));
        String me = loginOn((SMSLoginActivity) next(10000), "13814000004");
        WebView page = tab.findViewById(R.id.web_view);
        waitUntil(() -> page.isShown() && String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("token="), 15000);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("/bet/index.html", url.getPath());
        assertEquals(server().user(me).get("bet_token").getAsString(), url.getQueryParameter("token"));
        assertEquals("bet" + me, url.getQueryParameter("user_id"));
    }
}
