package cn.sollator.com.kit.base;

import android.text.TextUtils;

import cn.sollator.com.app.Config;
import cn.sollator.com.kit.bean.DomainData;
import cn.sollator.com.kit.net.MyInterceptor;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared OkHttp client (with MyInterceptor's domain failover), the server addresses kept in
 * Config and SP (MyApp.setDomainUrl reads them back at start), and small request helpers.
 */
public class BaseNetUtil {

    /** Unit of every timeout given to OkHttp here and in MyInterceptor. */
    public static final TimeUnit DEF_TIME_UNIT = TimeUnit.MILLISECONDS;
    /** Timeouts of a first attempt; MyInterceptor's retries on another domain use their own. */
    private static final long CONNECT_TIME_OUT = 15000;
    private static final long READ_TIME_OUT = 20000;
    private static final long WRITE_TIME_OUT = 20000;

    private static BaseNetUtil instance;
    private static final Gson gson = new Gson();

    private final OkHttpClient okHttpClient;

    private BaseNetUtil() {
        // An application interceptor, because MyInterceptor changes the timeouts of its retries
        // through the chain, which a network interceptor may not do.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, DEF_TIME_UNIT)
                .readTimeout(READ_TIME_OUT, DEF_TIME_UNIT)
                .writeTimeout(WRITE_TIME_OUT, DEF_TIME_UNIT)
                .addInterceptor(new MyInterceptor())
                .build();
    }

    public static synchronized BaseNetUtil init() {
        if (instance == null) {
            instance = new BaseNetUtil();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Puts value under key only when it is non-empty, so optional parameters are left out of the
     * request instead of being sent empty.
     */
    public static void putStringParams(Map<String, ? super String> params, String key, String value) {
        if (params != null && CommonUtils.StringNotNull(key) && CommonUtils.StringNotNull(value)) {
            params.put(key, value);
        }
    }

    /**
     * Takes the addresses of data into Config and SP. Only usable values are taken: the API, IM
     * login and socket API addresses must start with http, the socket and IM addresses must be
     * non-empty; others leave the current value. With cover false an address is only filled in
     * where none is set yet (defaults never replace a live setting).
     */
    public static void setNewDomainUrl(DomainData data, boolean cover) {
        if (data == null) {
            return;
        }
        if (CommonUtils.isContainsHttp(data.getApi()) && (cover || TextUtils.isEmpty(Config.APP_SERVER_ADDRESS))) {
            setNewDomainUrl(data.getApi());
        }
        if (!TextUtils.isEmpty(data.getSocket()) && (cover || TextUtils.isEmpty(Config.SOCKET_URL))) {
            Config.SOCKET_URL = data.getSocket();
            SPUtil.setStringValue(SPUtil.SOCKET_DOMAIN_URL, data.getSocket());
        }
        if (!TextUtils.isEmpty(data.getIm_api()) && (cover || TextUtils.isEmpty(Config.IM_SERVER_ADDRESS))) {
            Config.IM_SERVER_ADDRESS = data.getIm_api();
            SPUtil.setStringValue(SPUtil.IM_DOMAIN_URL, data.getIm_api());
        }
        if (CommonUtils.isContainsHttp(data.getIm_login()) && (cover || TextUtils.isEmpty(Config.IM_LOGIN_SERVER_ADDRESS))) {
            Config.IM_LOGIN_SERVER_ADDRESS = data.getIm_login();
            SPUtil.setStringValue(SPUtil.IM_LOGIN_DOMAIN_URL, data.getIm_login());
        }
        if (CommonUtils.isContainsHttp(data.getSocket_api()) && (cover || TextUtils.isEmpty(Config.SOCKET_API))) {
            setNewSocketDomainUrl(data.getSocket_api());
        }
    }

    /** The API address (a failover domain of MyInterceptor, or one from setNewDomainUrl above). */
    public static void setNewDomainUrl(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        Config.APP_SERVER_ADDRESS = domain;
        SPUtil.setStringValue(SPUtil.API_DOMAIN_URL, domain);
    }

    /** The address of the socket calls made over HTTP (Config.SOCKET_API). */
    public static void setNewSocketDomainUrl(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        Config.SOCKET_API = domain;
        SPUtil.setStringValue(SPUtil.SOCKET_API_URL, domain);
    }

    /** Gson parse of json into type (a class or a parameterised type). */
    public static <T> T parseFromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
