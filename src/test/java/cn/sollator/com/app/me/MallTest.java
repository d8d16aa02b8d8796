package cn.sollator.com.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import cn.sollator.com.R;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.PayPasswordDialog;

import org.junit.Test;

/** Mall: goods list and detail, an order paid with coins after the pay password, the records; refusals. */
public class MallTest extends WalletTestBase {

    /** Seed user 9018: 1000 coins (1020 after the first-login reward), pay password 135790. */
    private static final String PHONE = "13817000002";

    @Test
    public void exchangeGoodsForCoins() {
        TaskCenterActivity task = taskCenter(loginHome(PHONE));
        String userId = SPUtil.getUserId();
        Activity mall = open(task, task.findViewById(R.id.store_Button));
        waitShown(mall, "商城常客", "1020", "球队围巾", "会员月卡");
        Activity goods = open(mall, target(mall.getWindow().getDecorView(), "球队围巾"));
        waitShown(goods, "纪念款围巾", "800");
        Activity order = open(goods, goods.findViewById(R.id.btn_buy_now));
        waitShown(order, "确认订单", "请填写收货地址", "去支付");

        // The goods is sent by post: no address, no order.
        tap(order.findViewById(R.id.btn_go_pay));
        waitToast("请填写收货信息");
        Activity address = open(order, order.findViewById(R.id.ll_address_content));
        type(address.getWindow().getDecorView(), R.id.consignee_ET, "张三");
        type(address.getWindow().getDecorView(), R.id.mobile_ET, PHONE);
        type(address.getWindow().getDecorView(), R.id.province_ET, "广东");
        type(address.getWindow().getDecorView(), R.id.city_ET, "深圳");
        type(address.getWindow().getDecorView(), R.id.detailed_ET, "科技园1号");
        tap(address.findViewById(R.id.tv_function));
        back(order, address);
        Activity remarks = open(order, order.findViewById(R.id.ll_order_remarks));
        type(remarks.getWindow().getDecorView(), R.id.et_remarks, "请尽快发货");
        tap(remarks.findViewById(R.id.tv_confirm));
        back(order, remarks);
        waitShown(order, "张三", "广东深圳科技园1号", "请尽快发货");

        // Paying asks for the pay password; the backend refuses a wrong one and takes nothing.
        tap(order.findViewById(R.id.btn_go_pay));
        waitUntil(() -> dialog() instanceof PayPasswordDialog, 10000);
        Dialog password = dialog();
        assertTrue(shown(password).containsAll(java.util.Arrays.asList("800金币", "1020金币")));
        type(password.getWindow().getDecorView(), R.id.et_pay_password, "111111");
        tap(password.findViewById(R.id.tv_ok));
        waitToast("支付密码错误");
        assertEquals(1020, coins(userId));
        type(password.getWindow().getDecorView(), R.id.et_pay_password, "135790");
        tap(password.findViewById(R.id.tv_ok));
        waitUntil(() -> dialog() instanceof ContactCustomerServiceDialog, 10000);
        assertEquals(220, coins(userId));
        tap(dialog().findViewById(R.id.button_ok));
        back(goods, order);
        pass(1500);

        // 220 coins left: the next order of the same goods is refused.
        Activity again = open(goods, goods.findViewById(R.id.btn_buy_now));
        waitShown(again, "张三", "广东深圳科技园1号", "去支付");
        tap(again.findViewById(R.id.btn_go_pay));
        waitToast("金币不足");
        assertEquals(220, coins(userId));
        again.finish();
        back(goods, again);
        pass(1500);
        goods.finish();
        back(mall, goods);

        // Back in the mall: the coins left, and the order among the exchange records.
        waitShown(mall, "220");
        Activity records = open(mall, mall.findViewById(R.id.exchangeRecord_IB));
        waitShown(records, "兑换记录", "球队围巾");
        assertTrue(shown(records).contains(records.getString(R.string.exchange_coin_num, "800")));

        // The one-step exchange page (a link opens it): too few coins send the user to earn more.
        Activity exchange = openLink("ExchangeDetailActivity?shop_id=1");
        waitShown(exchange, "球队围巾", "金币不足，去赚金币");
        assertTrue(open(exchange, exchange.findViewById(R.id.buyButton)) instanceof TaskCenterActivity);
    }

    @Test
    public void mallWithoutLoginAsksForIt() {
        // The mall by its link (as a banner opens it), nobody logged in.
        startHome();
        Activity mall = openLink("MallCenterActivity");
        waitShown(mall, "登录/注册", "球队围巾");
        Activity login = open(mall, mall.findViewById(R.id.exchangeRecord_IB));
        assertTrue(login instanceof SMSLoginActivity);
    }
}
