/*
 * Requests the latest release info as soon as an instance is built and then decides whether to
 * show an update dialog, report a red dot, or call VersionCallback.toast when no update applies.
 * Versions are compared as integers built by formartVersionToInt. A failed request is retried
 * three times at ten-second intervals and then waits on a network listener, which restarts the
 * retries. showEditionDialog passes the chosen UpdateDate to MyDialogManager, except for a normal
 * update while a stored snooze entry for that version is still in the future.
 */
package cn.sollator.com.kit.utils;

import android.os.Handler;
import android.text.TextUtils;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.UpdateDate;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * 检测新版本
 */
public class VersionUpdateUtils {
    private VersionCallback versionCallback;
    private ActivityIntentInterface ctrl;
    /**
     * Counts delayed retries of getVersion, and is reset to 0 once a response gets as far as the
     * version comparison.
     */
    private int requestNum = 0;
    /**
     * When true, a failed request only shows the error as a toast and no retry is scheduled.
     */
    private boolean needDialog;
    private String VERSION;
    /**
     * When true and a callback exists, an available update is reported through redDot instead of
     * opening the dialog.
     */
    private boolean redDot;
    /**
     * Set when the user started the check, which lets showEditionDialog ignore the stored snooze
     * entry.
     */
    private boolean userClick = false;

    /**
     * The request starts at the end of the constructor, so ctrl must be non-null for
     * getVersionName and every field must be assigned before getVersion runs.
     */
    private VersionUpdateUtils(ActivityIntentInterface ctrl, VersionCallback versionCallback, boolean needDialog, boolean redDot, boolean userClick) {
        this.ctrl = ctrl;
        this.versionCallback = versionCallback;
        this.needDialog = needDialog;
        this.redDot = redDot;
        VERSION = AppUtils.getVersionName(ctrl.getContext());
        this.userClick = userClick;
        getVersion();
    }

    public static VersionUpdateUtils initVersionUpdateUtils(ActivityIntentInterface ctrl, VersionCallback versionCallback) {
        return initVersionUpdateUtils(ctrl, versionCallback, false);
    }

    public static VersionUpdateUtils initVersionUpdateUtils(ActivityIntentInterface ctrl, VersionCallback versionCallback, boolean needDialog) {
        return new VersionUpdateUtils(ctrl, versionCallback, needDialog, false, false);
    }

    public static VersionUpdateUtils initVersionUpdateUtils(ActivityIntentInterface ctrl, VersionCallback versionCallback, boolean needDialog, boolean redDot, boolean userClick) {
        return new VersionUpdateUtils(ctrl, versionCallback, needDialog, redDot, userClick);
    }

