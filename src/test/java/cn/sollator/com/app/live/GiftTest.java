package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static cn.sollator.com.app.live.RoomSteps.close;
import static cn.sollator.com.app.live.RoomSteps.openRoom;
import static cn.sollator.com.app.live.RoomSteps.pass;
import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.sendgift.mydialog.NotSufficientDialog;
import cn.sollator.com.app.sendgift.mydialog.SendGiftDialog;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;

import java.util.Arrays;

import org.junit.Test;

/** Job R6: gifts in a live room, from the chat bar's gift icon. */
public class GiftTest extends AppTestBase {

    private static final String ROOM = "CBA 飞龙 vs 猛虎";

    private static long coins(String userId) {
        return server().user(userId).get("coin_num").getAsLong();
    }

    /** Opens the gift panel once the room's prize-draw invitation (shown 3 s after entry) is closed. */
    private static SendGiftDialog openGifts(LivePlayActivity room) {
        close(awaitDialog(PrizeDrawDialog.class));
        tap(room.chatRoomFragment.getView().findViewById(R.id.iv_gift));
        waitUntil(() -> room.chatRoomFragment.isGiftDialogShow() && view(giftPanel(room), "足球") != null, 10000);
        return room.chatRoomFragment.sendGiftDialog;
    }

    private static View giftPanel(LivePlayActivity room) {
        return room.chatRoomFragment.sendGiftDialog.getDialog().getWindow().getDecorView();
    }

    /**
     * The panel lists the backend's gifts with the user's balance; a gift sent takes its price on
     * the server and on screen, shows in the chat and in the room's gift bar; the combo button
     * sends it again as the next step; a count the balance can't pay is refused (NotSufficientDialog);
     * the room's ranking counts what was given.
     */
    @Test
    public void sendGiftComboAndShortBalance() {
        String me = login("13814000001");
        LivePlayActivity room = openRoom(ROOM);
        long before = coins(me);
        SendGiftDialog panel = openGifts(room);
        View p = giftPanel(room);
        assertEquals(String.valueOf(before), panel.tvMyGold.getText().toString());
        assertTrue(texts(p, false).contains("10金币"));

        tap(clickable(p, "足球"));
        tap(p.findViewById(R.id.tv_gift_send_number));
        waitUntil(() -> coins(me) == before - 10 && panel.tvMyGold.getText().toString().equals(String.valueOf(before - 10)), 10000);
        View chat = room.chatRoomFragment.getView();
        waitUntil(() -> texts(chat, false).stream().anyMatch(t -> t.contains("送礼小王") && t.contains("1连击")), 10000);
        waitUntil(() -> texts(room.giftView, false).containsAll(Arrays.asList("送礼小王", "足球")), 10000);
        waitUntil(() -> p.findViewById(R.id.comboBtn_RL).isShown(), 5000);

        tap(p.findViewById(R.id.combo_BT));
        waitUntil(() -> coins(me) == before - 20 && panel.tvMyGold.getText().toString().equals(String.valueOf(before - 20)), 10000);
        waitUntil(() -> texts(chat, false).stream().anyMatch(t -> t.contains("送礼小王") && t.contains("2连击")), 10000);

        // 520 footballs cost more than the balance: refused, the panel closes, the app says so.
        tap(p.findViewById(R.id.uncollect_RL));
        pass(500);
        tap(clickable(p, "520"));
        tap(p.findViewById(R.id.collect_BT));
        pass(1600);
        tap(p.findViewById(R.id.tv_gift_send_number));
        NotSufficientDialog refused = awaitDialog(NotSufficientDialog.class);
        assertTrue(texts(refused.getWindow().getDecorView(), false).contains("金币不足，无法购买该礼物"));
        assertEquals(before - 20, coins(me));
        assertTrue(!room.chatRoomFragment.isGiftDialogShow());

        // The room's ranking of this show counts the gifts: the sender with their 20 coins.
        close(refused);
        tap(clickable(room.findViewById(R.id.indicator), "排行"));
        View ranking = room.fragmentList.get(room.viewpager.getCurrentItem()).getView();
        waitUntil(() -> texts(ranking, false).containsAll(Arrays.asList("送礼小王", "20")), 10000);
    }

    /**
     * Holding the combo button sends the gift again and again; when the touch is cancelled (a
     * parent takes the gesture over) the sending stops, as when the finger lifts.
     */
    @Test
    public void cancelledHoldStopsAutoCombo() {
        String me = login("13800000001");
        LivePlayActivity room = openRoom(ROOM);
        long before = coins(me);
        openGifts(room);
        View p = giftPanel(room);
        tap(clickable(p, "足球"));
        tap(p.findViewById(R.id.tv_gift_send_number));
        waitUntil(() -> p.findViewById(R.id.comboBtn_RL).isShown(), 10000);

        View combo = p.findViewById(R.id.combo_BT);
        long down = SystemClock.uptimeMillis();
        combo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitUntil(() -> coins(me) <= before - 30, 10000);
        combo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 10, 10, 0));
        pass(1000);
        long after = coins(me);
        pass(2000);
        assertEquals(after, coins(me));
    }

    /** Sending needs a login: the panel closes and the login screen opens. */
    @Test
    public void sendingNeedsLogin() {
        Activity a = launch(launcherIntent());
        while (!(a instanceof MainActivity)) a = next(20000);
        LivePlayActivity room = openRoom(ROOM);
        openGifts(room);
        tap(giftPanel(room).findViewById(R.id.tv_gift_send_number));
        assertTrue(next(10000) instanceof SMSLoginActivity);
    }
}
