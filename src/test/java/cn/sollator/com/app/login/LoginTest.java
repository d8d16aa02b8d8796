/*
 * Drives the app's login flows end to end under Robolectric while also talking to the local
 * backend directly as a second client. Each test reaches the main screen (through login() or by
 * launching it), then works the SMS login screen, the QR scanner (fed by typing the code's text)
 * or the settings screen, and checks the session the app keeps in SPUtil, ClientInfo's headers and
 * ChatManager. api() builds raw requests the way the app encodes them, so a test can show a login
 * code as a web page would, read its status, or send requests that skip or forge the captcha. The
 * helpers main(), openScanner() and scan() assume a MainActivity is already open.
 */
package cn.sollator.com.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.scanrqr.ScanQRCodeActivity;
import cn.sollator.com.app.setting.SettingActivity;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.aes.AESCipher;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: SMS login, scan login for another device, token time-out, logout from settings. */
public class LoginTest extends AppTestBase {

    @Test
    public void smsLoginFromHome() throws Exception {
        String phone = "13721000001";
        // login() returns the user's id; every check below compares it against what the app stored
        // and what the server reports for the stored token.
        String id = login(phone);
        assertEquals(id, SPUtil.getUserId());
        assertEquals("用户0001", SPUtil.getNickName());
        assertEquals(id, api("GET", "/v1/user/info", SPUtil.getToken(), null).getAsJsonObject("data").get("id").getAsString());
        // The IM connection must run as the same user whose IM id the login stored.
        assertEquals(SPUtil.getImId(), ChatManager.Instance().getUserId());
        // The login-gated entry now opens its screen instead of the login page.
        tap(main().findViewById(R.id.ll_concern));
        // The gated entry starts an intent whose data names the follow list screen; a logged-out
        // tap would open SMSLoginActivity instead.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("ConcernOrFansListActivity"));
    }

    /** The install's channel, stored at its start, stays after an SMS login. */
    @Test
    public void smsLoginKeepsTheInstallChannel() {
        Activity main = launch(launcherIntent());
        while (!(main instanceof MainActivity)) main = next(20000);
        Activity home = main;
        waitUntil(() -> home.findViewById(R.id.ll_concern) != null, 10000);
        // The start's pop-ups would otherwise cover the entry that the tap below needs.
        closePopups();
        // The start has looked up the install's attribution (the stand-in has none): the channel it stores.
        SPUtil.setChannel("agent7_app2");
        tap(home.findViewById(R.id.ll_concern));
        // Logged out, the gated entry opens the SMS login screen, which loginOn completes.
        loginOn((SMSLoginActivity) next(10000), "13721000007");
        assertEquals("agent7_app2", SPUtil.getChannel());
    }

