package cn.sollator.com.app.live;

import static cn.sollator.com.app.matchs.MatchsTest.card;
import static cn.sollator.com.app.matchs.MatchsTest.inOrder;
import static cn.sollator.com.app.matchs.MatchsTest.schedule;
import static cn.sollator.com.app.matchs.MatchsTest.shownList;
import static cn.sollator.com.app.matchs.MatchsTest.start;
import static cn.sollator.com.app.matchs.MatchsTest.tapText;

import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.matchs.matchdetail.MatchDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job M7: an e-sports match's pages (games, analysis, odds and their detail, players) from the schedule. */
@Config(qualifiers = "h1600dp")
public class ESportsTest extends AppTestBase {

    @Test
    public void esportsMatchPages() {
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        // The e-sports tab has a sub-tab per game, each with its matches.
        tapText(schedule(main).getView(), "电竞");
        tapText(schedule(main).getView(), "王者荣耀");
        waitUntil(() -> "104".equals(shownList(main).sportId) && card(shownList(main), "青云战队", "破晓战队") != null, 10000);
        tapText(schedule(main).getView(), "英雄联盟");
        waitUntil(() -> "101".equals(shownList(main).sportId) && card(shownList(main), "星火战队", "烈焰战队") != null, 10000);
        tap(card(shownList(main), "星火战队", "烈焰战队"));
        MatchDetailActivity detail = (MatchDetailActivity) next(5000);
        View page = detail.getWindow().getDecorView();
        View tabs = detail.findViewById(R.id.indicator);
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList("星火战队", "1 - 0", "直播", "赛况", "分析", "指数", "选手")), 10000);

        // The games of the match (one tab each) with the game's data.
        tapText(tabs, "赛况");
        waitUntil(() -> texts(page, false).containsAll(Arrays.asList("G1", "15:20", "推塔")), 10000);
        // History of the two teams: rates in per cent.
        tapText(tabs, "分析");
        waitUntil(() -> inOrder(texts(page, false), "3W-2L", "60%", "胜率", "40%"), 10000);
        // Odds per game and company; a company opens its odds history.
        tapText(tabs, "指数");
        waitUntil(() -> inOrder(texts(page, false), "全场", "第一局", "指数公司A", "1.70", "2.10", "1.45", "2.60"), 10000);
        tapText(page, "指数公司A");
        ESportsExponentDetailActivity odds = (ESportsExponentDetailActivity) next(5000);
        waitUntil(() -> inOrder(texts(odds.getWindow().getDecorView(), false), "星火战队 ", " 烈焰战队", "赛前", "1.70", "12:30", "1.45"), 10000);
        odds.finish();
        // Players of both teams side by side.
        tapText(tabs, "选手");
        waitUntil(() -> inOrder(texts(page, false), "小火", "阿焰", "68.2%", "参团率", "61.5%"), 10000);
    }
}
