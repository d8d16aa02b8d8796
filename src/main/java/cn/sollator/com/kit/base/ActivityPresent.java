package cn.sollator.com.kit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.LoadingDialogData;
import cn.sollator.com.kit.events.MainActivityIndexEvent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.mydialogkit.CommonDialog;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CustomToastUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingDialog;

import java.util.HashMap;

/**
 * What a screen does for itself: opening screens by route (with the login check of the routes
 * marked loginTag), login checks, the loading and common dialogs (through MyDialogManager), toasts,
 * and the route and params it was opened with. RRActivity delegates to one; presenters extend it.
 */
public class ActivityPresent {
    private static final String TAG = "ActivityPresent";
    /** Extras naming the screen that opened this one. */
    private static final String EXTRA_LAST_HOST = "last_host";
    private static final String EXTRA_LAST_HOST_URL = "last_host_url";
    /** A second start of the same target within this time (a double tap) is dropped. */
    private static final long REPEAT_START_MILLIS = 500;

    /** A view whose click waits for a login (checkLogin(View)); the login page clicks it. */
    public static View needClickView;
    /** Time of the last start; 0 lets the next start through in any case. */
    public static long lastClickTime;
    private static String lastStartUrl;

    protected ActivityIntentInterface anInterface;

    public ActivityPresent(ActivityIntentInterface anInterface) {
        this.anInterface = anInterface;
    }

    public ActivityIntentInterface getCtrl() {
        return anInterface;
    }

    /** The hosting activity (null while a fragment is not attached). */
    public FragmentActivity getContext() {
        return anInterface == null ? null : anInterface.getActivity();
    }

    public String getString(@StringRes int id) {
        Context context = getContext();
        return context != null ? context.getString(id) : MyApp.getMyString(id);
    }

    // ---------------------------------------------------------------- opening screens

    public void startClass(String className) {
        startClass(className, null);
    }

    public void startClass(String className, HashMap params) {
        startClass(className, params, false, null);
    }

    public void startClass(String className, HashMap params, int... flags) {
        startClass(className, params, false, null, flags);
    }

