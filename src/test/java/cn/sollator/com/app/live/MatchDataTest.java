package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.openRoom;
import static cn.sollator.com.app.main.HomeSteps.clickable;

import android.app.Activity;
import android.view.View;

import backendstub.MatchApi;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job R13: the match data tabs of a room that covers a match (its "数据" tab), on a tall phone. */
@Config(qualifiers = "w411dp-h891dp")
public class MatchDataTest extends AppTestBase {

    /** The texts of the data tab's chosen page. */
    private static List<String> page(LiveMatchDataAllFragment data) {
        View v = data.fragmentList.get(data.viewPager.getCurrentItem()).getView();
        return v == null ? new ArrayList<>() : texts(v, false);
    }

    private static void shows(LiveMatchDataAllFragment data, String tab, String... texts) {
        tap(clickable(data.getView(), tab));
        waitUntil(() -> page(data).containsAll(Arrays.asList(texts)), 10000);
    }

    /**
     * The match's statistics and incidents (a goal scored now arrives by the room's socket),
     * head-to-head and recent records, the companies' odds (and their live changes) and the
     * line-ups, each from the backend.
     */
    @Test
    public void dataTabsShowTheMatch() throws Exception {
        Activity a = launch(launcherIntent());
        while (!(a instanceof MainActivity)) a = next(20000);
        LivePlayActivity room = openRoom("红星 vs 蓝海 激情解说");
        // The tab's own pages are made once the room's match is known.
        waitUntil(() -> texts(room.getWindow().getDecorView(), false).contains("赛况"), 15000);
        tap(clickable(room.findViewById(R.id.indicator), "数据"));
        LiveMatchDataAllFragment data = (LiveMatchDataAllFragment) room.fragmentList.get(room.viewpager.getCurrentItem());

        shows(data, "赛况", "技术统计", "射门", "9", "4", "比赛事件");
        int home = MatchApi.changeScore(server(), "5001", -1, -1, 0, "", "").get("home_score").getAsInt();
        MatchApi.changeScore(server(), "5001", home + 1, -1, 0, "钱进", "");
        waitUntil(() -> page(data).stream().anyMatch(t -> t.contains("钱进")), 10000);

        shows(data, "分析", "历史交锋", "红星队");
        shows(data, "指数", "指数公司A", "0.95", "半球", "4.10");
        // On this page the room listens to the match's odds: a live change shows.
        waitUntil(() -> MatchApi.followers(server(), "handicap:1_5001") > 0, 10000);
        MatchApi.changeOdds(server(), "5001", 1, "101", 2, "0.80", "1.06");
        waitUntil(() -> page(data).containsAll(Arrays.asList("0.80", "1.06")), 10000);
        shows(data, "阵容", "教练:周教练", "教练:吴教练", "18 赵峰");
    }
}
