package cn.sollator.com.app.redpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.me.WalletTestBase;

import org.junit.Test;

/** The pay password: set, then changed, from the settings, each step checked by an SMS code. */
public class PayPasswordTest extends WalletTestBase {

    /** Seed user 9017, no pay password yet. */
    private static final String PHONE = "13817000001";

    @Test
    public void setThenChangeWithSmsCode() {
        // The settings (as the live room's sleep-timer dialog opens them), nobody logged in: the
        // pay password row asks for a login first, and goes on to the set-password screen after it.
        startHome();
        Activity settings = openLink("SettingActivity");
        Activity login = open(settings, settings.findViewById(R.id.paypassword_LL));
        String userId = loginOn((SMSLoginActivity) login, PHONE);
        back(settings, login);
        Activity set = next(10000);
        assertTrue(set instanceof ChangePayPasswordActivity);
        waitShown(set, "设置支付密码", "138****0001");

        String code = sendCode(set);
        submit(set, R.id.edit_auth_code, String.valueOf((Integer.parseInt(code) + 1) % 1000000 + 1000000).substring(1));
        waitToast("验证码错误");
        submit(set, R.id.edit_auth_code, code);
        waitUntil(() -> set.findViewById(R.id.ll_step_2).isShown(), 10000);
        type(set.getWindow().getDecorView(), R.id.edit_password, "111111");
        submit(set, R.id.edit_affirm_password, "222222");
        waitToast("两次输入的密码不一致");
        assertTrue(server().user(userId).get("paypwd") == null);
        submit(set, R.id.edit_affirm_password, "111111");
        waitToast("设置支付密码成功");
        assertEquals("111111", server().user(userId).get("paypwd").getAsString());
        back(settings, set);

        // With a password set, the same row changes it.
        Activity change = open(settings, settings.findViewById(R.id.paypassword_LL));
        waitShown(change, "修改支付密码");
        submit(change, R.id.edit_auth_code, sendCode(change));
        waitUntil(() -> change.findViewById(R.id.ll_step_2).isShown(), 10000);
        type(change.getWindow().getDecorView(), R.id.edit_password, "246810");
        submit(change, R.id.edit_affirm_password, "246810");
        waitToast("修改支付密码成功");
        assertEquals("246810", server().user(userId).get("paypwd").getAsString());
    }

    /** Taps "send code" and returns the code the backend sent to the account's phone. */
    private static String sendCode(Activity screen) {
        String before = smsCode(PHONE);
        tap(screen.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> smsCode(PHONE) != null && !smsCode(PHONE).equals(before), 10000);
        return smsCode(PHONE);
    }

    /** Types text into the field and taps the screen's confirm button. */
    private static void submit(Activity screen, int field, String text) {
        View root = screen.getWindow().getDecorView();
        type(root, field, text);
        tap(screen.findViewById(R.id.tv_affirm));
    }
}
