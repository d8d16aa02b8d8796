/*
 * Opens the schedule tab's events list, then a sport's events screen and a league's screen, and
 * checks the league schedule and ranking tables by the order of the texts they show. It relies on
 * MatchsTest's start, schedule, tapText and inOrder, and takes each new screen from next after a
 * tap. The 1600dp-tall screen lets more list rows be laid out, and so read, at once.
 */
package cn.sollator.com.app.matchs;

import static cn.sollator.com.app.matchs.MatchsTest.inOrder;
import static cn.sollator.com.app.matchs.MatchsTest.schedule;
import static cn.sollator.com.app.matchs.MatchsTest.start;
import static cn.sollator.com.app.matchs.MatchsTest.tapText;
import static org.junit.Assert.assertFalse;

import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Jobs M1 (events tab) and M5: events by sport, a sport's events (EventListActivity), an event's
 * schedule and rankings (MatchListActivity) computed by the backend from the ended matches.
 */
@Config(qualifiers = "h1600dp")
public class EventsTest extends AppTestBase {

    @Test
    public void eventsAndTheirRankings() {
        // start closes the start-up notice first, so later taps reach the tab bar.
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        EventAllFragment schedule = schedule(main);
        tapText(schedule.indicator, "全部");
        View events = schedule.fragmentList.get(0).getView();
        // inOrder lets other texts come between, so each sport is checked to be followed by its
        // own leagues.
        waitUntil(() -> inOrder(texts(events, false), "足球", "中超", "英超", "欧冠", "篮球", "CBA", "NBA"), 10000);

        // Football's events on their own screen; the league's schedule and its three rankings.
        tapText(events, "全部 >");
        // next hands back the screen that the tap started.
        EventListActivity football = (EventListActivity) next(5000);
        tapText(football.getWindow().getDecorView(), "中超");
        MatchListActivity league = (MatchListActivity) next(5000);
        View page = league.getWindow().getDecorView();
        waitUntil(() -> inOrder(texts(page, false), "中超", "赛程", "积分榜", "射手榜", "助攻榜", "红星队", "蓝海队", "东山队", "VS", "西岭队"), 10000);
        tapText(league.indicator, "积分榜");
        // Worked row: 红星队 played 3 with 2 wins, 1 draw and 0 losses, so it has 2×3+1 = 7 points;
        // 蓝海队's 2 draws give it 2.
        waitUntil(() -> inOrder(texts(page, false), "排名", "球队", "场次", "胜", "平", "负", "积分", "1", "红星队", "3", "2", "1", "0", "7", "2", "蓝海队", "2", "0", "2", "0", "2"), 10000);
        tapText(league.indicator, "射手榜");
        waitUntil(() -> inOrder(texts(page, false), "排名", "球员", "球队", "进球", "1", "张伟", "红星队"), 10000);
        tapText(league.indicator, "助攻榜");
        waitUntil(() -> inOrder(texts(page, false), "助攻", "1", "李强", "红星队"), 10000);
        // Both screens are finished because tapText's find skips views that aren't shown, and the
        // events list must show again.
        league.finish();
        football.finish();

        // A basketball league: standings by win rate, team and player statistics.
        tapText(events, "CBA");
        MatchListActivity cba = (MatchListActivity) next(5000);
        View cbaPage = cba.getWindow().getDecorView();
        tapText(cba.indicator, "榜单");
        // Each team's 1 win and 1 loss give it a win rate of 1/2, shown as 50.0%.
        waitUntil(() -> inOrder(texts(cbaPage, false), "胜率", "1", "飞龙队", "1", "1", "50.0%", "2", "猛虎队", "1", "1", "50.0%"), 10000);
        tapText(cba.indicator, "球队榜");
        waitUntil(() -> inOrder(texts(cbaPage, false), "得分", "篮板", "助攻", "1", "飞龙队", "98.5", "41.0", "22.0"), 10000);
        tapText(cba.indicator, "球员榜");
        waitUntil(() -> inOrder(texts(cbaPage, false), "球员", "球队", "得分", "1", "刘洋", "飞龙队"), 10000);
    }

    /** An event the app keeps no rankings for (e-sports) shows its schedule alone. */
    @Test
    public void eventWithoutRankings() {
        MainActivity main = start();
        tap(main.findViewById(R.id.tabSchedule_TV));
        EventAllFragment schedule = schedule(main);
        tapText(schedule.indicator, "全部");
        tapText(schedule.fragmentList.get(0).getView(), "LPL");
        MatchListActivity lpl = (MatchListActivity) next(5000);
        waitUntil(() -> texts(lpl.getWindow().getDecorView(), false).containsAll(Arrays.asList("LPL", "星火战队", "烈焰战队")), 10000);
        // With no rankings, the tab indicator stays hidden.
        assertFalse(lpl.indicator.isShown());
    }
}