    /**
     * Opens the route className (or a whole scheme URL) with params in the query and bundle as
     * extras. small opens it with the app's slide-in animation. A route marked loginTag opens the
     * login page instead while logged out, which reopens the route after the login.
     */
    public void startClass(String className, HashMap params, boolean small, Bundle bundle, int... flags) {
        Intent intent = getClassIntent(className, params, bundle, flags);
        if (intent == null) {
            return;
        }
        Activity activity = getContext();
        try {
            if (activity != null) {
                activity.startActivity(intent);
                if (small) {
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "start " + className + " failed: " + e);
        }
    }

    public void startClassForResult(String className, HashMap params, int requestCode) {
        startClassForResult(className, params, requestCode, false, null);
    }

    public void startClassForResult(String className, HashMap params, int requestCode, boolean small, Bundle bundle, int... flags) {
        Intent intent = getClassIntent(className, params, bundle, flags);
        Activity activity = getContext();
        if (intent == null || activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            if (small) {
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "start " + className + " failed: " + e);
        }
    }

    /**
     * The intent that starts className (login page instead while logged out, see intentFilter), or
     * null when nothing answers it or it repeats a start just made.
     */
    public Intent getClassIntent(String className, HashMap params, Bundle bundle, int... flags) {
        Context context = getContext() != null ? getContext() : MyApp.getContext();
        @SuppressWarnings("unchecked")
        Intent intent = IntentUtils.getIntent(context, className, (HashMap<String, String>) params);
        if (intent == null) {
            return null;
        }
        String url = String.valueOf(intent.getData());
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now - lastClickTime < REPEAT_START_MILLIS && url.equals(lastStartUrl)) {
            return null;
        }
        lastClickTime = now;
        lastStartUrl = url;
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_LAST_HOST, getThisHost());
        intent.putExtra(EXTRA_LAST_HOST_URL, getThisHostUrl());
        Uri data = intent.getData();
        return intentFilter(intent, true, data == null ? "" : data.getHost());
    }

    /**
     * With checkLogin and no login, an intent whose screen is marked loginTag becomes the login
     * page's, carrying the original URL as "callback" (when it has a host) and its flags.
     */
    public Intent intentFilter(Intent intent, boolean checkLogin, String host) {
        if (intent == null || !checkLogin || isLogin()) {
            return intent;
        }
        Context context = getContext() != null ? getContext() : MyApp.getContext();
        Bundle meta = IntentUtils.getActivityBundle(context, intent);
        if (meta == null || !meta.getBoolean(getString(R.string.loginTag))) {
            return intent;
        }
        HashMap<String, String> params = new HashMap<>();
        if (CommonUtils.StringNotNull(host) && intent.getData() != null) {
            params.put("callback", intent.getData().toString());
        }
        Intent login = IntentUtils.getIntent(context, getString(R.string.LoginActivity), params);
        if (login == null) {
            return intent;
        }
        login.setFlags(intent.getFlags());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            login.putExtras(extras);
        }
        return login;
    }

    /** Shows tab selected (and its sub-tab id, -1 for none) of the main screen, opening it if needed. */
    public void gotoMainActivity(int selected, int id) {
        String main = getString(R.string.MainActivity);
        Activity mainActivity = MyActivityManager.getActivityManager().getActivityByName(main);
        if (mainActivity != null) {
            EventBusUtil.post(new MainActivityIndexEvent(selected, id));
            MyActivityManager.getActivityManager().popAllActivityExceptOne(mainActivity.getClass());
        } else {
            // The tab goes both as route params and as the int extras that pushes use.
            Bundle extras = new Bundle();
            extras.putInt("index", selected);
            extras.putInt("nav", id);
            startClass(main, IntentUtils.getHashObj("index", String.valueOf(selected), "nav", String.valueOf(id)),
                    false, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    // ---------------------------------------------------------------- login

    public boolean isLogin() {
        return SPUtil.isLogin();
    }

    /** Opens activityName when logged in; else the login page, which opens it after the login. */
    public void checkLogin(String activityName, HashMap params) {
        if (isLogin()) {
            startClass(activityName, params);
            return;
        }
        Context context = getContext() != null ? getContext() : MyApp.getContext();
        @SuppressWarnings("unchecked")
        Intent target = IntentUtils.getIntent(context, activityName, (HashMap<String, String>) params);
        HashMap<String, String> loginParams = new HashMap<>();
        if (target != null && target.getData() != null) {
            loginParams.put("callback", target.getData().toString());
        }
        lastClickTime = 0;
        startClass(getString(R.string.LoginActivity), loginParams, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** True when logged in; else opens the login page and returns false. */
    public boolean checkLogin() {
        boolean login = isLogin();
        if (!login && anInterface != null) {
            lastClickTime = 0;
            anInterface.goToLoginActivity();
        }
        return login;
    }

    /** As checkLogin(); view is clicked again once the login succeeds. */
    public boolean checkLogin(View view) {
        boolean login = isLogin();
        if (!login) {
            needClickView = view;
            checkLogin();
        }
        return login;
    }

    // ---------------------------------------------------------------- what this screen was opened with

    /** The query params of this screen's route URL (empty when it has none). */
    public HashMap<String, String> getParams() {
        return IntentUtils.getUrlParam(getThisHostUrl());
    }

    /** The extras this screen was opened with (null when none). */
    public Bundle getBundleParams() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getExtras();
    }

    public void setResult(int resultCode, Bundle bundle) {
        Activity activity = getContext();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        activity.setResult(resultCode, data);
    }

    /** The route of this screen ("" when it was opened without one). */
    public String getThisHost() {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        String host = data == null ? null : data.getHost();
        return host == null ? "" : host;
    }

    /** The route URL this screen was opened with ("" when none). */
    public String getThisHostUrl() {
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        return data == null ? "" : data.toString();
    }

    /** The route of the screen that opened this one ("" when unknown). */
    public String getLastHost() {
        Intent intent = getIntent();
        String host = intent == null ? null : intent.getStringExtra(EXTRA_LAST_HOST);
        return host == null ? "" : host;
    }

    public String getLastHostUrl() {
        Intent intent = getIntent();
        String url = intent == null ? null : intent.getStringExtra(EXTRA_LAST_HOST_URL);
        return url == null ? "" : url;
    }

    private Intent getIntent() {
        Activity activity = getContext();
        return activity == null ? null : activity.getIntent();
    }

    // ---------------------------------------------------------------- dialogs

    /** Queues the loading dialog for this screen (MyDialogManager shows it while it is on top). */
    public void showDialog(String msg, boolean isCancelable, boolean outside) {
        Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MyDialogManager manager = MyDialogManager.getManager();
        manager.putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.LoadingDialog,
                new LoadingDialogData(msg, false, outside, activity, null));
        LoadingDialog loading = manager.getLoadingDialog();
        if (loading != null && loading.getMyContext() == activity) {
            loading.setCancelable(isCancelable);
        }
    }

    /** Closes this screen's loading dialog, and drops one still waiting in the queue. */
    public void closeDialog() {
        MyDialogManager manager = MyDialogManager.getManager();
        manager.removeDialog(MyDialogManager.LoadingDialog);
        LoadingDialog loading = manager.getLoadingDialog();
        if (loading != null && (loading.getMyContext() == getContext() || !loading.isShowing())) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            manager.loadingDialog = null;
        }
    }

    /** Queues the common two-button dialog: titleLF/lIL on the left, titleRF/rIL on the right. */
    public void showCommonDialog(String title, String content, String titleLF, String titleRF,
                                 View.OnClickListener rIL, View.OnClickListener lIL) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(title, content, titleLF, titleRF, lIL, rIL));
    }

    public void closeCommonDialog() {
        CommonDialog dialog = MyDialogManager.getManager().getCommonDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- toasts

    public void toast(String text) {
        toast(text, -1);
    }

    /**
     * duration in ms; 0 or less uses the app toast (empty text there reads as "no network").
     */
    public void toast(String text, int duration) {
        Context context = getContext();
        if (duration > 0 && context != null) {
            CustomToastUtils.showText(context, text, duration);
        } else {
            MyApp.toast(text);
        }
    }

    public void toastSuccess(String text) {
        toast(text, -1);
    }

    public void toastInfo(String text) {
        toast(text, -1);
    }

    public void toastWarning(String text) {
        toast(text, -1);
    }

    public void toastError(String text) {
        toast(text, -1);
    }
}
