package cn.sollator.com.app.live;

import static cn.sollator.com.app.AppTestBase.next;
import static cn.sollator.com.app.AppTestBase.waitUntil;
import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.utils.MyActivityManager;

/** Steps of the live-room tests: find what the screen shows, open a room as the home list does. */
final class RoomSteps {

    private RoomSteps() {
    }

    /**
     * Taps the card of the room titled title in the home list of the open main screen, once the
     * pop-ups of the start (notice, sign-in) are closed; the room screen it opens.
     */
    static LivePlayActivity openRoom(String title) {
        Activity main = MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        waitUntil(() -> view(main.getWindow().getDecorView(), title) != null, 20000);
        closeStartPopups();
        clickable(main.getWindow().getDecorView(), title).performClick();
        return (LivePlayActivity) next(10000);
    }

    /** Opens a room by the route the app's screens use (RRActivity.gotoLiveRoom, as search and rankings do). */
    static LivePlayActivity openRoomById(String roomId) {
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        waitUntil(() -> main.getViewPager() != null, 20000);
        pass(1500);
        closeStartPopups();
        main.gotoLiveRoom(roomId);
        return (LivePlayActivity) next(10000);
    }

    private static void closeStartPopups() {
        int closed = 0;
        for (long quiet = System.nanoTime() + 1_500_000_000L; System.nanoTime() < quiet; pass(100)) {
            if (shownDialog() == null) continue;
            if (++closed > 5) throw new AssertionError("the start's pop-ups do not close: " + shownDialog());
            close(shownDialog());
            quiet = System.nanoTime() + 1_500_000_000L;
        }
    }

    /**
     * Waits until the app's dialog queue shows a kind dialog; the room's own pop-ups that come
     * first (prize-draw invitation, follow guide) are closed as a user closes them.
     */
    static <T extends Dialog> T awaitDialog(Class<T> kind) {
        waitUntil(() -> {
            Dialog d = shownDialog();
            if (d != null && !kind.isInstance(d)) close(d);
            return kind.isInstance(shownDialog());
        }, 15000);
        return kind.cast(shownDialog());
    }

    /** Taps the dialog's close control (or presses back when it has none). */
    static void close(Dialog d) {
        View close = null;
        for (int id : new int[]{R.id.iv_close, R.id.cancel_IB, R.id.closeButton}) {
            if (close == null || !close.isShown()) close = d.findViewById(id);
        }
        if (close != null && close.isShown()) close.performClick();
        else d.onBackPressed();
    }

    /** Runs the app for ms of its time. */
    static void pass(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        waitUntil(() -> System.nanoTime() > end, ms + 10000);
    }

    /** The dialog the app's dialog queue shows now (null when none). */
    static Dialog shownDialog() {
        Dialog d = MyDialogManager.getManager().currentDialog;
        return d != null && d.isShowing() ? d : null;
    }
}