    private void getVersion() {
        AppService.Instance().commonGetRequest(AppService.URL_VERSION_UPDATE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (response != null) {
                    setUpdateDialog(HandlerJsonUtils.handlerJson(response.toString(), UpdateDate.class));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (needDialog && ctrl != null)
                    ctrl.toast(msg, -1);
                else {
                    setReLoadVersion();
                }
            }
        });
    }

    /**
     * 设置版本更新弹框
     *
     * @param updateDate
     */
    private void setUpdateDialog(UpdateDate updateDate) {
        // A body that does not parse is handled like no update and only calls toast.
        if (updateDate == null) {
            if (versionCallback != null) {
                versionCallback.toast();
            }
        } else {
            String downBrowserUrl = updateDate.getDownBrowserUrl();
            if (CommonUtils.StringNotNull(downBrowserUrl)) {
                SPUtil.setDownBrowserUrl(downBrowserUrl);
            }
            if (CommonUtils.StringNotNull(updateDate.getVersion()) && CommonUtils.StringNotNull(VERSION)) {
                int release_status = updateDate.getRelease_status();//发布状态
                String newVersion = updateDate.getVersion();//新版本
                String low_version = updateDate.getLast_version();//强制更新版本
                String updateType = updateDate.getState();//更新类型
                int new_Version = formartVersionToInt(newVersion);
                int old_Version = formartVersionToInt(low_version);
                int cur_Version = formartVersionToInt(VERSION);
                // A remote version that converts to 0 ends the check with no callback and leaves
                // requestNum as it was.
                if (new_Version == 0) return;
                requestNum = 0;
                // Both update branches need release_status 1 and a remote version strictly greater
                // than the installed one, and they differ only in the state value.
                if (release_status == 1 && updateType.equals("2") && Integer.valueOf(new_Version) > Integer.valueOf(cur_Version)) {
                    //强制更新
                    if (redDot && versionCallback != null) {
                        versionCallback.redDot(newVersion);
                    } else {
                        showEditionDialog(updateDate);
                    }
                } else if (release_status == 1 && updateType.equals("1") && Integer.valueOf(new_Version) > Integer.valueOf(cur_Version)) {
                    // A normal update becomes state 2 when the installed version is at or below
                    // last_version; for example, installed 2.1.0 gives 2001000 and last_version
                    // 2.2.0 gives 2002000. An empty last_version gives 0 and skips this step.
                    if (old_Version > 0 && Integer.valueOf(old_Version) >= Integer.valueOf(cur_Version)) {
                        updateDate.setState("2");
                    }
                    //普通更新
                    if (redDot && versionCallback != null) {
                        versionCallback.redDot(newVersion);
                    } else {
                        showEditionDialog(updateDate);
                    }
                } else {
                    // An unreleased build, a version that is not newer, or any other state all end
                    // in toast.
                    if (versionCallback != null) {
                        versionCallback.toast();
                    }
                }
            }
        }
    }

    /**
     * Combines up to three dot-separated parts as major*1000000 + minor*1000 + patch, so 3.3.1
     * becomes 3003001. Later parts are ignored and an empty string gives 0. The order of the
     * results matches version order only while minor and patch stay below 1000.
     */
    private int formartVersionToInt(String version) {
        if (!TextUtils.isEmpty(version)) {
            String[] arr = version.split("\\.");
            int versionInt = 0;
            if (!TextUtils.isEmpty(arr[0])) {
                versionInt += Integer.valueOf(arr[0]) * 1000 * 1000;
            }
            if (arr.length > 1 && !TextUtils.isEmpty(arr[1])) {
                versionInt += Integer.valueOf(arr[1]) * 1000;
            }
            if (arr.length > 2 && !TextUtils.isEmpty(arr[2])) {
                versionInt += Integer.valueOf(arr[2]);
            }
            return versionInt;
        }
        return 0;
    }

    public interface VersionCallback {
        void toast();

        void redDot(String new_Version);
    }

    private void setReLoadVersion() {
        // After three delayed attempts no timer is posted, and the next attempt waits for
        // NetWorkUtils to report a connection.
        if (requestNum >= 3) {
            NetWorkUtils.setListener(listener);
            return;
        }
        Handler handler = new Handler();
        // requestNum is raised inside the delayed task, so failures seen with counts 0, 1 and 2
        // each schedule one more attempt ten seconds later.
        handler.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                requestNum++;
                LogUtils.d("更新接口重试:" + requestNum);
                getVersion();
            }
        }, 10 * 1000L);
    }

    private SucceedCallBackListener listener = new SucceedCallBackListener<Boolean>() {

        @Override
        public void succeedCallBack(Boolean result) {
            listener = null;
            // Restarting at 1 instead of 0 allows two more timed retries before waiting on the
            // network again.
            requestNum = 1;
            LogUtils.d("网络联通更新接口重试");
            getVersion();
        }
    };

    public void showEditionDialog(UpdateDate updateDate) {
        String value = SPUtil.getStringValue("next_version_dialog_show_time");
        // The snooze entry is read as version_timestamp; it applies only to state 1 updates not
        // started by the user, and hides the dialog while the timestamp is greater than
        // SocketPresent.now times 1000.
        if (!TextUtils.isEmpty(value) && !userClick && "1".equals(updateDate.getState())) {
            String[] split = value.split("_");
            if (split.length == 2 && split[0].equals(updateDate.getVersion()) && Long.valueOf(split[1]) > SocketPresent.now * 1000L) {
                return;
            }
        }
        // When and in what order the dialog appears is left to MyDialogManager at level ONE.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.UpdateDialog, updateDate);
    }

    public void testUpdate() {
        showEditionDialog(getTestUpdate());
    }

    /**
     * Builds a sample state 1 update to 3.3.1 with last_version 2.2.0; the text is tripled when
     * the last digit of the formatted current time is even, so short and long content both occur.
     */
    private UpdateDate getTestUpdate() {
        UpdateDate updateDate = new UpdateDate();
        updateDate.setLast_version("2.2.0");

        String covertDateToSpanceString = DateUtils.covertDateToSpanceStringNoSS(System.currentTimeMillis());
        int i = NumberUtils.stringToInt(covertDateToSpanceString.substring(covertDateToSpanceString.length() - 1)) % 2;
        String contentLong = ("1.优化官方头条和心水论坛列表与详情模块，为您提供更好的阅读体验,\n" +
                "2.优化搜索功能，搜索结果更精准,\n" +
                "3.优化六合图库模块，更便捷、稳定,\n" +
                "4.功能修复，提升用户体验");
        updateDate.setContent(i == 0 ? contentLong + contentLong + contentLong : contentLong);
        updateDate.setState("1");
        updateDate.setVersion("3.3.1");
        updateDate.setUrl("https://imtt.dd.qq.com/16891/apk/F1571C164BDDF9610EA9125D7A011FE3.apk");
        return updateDate;
    }
}
