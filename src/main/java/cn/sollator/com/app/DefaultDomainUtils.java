package cn.sollator.com.app;

import android.app.Activity;

import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.bean.DomainData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in server addresses (assets json/b.json, the set of the current env mode). They fill
 * in whatever address is not set yet (first launch), and their API address is the default list
 * that the launch screen stores for MyInterceptor's domain failover.
 */
public class DefaultDomainUtils {
    private static final String TAG = "DefaultDomainUtils";

    /**
     * Hands the default API domain list (possibly empty) to listener on the UI thread of activity
     * (at once when called there).
     */
    public static void init(Activity activity, SucceedCallBackListener<List<String>> listener) {
        DomainData data = null;
        try {
            data = CommonUtils.getDefDomainByEnvMode();
        } catch (Exception e) {
            LogUtils.e(TAG, "default domains unreadable: " + e);
        }
        final DomainData defaults = data;
        activity.runOnUiThread(() -> {
            List<String> list = new ArrayList<>();
            if (defaults != null) {
                BaseNetUtil.setNewDomainUrl(defaults, false);
                if (CommonUtils.isContainsHttp(defaults.getApi())) {
                    list.add(defaults.getApi());
                }
            }
            // The first request may already need a failover list; a stored one is kept.
            if (!list.isEmpty() && !CommonUtils.ListNotNull(SPUtil.getDefaultDomainUrl())) {
                SPUtil.setDefaultDomainUrl(list);
            }
            if (listener != null) {
                listener.succeedCallBack(list);
            }
        });
    }
}
