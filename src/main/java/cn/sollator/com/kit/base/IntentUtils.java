package cn.sollator.com.kit.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Screens are opened by route: scheme://Route?k=v (scheme "cn.babalive.com", Route the name in
 * R.string.<Route>). The manifest gives every routed activity an intent-filter on its route, and
 * routes that need a login a "loginTag" meta-data.
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /** "cn.babalive.com://". */
    public static String getScheme(Context context) {
        return context.getString(R.string.scheme) + "://";
    }

    /**
     * The VIEW intent of a route, restricted to this app. routeOrUrl is a route name, a whole
     * scheme URL (push and QR-code pages, login callbacks: taken as it is), or an http(s) address
     * (opened by the web view screen as its "url"). params are appended URL-encoded to the query.
     * Returns null when no screen of this app answers it.
     */
    public static Intent getIntent(Context context, String routeOrUrl, HashMap<String, String> params) {
        if (context == null || TextUtils.isEmpty(routeOrUrl)) {
            return null;
        }
        String scheme = getScheme(context);
        String url;
        if (routeOrUrl.startsWith(scheme)) {
            url = routeOrUrl;
        } else if (isWebUrl(routeOrUrl)) {
            HashMap<String, String> webParams = new HashMap<>();
            webParams.put("url", routeOrUrl);
            if (params != null) {
                webParams.putAll(params);
            }
            url = scheme + context.getString(R.string.WebViewActivity);
            params = webParams;
        } else {
            url = scheme + routeOrUrl;
        }
        url = appendParams(url, params);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (resolve(context, intent, 0) == null) {
            LogUtils.e(TAG, "no screen answers " + url);
            return null;
        }
        return intent;
    }

    /** The query of url as a map (values URL-decoded); empty when it has none. */
    public static HashMap<String, String> getUrlParam(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int start = url.indexOf('?');
        if (start < 0 || start == url.length() - 1) {
            return map;
        }
        String query = url.substring(start + 1);
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    /** The meta-data of the activity that answers intent (e.g. loginTag), or null. */
    public static Bundle getActivityBundle(Context context, Intent intent) {
        ActivityInfo info = resolve(context, intent, PackageManager.GET_META_DATA);
        return info == null ? null : info.metaData;
    }

    /** Simple class name of the activity that answers intent ("" when none does). */
    public static String getActivityLaunchName(Context context, Intent intent) {
        ActivityInfo info = resolve(context, intent, 0);
        if (info == null || info.name == null) {
            return "";
        }
        return info.name.substring(info.name.lastIndexOf('.') + 1);
    }

    /** A map of key/value pairs: getHashObj("k1", "v1", "k2", "v2"); an odd last key is dropped. */
    public static HashMap<String, String> getHashObj(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * Opens url in the device's browser; where there is none, in the app's web view screen. A
     * scheme URL of this app is opened as a route.
     */
    public static void gotoDefaultWeb(ActivityIntentInterface anInterface, String url) {
        if (anInterface == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = anInterface.getActivity() != null ? anInterface.getActivity() : anInterface.getContext();
        if (context == null) {
            return;
        }
        if (url.startsWith(getScheme(context))) {
            anInterface.startClass(url);
            return;
        }
        Intent intent = getWebIntent(context, url);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** getWebIntent(Context, String) with the application context. */
    public static Intent getWebIntent(String url) {
        return getWebIntent(MyApp.getContext(), url);
    }

    /**
     * The browser's intent for url, or the web view screen's intent when no browser answers it;
     * null for an empty url.
     */
    private static Intent getWebIntent(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browser.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isWebUrl(url) && resolveOutside(context, browser)) {
            return browser;
        }
        Intent web = getIntent(context, url, null);
        if (web != null) {
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return web;
    }

    private static boolean resolveOutside(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null
                && !context.getPackageName().equals(info.activityInfo.packageName);
    }

    private static ActivityInfo resolve(Context context, Intent intent, int flags) {
        if (context == null || intent == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ComponentName component = intent.getComponent();
        try {
            if (component != null) {
                return pm.getActivityInfo(component, flags);
            }
            ResolveInfo info = pm.resolveActivity(intent, flags | PackageManager.MATCH_DEFAULT_ONLY);
            return info == null ? null : info.activityInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Values of push and QR pages may be unencoded; text that does not decode is kept. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
