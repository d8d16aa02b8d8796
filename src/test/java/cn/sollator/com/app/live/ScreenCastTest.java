package cn.sollator.com.app.live;

import static cn.sollator.com.app.live.RoomSteps.awaitDialog;
import static cn.sollator.com.app.live.RoomSteps.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.mydialogkit.ScreenLinkDialog2;

import org.junit.Test;

/** Job R16: cast the room's stream to a TV from the player's TV button. */
public class ScreenCastTest extends AppTestBase {

    /** The device list searches (loading) and lists none, as no TV answers here; cancel closes it. */
    @Test
    public void castFindsNoDevice() {
        Activity a = launch(launcherIntent());
        while (!(a instanceof MainActivity)) a = next(20000);
        LivePlayActivity room = openRoom("红星 vs 蓝海 激情解说");
        View tv = room.liveFragment.playerView.findViewById(R.id.TV_IB);
        waitUntil(tv::isShown, 10000);
        tap(tv);
        ScreenLinkDialog2 devices = awaitDialog(ScreenLinkDialog2.class);
        RoomSteps.pass(2000);
        assertTrue(devices.findViewById(R.id.iv_image_loading).isShown());
        assertEquals(0, ((RecyclerView) devices.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(devices.findViewById(R.id.cancel_button));
        assertFalse(devices.isShowing());
    }
}
