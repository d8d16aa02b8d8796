package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static cn.sollator.com.app.live.RoomSteps.close;
import static cn.sollator.com.app.live.RoomSteps.openRoom;
import static cn.sollator.com.app.live.RoomSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backendstub.MatchApi;
import backendstub.PlayApi;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;
import cn.sollator.com.kit.mydialogkit.PrizeDrawResultDialog;

import java.util.Arrays;

import org.junit.Test;

/** Job R11: a prize draw of a live room: the invitation, one-key join, the records, the result. */
public class PrizeDrawTest extends AppTestBase {

    private static final String ROOM = "中超 东山 vs 西岭 赛前分析";

    /**
     * The anchor starts a draw: the room invites the user; one-key join says the draw's words in
     * the chat for the user and the invitation shows it joined; the records list it; when it is
     * drawn the result shows the winner and the coins reach the winner's balance.
     */
    @Test
    public void joinDrawSeeRecordsAndWin() {
        String me = login("13814000005");
        LivePlayActivity room = openRoom(ROOM);
        waitUntil(() -> MatchApi.followers(server(), "chatroom:1004") > 0, 10000);
        long coins = server().user(me).get("coin_num").getAsLong();
        String draw = PlayApi.startDraw(server(), "1004", "50", 50, 1, 60, "小李加油");

        PrizeDrawDialog invitation = awaitDialog(PrizeDrawDialog.class);
        View d = invitation.getWindow().getDecorView();
        assertTrue(texts(d, false).contains("发送弹幕：小李加油"));
        tap(d.findViewById(R.id.join_Btn));
        waitUntil(() -> !d.findViewById(R.id.join_Btn).isEnabled(), 10000);
        View chat = room.chatRoomFragment.getView();
        waitUntil(() -> texts(chat, false).stream().anyMatch(t -> t.contains("小李加油")), 10000);
        close(invitation);

        // A second draw while the first runs: the room invites to it (drawn at the end).
        String second = PlayApi.startDraw(server(), "1004", "20", 20, 1, 60, "东山必胜");
        waitUntil(() -> texts(awaitDialog(PrizeDrawDialog.class).getWindow().getDecorView(), false).contains("发送弹幕：东山必胜"), 10000);
        close(awaitDialog(PrizeDrawDialog.class));

        tap(chat.findViewById(R.id.prizeDraw_RL));
        View window = room.livePlayWindow;
        waitUntil(() -> window.findViewById(R.id.records_IM).isShown(), 5000);
        tap(window.findViewById(R.id.records_IM));
        waitUntil(() -> view(window, "已参与") != null, 5000);
        tap(clickable(window, "已参与"));
        waitUntil(() -> texts(window, false).stream().anyMatch(t -> t.startsWith("50")), 10000);

        assertEquals(me, PlayApi.lottery(server(), draw).get(0).getAsString());
        PrizeDrawResultDialog result = awaitDialog(PrizeDrawResultDialog.class);
        waitUntil(() -> texts(result.getWindow().getDecorView(), false).contains("抽奖迷"), 10000);
        assertTrue(texts(result.getWindow().getDecorView(), false).contains("50金币"));
        assertEquals(coins + 50, server().user(me).get("coin_num").getAsLong());
        PlayApi.lottery(server(), second);
    }

    /**
     * The list of the other rooms' draws counts them down: a draw that ends leaves it, the
     * others stay listed.
     */
    @Test
    public void endedDrawLeavesOthersListed() {
        login("13814000005");
        LivePlayActivity room = openRoom("红星 vs 蓝海 激情解说");
        close(awaitDialog(PrizeDrawDialog.class));
        String later = PlayApi.startDraw(server(), "1003", "66", 66, 1, 60, "北城加油");
        String soon = PlayApi.startDraw(server(), "1003", "88", 88, 1, 60, "南港加油");
        PlayApi.endIn(server(), soon, 10);

        tap(room.chatRoomFragment.getView().findViewById(R.id.prizeDraw_RL));
        View window = room.livePlayWindow;
        tap(clickable(window, "全部"));
        waitUntil(() -> texts(window, false).containsAll(Arrays.asList("88", "66")), 10000);
        waitUntil(() -> !texts(window, false).contains("88"), 20000);
        pass(3000);
        assertTrue(texts(window, false).contains("66"));
        PlayApi.lottery(server(), later);
    }
}
