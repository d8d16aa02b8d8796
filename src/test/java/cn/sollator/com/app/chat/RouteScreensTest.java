package cn.sollator.com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.brimetec.chat.kit.conversation.ChatTestBase;
import cn.sollator.com.R;
import cn.sollator.com.app.main.MainActivity;

import org.junit.Test;

/** The screens a user's page and "find groups" open by route, with the backend's data. */
public class RouteScreensTest extends ChatTestBase {

    /**
     * An anchor's page opens the week's contribution list (a gift just given counts); a giver's row
     * opens the giver's page, whose "loves to watch" entry lists the anchors they follow, the live
     * one marked.
     */
    @Test
    public void contributionAndLovedAnchorLists() {
        server().give("9261", "1004", "1", 3);
        Activity anchor = route("ViewUserInfoActivity", "user_id", "10004");
        waitText(root(anchor), "足球解说小李");
        tap(anchor.findViewById(R.id.contribution_LL));
        Activity givers = next(10000);
        waitText(root(givers), "路线甲");
        assertTrue(texts(root(givers), false).contains("贡献值：3"));

        Activity giver = open(givers, "路线甲");
        waitText(root(giver), "路线甲");
        tap(giver.findViewById(R.id.loveAnchor_LL));
        Activity loved = next(10000);
        waitText(root(loved), "足球解说小李");
        assertTrue(texts(root(loved), false).contains("篮球小美"));
        assertEquals(View.VISIBLE, row(root(loved), "篮球小美").findViewById(R.id.isInLive).getVisibility());
        assertEquals(View.GONE, row(root(loved), "足球解说小李").findViewById(R.id.isInLive).getVisibility());
    }

    /** "Find groups"' search box searches the groups by name on the server; a name no group has shows none. */
    @Test
    public void searchGroups() {
        login("13818100002");
        MainActivity main = chatTab();
        Activity find = FriendsTest.startMenu(main, "找群聊");
        waitUntil(() -> find.findViewById(R.id.rl_search) != null, 10000);
        tap(find.findViewById(R.id.rl_search));
        Activity search = next(10000);

        ((EditText) search.findViewById(R.id.search_ET)).setText("球迷");
        tap(search.findViewById(R.id.search_TV));
        waitText(root(search), "老王球迷群");
        assertTrue(texts(root(search), false).contains("网络查找群"));
        Activity detail = open(search, "老王球迷群");
        waitText(root(detail), "加入群聊");
        leave(detail);

        ((EditText) search.findViewById(R.id.search_ET)).setText("没有这个群");
        tap(search.findViewById(R.id.search_TV));
        waitText(root(search), "没有找到相关内容");
        waitUntil(() -> find(root(search), "老王球迷群") == null, 10000);
    }

    /** The list row (the item's root) that shows name. */
    private static View row(View root, String name) {
        View v = find(root, name);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }
}
