/*
 * Drives the app's three search screens under Robolectric: the home search with its hot words and
 * history, the event search on the schedule tab, and the user search opened by deep link. Each
 * query goes through type(), which fills search_ET and taps search_TV on any SearchBaseActivity.
 * The tests then read the shown texts from the window's decor view, and read the Intent that a
 * tapped result started. Opened links are checked by the URI host, which names the target screen,
 * and by one query parameter carrying an id or a name.
 */
package cn.sollator.com.app.search;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.HomeSteps;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job Q1/Q2: the home search (hot words, history, anchors, rooms, matches), the event search, the user search. */
public class SearchTest extends AppTestBase {

    @Test
    public void homeSearchFindsRoomsAndMatchesAndKeepsHistory() {
        MainActivity main = startHome();
        // The search screen shows whatever hot words are stored when it opens, so the test waits
        // here until they have loaded; otherwise the assertion on "CBA" could run too early.
        waitUntil(() -> SPUtil.getSearchHot().contains("中超"), 30000);
        tap(main.findViewById(R.id.rl_search));
        SearchActivity search = (SearchActivity) next(10000);
        View root = search.getWindow().getDecorView();
        List<String> words = texts(root, false);
        assertTrue(words.contains(search.getString(R.string.hot_search)) && words.contains("CBA") && words.contains("球评老王"));
        // No search has been made yet in this test, so the history heading must not show.
        assertFalse(words.contains(search.getString(R.string.search_history)));

        // Blank text is not searched: the words stay.
        type(search, "  ");
        pass(500);
        assertTrue(texts(root, false).contains("CBA"));

        type(search, "中超");
        waitUntil(() -> texts(root, false).contains("中超 东山 vs 西岭 赛前分析"), 10000);
        List<String> found = texts(root, false);
        // The query filters by text: rooms and matches with "中超" stay, while the CBA room drops
        // out.
        assertTrue(found.contains("红星 vs 蓝海 激情解说") && found.contains("蓝海队") && !found.contains("CBA 飞龙 vs 猛虎"));
        // The live badge shows on the live room only.
        assertTrue(liveBadge(root, "红星 vs 蓝海 激情解说") && !liveBadge(root, "中超 东山 vs 西岭 赛前分析"));

        // A match found opens its detail.
        type(search, "西岭");
        waitUntil(() -> texts(root, false).contains("西岭队"), 10000);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A RecyclerView only binds rows near the screen, so the match row near the end has no
        // text until the list scrolls to the last position.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> texts(root, false).contains("东山队"), 10000);
        tap(clickable(root, "东山队"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("MatchDetailActivity", detail.getData().getHost());
        assertEquals("5003", detail.getData().getQueryParameter("match_id"));

        // The words are kept in the history, the last first, shown the next time.
        search.finish();
        tap(main.findViewById(R.id.rl_search));
        SearchActivity second = (SearchActivity) next(10000);
        View again = second.getWindow().getDecorView();
        List<String> history = texts(again, false);
        int at = history.indexOf(search.getString(R.string.search_history));
        assertEquals(Arrays.asList("西岭", "中超"), history.subList(at + 1, at + 3));

        // An anchor found by name opens the user's page.
        type(second, "球评");
        tap(clickable(again, "球评老王"));
        assertEquals("10001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("user_id"));
    }

    @Test
    public void eventSearchFromTheScheduleTab() {
        MainActivity main = startHome();
        tap(main.findViewById(R.id.tabSchedule_TV));
        // The schedule tab's content is not present right after the tap, so the test waits for its
        // container.
        waitUntil(() -> main.findViewById(R.id.rl_event_all_content) != null, 10000);
        // The search of the events shows on the tab of all events.
        tap(clickable(main.findViewById(R.id.rl_event_all_content), main.getString(R.string.all)));
        waitUntil(() -> main.findViewById(R.id.eventSearch_IB).isShown(), 10000);
        tap(main.findViewById(R.id.eventSearch_IB));
        SearchEventActivity search = (SearchEventActivity) next(10000);
        View root = search.getWindow().getDecorView();
        type(search, "超");
        waitUntil(() -> texts(root, false).contains("英超"), 10000);
        // "超" matches both 英超 and 中超 but not CBA.
        assertTrue(texts(root, false).contains("中超") && !texts(root, false).contains("CBA"));
        tap(clickable(root, "中超"));
        Intent events = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("MatchListActivity", events.getData().getHost());
        assertEquals("中超", events.getData().getQueryParameter("event_name"));

        // Nothing found: the screen says so.
        type(search, "甲级");
        waitUntil(() -> texts(root, false).contains(search.getString(R.string.no_search_result)), 10000);
    }

    @Test
    public void userSearchFindsByPhoneOrNickname() {
        // This screen opens straight from its deep link, not from another screen.
        SearchUserActivity search = (SearchUserActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://SearchUserActivity")));
        View root = search.getWindow().getDecorView();
        assertEquals(search.getString(R.string.search_phone_num), ((EditText) search.findViewById(R.id.search_ET)).getHint().toString());
        type(search, "13900000002");
        waitUntil(() -> texts(root, false).contains("篮球小美"), 10000);
        type(search, "球迷");
        waitUntil(() -> texts(root, false).contains("老球迷"), 10000);
        // The second search replaces the first one's results rather than adding to them.
        assertTrue(texts(root, false).contains("球迷一号") && !texts(root, false).contains("篮球小美"));
    }

    /** Whether the room card with this title shows its live badge. */
    private static boolean liveBadge(View root, String title) {
        View item = HomeSteps.view(root, title);
        while (item.getId() != R.id.item_1 && item.getId() != R.id.item_2) item = (View) item.getParent();
        return item.findViewById(item.getId() == R.id.item_1 ? R.id.isInLive_1 : R.id.isInLive_2).isShown();
    }

    /** Types text into the search box and taps the search button. */
    private static void type(SearchBaseActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_ET)).setText(text);
        // The text is set before the tap, so the search reads the new query.
        tap(screen.findViewById(R.id.search_TV));
    }
}
