/*
 * Counts watch time per user from socket timer ticks, saves the count to SPUtil on every fifth
 * tick, and uploads the saved total to the server once it reaches 60. startTime loads the saved
 * count and registers the tick listener, and destroy unregisters it and starts an upload. A
 * successful upload clears the saved count, and a reply status of 1 sets a per-user tag. That tag
 * makes checkPre reject every later start or upload for that user. A failed upload is retried
 * after ten seconds through uploadRunnable.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.present.socket.SocketPresent;

import com.cjt2325.cameralibrary.util.LogUtil;

import java.util.HashMap;

public class UploadWatchTimeUtils {
    private static UploadWatchTimeUtils instance;
    /**
     * True while an upload request is in flight, so startUpload refuses to send a second one until
     * a callback clears it.
     */
    private boolean loading;
    /**
     * In-memory tick count that can be up to four ticks ahead of the saved value, because only
     * multiples of five are written to storage.
     */
    private long time;
    private boolean isPause;

    private UploadWatchTimeUtils() {
    }

    public static UploadWatchTimeUtils getInstance() {
        if (instance == null) {
            instance = new UploadWatchTimeUtils();
        }
        return instance;
    }

    public void startTime() {
        if (checkPre()) return;
        // Returning when the listener is already registered stops repeated calls from counting
        // each tick twice, and otherwise counting resumes from the saved value.
        if (SocketPresent.getSocketPresent().contains(listener)) return;
        loading = false;
        time = SPUtil.getLongValue("upload_watch_time"+getSPKey());
        SocketPresent.getSocketPresent().addTimerListener(listener);
    }

    /**
     * Suffix that keeps the counter and the done tag separate for each logged-in user id.
     */
    private String getSPKey(){
        return "_"+SPUtil.getUserId();
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
        LogUtil.d("上报计时__"+(isPause ? "暂停计时" : "恢复计时"));
    }

    private boolean checkPre() {
        if (!SPUtil.isLogin()) {
            LogUtil.d("上报计时__身份不符__未登录");
            return true;
        }
        if (SPUtil.getBooleanValue("upload_watch_time_tag"+getSPKey())) {
            LogUtil.d("上报计时__身份不符__已成功上报过");
            return true;
        }
        return false;
    }

    /**
     * Uploads the saved value, not time, so ticks since the last multiple of five are lost; for
     * example, time 63 leaves 60 saved and 60 is sent.
     */
    public void destroy() {
        LogUtil.d("上报计时__上报__ " + time);
        time = 0;
        SocketPresent.getSocketPresent().removeTimerListener(listener);
        startUpload(false);
    }

    public void startUpload(boolean remove) {
        if (remove) {
            MyApp.removeCallbacks(uploadRunnable);
        }
        if (checkPre()) return;
        long value = SPUtil.getLongValue("upload_watch_time"+getSPKey());
        // A total under 60 is dropped by writing 0 back, so it is not carried into a later
        // session.
        if (value < 60) {
            LogUtil.d("上报计时__接口调用上报__不足60秒__ " + value);
            SPUtil.setLongValue("upload_watch_time"+getSPKey(), 0);
            return;
        }
        if (loading) {
            LogUtil.d("上报计时__接口调用上报__重复调用");
            return;
        }
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("time", String.valueOf(value));
        LogUtil.d("上报计时__接口调用上报__ " + value);
        AppService.Instance().commonPostRequest(AppService.UPLOAD_WATCH_TIME, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                loading = false;
                if (data == null) return;
                UploadStatus localBean = HandlerJsonUtils.handlerJson(data.toString(), UploadStatus.class);
                if (localBean != null) {
                    SPUtil.setLongValue("upload_watch_time"+getSPKey(), 0);
                    // Subtracting only the uploaded amount keeps ticks counted while the request
                    // ran; for example, if 75 is sent and time is 80 at the reply, 5 is left, and
                    // the next multiple of five writes it to storage again.
                    time = Math.max(0, time - value);
                    if (localBean.status == 1) {
                        LogUtil.d("上报计时__接口调用上报__返回完成");
                        SPUtil.setBooleanValue("upload_watch_time_tag"+getSPKey(), true);
                    } else {
                        LogUtil.d("上报计时__接口调用上报__返回未完成");
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loading = false;
                LogUtil.d("上报计时__接口调用上报__返回失败");
                // The saved count is left as it is, so the retry reads it again and sends whatever
                // has built up by then.
                MyApp.postDelayed(uploadRunnable, 10 * 1000L);
            }
        });
    }

    private SocketPresent.TimerListener listener = now -> {
        if (isPause) return;
        time++;
        if (time % 5 == 0) {
            LogUtil.d("上报计时__存储__ " + time);
            SPUtil.setLongValue("upload_watch_time"+getSPKey(), time);
        }
    };

    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            startUpload(false);
        }
    };

    private static class UploadStatus {
        public int status = 0;
    }
}
