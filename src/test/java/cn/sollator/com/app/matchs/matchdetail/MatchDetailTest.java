package cn.sollator.com.app.matchs.matchdetail;

import static cn.sollator.com.app.matchs.MatchsTest.card;
import static cn.sollator.com.app.matchs.MatchsTest.inOrder;
import static cn.sollator.com.app.matchs.MatchsTest.schedule;
import static cn.sollator.com.app.matchs.MatchsTest.shownList;
import static cn.sollator.com.app.matchs.MatchsTest.start;
import static cn.sollator.com.app.matchs.MatchsTest.tapText;
import static cn.sollator.com.app.matchs.MatchsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import backendstub.MatchApi;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job M6: a match's page from the schedule: header with the score, the anchors covering it (their
 * rooms open), analysis, line-ups, text live; the score follows the backend.
 */
@Config(qualifiers = "h1600dp")
public class MatchDetailTest extends AppTestBase {

    @Test
    public void matchPageFollowsTheScoreAndOpensItsAnchorsRooms() throws Exception {
        JsonObject now = MatchApi.changeScore(server(), "5001", -1, -1, 0, "", "");
        int home = now.get("home_score").getAsInt(), away = now.get("away_score").getAsInt();
        MatchDetailActivity detail = open(start(), "红星队", "蓝海队");
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList("红星队", home + " - " + away, "直播", "赛况", "分析", "指数", "阵容", "文字", "红星 vs 蓝海 激情解说")), 10000);

        tapText(detail.indicator, "文字");
        waitUntil(() -> texts(page, false).contains("比赛开始，红星队 vs 蓝海队"), 10000);
        waitUntil(() -> MatchApi.followers(server(), "textroom:1_5001") == 1 && MatchApi.followers(server(), "match:1_5001") == 1, 10000);
        MatchApi.changeScore(server(), "5001", home + 1, -1, 0, "", "");
        String score = (home + 1) + " - " + away;
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList(score, "红星队 " + score + " 蓝海队")), 10000);
        waitUntil(() -> texts(page, false).stream().anyMatch(t -> t.contains("红星队") && t.endsWith("进球，比分 " + (home + 1) + "-" + away)), 10000);

        // Analysis: the teams' meetings and recent records; line-ups with their coaches and substitutes.
        tapText(detail.indicator, "分析");
        waitUntil(() -> inOrder(texts(page, false), "历史交锋", "红星队", "中超", "蓝海队", "1-1", "红星队", "近期战绩"), 10000);
        assertFalse(texts(page, false).contains("null"));
        tapText(detail.indicator, "阵容");
        waitUntil(() -> inOrder(texts(page, false), "阵容", "红星队", "教练:周教练", "蓝海队", "教练:吴教练", "替补阵容", "18 赵峰"), 10000);
        tapText(detail.indicator, "直播");
        tapText(page, "红星 vs 蓝海 激情解说");
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(room.getDataString(), room.getDataString().contains("LivePlayActivity") && room.getDataString().contains("1001"));
    }

    /**
     * The bell of a match not yet started books it (after a login), and the schedule's card
     * follows; an unknown match shows the error page.
     */
    @Test
    public void remindFromTheMatchPageAndUnknownMatch() {
        MainActivity main = start();
        MatchDetailActivity detail = open(main, "东山队", "西岭队");
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList("东山队", "VS", "文字")), 10000);
        tap(detail.findViewById(R.id.remind_IB));
        String userId = loginOn((SMSLoginActivity) next(5000), "13815000002");
        tap(detail.findViewById(R.id.remind_IB));
        waitUntil(() -> "预约成功".equals(toast()), 5000);
        assertTrue(server().user(userId).getAsJsonArray("reserves").toString().contains("1_5003"));
        assertEquals(R.drawable.icon_remind_y, remindIcon(detail.findViewById(R.id.remind_IB)));
        waitUntil(() -> remindIcon(card(shownList(main), "东山队", "西岭队").findViewById(R.id.remind_IB)) == R.drawable.icon_remind_y, 5000);

        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://MatchDetailActivity?match_id=999&sport_id=1"));
        MatchDetailActivity missing = (MatchDetailActivity) launch(unknown.setPackage("cn.babalive.com"));
        waitUntil(() -> texts(missing.getWindow().getDecorView(), false).contains("比赛详情"), 10000);
    }

    /**
     * Opened to share (as a live room's share of its match does), the page shares once: a score
     * update afterwards leaves the share dialog closed.
     */
    @Test
    public void openedToShareSharesOnce() throws Exception {
        // The schedule's football list on screen (the page's score updates come through it).
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        tapText(schedule(main).getView(), "足球");
        waitUntil(() -> shownList(main) != null && card(shownList(main), "红星队", "蓝海队") != null, 10000);
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://MatchDetailActivity?match_id=5001&sport_id=1&open_share=1"));
        MatchDetailActivity detail = (MatchDetailActivity) launch(share.setPackage("cn.babalive.com"));
        waitUntil(() -> detail.shareDialog != null && detail.shareDialog.isShowing(), 10000);
        detail.shareDialog.dismiss();
        waitUntil(() -> MatchApi.followers(server(), "match:1_5001") > 0, 10000);
        // Past the share's guard against quick repeats (500 ms of the wall clock).
        long quiet = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > quiet, 5000);
        JsonObject now = MatchApi.changeScore(server(), "5001", -1, -1, 0, "", "");
        String score = (now.get("home_score").getAsInt() + 1) + " - " + now.get("away_score").getAsInt();
        MatchApi.changeScore(server(), "5001", now.get("home_score").getAsInt() + 1, -1, 0, "", "");
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end, 5000);
        assertFalse(detail.shareDialog.isShowing());
        waitUntil(() -> texts(detail.getWindow().getDecorView(), false).contains("红星队 " + score + " 蓝海队"), 10000);
    }

    /** The open page brought to the front for another match (e-sports) builds that match's tabs. */
    @Test
    public void anotherMatchInTheOpenPageGetsItsTabs() {
        MatchDetailActivity detail = open(start(), "红星队", "蓝海队");
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> texts(detail.indicator, false).containsAll(Arrays.asList("阵容", "文字")), 10000);
        newIntent(detail, new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://MatchDetailActivity?match_id=8001&sport_id=101")));
        waitUntil(() -> texts(detail.indicator, false).contains("选手") && !texts(detail.indicator, false).contains("文字"), 10000);
        tapText(detail.indicator, "赛况");
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList("G1", "15:20", "推塔")), 10000);
    }

    private static int remindIcon(View bell) {
        return shadowOf(((ImageView) bell).getDrawable()).getCreatedFromResId();
    }

    /** From the main screen's schedule (football) to the page of the match of these teams. */
    static MatchDetailActivity open(MainActivity main, String home, String away) {
        tap(main.findViewById(R.id.tabSchedule_TV));
        tapText(schedule(main).getView(), "足球");
        waitUntil(() -> shownList(main) != null && "1".equals(shownList(main).sportId) && card(shownList(main), home, away) != null, 10000);
        tap(card(shownList(main), home, away));
        return (MatchDetailActivity) next(5000);
    }
}
