package cn.sollator.com.app.setting;

import static cn.sollator.com.app.main.HomeSteps.clickable;
import static cn.sollator.com.app.main.HomeSteps.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.HomeSteps;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.me.Screens;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the settings screen (reached from the home bulletin that names it)
 * with its version check, cache and about; privacy and reminder options; an anchor's mute lists;
 * the blacklist. Logging out is LoginTest's.
 */
public class SettingTest extends AppTestBase {

    /** The home bulletin of the seed that opens the settings screen. */
    private static final String BULLETIN = "睡前看球？在设置里开启定时关闭";

    @Test
    public void versionCheckCacheAndAboutFromTheHomeBulletin() throws Exception {
        MainActivity main = HomeSteps.startHome();
        // An app older than the backend's release (1.8.1), with something in its cache.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.8.0";
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            out.write(new byte[8192]);
        }
        SettingActivity settings = openSettings(main);
        waitUntil(() -> settings.findViewById(R.id.versionUpdateIcon).isShown() && !"0KB".equals(text(settings, R.id.tv_cache)), 10000);
        assertEquals("V1.8.0", text(settings, R.id.versionText));

        // Check for updates: the backend's release is offered.
        tap(settings.findViewById(R.id.updateOptionItemView));
        waitUntil(() -> MyDialogManager.getManager().getUpdateDialog() != null, 10000);
        assertTrue(texts(MyDialogManager.getManager().getUpdateDialog().getWindow().getDecorView(), false).contains("V1.8.1"));
        assertFalse(settings.findViewById(R.id.versionUpdateIcon).isShown());
        // Its release note; "update now" downloads the package from the backend.
        View update = MyDialogManager.getManager().getUpdateDialog().getWindow().getDecorView();
        assertTrue(texts(update, false).contains("1. 篮球进球提醒与提示音\n2. 直播间抽奖与群聊娱乐网址"));
        tap(update.findViewById(R.id.sl_ok));
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(SPUtil.getDownloadId()));
        String apk = download.getUri().toString();
        assertTrue(apk.startsWith(server().baseUrl()));
        // The download manager's part: the package is saved where the app asked, and the download is done.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(apk).build()).execute()) {
            assertTrue(r.isSuccessful());
            Files.write(Paths.get(download.getDestination().getPath()), r.body().bytes());
        }
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The app reads the package's version and hands it to the installer through its file provider.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("cn.babalive.com.fileProvider", install[0].getData().getAuthority());
        tap(MyDialogManager.getManager().getUpdateDialog().findViewById(R.id.iv_cancel));

        // Clear the cache: asked first, then emptied.
        tap(settings.findViewById(R.id.cleanStorageOptionItemView));
        Dialog ask = shownDialog();
        assertTrue(texts(ask.getWindow().getDecorView(), false).toString(), texts(ask.getWindow().getDecorView(), false).contains("确定清除"));
        tap(ask.findViewById(R.id.tv_ok));
        waitUntil(() -> "0KB".equals(text(settings, R.id.tv_cache)), 10000);
        assertFalse(new File(app.getCacheDir(), "old.bin").exists());

        // About: this version, and the newer one named on its update row.
        tap(settings.findViewById(R.id.aboutOptionItemView));
        Activity about = next(10000);
        waitUntil(() -> "发现新版本 V1.8.1".equals(text(about, R.id.newVersion_TV)), 10000);
        assertEquals("当前版本 V1.8.0", text(about, R.id.version_TV));
    }

    @Test
    public void loggedOutLatestVersionAndOfflineSwitch() {
        MainActivity main = HomeSteps.startHome();
        SettingActivity settings = openSettings(main);
        // Logged out: no log-out, strangers' messages or mute rows; the account rows lead to the login page.
        assertFalse(settings.findViewById(R.id.exit_ll).isShown());
        assertFalse(settings.findViewById(R.id.receiveStranger_RL).isShown());
        assertFalse(settings.findViewById(R.id.shutUpOptionItemView).isShown());
        // This app is the backend's latest release.
        tap(settings.findViewById(R.id.updateOptionItemView));
        waitForToast("当前已是最新版本");
        assertNull(MyDialogManager.getManager().getUpdateDialog());

        tap(settings.findViewById(R.id.privacyOption_LL));
        loginOn((SMSLoginActivity) Screens.forward(settings), "13723000002");
        // After the login the screen asked for opens.
        PrivacySettingActivity privacy = (PrivacySettingActivity) next(10000);
        privacy.finish();
        Screens.resume(settings);
        assertTrue(settings.findViewById(R.id.receiveStranger_RL).isShown() && settings.findViewById(R.id.exit_ll).isShown());

        // Offline: the switch goes back and nothing is sent.
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        CompoundButton stranger = settings.findViewById(R.id.receiveStranger_switch);
        waitUntil(stranger::isChecked, 10000);
        ShadowToast.reset();
        tap(stranger);
        // The tap turned it off; offline the screen turns it back and says so in a toast (another
        // toast may replace its text before it is read).
        waitUntil(() -> stranger.isChecked() && ShadowToast.shownToastCount() > 0, 10000);
        assertEquals(1, options().get("push_private").getAsInt());
    }

    @Test
    public void privacyAndReminderOptionsAreSavedOnTheServer() {
        login("13723000003");
        SettingActivity settings = openSettings(main());
        CompoundButton stranger = settings.findViewById(R.id.receiveStranger_switch);
        // Strangers' messages are allowed until the user says otherwise.
        waitUntil(() -> stranger.isShown() && stranger.isChecked(), 10000);
        tap(stranger);
        waitUntil(() -> options().get("push_private").getAsInt() == 0, 10000);
        assertFalse(stranger.isChecked());

        tap(settings.findViewById(R.id.privacyOption_LL));
        PrivacySettingActivity privacy = (PrivacySettingActivity) next(10000);
        waitUntil(() -> privacy.findViewById(R.id.follow_switch).isShown(), 10000);
        assertFalse(((CompoundButton) privacy.findViewById(R.id.follow_switch)).isChecked());
        tap(privacy.findViewById(R.id.follow_switch));
        tap(privacy.findViewById(R.id.loveWatch_switch));
        waitUntil(() -> options().get("follow_privacy").getAsInt() == 1 && options().get("lately_anchor").getAsInt() == 1, 10000);
        assertTrue(((CompoundButton) privacy.findViewById(R.id.follow_switch)).isChecked());
        privacy.finish();
        // Opened again, the screen shows what the server keeps.
        tap(settings.findViewById(R.id.privacyOption_LL));
        PrivacySettingActivity again = (PrivacySettingActivity) next(10000);
        waitUntil(() -> ((CompoundButton) again.findViewById(R.id.follow_switch)).isChecked(), 10000);
        assertFalse(((CompoundButton) again.findViewById(R.id.fans_switch)).isChecked());
        again.finish();

        tap(settings.findViewById(R.id.remindServiceOptionItemView2));
        RemindSettingActivity remind = (RemindSettingActivity) next(10000);
        CompoundButton match = remind.findViewById(R.id.orderRemind_switch);
        waitUntil(match::isChecked, 10000);
        tap(match);
        waitUntil(() -> options().get("push_match").getAsInt() == 0, 10000);
        assertFalse(match.isChecked());
        // The chat reminder is kept on the device only.
        tap(remind.findViewById(R.id.conversation_switch));
        assertFalse(SPUtil.getBooleanValue("conversation_switch_" + SPUtil.getUserId(), true));
        assertEquals(1, options().get("push_room").getAsInt());
    }

    @Test
    public void anchorLiftsMutesOfTheirRoom() throws Exception {
        // 房管阿强 manages room 1003: the mute management row shows for him too; he logs out.
        login("13814000008");
        SettingActivity managed = openSettings(main());
        waitUntil(() -> managed.findViewById(R.id.shutUpOptionItemView).isShown(), 10000);
        tap(managed.findViewById(R.id.exit_ll));
        tap(shownDialog().findViewById(R.id.tv_ok));
        waitUntil(managed::isFinishing, 10000);

        // 篮板老赵, the anchor of room 1005, has muted two viewers there.
        tap(main().findViewById(R.id.ll_concern));
        loginOn((SMSLoginActivity) next(10000), "13900000005");
        for (String user : new String[]{"9149", "10010"}) {
            assertEquals(200, api("PATCH", "/v184/user/mute", "{\"user_id\":\"" + user + "\",\"room_id\":\"1005\",\"type\":1,\"stype\":1}").get("code").getAsInt());
        }
        SettingActivity settings = openSettings(main());
        waitUntil(() -> settings.findViewById(R.id.shutUpOptionItemView).isShown(), 10000);
        tap(settings.findViewById(R.id.shutUpOptionItemView));
        ShutUpSettingActivity rooms = (ShutUpSettingActivity) next(10000);
        tap(clickable(rooms.getWindow().getDecorView(), "篮板老赵"));
        ShutUpListActivity muted = (ShutUpListActivity) next(10000);
        View list = muted.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list, false).containsAll(List.of("话痨小周", "球迷一号")), 10000);

        // Search by nickname, then lift the mute of the one found.
        EditText search = muted.findViewById(R.id.cetv_editTextView);
        search.requestFocus();
        shadowOf(muted).setCurrentFocus(search);
        search.setText("小周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !texts(list, false).contains("球迷一号"), 10000);
        tap(clickable(list, "话痨小周"));
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView(), false).contains("确定解除该用户的禁言吗？"));
        tap(clickable(confirm.getWindow().getDecorView(), "确定"));
        waitUntil(() -> !texts(list, false).contains("话痨小周"), 10000);
        JsonObject left = api("GET", "/v194/user/mute", "{\"room_id\":\"1005\"}");
        assertEquals(1, left.getAsJsonArray("data").size());
        assertEquals("10010", left.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString());
        api("PATCH", "/v184/user/mute", "{\"user_id\":\"10010\",\"room_id\":\"1005\",\"type\":2}");

        // Another room's list is not the anchor's to see.
        Activity other = launch(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("cn.babalive.com://ShutUpListActivity?room_id=1001")));
        waitForToast("你不是该直播间的管理员");
        assertTrue(texts(other.findViewById(R.id.recyclerView), false).isEmpty());
    }

    @Test
    public void blacklistListsAndReleasesUsers() throws Exception {
        login("13723000004");
        api("PATCH", "/v1/send/blacklist/add", "{\"anchor_id\":\"9149\",\"type\":1}");
        SettingActivity settings = openSettings(main());
        tap(settings.findViewById(R.id.blackList_LL));
        BlackListActivity black = (BlackListActivity) next(10000);
        waitUntil(() -> texts(black.getWindow().getDecorView(), false).contains("话痨小周"), 10000);
        tap(clickable(black.getWindow().getDecorView(), "移出黑名单"));
        waitForToast("已解除屏蔽");
        assertFalse(texts(black.getWindow().getDecorView(), false).contains("话痨小周"));
        assertTrue(texts(black.getWindow().getDecorView(), false).contains(black.getString(R.string.no_black_list)));
        assertEquals(0, api("GET", "/v15/blacklist/list", "{}").getAsJsonArray("data").size());
    }

    /** Opens the settings screen from the home bulletin that names it, once the start's pop-ups are closed. */
    private static SettingActivity openSettings(MainActivity main) {
        closePopups();
        tap(clickable(home(main), BULLETIN));
        return (SettingActivity) next(10000);
    }

    private static MainActivity main() {
        return (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()), 10000);
    }

    /** The logged-in user's options as the backend keeps them. */
    private static JsonObject options() {
        return server().user(SPUtil.getUserId()).getAsJsonObject("options");
    }

    /** A request of the logged-in user's client made as the app makes it (AES "data"), for what another screen does; the reply's envelope. */
    private static JsonObject api(String method, String path, String json) throws Exception {
        String data = "data=" + URLEncoder.encode(AESCipher.getEncrypt(json, false), "UTF-8");
        boolean get = "GET".equals(method);
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + backendPort() + path + (get ? "?" + data : ""))
                .header("authorization", SPUtil.getToken());
        if (!get) b.method(method, RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), data.getBytes(StandardCharsets.UTF_8)));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
