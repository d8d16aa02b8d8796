package cn.sollator.com.app.sendgift;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.me.WalletTestBase;
import cn.sollator.com.kit.mydialogkit.PayDiamondInputDialog;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.keyboardnumber.KeyboardNumberDialog;

import org.junit.Test;

/**
 * Buying diamonds from a live room's gift panel: a package or a custom amount; the payment service
 * answers unpaid. On the way, the panel's number keyboard.
 */
public class DiamondPayTest extends WalletTestBase {

    @Test
    public void rechargeStaysUnpaid() {
        MainActivity main = loginHome("13817000003");
        String userId = SPUtil.getUserId();
        LivePlayActivity room = (LivePlayActivity) open(main, target(main.getWindow().getDecorView(), "红星 vs 蓝海 激情解说"));
        // The room's tabs are rebuilt once its details arrive; the chat bar is there after that.
        waitShown(room, "聊天", "数据", "排行", "预告");
        waitUntil(() -> room.chatRoomFragment.getView() != null && room.chatRoomFragment.getView().findViewById(R.id.iv_gift).isShown(), 10000);
        tap(room.chatRoomFragment.getView().findViewById(R.id.iv_gift));
        waitUntil(room.chatRoomFragment::isGiftDialogShow, 10000);
        View gifts = room.chatRoomFragment.sendGiftDialog.getDialog().getWindow().getDecorView();

        // The panel's own number keyboard gives its custom count.
        tap(target(gifts, "自定义"));
        waitUntil(() -> dialog() instanceof KeyboardNumberDialog, 5000);
        Dialog keyboard = dialog();
        View keys = keyboard.getWindow().getDecorView();
        tap(target(keys, "1"));
        tap(target(keys, "2"));
        tap(target(keys, "确定"));
        waitUntil(() -> !keyboard.isShowing() && texts(gifts, false).contains("12"), 5000);

        tap(gifts.findViewById(R.id.ll_diamond));
        View pay = room.findViewById(R.id.view_diamond_pay);
        waitUntil(() -> texts(pay, false).contains("1元=10钻石"), 10000);

        // A package: 300 diamonds for 30 yuan; the order is made but stays unpaid, nothing added.
        tap(target(pay, "300"));
        waitUntil(() -> texts(pay, false).contains("立即支付30元"), 5000);
        tap(pay.findViewById(R.id.btn_pay_now));
        waitToast("订单未支付");
        assertEquals(0, server().user(userId).get("diamond_num").getAsLong());

        // A custom amount: 50 yuan gives 500 diamonds (first top-up: 30 more).
        tap(target(pay, "自定义金额"));
        waitUntil(() -> dialog() instanceof PayDiamondInputDialog, 5000);
        Dialog input = dialog();
        type(input.getWindow().getDecorView(), R.id.et_pay_num, "50");
        waitUntil(() -> texts(input.getWindow().getDecorView(), false).toString().contains("500"), 5000);
        tap(input.findViewById(R.id.btn_input_complete));
        waitUntil(() -> texts(pay, false).contains("立即支付50元"), 5000);
        tap(pay.findViewById(R.id.btn_pay_now));
        waitToast("订单未支付");
        assertEquals(0, server().user(userId).get("diamond_num").getAsLong());
    }
}
