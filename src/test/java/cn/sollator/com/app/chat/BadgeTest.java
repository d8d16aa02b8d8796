package cn.sollator.com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.live.MyBadgeFragment;
import cn.sollator.com.app.me.Screens;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;
import cn.sollator.com.kit.widgets.LivePlayFansView;
import cn.sollator.com.kit.widgets.LivePlayWindowView;

import org.junit.Test;

/**
 * Badges: a gift in a room makes the user a fan of its anchor; the room's fans
 * panel lists the badge ("my badges") to wear, and the user's own page lists it (its badges screen).
 */
public class BadgeTest extends AppTestBase {

    @Test
    public void giftGivesFansBadgeToWearAndSeeOnOwnPage() {
        String id = login("13622500001");
        Screens.leaveTop();
        // The room of a banner's route.
        LivePlayActivity room = (LivePlayActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://LivePlayActivity?live_room_id=1002")));
        waitUntil(() -> MyDialogManager.getManager().currentDialog instanceof PrizeDrawDialog && MyDialogManager.getManager().currentDialog.isShowing(), 10000);
        tap(MyDialogManager.getManager().currentDialog.findViewById(R.id.closeButton));

        // My badges: none yet.
        MyBadgeFragment badges = openMyBadges(room);
        waitUntil(() -> badges.getView().findViewById(R.id.noBadge_RL).isShown(), 5000);
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> room.livePlayWindow.currentShow() == null, 5000);

        // A gift to the anchor.
        tap(room.chatRoomFragment.getView().findViewById(R.id.iv_gift));
        waitUntil(() -> room.chatRoomFragment.isGiftDialogShow(), 10000);
        View panel = room.chatRoomFragment.sendGiftDialog.getDialog().getWindow().getDecorView();
        waitUntil(() -> texts(panel, false).contains("点赞"), 10000);
        long coins = server().user(id).get("coin_num").getAsLong();
        tap(Screens.clickable(panel, "点赞"));
        tap(panel.findViewById(R.id.tv_gift_send_number));
        waitUntil(() -> server().user(id).get("coin_num").getAsLong() == coins - 1, 10000);
        room.chatRoomFragment.sendGiftDialog.dismiss();

        // Now the badge of the anchor's fans club is there, to wear.
        MyBadgeFragment again = openMyBadges(room);
        waitUntil(() -> texts(again.getView(), false).contains("篮球小美"), 5000);
        tap(Screens.clickable(again.getView(), "佩戴"));
        waitUntil(() -> again.getView().findViewById(R.id.currentWear_LL).isShown()
                && "篮球小美".contentEquals(((android.widget.TextView) again.getView().findViewById(R.id.anchorName_TV)).getText()), 5000);
        assertEquals("1002", server().user(id).get("wear_badge").getAsString());

        // The user's own page: its badges.
        Screens.leaveTop();
        Activity own = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://ViewUserInfoActivity?user_id=" + id)));
        // Its badge row shows the badge, and leads to all of them.
        waitUntil(() -> own.findViewById(R.id.haveBadge_RV) != null && own.findViewById(R.id.haveBadge_RV).isShown()
                && ((RecyclerView) own.findViewById(R.id.haveBadge_RV)).getAdapter().getItemCount() == 1, 5000);
        tap(own.findViewById(R.id.badge_LL));
        Activity list = Screens.forward(own);
        assertTrue(list instanceof UserOwnBadgeListActivity);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1, 5000);
    }

    /** The room's fans panel (the chat bar's fans badge), on its "my badges" page. */
    private static MyBadgeFragment openMyBadges(LivePlayActivity room) {
        tap(room.chatRoomFragment.getView().findViewById(R.id.fansBadge_IM));
        LivePlayFansView fans = (LivePlayFansView) room.livePlayWindow.getViewByName(LivePlayWindowView.WindowName.FANS_GROUP.name);
        waitUntil(() -> LivePlayWindowView.WindowName.FANS_GROUP.name.equals(room.livePlayWindow.currentShow()) && myBadges(room) != null, 5000);
        ViewPager pages = fans.findViewById(R.id.viewPager2);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        return myBadges(room);
    }

    private static MyBadgeFragment myBadges(LivePlayActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBadgeFragment && f.getView() != null) return (MyBadgeFragment) f;
        }
        return null;
    }
}
