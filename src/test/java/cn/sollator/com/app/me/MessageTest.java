package cn.sollator.com.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Messages: the start's notice about the message centre opens it (after a login,
 * as it needs one), with the system, exchange and feedback messages by tab; its second link opens
 * the system notifications. Shown messages are read.
 */
public class MessageTest extends AppTestBase {

    @Test
    public void noticeOpensMessageCentreAfterLogin() throws Exception {
        noticeLink(R.id.tv_ico1);
        Activity login = next(5000);
        assertTrue(login instanceof SMSLoginActivity);
        loginOn((SMSLoginActivity) login, "13622200001");
        assertEquals(3, Screens.unread());

        MessageTotalActivity centre = (MessageTotalActivity) next(5000);
        waitUntil(() -> Screens.texts(centre).containsAll(List.of("你的反馈已处理，感谢支持", "你兑换的会员月卡已发放", "你的账号已开通消息中心")), 5000);
        List<String> all = Screens.texts(centre);
        assertTrue(all.indexOf("你的反馈已处理，感谢支持") < all.indexOf("你的账号已开通消息中心"));
        assertTrue(all.containsAll(List.of("系统消息", "商品兑换", "反馈回复")));
        ViewPager pager = centre.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        waitUntil(() -> pageTexts(centre).contains("你的账号已开通消息中心") && !pageTexts(centre).contains("你兑换的会员月卡已发放"), 5000);
        assertEquals(0, Screens.unread());
    }

    @Test
    public void noticeOpensSystemNotifications() throws Exception {
        noticeLink(R.id.tv_ico2);
        loginOn((SMSLoginActivity) next(5000), "13622200002");
        Activity list = next(5000);
        assertTrue(list instanceof MessageNotificationActivity);
        waitUntil(() -> Screens.texts(list).contains("系统维护将于周日凌晨进行"), 5000);
        assertFalse(Screens.texts(list).contains("你兑换的球队围巾已发货"));
        assertEquals(1, Screens.unread());
    }

    /**
     * Staff put the message-centre notice first (the start shows the first notice); the app is
     * started and a link of that notice tapped.
     */
    private static void noticeLink(int link) {
        server().pinNotice("n2");
        start();
        waitUntil(() -> shownText("消息中心"), 10000);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView(), false).containsAll(List.of("查看消息", "系统通知")));
        tap(notice.findViewById(link));
    }

    @After
    public void unpinNotice() {
        server().pinNotice("n1");
    }

    private static void start() {
        Screens.leaveTop();
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
    }

    private static boolean shownText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView(), false).contains(text);
    }

    /** The texts of the message centre's current tab. */
    private static List<String> pageTexts(MessageTotalActivity centre) {
        ViewPager pager = centre.findViewById(R.id.viewPager);
        return texts(centre.fragmentList.get(pager.getCurrentItem()).getView(), false);
    }
}
