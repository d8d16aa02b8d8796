/*
 * Shows the settings screen: it binds switches to stored preferences, shows and clears the cache
 * size, runs the sleep-timer panel, warns about missing overlay and notification permissions, and
 * routes to logout, version check and pay-password screens. afterViews wires every listener once,
 * and onResume refreshes the shown state from MyApp, SPUtil and the server each time the screen
 * returns. The sleep timer is driven by MyApp: the chosen option index goes to
 * MyApp.startCountDown, and ticks come back through a listener this screen adds to
 * MyApp.countDownListenerList and removes in onDestroy. The small-window and Wi-Fi switches are
 * persisted by saveData on pause and on back, while the other switches save or send their value as
 * soon as they change.
 */
package cn.sollator.com.app.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.OptionInfo;
import cn.sollator.com.kit.bean.PayPasswordStatusData;
import cn.sollator.com.kit.bean.UserInfo;
import cn.sollator.com.kit.events.ShutUpRoomEvent;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.AppUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.ThreadManager;
import cn.sollator.com.kit.utils.VersionUpdateUtils;
import cn.sollator.com.kit.utils.tripartitehelp.NotificationSetUtil;
import cn.sollator.com.kit.widgets.ShowAllTextView;
import cn.sollator.com.kit.widgets.SwitchButton;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends RRActivity {
    @BindView(R.id.receiveStranger_switch)
    SwitchButton receiveStranger_switch;

    @BindView(R.id.showOther_switch)
    SwitchButton showOther_switch;

    @BindView(R.id.smallWindow_switch)
    SwitchButton smallWindow_switch;

    @BindView(R.id.wifiPlay_switch)
    SwitchButton wifiPlay_switch;

    @BindView(R.id.versionText)
    TextView versionText;

    /**
     * Log tag used by the error logs in exitOut and getUserInfo.
     */
    String TAG = "SettingActivity";

    @BindView(R.id.versionUpdateIcon)
    View versionUpdateIcon;

    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * Human-readable cache size, filled on a background thread in afterViews; cleanStorage
     * compares it with MyDataManager.DEFAULT_FILE_SIZE to skip clearing an already empty cache.
     */
    private String internalCache;

    @BindView(R.id.exit_ll)
    LinearLayout exit_ll;

    @BindView(R.id.noPermission_TV)
    ShowAllTextView noPermission_TV;

    @BindView(R.id.noPermissionNotice_LL)
    LinearLayout noPermissionNotice_LL;

    @BindView(R.id.noPermissionNotice_LL_tips)
    LinearLayout noPermissionNotice_LL_tips;

    @BindView(R.id.noPermissionNotice_TV_msg)
    TextView noPermissionNotice_TV_msg;

    @BindView(R.id.receiveStranger_RL)
    RelativeLayout receiveStranger_RL;

    @BindView(R.id.remindServiceOptionItemView)
    LinearLayout remindServiceOptionItemView;

    @BindView(R.id.shutUpOptionItemView)
    RelativeLayout shutUpOptionItemView;

    @BindView(R.id.timedClose_switch)
    SwitchButton timedClose_switch;


    @BindView(R.id.timedView_RL)
    RelativeLayout timedView_RL;

    @BindView(R.id.countDown_TV)
    TextView countDown_TV;

    @BindView(R.id.timed_1_LL)
    LinearLayout timed_1_LL;
    @BindView(R.id.timed_2_LL)
    LinearLayout timed_2_LL;
    @BindView(R.id.timed_3_LL)
    LinearLayout timed_3_LL;
    @BindView(R.id.timed_4_LL)
    LinearLayout timed_4_LL;

    @BindView(R.id.min1_TV)
    TextView min1_TV;
    @BindView(R.id.min2_TV)
    TextView min2_TV;
    @BindView(R.id.min3_TV)
    TextView min3_TV;
    @BindView(R.id.min4_TV)
    TextView min4_TV;
    @BindView(R.id.timer_1_View)
    View timer_1_View;
    @BindView(R.id.timer_2_View)
    View timer_2_View;
    @BindView(R.id.timer_3_View)
    View timer_3_View;
    @BindView(R.id.timer_4_View)
    View timer_4_View;

    /**
     * Both lists are filled in afterViews in the same order, so index i names the same timer
     * option in each list and is also the index passed to MyApp.startCountDown.
     */
    ArrayList<LinearLayout> timerLLViews = new ArrayList<>();
    ArrayList<View> timerDotViews = new ArrayList<>();

    /**
     * The most recently registered tick listener; onDestroy removes only this one from MyApp's
     * shared list.
     */
    private SucceedCallBackListener countDownListener;

    @BindView(R.id.privacyOption_LL)
    LinearLayout privacyOption_LL;

    @BindView(R.id.blackList_LL)
    LinearLayout blackList_LL;

    @BindView(R.id.paypassword_LL)
    LinearLayout paypassword_LL;

    @BindView(R.id.updateOptionItemView)
    LinearLayout updateOptionItemView;

    @BindView(R.id.playBackground_switch)
    SwitchButton playBackground_switch;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void afterViews() {
        // The version name is shown with a leading "V", so a name of 2.3.1 reads "V2.3.1".
        versionText.setText("V" + AppUtils.getVersionName(getApplicationContext()));

        // Stored values are applied before any listener is attached, so restoring them never
        // triggers a save or a server request.
        smallWindow_switch.setChecked(SPUtil.getSmallWindow(true));
        showOther_switch.setChecked(SPUtil.getShowOtherWindows(true));
        playBackground_switch.setChecked(SPUtil.getBooleanValue("play_background", false));
        playBackground_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setBooleanValue("play_background",isChecked);
            }
        });

        // This switch writes its preference right away; the small-window switch has no listener
        // and is only saved in saveData.
        showOther_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setShowOtherWindows(isChecked);
        });

        // Unlike the local switches, this one is stored on the server and is reverted if the
        // request fails.
        receiveStranger_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeSwitchDataInfo(receiveStranger_switch, isChecked);
            }
        });
        // Set before the Wi-Fi listener is attached further down, so restoring the stored value
        // does not run that listener's playback check.
        wifiPlay_switch.setChecked(SPUtil.getWifiPlay(false));

        // Silent check on opening: no "already latest" toast, but the red dot can still appear
        // through the redDot callback.
        getVersionList(false);

        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.float_window_permission_closed_cant_open_small_window));
        // The trailing "open now" text is clickable and asks for the overlay permission.
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.orange5), UIUtils.getString(R.string.open_now), view -> requestPermission());
        noPermission_TV.setText(spannableStringUtils.toSpannableString());
        // Measuring the cache runs on the thread pool, and only the TextView update is posted back
        // to the UI thread.
        ThreadManager.getThreadPool().execute(() -> {
            internalCache = MyDataManager.getInternalCache(getContext());
            runOnUiThread(() -> tvCache.setText(internalCache));
        });

        // The labels read 15, 30, 60 and 90 minutes and are meant to match the entries of
        // CommonUtils.countDownTimes used on click.
        min1_TV.setText(15 + UIUtils.getString(R.string.minutes));
        min2_TV.setText(30 + UIUtils.getString(R.string.minutes));
        min3_TV.setText(60 + UIUtils.getString(R.string.minutes));
        min4_TV.setText(90 + UIUtils.getString(R.string.minutes));
        // Clearing first keeps each list at exactly four entries even if afterViews runs again.
        timerLLViews.clear();
        timerLLViews.add(timed_1_LL);
        timerLLViews.add(timed_2_LL);
        timerLLViews.add(timed_3_LL);
        timerLLViews.add(timed_4_LL);
        timerDotViews.clear();
        timerDotViews.add(timer_1_View);
        timerDotViews.add(timer_2_View);
        timerDotViews.add(timer_3_View);
        timerDotViews.add(timer_4_View);

        for (int i = 0; i < timerLLViews.size(); i++) {
            // A final copy of the loop index is needed so each click listener keeps its own option
            // index.
            int finalI = i;
            timerLLViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing MyApp's list before adding a fresh listener leaves this screen's
                    // listener as the only one, so a tick is not delivered twice after several
                    // option taps.
                    MyApp.countDownListenerList.clear();
                    addCountDownListener();
                    // The initial text is shown right away from the option's minutes times 60; for
                    // example, an entry of 15 would be formatted from 900.
                    countDown_TV.setText(CommonUtils.formartMinuteTime(CommonUtils.countDownTimes[finalI] * 60));
                    setTimerDotColor(finalI);
                    MyApp.startCountDown(finalI);
                }
            });
        }

        timedClose_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the timer on selects the first option by simulating its click, which
                // starts that countdown; turning it off passes -1 to stop the countdown and hides
                // the panel.
                if (isChecked) {
                    timedView_RL.setVisibility(View.VISIBLE);
                    if (timerLLViews.size() > 0) {
                        timerLLViews.get(0).callOnClick();
                    }
                } else {
                    countDown_TV.setText("");
                    MyApp.startCountDown(-1);
                    timedView_RL.setVisibility(View.GONE);
                }
            }
        });
        // Registers a listener at once so a countdown started earlier, or from another screen,
        // keeps updating this screen's text.
        addCountDownListener();

        wifiPlay_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setWifiPlay(isChecked);
                // Only when Wi-Fi-only play is switched off while the floating player is playing
                // and NetWorkUtils.netWorkType is 1 is on4Gchange(true) called on the player.
                if (!isChecked && MyApp.superPlayerView != null && MyApp.superPlayerView.isFloatPlay() && NetWorkUtils.netWorkType == 1) {
                    MyApp.superPlayerView.on4Gchange(true);
                }
            }
        });

        SpannableStringUtils spannableStringUtils1 = new SpannableStringUtils();
        spannableStringUtils1.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.permission_notice_no_open));
        // The "open now" span here opens the system notification settings through
        // NotificationSetUtil.
        spannableStringUtils1.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.open_now), view -> {
            NotificationSetUtil.gotoSet(getContext());
        });
        noPermissionNotice_TV_msg.setText(spannableStringUtils1.toSpannableString());
    }

    /**
     * Each call adds a new listener and overwrites countDownListener, so only the last one added
     * is removed later in onDestroy.
     */
    public void addCountDownListener() {
        MyApp.countDownListenerList.add(countDownListener = new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object data) {
                // The tick value must be an Integer; it is unboxed and then handled on the UI
                // thread.
                int count = (int) data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener stays in MyApp's list until this screen is destroyed, so
                        // the views are checked before use.
                        if (countDown_TV != null) {
                            // A negative count blanks the text; a count of zero or less also turns
                            // the switch off, whose listener then stops the countdown and hides
                            // the panel.
                            countDown_TV.setText(count >= 0 ? CommonUtils.formartMinuteTime(count) : "");
                        }
                        if (timedClose_switch != null && count <= 0) {
                            timedClose_switch.setChecked(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks the selected option's dot orange and greys all the others; an index outside 0 to 3,
     * such as -1, leaves every dot grey.
     */
    private void setTimerDotColor(int index) {
        for (int j = 0; j < timerDotViews.size(); j++) {
            if (index == j) {
                timerDotViews.get(j).setBackgroundResource(R.drawable.shape_corner99_orange);
            } else {
                timerDotViews.get(j).setBackgroundResource(R.drawable.shape_corner99_grey2);
            }
        }

    }

    /**
     * Opens the system overlay-permission page for this package only when the permission is
     * missing; request code 0 is the one onActivityResult checks for.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermission() {
        if (!CommonUtils.canDrawOverlays()) {
            StartActivityUtils.startActivityForResult(this, new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + getPackageName())), 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // setCheckedNoEvent restores the on state without firing the switch listener, which would
        // otherwise simulate a click on the first option and restart the timer from it.
        if (MyApp.countDown > 0) {
            timedClose_switch.setCheckedNoEvent(true);
            timedView_RL.setVisibility(View.VISIBLE);
            setTimerDotColor(MyApp.countDownIndex);
            countDown_TV.setText(CommonUtils.formartMinuteTime(MyApp.countDown));
        } else {
            // Here the listener does run if the switch was on, so the countdown is stopped with -1
            // as well.
            timedClose_switch.setChecked(false);
            countDown_TV.setText("");
            timedView_RL.setVisibility(View.GONE);
        }
        if (!CommonUtils.canDrawOverlays()) {
            noPermissionNotice_LL.setVisibility(View.VISIBLE);
        } else {
            noPermissionNotice_LL.setVisibility(View.GONE);
        }
        // The logout row follows SPUtil.isLogin, while the stranger-message row and its server
        // fetch follow the base class isLogin().
        if (SPUtil.isLogin()) {
            exit_ll.setVisibility(View.VISIBLE);
        } else {
            exit_ll.setVisibility(View.GONE);
        }
        onPageStart("设置");
        if (isLogin()) {
            getSwitchDataInfo();
            receiveStranger_RL.setVisibility(View.VISIBLE);
        } else {
            receiveStranger_RL.setVisibility(View.GONE);
        }

        if (!NotificationSetUtil.isNotificationEnabled(this)) {
            noPermissionNotice_LL_tips.setVisibility(View.VISIBLE);
        } else {
            noPermissionNotice_LL_tips.setVisibility(View.GONE);
        }
        // Passes true so a failed user-info refresh is reported with a toast, unlike the refresh
        // triggered by the event.
        getUserInfo(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay request started by requestPermission uses code 0; both notices are
        // checked again one second after returning, on the delayed task.
        if (requestCode == 0) {
            MyApp.postDelayed(() -> {
                if (!Settings.canDrawOverlays(SettingActivity.this)) {
                    noPermissionNotice_LL.setVisibility(View.VISIBLE);
                } else {
                    noPermissionNotice_LL.setVisibility(View.GONE);
                }

                if (!NotificationSetUtil.isNotificationEnabled(this)) {
                    noPermissionNotice_LL_tips.setVisibility(View.VISIBLE);
                } else {
                    noPermissionNotice_LL_tips.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }


    @OnClick(R.id.exit_ll)
    void exit() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(UIUtils.getString(R.string.logout), getString(R.string.exit_out),
                        UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm_exit),
                        null, view -> exitOut()));
    }

    /**
     * Sends the logout PATCH with an empty body while the loading dialog is shown.
     */
    private void exitOut() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        AppService.Instance().commonPatchRequest(AppService.URL_LOGIN_OUT, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                try {
                    // The success value must be a Boolean: if it is true, local login data is
                    // cleared, TokenTimeOutEvent is posted and the screen closes; false keeps the
                    // screen open; another type or null throws, and that is caught and logged.
                    Boolean isLogin = (Boolean) object;
                    if (isLogin) {
                        MyApp.getAppointManagerDataList().clear();
                        SPUtil.setLoginOut(true);
                        SPUtil.clearBetData();
                        EventBusUtil.post(new TokenTimeOutEvent(false, false, ""));
                        finish();
                    }
                }catch (Exception e) {
                    LogUtils.e(TAG, "exitOut e = " + e.toString());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    @OnClick(R.id.cleanStorage_ll)
    void cleanStorage() {
        if (MyDataManager.DEFAULT_FILE_SIZE.equals(internalCache)) {
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.CommonDialog, new CommDialogData
                        (UIUtils.getString(R.string.clear_cache), UIUtils.getString(R.string.current_cache_space) + internalCache,
                                UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm_clear),
                                null, view -> {
                            showDialog();
                            // deleteAllCache runs directly in the confirm handler; the label and
                            // the loading dialog are updated two seconds later.
                            MyDataManager.deleteAllCache(getContext());
                            internalCache = MyDataManager.DEFAULT_FILE_SIZE;
                            tvCache.postDelayed(() -> {
                                tvCache.setText(MyDataManager.DEFAULT_FILE_SIZE);
                                closeDialog();
                            }, 2000);
                        }));
    }

    @OnClick(R.id.aboutUs_ll)
    void aboutUs() {
        startClass(R.string.AboutActivity);
    }

    /**
     * Fetches the stored user options; the switch is set without firing its listener so showing
     * the server value does not send it back. push_private equal to 1 means checked, and a failed
     * fetch hides the switch.
     */
    private void getSwitchDataInfo() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                OptionInfo optionInfo = HandlerJsonUtils.handlerJson(object.toString(), OptionInfo.class);
                if (optionInfo != null) {
                    receiveStranger_switch.setVisibility(View.VISIBLE);
                    receiveStranger_switch.setCheckedNoEvent(optionInfo.getPush_private() == 1);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                receiveStranger_switch.setVisibility(View.GONE);
                toast(msg);
            }
        });
    }

    /**
     * While offline, the switch is flipped back without an event and nothing is sent.
     */
    private void changeSwitchDataInfo(SwitchButton switchButton, boolean isChecked) {
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            switchButton.setCheckedNoEvent(!isChecked);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Each supported switch id maps to one server key sent as "1" or "0"; an unknown id
        // returns without a request and leaves the switch as the user set it.
        switch (switchButton.getId()) {
            case R.id.receiveStranger_switch:
                map.put("push_private", String.valueOf(isChecked ? 1 : 0));
                break;
            default:
                return;
        }
        AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // Any non-null reply other than "true" (ignoring case) reverts the switch; for
                // example, a reply of "1" reverts it, and a null reply keeps the new state.
                if (object != null && !Boolean.parseBoolean(object.toString())) {
                    switchButton.setCheckedNoEvent(!isChecked);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                switchButton.setCheckedNoEvent(!isChecked);
                toast(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutUpRoomEvent(ShutUpRoomEvent shutUpRoomEvent) {
        if (shutUpRoomEvent != null) {
            if (shutUpRoomEvent.permission == 2) {
                getUserInfo(false);
            }
        }
    }

    /**
     * Shows the mute-settings row only for a logged-in user with a chat room id, room_manage equal
     * to 1, or a high account; the reminder row's background is changed to match whether the row
     * below it is shown.
     */
    private void setShowShutItem(UserInfo userInfo) {
        if (!TextUtils.isEmpty(SPUtil.getUserId()) && userInfo != null &&
                (!TextUtils.isEmpty(userInfo.getChatroom_id()) || userInfo.getRoom_manage() == 1 || userInfo.isHighAccount())) {
            shutUpOptionItemView.setVisibility(View.VISIBLE);
            remindServiceOptionItemView.setBackgroundResource(R.drawable.selector_common_item);
        } else {
            shutUpOptionItemView.setVisibility(View.GONE);
            remindServiceOptionItemView.setBackgroundResource(R.drawable.selector_common_item_top5);
        }
    }

    public void getUserInfo(boolean isToast) {
        // When logged out the mute row is hidden and no request is made.
        if (!isLogin()) {
            setShowShutItem(null);
            return;
        }
        LogUtils.e(TAG, "getUserInfo start ");
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                try {
                    // Parsing or storing failures are caught and logged, leaving the rows as they
                    // were.
                    UserInfo userInfo = HandlerJsonUtils.handlerJson(object.toString(), UserInfo.class);
                    setShowShutItem(userInfo);
                    SPUtil.setUserInfo(userInfo);
                }catch (Exception e) {
                    LogUtils.e(TAG, "getUserInfo e = " + e.toString());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // isToast decides whether a failure is shown: onResume passes true, the event
                // handler passes false.
                if (isToast) {
                    toast(msg);
                }
            }
        });
    }

    @OnClick(R.id.remindServiceOptionItemView)
    void gotoRemindServiceSetting() {
        // checkLogin opens the named screen through its string resource; the rows below use it the
        // same way.
        checkLogin(R.string.RemindSettingActivity);
    }

    @OnClick(R.id.shutUpOptionItemView)
    void gotoshutUpSetting() {
        checkLogin(R.string.ShutUpSettingActivity);
    }

    /**
     * Latest version reported by the redDot callback; null until that callback has run.
     */
    private String version;

    @OnClick(R.id.updateOptionItemView)
    void upDateVersion() {
        // Hides the red dot and runs a check that toasts when already up to date; the version from
        // the last redDot callback already received is saved as "scratch_status" so the dot stays
        // hidden for that version.
        versionUpdateIcon.setVisibility(View.GONE);

        getVersionList(true);

        if (CommonUtils.StringNotNull(version)) {
            SPUtil.setStringValue("scratch_status", version);
        }
    }

    @OnClick(R.id.privacyOption_LL)
    void privacyOption_LL() {
        checkLogin(R.string.PrivacySettingActivity);
    }

    @OnClick(R.id.blackList_LL)
    void blackList_LL() {
        checkLogin(R.string.BlackListActivity);
    }

    @OnClick(R.id.paypassword_LL)
    void paypassword_LL() {
        // checkLogin(View) returns whether the user may go on; only then is the pay-password
        // status fetched.
        if (checkLogin(paypassword_LL)) {
            checkPayPassword();
        }
    }

    /**
     * Opens the pay-password screen with type "1" when paypwd is 1, and with type "0" otherwise;
     * an unparsable reply only closes the loading dialog.
     */
    private void checkPayPassword() {
        showDialog();
        AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                PayPasswordStatusData payPasswordStatusData = HandlerJsonUtils.handlerJson(object.toString(), PayPasswordStatusData.class);
                if (payPasswordStatusData != null) {
                    if (payPasswordStatusData.getPaypwd() == 1) {
                        //修改支付密码
                        startClass(R.string.ChangePayPasswordActivity, IntentUtils.getHashObj(new String[]{"type", "1"}));
                    } else {
                        //设置支付密码
                        startClass(R.string.ChangePayPasswordActivity, IntentUtils.getHashObj(new String[]{"type", "0"}));
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * Persists the small-window and Wi-Fi switches; turning small window off also clears the
     * stored match and play URLs.
     */
    void saveData() {
        SPUtil.setSmallWindow(smallWindow_switch.isChecked());
        SPUtil.setWifiPlay(wifiPlay_switch.isChecked());
        if (!smallWindow_switch.isChecked()) {
            SPUtil.setMatchUrl("");
            SPUtil.setPlayUrl("");
        }
    }

    /**
     * Saving here covers every way of leaving the screen; back() also saves before finishing, so
     * saving twice is expected.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveData();
        onPageEnd("设置");
    }

    @OnClick(R.id.back)
    void back() {
        saveData();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The toast callback only shows "already latest" when isToast is true; the redDot callback
     * stores the version and shows the dot when it differs from the saved "scratch_status" value.
     */
    public void getVersionList(boolean isToast) {
        VersionUpdateUtils.initVersionUpdateUtils(SettingActivity.this, new VersionUpdateUtils.VersionCallback() {
            @Override
            public void toast() {
                if (isToast) {
                    SettingActivity.this.toast(UIUtils.getString(R.string.current_is_latest_version));
                }
            }

            @Override
            public void redDot(String version) {
                SettingActivity.this.version = version;
                if (!version.equals(SPUtil.getStringValue("scratch_status"))) {
                    versionUpdateIcon.setVisibility(View.VISIBLE);
                }
            }
        }, true, !isToast, true);
    }

    @Override
    public int getViewId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.setting_activity;
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super.onDestroy stops MyApp from holding this destroyed
        // screen; only the listener in countDownListener is removed.
        MyApp.countDownListenerList.remove(countDownListener);
        super.onDestroy();
    }
}
