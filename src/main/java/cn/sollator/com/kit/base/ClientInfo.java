package cn.sollator.com.kit.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client facts sent with every request. headMap holds the header entries that AppService adds
 * to each call: "authorization" (the login token) goes as it is, the others are packed encrypted
 * into the "base" header by OKHttpHelper. DEVICE is sent in clear as "device".
 */
public class ClientInfo {

    /** System type of the client. */
    public static String DEVICE = "android";

    /** Read by request threads while the UI thread rebuilds it, hence a concurrent map. */
    public static final Map<String, String> headMap = new ConcurrentHashMap<>();

    private static String osVersion = "";
    private static String phoneModel = "";
    private static String appVersion = "";
    private static String apiVersion = "";

    /** Reads the device and app facts once more, then rebuilds the header entries. */
    public static void init(Context context) {
        osVersion = notNull(Build.VERSION.RELEASE);
        phoneModel = notNull(Build.MODEL);
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = notNull(info.versionName);
                apiVersion = String.valueOf(info.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initHeadParams(context);
    }

    /**
     * Rebuilds the header entries from the stored session (token, IM id and token, channel,
     * invitation code, anti-cheat token): called after login, logout and phone change.
     */
    public static void initHeadParams(Context context) {
        if (phoneModel.isEmpty() && context != null) {
            init(context);
            return;
        }
        headMap.put(StringConstants.AUTHORIZATION, notNull(SPUtil.getToken()));
        headMap.put(StringConstants.OS_VER, osVersion);
        headMap.put(StringConstants.PHONE_MODEL, phoneModel);
        headMap.put(StringConstants.DUN_IMEI, notNull(SPUtil.getStringValue(SPUtil.DUN_IMEI)));
        headMap.put(StringConstants.INVITE_CODE, notNull(SPUtil.getInvitationCode()));
        headMap.put(StringConstants.API_VERSION, apiVersion);
        headMap.put(StringConstants.VERSION, appVersion);
        headMap.put(StringConstants.IMTOKEN, notNull(SPUtil.getImToken()));
        headMap.put(StringConstants.IMID, notNull(SPUtil.getImId()));
        headMap.put(StringConstants.CHANNEL, notNull(SPUtil.getChannel()));
    }

    /** Same as initHeadParams, after stored values changed (login, anti-cheat token). */
    public static void updata(Context context) {
        initHeadParams(context);
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
