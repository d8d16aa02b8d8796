package cn.sollator.com.app.login.model;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the status of a login QR code shown on another device (SET_QR_STATUS): 1 scanned, 2
 * confirmed, 3 cancelled. The listener gets the server's answer as a number (for a scan: 1 the code
 * is valid, 2 expired or unknown, 0 refused; for a confirm or cancel: 1 done, 2 expired), or null
 * when the request failed.
 */
public class ScanLoginPresent {
    private final RRActivity activity;

    public ScanLoginPresent(RRActivity activity) {
        this.activity = activity;
    }

    public void setQRStatus(String code, int status, SucceedCallBackListener<Integer> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("status", status);
        AppService.Instance().commonPostRequest(AppService.SET_QR_STATUS, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (listener != null) {
                    listener.succeedCallBack(result == null ? null : NumberUtils.stringToInt(result.toString()));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (activity != null && !activity.isFinishing()) {
                    activity.toast(msg);
                }
                if (listener != null) {
                    listener.succeedCallBack(null);
                }
            }
        });
    }
}
