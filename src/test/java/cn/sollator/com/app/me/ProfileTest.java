/*
 * Drives the profile screens end to end against the test backend and checks both the screens and
 * the server's stored user. Each test logs a seed user in, opens that user's own page through a
 * view link, and taps its edit button (openSettings). From there it walks into a sub-screen: the
 * avatar picker, the nickname editor, the QR card, the level page or the phone change. Screens are
 * paused and resumed by hand through Screens, so each step waits with waitUntil before it asserts
 * anything.
 */
package cn.sollator.com.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;


import cn.brimetec.chat.kit.qrcode.MyQRCodeActivity;
import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Profile: the user's own page -> edit profile (avatar, nickname, QR code, level, its gifts and badges), change the bound phone. */
public class ProfileTest extends AppTestBase {

    /** A user of the seed at level 6 (grade gifts from level 5 on). */
    private static final String LEVEL6_PHONE = "13622100001";

    @Test
    public void editAvatarNicknameAndSeeLevelFromOwnPage() throws Exception {
        String id = login(LEVEL6_PHONE);
        UserInfoSettingActivity settings = openSettings(id);
        // The header must show the seed nickname, the phone masked to its first three and last
        // four digits, and the level as two digits ("06").
        waitUntil(() -> Screens.texts(settings).contains("等级达人") && Screens.texts(settings).contains("136****0001") && Screens.texts(settings).contains("06"), 5000);

        // Avatar: the picker hands a picture back, the app uploads it under its key and sets it as the portrait.
        tap(settings.findViewById(R.id.portrait_LL));
        // Pops the picker intent the settings screen started for a result; receiveResult then
        // hands back a file URI as though the user had picked that picture.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(settings.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 blank PNG is enough, since the test only checks that something gets uploaded
            // and stored under a key.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The local photo is read right after the result is handed back; the server value and then
        // the local value are each awaited until they differ from it.
        String before = SPUtil.getUserPhoto();
        waitUntil(() -> !server().user(id).get("portrait").getAsString().equals(before), 10000);
        // The settings screen is resumed before the local value is awaited, as it would be on
        // coming back from the picker.
        Screens.resume(settings);
        waitUntil(() -> !SPUtil.getUserPhoto().equals(before), 5000);
        // Cuts the URL down to the key from "portrait/" on: indexOf finds the slash before it, and
        // +1 skips that slash. For example, "x/portrait/bb/12345678/9/ab.png" gives
        // "portrait/bb/12345678/9/ab.png".
        String key = SPUtil.getUserPhoto().substring(SPUtil.getUserPhoto().indexOf("/portrait/") + 1);
        assertTrue(key, key.matches("portrait/bb/\\d{8}/" + id + "/\\w+\\.png"));
        // The uploaded file must also exist in the app's local cloud-storage directory under the
        // same key.
        assertTrue(new File(settings.getFilesDir(), "cloud-storage/" + key).isFile());

        // Nickname.
        tap(settings.findViewById(R.id.nickName_LL));
        NickNameSettingActivity nick = (NickNameSettingActivity) Screens.forward(settings);
        ((EditText) nick.findViewById(R.id.nickNameSetting_et)).setText("等级达人改");
        tap(nick.findViewById(R.id.save_tv));
        // Saving finishes the nickname screen; the settings screen is then resumed to show the new
        // name.
        waitUntil(nick::isFinishing, 5000);
        Screens.resume(settings);
        waitUntil(() -> Screens.texts(settings).contains("等级达人改"), 5000);
        assertEquals("等级达人改", SPUtil.getNickName());

        // My QR code, under the new name.
        tap(settings.findViewById(R.id.myQRcode_LL));
        Activity card = Screens.forward(settings);
        assertTrue(card instanceof MyQRCodeActivity);
        // The card must show the renamed user and a visible code image before its content is
        // checked.
        waitUntil(() -> Screens.texts(card).contains("等级达人改") && card.findViewById(R.id.qrCodeImageView).isShown(), 5000);
        // Its image (the backend's, asked again for the same code) reads as the code's text.
        String query = URLEncoder.encode(AESCipher.getEncrypt("{\"type\":1}", false), "UTF-8");
        // Asks the backend again for the same kind of code, with an AES-encrypted {"type":1}
        // payload and the session token in the authorization header, so the image URL and its text
        // can be compared.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "/v15/create_qrode?data=" + query).header("authorization", SPUtil.getToken()).build()).execute()) {
            JsonObject code = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            BufferedImage img = ImageIO.read(new URL(code.get("code_img").getAsString()));
            // getRGB packs one ARGB int per pixel, row by row, with a scan width equal to the
            // image width, which is the layout RGBLuminanceSource expects.
            int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            // PURE_BARCODE tells ZXing the image holds only the code, so it skips searching for
            // it. The decoded text must equal qr_text.
            assertEquals(code.get("qr_text").getAsString(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        }

        // Level: grade, experience to the next grade, the grade gifts reached.
        tap(settings.findViewById(R.id.userBadge_LL));
        Activity level = Screens.forward(settings);
        // Level 6 must show, with experience matching "15dd/2100", where "dd" is any two digits
        // (for example 1530/2100).
        waitUntil(() -> Screens.texts(level).contains("LV6") && Screens.texts(level).stream().anyMatch(t -> t.matches("15\\d\\d/2100")), 5000);
        tap(level.findViewById(R.id.userLevelAward_LL));
        waitUntil(() -> Screens.dialogTexts().contains("足球 x5"), 5000);
        // The gift dialog lists one grade gift and must not list the other.
        assertFalse(Screens.dialogTexts().contains("奖杯 x2"));
        // Closes the gift dialog through its OK button before the badge row is tapped.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The level badges: one per class of five levels.
        tap(level.findViewById(R.id.userBadge_LL));
        // The badge dialog must list both the first class (LV1-5) and a far one (LV31-35).
        waitUntil(() -> Screens.dialogTexts().containsAll(java.util.List.of("LV1-5", "LV31-35")), 5000);
    }

    @Test
    public void nicknameChecks() throws Exception {
        String id = login("13622100002");
        UserInfoSettingActivity settings = openSettings(id);
        tap(settings.findViewById(R.id.nickName_LL));
        NickNameSettingActivity nick = (NickNameSettingActivity) Screens.forward(settings);
        EditText field = nick.findViewById(R.id.nickNameSetting_et);
        // Unchanged or blank: nothing to save.
        assertFalse(nick.findViewById(R.id.save_tv).isClickable());
        field.setText("   ");
        assertFalse(nick.findViewById(R.id.save_tv).isClickable());
        // Only letters, digits and Chinese characters, at most 10 of them, can be typed.
        field.setText("a.b c\uD83D\uDE00");
        // The dot, the space and the emoji (a surrogate pair) are filtered out as they are typed.
        assertEquals("abc", field.getText().toString());
        field.setText("一二三四五六七八九十拾壹");
        // Twelve characters are typed and only the first ten are kept.
        assertEquals("一二三四五六七八九十", field.getText().toString());
        // A name someone else has is refused by the server: it says why and the screen stays.
        field.setText("球评老王");
        tap(nick.findViewById(R.id.save_tv));
        // waitForToast also resets the toasts, so later waits cannot match this one.
        Screens.waitForToast("该昵称已被使用");
        assertFalse(nick.isFinishing());
        Screens.resume(settings);
        // After the refusal, the settings screen still shows the account's original nickname.
        waitUntil(() -> Screens.texts(settings).contains("用户0002"), 5000);
    }

    @Test
    public void changePhoneWithCodesForOldAndNewPhone() throws Exception {
        String oldPhone = "13622100003", newPhone = "13622100004";
        String id = login(oldPhone);
        UserInfoSettingActivity settings = openSettings(id);
        tap(settings.findViewById(R.id.phoneNum_LL));
        ChangePhoneActivity change = (ChangePhoneActivity) Screens.forward(settings);
        assertTrue(Screens.texts(change).contains("136****0003"));

        // Step 1: a code to the bound phone; a wrong one is refused.
        tap(change.findViewById(R.id.tv_send_auth_code));
        // smsCode stays null until the backend sends a code to that phone.
        waitUntil(() -> smsCode(oldPhone) != null, 5000);
        // wrong() yields a different six-digit code, so the old-phone check must fail.
        Screens.setText(change, R.id.edit_auth_code, wrong(smsCode(oldPhone)));
        tap(change.findViewById(R.id.tv_affirm));
        Screens.waitForToast("验证码错误");
        Screens.setText(change, R.id.edit_auth_code, smsCode(oldPhone));
        tap(change.findViewById(R.id.tv_affirm));
        // Step 2 only shows once the old phone's code is accepted.
        waitUntil(() -> change.findViewById(R.id.ll_step_2).isShown(), 5000);

        // Step 2: a phone that another account holds is refused, then a code to the new phone binds it.
        Screens.setText(change, R.id.edit_phone_new, "13900000001");
        tap(change.findViewById(R.id.tv_send_auth_code_new));
        // This toast is the refusal shown for a number that another account holds.
        Screens.waitForToast("手机号与当前账号不符");
        Screens.setText(change, R.id.edit_phone_new, newPhone);
        tap(change.findViewById(R.id.tv_send_auth_code_new));
        waitUntil(() -> smsCode(newPhone) != null, 5000);
        Screens.setText(change, R.id.edit_auth_code_new, smsCode(newPhone));
        tap(change.findViewById(R.id.tv_affirm));
        // The phone changed: logged out and sent to the login screen.
        waitUntil(change::isFinishing, 5000);
        // A successful change logs the user out locally.
        assertFalse(SPUtil.isLogin());
        Activity login = next(5000);
        assertTrue(login instanceof SMSLoginActivity);
        // Logging in on the new phone must reach the same account id.
        assertEquals(id, loginOn((SMSLoginActivity) login, newPhone));
        assertEquals(newPhone, server().user(id).get("mobile").getAsString());
    }

    /**
     * Checks that verifying the old phone again on a second change screen invalidates the
     * verification the first screen holds.
     */
    @Test
    public void changePhoneStepTwoNeedsAFreshVerification() throws Exception {
        String id = login("13622100005");
        UserInfoSettingActivity settings = openSettings(id);
        tap(settings.findViewById(R.id.phoneNum_LL));
        ChangePhoneActivity change = (ChangePhoneActivity) Screens.forward(settings);
        tap(change.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> smsCode("13622100005") != null, 5000);
        Screens.setText(change, R.id.edit_auth_code, smsCode("13622100005"));
        tap(change.findViewById(R.id.tv_affirm));
        waitUntil(() -> change.findViewById(R.id.ll_step_2).isShown(), 5000);
        Screens.setText(change, R.id.edit_phone_new, "13622100006");
        tap(change.findViewById(R.id.tv_send_auth_code_new));
        waitUntil(() -> smsCode("13622100006") != null, 5000);
        // Verifying the old phone again (a second change screen) replaces the verification this one holds.
        tap(settings.findViewById(R.id.phoneNum_LL));
        // The second change screen opens over the first, so the first is the one paused.
        ChangePhoneActivity other = (ChangePhoneActivity) Screens.forward(change);
        tap(other.findViewById(R.id.tv_send_auth_code));
        waitUntil(() -> smsCode("13622100005") != null, 5000);
        Screens.setText(other, R.id.edit_auth_code, smsCode("13622100005"));
        tap(other.findViewById(R.id.tv_affirm));
        waitUntil(() -> other.findViewById(R.id.ll_step_2).isShown(), 5000);
        // Coming back to the first screen with its step-2 code, which is still a valid code for
        // the new phone.
        Screens.resume(change);
        Screens.setText(change, R.id.edit_auth_code_new, smsCode("13622100006"));
        tap(change.findViewById(R.id.tv_affirm));
        Screens.waitForToast("验证已失效，请重新验证原手机号");
        // The refusal sends the first screen back to step 1, and the user stays logged in.
        assertTrue(change.findViewById(R.id.ll_step_1).isShown());
        assertTrue(SPUtil.isLogin());
    }

    // ---------------------------------------------------------------- helpers

    /** The user's own page (as a QR code or a link to it opens it), then its "edit" button. */
    static UserInfoSettingActivity openSettings(String id) {
        // Pauses whatever is on top, because the view link opens a new screen over it.
        Screens.leaveTop();
        // The view link carries the user id, so the page opened is that user's own page with the
        // edit button.
        Activity own = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("cn.babalive.com://ViewUserInfoActivity?user_id=" + id)));
        waitUntil(() -> own.findViewById(R.id.sl_edit_info).isShown(), 5000);
        tap(own.findViewById(R.id.sl_edit_info));
        return (UserInfoSettingActivity) Screens.forward(own);
    }

    private static String wrong(String code) {
        // Adds one modulo a million and pads to six digits through the leading 1 that substring
        // drops: "000123" gives "000124", and "999999" gives "000000". The result always differs
        // from a six-digit input.
        return String.valueOf((Integer.parseInt(code) + 1) % 1000000 + 1000000).substring(1);
    }
}
