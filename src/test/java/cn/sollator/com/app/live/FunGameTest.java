package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static cn.sollator.com.app.live.RoomSteps.openRoom;
import static cn.sollator.com.app.main.HomeSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.MatchApi;
import backendstub.PlayApi;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.mydialogkit.FunGameBetDialog;
import cn.sollator.com.kit.mydialogkit.FunGameResultDialog;

import org.junit.Test;

/** Job R10: a fun game (guess) of a live room: its card, the bet sheet, the result. */
public class FunGameTest extends AppTestBase {

    private static final String ROOM = "中超 东山 vs 西岭 赛前分析";

    private static long coins(String userId) {
        return server().user(userId).get("coin_num").getAsLong();
    }

    /**
     * The anchor starts a game: its card shows in the chat; the bet sheet caps an amount above
     * the balance at the balance; a bet takes the coins; when the anchor settles it the result
     * shows and the winner gets stake × odds.
     */
    @Test
    public void betOnGameAndWin() throws Exception {
        String me = login("13814000004");
        LivePlayActivity room = openRoom(ROOM);
        waitUntil(() -> MatchApi.followers(server(), "chatroom:1004") > 0, 10000);
        long before = coins(me);
        String game = PlayApi.startGame(server(), "1004", "上半场会有进球吗？", "有进球", "没进球", 30);

        View card = room.chatRoomFragment.viewFunGameFloat;
        waitUntil(() -> view(card, "上半场会有进球吗？") != null, 10000);
        tap(card.findViewById(R.id.rl_home_content));
        FunGameBetDialog sheet = awaitDialog(FunGameBetDialog.class);
        View s = sheet.getWindow().getDecorView();
        EditText amount = s.findViewById(R.id.edit_bet_num);
        amount.setText(String.valueOf(before + 1000));
        assertEquals("金币不足", ((TextView) s.findViewById(R.id.tv_error_text)).getText().toString());
        assertEquals(String.valueOf(before), amount.getText().toString());

        amount.setText("100");
        tap(s.findViewById(R.id.btn_bet));
        waitUntil(() -> !sheet.isShowing() && coins(me) == before - 100, 10000);

        PlayApi.settleGame(server(), game, 1);
        FunGameResultDialog result = awaitDialog(FunGameResultDialog.class);
        assertTrue(texts(result.getWindow().getDecorView(), false).contains("有进球 胜"));
        assertEquals(before - 100 + 190, coins(me));
    }
}
