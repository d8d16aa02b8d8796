package cn.sollator.com.app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.me.Screens;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.mydialogkit.SimpleDialog2;
import cn.sollator.com.kit.utils.MyActivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: applying for a promotion (from the home's activity centre) and contacting the
 * customer service from there.
 */
public class PromotionsTest extends AppTestBase {

    @Test
    public void applyForPromotionOnceAndContactService() {
        login("13622400001");
        PromotionsSubmitActivity form = open();
        View submit = form.findViewById(R.id.tv_confirm);
        assertFalse(submit.isEnabled());

        pick(form, R.id.ll_content, "新用户注册礼包");
        pick(form, R.id.ll_platform_name, "体育平台A");
        assertFalse(submit.isEnabled());
        Screens.setText(form, R.id.cet_platform_account, "acc001");
        assertTrue(submit.isEnabled());
        tap(submit);
        Screens.waitForToast("提交成功");
        // The form is cleared; the answer to the application comes as a feedback message.
        assertTrue(Screens.texts(form).contains("请选择要提交的活动"));
        assertEquals(1, Screens.unread());

        // The same promotion for the same account a second time is refused.
        pick(form, R.id.ll_content, "新用户注册礼包");
        pick(form, R.id.ll_platform_name, "体育平台A");
        Screens.setText(form, R.id.cet_platform_account, "acc001");
        tap(submit);
        Screens.waitForToast("已提交过申请，请等待审核");
        assertEquals(1, Screens.unread());

        // Customer service: its contacts, one to chat with and one to copy.
        tap(form.findViewById(R.id.tv_customer_service));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ContactCustomerServiceDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> texts(dialog, false).containsAll(java.util.List.of("客服小球", "bb_kefu01")), 5000);
        tap(Screens.clickable(dialog, "复制"));
        ClipboardManager clipboard = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bb_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The home's activity centre, then its promotion entry. */
    private static PromotionsSubmitActivity open() {
        Activity main = MyActivityManager.getActivityManager().getCurrentActivity();
        tap(main.findViewById(R.id.ll_activity));
        Activity actives = Screens.forward(main);
        waitUntil(() -> Screens.texts(actives).contains("优惠活动申请"), 5000);
        tap(Screens.clickable(actives.getWindow().getDecorView(), "优惠活动申请"));
        return (PromotionsSubmitActivity) Screens.forward(actives);
    }

    /** Taps a choice row of the form and picks option in the list it offers. */
    private static void pick(Activity form, int row, String option) {
        tap(form.findViewById(row));
        waitUntil(() -> MyDialogManager.getManager().currentDialog instanceof SimpleDialog2 && MyDialogManager.getManager().currentDialog.isShowing()
                && Screens.dialogTexts().contains(option), 5000);
        tap(Screens.clickable(MyDialogManager.getManager().currentDialog.getWindow().getDecorView(), option));
        waitUntil(() -> Screens.texts(form).contains(option), 5000);
    }
}
