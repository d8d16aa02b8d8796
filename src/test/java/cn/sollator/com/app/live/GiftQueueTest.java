package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.DanmuTest.enter;
import static cn.sollator.com.app.live.LiveRoomTest.home;
import static cn.sollator.com.app.live.LiveRoomTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.sollator.com.app.AppTestBase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Jobs: gifts that other viewers give in the room, in the room's gift bars (giflibrary's
 * GiftView / GiftControl). Room 1003 of the seed (no other test reads its heat); the givers are
 * seed users 9242-9245.
 */
public class GiftQueueTest extends AppTestBase {

    /**
     * Three bars show three givers at once; a fourth giver waits for a free bar; a giver's next
     * gift counts on their own bar (no new bar) and keeps it up longer; the waiting gift takes the
     * first bar that leaves; then all leave.
     */
    @Test
    public void giftsOfOthersQueueOnThreeBars() {
        LivePlayActivity live = enter(home(), "1003", "5002", "1");
        server().give("9242", "1003", "2", 1);
        server().give("9243", "1003", "2", 1);
        server().give("9244", "1003", "2", 1);
        waitUntil(() -> bars(live).containsAll(Arrays.asList("观众阿一", "观众阿二", "观众阿三")), 10000);
        assertEquals(3, java.util.Collections.frequency(texts(live.giftView, false), "足球"));

        server().give("9245", "1003", "2", 1);
        pause(1500);
        assertTrue(!bars(live).contains("观众阿四"));
        server().give("9242", "1003", "2", 1);
        pause(500);
        assertEquals(3, bars(live).size());
        assertTrue(bars(live).containsAll(Arrays.asList("观众阿一", "观众阿二", "观众阿三")));

        waitUntil(() -> bars(live).contains("观众阿四"), 10000);
        assertTrue(bars(live).toString(), bars(live).contains("观众阿一") && !bars(live).contains("观众阿二"));
        waitUntil(() -> bars(live).isEmpty(), 10000);
    }

    /** The givers' names on the shown gift bars. */
    private static List<String> bars(LivePlayActivity live) {
        List<String> shown = texts(live.giftView, false);
        shown.removeIf(t -> t.equals("足球") || t.equals("x"));
        return shown;
    }
}
