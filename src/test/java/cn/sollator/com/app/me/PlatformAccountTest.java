/*
 * Logs in a seeded user and taps through main screen, activities, task centre, mall, goods and
 * order to reach the platform-account choice. The selection screen is launched by hand from the
 * order's pending start-for-result request. There the test picks a platform from a dialog and
 * types an account. After saving, it checks the backend user record, then hands the selection
 * screen's result back to the order and checks the order's platform label.
 */
package cn.sollator.com.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.SimpleDialog2;
import cn.sollator.com.kit.utils.MyActivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: the receiving platform account that an order of goods paid out on a platform
 * needs (task centre -> mall -> goods -> order -> SelectPlatformActivity).
 */
public class PlatformAccountTest extends AppTestBase {

    @Test
    public void orderTakesThePlatformAccountChosen() {
        String id = login("13622600001");
        Activity main = MyActivityManager.getActivityManager().getCurrentActivity();
        tap(main.findViewById(R.id.ll_activity));
        Activity actives = Screens.forward(main);
        waitUntil(() -> Screens.texts(actives).contains("每日签到赢金币"), 5000);
        tap(Screens.clickable(actives.getWindow().getDecorView(), "每日签到赢金币"));
        Activity centre = Screens.forward(actives);
        tap(centre.findViewById(R.id.store_Button));
        Activity mall = Screens.forward(centre);
        waitUntil(() -> Screens.texts(mall).contains("平台体验金"), 5000);
        tap(Screens.clickable(mall.getWindow().getDecorView(), "平台体验金"));
        Activity goods = Screens.forward(mall);
        waitUntil(() -> goods.findViewById(R.id.btn_buy_now).isShown(), 5000);
        tap(goods.findViewById(R.id.btn_buy_now));
        Activity order = Screens.forward(goods);
        waitUntil(() -> order.findViewById(R.id.choose_platform_LL).isShown(), 5000);
        // The goods is paid with a coupon: this seed user holds one.
        waitUntil(() -> Screens.texts(order).contains("1" + order.getString(R.string.can_use_count)), 5000);

        tap(order.findViewById(R.id.choose_platform_LL));
        // The start-for-result request is only peeked, and its intent is launched below by hand.
        // The same request intent is passed back later, so the order matches the result to it.
        ShadowActivity.IntentForResult request = shadowOf(order).peekNextStartedActivityForResult();
        Screens.leaveTop();
        SelectPlatformActivity platform = (SelectPlatformActivity) launch(new Intent(request.intent));
        View save = platform.findViewById(R.id.tv_save);
        // Save stays disabled until both a platform and an account are set, so it is still off
        // here and after the platform alone.
        assertFalse(save.isEnabled());
        tap(platform.findViewById(R.id.choose_platform_LL));
        waitUntil(() -> MyDialogManager.getManager().currentDialog instanceof SimpleDialog2 && Screens.dialogTexts().contains("体育平台B"), 5000);
        tap(Screens.clickable(MyDialogManager.getManager().currentDialog.getWindow().getDecorView(), "体育平台B"));
        waitUntil(() -> Screens.texts(platform).contains("体育平台B"), 5000);
        assertFalse(save.isEnabled());
        // Only letters and digits can be typed.
        Screens.setText(platform, R.id.et_account, "b_acc_22");
        // The account field drops underscores as they are typed, so b_acc_22 becomes bacc22.
        assertEquals("bacc22", ((TextView) platform.findViewById(R.id.et_account)).getText().toString());
        assertTrue(save.isEnabled());
        tap(save);
        // Saving stores the account on the backend and closes the screen, so waiting for it to
        // finish comes before checking the user record.
        waitUntil(platform::isFinishing, 5000);
        assertEquals("bacc22", server().user(id).getAsJsonObject("platform_data").get("account").getAsString());

        // Back on the order: it shows the account chosen.
        shadowOf(order).receiveResult(request.intent, shadowOf(platform).getResultCode(), shadowOf(platform).getResultIntent());
        Screens.resume(order);
        assertEquals("体育平台B/bacc22", ((TextView) order.findViewById(R.id.platform_TV)).getText().toString());
    }
}