    @Test
    public void loginRefusesEmptyPhoneFailedCaptchaWrongCodeAndForgedCaptcha() throws Exception {
        Activity main = launch(launcherIntent());
        while (!(main instanceof MainActivity)) main = next(20000);
        Activity home = main;
        waitUntil(() -> home.findViewById(R.id.ll_concern) != null, 10000);
        closePopups();
        tap(home.findViewById(R.id.ll_concern));
        SMSLoginActivity screen = (SMSLoginActivity) next(10000);
        EditText phoneField = screen.findViewById(R.id.edit_phone);
        EditText codeField = screen.findViewById(R.id.edit_auth_code);
        // The send-code button stays disabled until a phone number is typed.
        assertFalse(screen.findViewById(R.id.tv_send_auth_code).isEnabled());
        codeField.setText("123456");
        // The keyboard's "go" action tries to log in, so an empty phone is caught without tapping
        // the login button.
        codeField.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForToast(screen.getString(R.string.input_phoneNum));

        String phone = "13721000002";
        phoneField.setText(phone);
        tap(screen.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> captchaDialog() != null, 10000);
        // A failed captcha answer must not make the server issue a code, which smsCode confirms by
        // returning null.
        answerCaptcha(false);
        waitForToast("验证失败，请重试");
        assertNull(smsCode(phone));
        tap(screen.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> captchaDialog() != null, 10000);
        answerCaptcha(true);
        waitUntil(() -> smsCode(phone) != null, 10000);
        String code = smsCode(phone);
        // Picks a code that surely differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.tv_login));
        waitForToast("验证码错误");
        assertFalse(SPUtil.isLogin());
        codeField.setText(code);
        tap(screen.findViewById(R.id.tv_login));
        // Both are needed: the screen closes and the session is stored.
        waitUntil(() -> screen.isFinishing() && SPUtil.isLogin(), 15000);

        // The code is spent; a client that skips the captcha the server asked for, or forges its answer, is refused.
        assertEquals("验证码已失效，请重新获取", api("POST", "/v1/login", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}").get("message").getAsString());
        String other = "13721000003";
        // Turns on the server's captcha requirement; the reply confirms captcha_status is now
        // true.
        assertTrue(api("PATCH", "/v198/captcha", null, "{}").getAsJsonObject("data").get("captcha_status").getAsBoolean());
        api("POST", "/v1/send/code", null, "{\"phone\":\"" + other + "\",\"type\":\"login\"}");
        // The JSON is left unclosed so the two requests below can end it differently, one without
        // captcha_validate and one with a made-up value.
        String login = "{\"phone\":\"" + other + "\",\"code\":\"" + smsCode(other) + "\"";
        assertEquals("请先完成安全验证", api("POST", "/v1/login", null, login + "}").get("message").getAsString());
        assertEquals("安全验证未通过，请重新获取验证码", api("POST", "/v1/login", null, login + ",\"captcha_validate\":\"1234.00ff\"}").get("message").getAsString());
    }

    @Test
    public void scanLoginConfirmsTheOtherDeviceAndRefusesUsedOrUnknownCodes() throws Exception {
        // The code is fetched before login, as the page of the other, logged-out device would.
        JsonObject shown = api("GET", "/v18/qrlogin", null, null).getAsJsonObject("data");
        String id = login("13721000004");
        ScanQRCodeActivity scanner = openScanner();
        scan(scanner, shown.get("qr_text").getAsString());
        ScanLoginActivity confirm = (ScanLoginActivity) next(10000);
        assertEquals("用户0004", ((TextView) confirm.findViewById(R.id.tv_nick_name)).getText().toString());
        tap(confirm.findViewById(R.id.tv_login));
        waitForToast(confirm.getString(R.string.login_succeed));
        assertTrue(confirm.isFinishing());
        // The other device gets the login of the user who confirmed.
        JsonObject status = api("GET", "/v18/qrlogin/status", null, "{\"code\":\"" + shown.get("code").getAsString() + "\"}").getAsJsonObject("data");
        // After confirmation the other device's status query reports 2 and carries an access
        // token.
        assertEquals(2, status.get("status").getAsInt());
        // That token must belong to the user who confirmed, not to a new account.
        assertEquals(id, api("GET", "/v1/user/info", status.get("access_token").getAsString(), null).getAsJsonObject("data").get("id").getAsString());

        // Scanning the same code again must be refused, since it has already been used.
        scanner = openScanner();
        scan(scanner, shown.get("qr_text").getAsString());
        String invalid = scanner.getString(R.string.invalid_qrcode_touch_to_scan);
        // A copy for the lambda, because scanner is reassigned above.
        ScanQRCodeActivity s = scanner;
        waitUntil(() -> invalid.equals(((TextView) s.findViewById(R.id.tips_TV)).getText().toString()), 10000);
        // Tapping the tip restarts scanning before the next code.
        tap(scanner.findViewById(R.id.tips_TV));
        // A well-formed, encrypted code whose code value the server never issued, so only the
        // server can refuse it.
        scan(scanner, AESCipher.getEncrypt("cn.babalive.com://ope?type=3&code=0123456789abcdef", false));
        waitUntil(() -> invalid.equals(((TextView) s.findViewById(R.id.tips_TV)).getText().toString()), 10000);
    }

    @Test
    public void missingOrStaleTokenLeadsToTheLoginScreen() throws Exception {
        // Fetched first so the same code can be scanned both without a login and with a stale
        // token.
        String qr = api("GET", "/v18/qrlogin", null, null).getAsJsonObject("data").get("qr_text").getAsString();
        // No login: the server answers 403 and the main screen opens the login page.
        Activity main = launch(launcherIntent());
        while (!(main instanceof MainActivity)) main = next(20000);
        Activity home = main;
        waitUntil(() -> home.findViewById(R.id.iv_scan) != null, 10000);
        closePopups();
        tap(home.findViewById(R.id.iv_scan));
        scan((ScanQRCodeActivity) next(10000), qr);
        SMSLoginActivity screen = (SMSLoginActivity) next(10000);
        waitForToast("请先登录");

        String phone = "13721000005";
        loginOn(screen, phone);
        // Logging out on the server makes the app's stored token stale while the app still thinks
        // it is logged in.
        api("PATCH", "/v1/logout", SPUtil.getToken(), "{}");
        scan(openScanner(), qr);
        SMSLoginActivity again = (SMSLoginActivity) next(10000);
        waitForToast("登录已失效，请重新登录");
        // The stale-token reply clears the local session and the IM user, not just the screen.
        assertFalse(SPUtil.isLogin());
        assertNull(ChatManager.Instance().getUserId());
        // The phone is filled in again.
        assertEquals(phone, ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
        // The refilled phone must still lead to a working login.
        loginOn(again, phone);
    }

    @Test
    public void logoutFromSettingsClearsTheSession() throws Exception {
        login("13721000006");
        String token = SPUtil.getToken();
        // Opens settings through its deep link instead of the home screen's route.
        Activity settings = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://SettingActivity")));
        assertTrue(settings instanceof SettingActivity);
        tap(settings.findViewById(R.id.exit_ll));
        // The confirm dialog: its right button says confirm_exit.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        assertEquals(settings.getString(R.string.confirm_exit), ok.getText().toString());
        tap(ok);
        waitUntil(settings::isFinishing, 10000);
        assertFalse(SPUtil.isLogin());
        // Logout leaves the authorization header as an empty string, not absent.
        assertEquals("", ClientInfo.headMap.get("authorization"));
        assertNull(ChatManager.Instance().getUserId());
        // The old token must be refused by the server as well, not only forgotten by the app.
        assertEquals(403, api("GET", "/v1/user/info", token, null).get("code").getAsInt());
        // No login page opens on logout; the login-gated entry leads to it again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(main().findViewById(R.id.ll_concern));
        assertTrue(next(10000) instanceof SMSLoginActivity);
    }

    /**
     * Looks up the open main screen by its simple class name in the app's activity manager.
     */
    private static MainActivity main() {
        return (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
    }

    /**
     * The scan icon of the main screen opens the scanner as the next activity.
     */
    private static ScanQRCodeActivity openScanner() {
        tap(main().findViewById(R.id.iv_scan));
        return (ScanQRCodeActivity) next(10000);
    }

    /** The camera's stand-in: the code's text typed into the scanner, then "scan". */
    private static void scan(ScanQRCodeActivity scanner, String text) {
        ((EditText) scanner.findViewById(R.id.qrText_ET)).setText(text);
        tap(scanner.findViewById(R.id.scan_Button));
    }

    /**
     * Matches the text of the latest toast's standard message view exactly; an older toast with
     * the same text also passes, so callers wait right after the step that shows it.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()), 10000);
    }

    /**
     * A request of another client (the web page that shows a login code, or a client of its own):
     * json goes AES-encrypted in "data" as the app sends it; the reply's envelope.
     */
    private static JsonObject api(String method, String path, String token, String json) throws Exception {
        // With no body nothing is sent; otherwise, for example, "{}" is encrypted, URL-encoded and
        // sent as data=<ciphertext>.
        String data = json == null ? "" : "data=" + URLEncoder.encode(AESCipher.getEncrypt(json, false), "UTF-8");
        boolean get = "GET".equals(method);
        // GET carries the data in the query string; every other method sends it as a form body
        // below.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + backendPort() + path + (get && !data.isEmpty() ? "?" + data : ""));
        // The header is only set when a token is given, so null imitates a logged-out client.
        if (token != null) b.header("authorization", token);
        if (!get) b.method(method, RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), data.getBytes(StandardCharsets.UTF_8)));
        // try-with-resources closes the response after its body is read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // A network failure fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
