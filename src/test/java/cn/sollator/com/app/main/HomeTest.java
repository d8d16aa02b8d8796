package cn.sollator.com.app.main;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.home;
import static cn.sollator.com.app.main.HomeSteps.homeTab;
import static cn.sollator.com.app.main.HomeSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.startHome;
import static cn.sollator.com.app.main.HomeSteps.swipe;
import static cn.sollator.com.app.main.HomeSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.live.LivePlayActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs H1-H5: the channel tabs with banner, schedule plate and room plates; a channel lists the rooms
 * of its sport, loads more and refreshes; a room card opens its room; the header opens the activity centre.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void footballTabListsItsRoomsLoadsMoreRefreshesAndOpensARoom() {
        MainActivity main = startHome();
        HomeFragment homeTab = homeTab(main);
        // The first channel: its banner and the schedule plate of the coming and running matches.
        waitUntil(() -> texts(home(main), false).containsAll(Arrays.asList("热门赛程", "红星队", "蓝海队")), 20000);
        assertTrue(home(main).findViewById(R.id.banner_view).isShown());
        // The plate's "more" button, after its last card, shows the schedule tab in this main screen.
        RecyclerView plate = home(main).findViewById(R.id.recyclerView_schedule);
        plate.scrollToPosition(plate.getAdapter().getItemCount() - 1);
        tap(clickable(home(main), "更多赛程"));
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityInfo screen = main.getPackageManager().resolveActivity(more, 0).activityInfo;
        assertEquals(MainActivity.class.getName() + " " + ActivityInfo.LAUNCH_SINGLE_TOP, screen.name + " " + screen.launchMode);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, more));
        assertEquals(MainActivity.TAB_SCHEDULE, main.getViewPager().getCurrentItem());
        tap(main.findViewById(R.id.tabHome_TV));
        tap(clickable(home(main), "足球"));
        waitUntil(() -> homeTab.mDataList.size() > 1 && homeTab.mDataList.get(1).getView() != null
                && texts(homeTab.mDataList.get(1).getView(), false).contains("英超 北城联 vs 南港竞技"), 20000);
        View page = homeTab.mDataList.get(1).getView();
        // The football channel: its live, reserved and recommended rooms, none of basketball.
        assertTrue(texts(page, false).contains("中超 东山 vs 西岭 赛前分析"));
        assertFalse(texts(page, false).contains("CBA 飞龙 vs 猛虎"));
        // Its banner with a web link opens the backend's page in the web view.
        waitUntil(() -> view(page, "中超本轮前瞻") != null, 10000);
        tap(((View) view(page, "中超本轮前瞻").getParent()).findViewById(R.id.iv_image));
        assertEquals(server().baseUrl() + "/page/preview.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("url"));

        // Swiped up to the end: the next page of the paged plate is asked for and is empty.
        String allLoaded = main.getString(R.string.load_all_data);
        View refresh = page.findViewById(R.id.refreshLayout);
        for (int i = 0; i < 8 && !texts(page, false).contains(allLoaded); i++) {
            swipe(refresh, -300);
            pass(1000);
        }
        assertTrue(texts(page, false).contains(allLoaded));

        // A second tap on the shown home tab refreshes the page: load-more opens again.
        tap(main.findViewById(R.id.tabHome_TV));
        waitUntil(() -> !texts(page, false).contains(allLoaded), 10000);
        waitUntil(() -> view(page, "英超 北城联 vs 南港竞技") != null, 10000);

        tap(clickable(page, "英超 北城联 vs 南港竞技"));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), main.getPackageManager().resolveActivity(room, 0).activityInfo.name);
        assertEquals("1003", room.getData().getQueryParameter("live_room_id"));
    }

    @Test
    public void activityCentreFromTheHomeHeader() {
        MainActivity main = startHome();
        tap(homeTab(main).getView().findViewById(R.id.ll_activity));
        Activity centre = next(10000);
        View list = centre.getWindow().getDecorView();
        waitUntil(() -> texts(list, false).contains("每日签到赢金币"), 10000);
        tap(clickable(list, "优惠活动申请"));
        assertEquals("PromotionsSubmitActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getHost());
    }
}
