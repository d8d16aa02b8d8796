package cn.sollator.com.app.main;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.home;
import static cn.sollator.com.app.main.HomeSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.utils.MyActivityManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Jobs K1/K2: the home ranking strip opens the boards; the heat board, its periods, a follow that the new-fans board counts. */
public class RankingTest extends AppTestBase {

    @Test
    public void boardsFromTheHomeStripAndAFollowCounted() {
        login("13700001301");
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName("MainActivity");
        String heatTile = main.getString(R.string.anchor_ranking_heat), followTile = main.getString(R.string.anchor_ranking_follow);

        // The heat tile opens the room-heat board: the hottest rooms' anchors first.
        tap(clickable(home(main), heatTile));
        RankingAllActivity boards = (RankingAllActivity) next(10000);
        waitUntil(() -> boards.fragmentList.get(1).getView() != null && texts(boards.fragmentList.get(1).getView(), false).contains("足球解说小李"), 10000);
        View heat = boards.fragmentList.get(1).getView();
        List<String> shown = texts(heat, false);
        // The podium (second, first, third), then the list from rank 4.
        assertEquals(Arrays.asList("篮球小美", "球评老王", "绿茵阿杰", "4", "足球解说小李"), Arrays.asList(shown.get(3), shown.get(5), shown.get(7), shown.get(9), shown.get(10)));
        tap(heat.findViewById(R.id.monthRanking_tv));
        assertTrue(((TextView) heat.findViewById(R.id.description_TV)).getText().toString().startsWith(main.getString(R.string.this_month)));

        // Following an anchor from the board (its button goes) counts as a new fan of the week.
        pass(1000); // the month's list has come and is drawn
        tap(followButton(heat, "足球解说小李"));
        waitUntil(() -> !followButton(heat, "足球解说小李").isShown(), 10000);
        RankingFragment heatBoard = (RankingFragment) boards.fragmentList.get(1);
        waitUntil(() -> heatBoard.weekRankList != null && heatBoard.monthRankList != null, 10000);
        boards.finish();
        pass(500);
        tap(clickable(home(main), followTile));
        RankingAllActivity again = (RankingAllActivity) next(10000);
        waitUntil(() -> again.fragmentList.get(0).getView() != null && texts(again.fragmentList.get(0).getView(), false).contains("足球解说小李"), 10000);
        View fans = again.fragmentList.get(0).getView();
        RankingFragment fansBoard = (RankingFragment) again.fragmentList.get(0);
        waitUntil(() -> fansBoard.weekRankList != null && fansBoard.monthRankList != null, 10000);
        List<String> board = texts(fans, false);
        assertEquals(main.getString(R.string.new_fans) + "1", board.get(board.indexOf("足球解说小李") + 1));
    }

    /** The follow button of the board's row of name. */
    private static View followButton(View board, String name) {
        View row = view(board, name);
        while (row.getId() != R.id.rootView) row = (View) row.getParent();
        return row.findViewById(R.id.tv_concern);
    }
}
