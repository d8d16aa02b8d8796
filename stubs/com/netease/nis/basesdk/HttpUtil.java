// Stand-in for the NetEase SDK's HttpUtil as the app uses it: a form POST to the text-moderation service.
// That service is outside and cannot be reached here, so every request answers onError (network), and
// no text passes moderation through it.
package com.netease.nis.basesdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class HttpUtil {
    /** The code onError reports: the host cannot be reached. */
    private static final int ERROR_NETWORK = -1;

    private HttpUtil() {
    }

    public static void doPostRequestByForm(String url, Map<String, String> params, Map<String, String> headers,
                                           ResponseCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callBack.onError(ERROR_NETWORK, "network unavailable"));
    }

    public interface ResponseCallBack {
        void onSuccess(String data);

        void onError(int code, String msg);
    }
}
