/*
 * Sends app API calls through the shared OkHttpClient from BaseNetUtil: the parameters are turned
 * into JSON, encrypted with AESCipher and sent as the single field data, in the query string for
 * GET and in a form body for the other methods. getHeadMap rebuilds the headers first, and
 * checkUrl rejects URLs without http before a call is made. Asynchronous replies go through
 * handleJSONResponse to the Callback on OkHttp's callback thread. getSync blocks and reads the
 * body with MyInterceptor.readResponseStr, then unwraps the code, data and message fields.
 */
package cn.sollator.com.kit.net;

import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.net.base.ResultWrapper;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpHelper {

    private static Gson gson = new Gson();
    /**
     * Built once when the class loads, so every call shares one client and its interceptors.
     */
    private static OkHttpClient okHttpClient = BaseNetUtil.init().getOkHttpClient();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Resolved once when the class loads, so MyApp's context must exist before the first use. It
     * is the failure message for every error path here.
     */
    private static String no_network_text = MyApp.getContext().getResources().getString(R.string.connect_network_fail);

    /**
     * Keeps all headers, including authorization.
     */
    public static Headers setHeaders(Map<String, String> headmap) {
        return setHeaders(headmap, false);
    }

    /**
     * Returns null for a null map. With isLogoutCallback the authorization entry is skipped.
     */
    public static Headers setHeaders(Map<String, String> headmap, boolean isLogoutCallback) {
        Headers.Builder builder = new Headers.Builder();
        if (headmap == null)
            return null;
        Set<Map.Entry<String, String>> r = headmap.entrySet();
        for (Map.Entry<String, String> mr : r) {
            if (mr != null) {
                String key = mr.getKey();
                // OkHttp's Headers.Builder.add rejects null names and values, so every value in
                // the map must be non-null.
                if (isLogoutCallback && "authorization".equals(key)) continue;
                builder.add(key, mr.getValue());
            }

        }
        return builder.build();
    }

    /**
     * Always returns a map, empty when headMap is null; then no platform or device headers are
     * sent. Example: {authorization: t, lang: en} becomes authorization: t, base: the encrypted
     * {"lang":"en"}, platform and device.
     */
    private static Map<String, String> getHeadMap(Map<String, String> headMap, boolean isLogoutCallback) {
        Map<String, String> headMap_new = new HashMap<String, String>();
        if (headMap != null) {
            // Only authorization, pay-token and claim-token stay readable; every other entry is
            // folded into the encrypted base header.
            JSONObject jsonObject = new JSONObject(headMap);
            String token = "";
            if (jsonObject.has("authorization")) {
                token = (String) jsonObject.remove("authorization");
            }
            String paytoken = "";
            if (jsonObject.has("pay-token")) {
                paytoken = (String) jsonObject.remove("pay-token");
            }
            String sharetoken = "";
            if (jsonObject.has("claim-token")) {
                sharetoken = (String) jsonObject.remove("claim-token");
            }
            String headsJsonStr = jsonObject.toString();
            String encrypt = AESCipher.getEncrypt(headsJsonStr, false);
            // An empty authorization is sent even when no token was given, except for logout
            // callbacks, which drop it.
            if (!isLogoutCallback) headMap_new.put("authorization", token == null ? "" : token);
            if (CommonUtils.StringNotNull(paytoken)) headMap_new.put("pay-token", paytoken);
            if (CommonUtils.StringNotNull(sharetoken)) headMap_new.put("claim-token", sharetoken);
            headMap_new.put("base", encrypt);
            headMap_new.put("platform", UIUtils.getString(R.string.app_platform));
            headMap_new.put("device", ClientInfo.DEVICE);
        }
        return headMap_new;
    }

    /**
     * Headers are rebuilt before the URL check, and an invalid URL reports failure to the callback
     * and sends nothing.
     */
    public static <T> void get_2(final String url, Map<String, String> params, Map<String, String> headMap, boolean isLogoutCallback, final Callback<T> callback) {
        headMap = getHeadMap(headMap, isLogoutCallback);
        if (checkUrl(url, callback)) return;
        Request.Builder requestBuilder = new Request.Builder()
                .url(url + getGetParamsString(params));
        Headers headers = setHeaders(headMap, isLogoutCallback);
        if (headers != null) {
            requestBuilder.headers(headers);
        }
        // The encrypted parameters were already put into the URL, so the request has no body.
        Request request = requestBuilder.get().build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Blocks until the call finishes. It returns the data or message value of a successful reply,
     * or null for a URL without http, an I/O error, a non-success reply or a parse error.
     */
    public static Object getSync(final String url, Map<String, String> params, Map<String, String> headMap, boolean isLogoutCallback) {
        headMap = getHeadMap(headMap, isLogoutCallback);
        if (!CommonUtils.isContainsHttp(url))
            return null;
        Request.Builder requestBuilder = new Request.Builder()
                .url(url + getGetParamsString(params));
        Headers headers = setHeaders(headMap, isLogoutCallback);
        if (headers != null) {
            requestBuilder.headers(headers);
        }
        Request request = requestBuilder.get().build();
        Response execute = null;
        try {
            execute = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (execute != null) {
            try {
                // Any exception here, including a JSONException from a reply without code, is
                // logged and gives null.
                return handleResponseSync(url, execute);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the connection is released on every path after a response
                // was received.
                execute.close();
            }
        }
        return null;
    }

    /**
     * An empty map gives an empty string, so the URL is used as it is.
     */
    private static String getGetParamsString(Map<String, String> params) {
        String paramStr = "";
        if (CommonUtils.MapNotNull(params)) {
            JSONObject jsonObject = new JSONObject(params);
            String jsonStr = jsonObject.toString();

            String encrypt = AESCipher.getEncrypt(jsonStr, false);
            if (CommonUtils.StringNotNull(encrypt)) {
                // A + in the ciphertext is escaped as %2B so the server does not read it back as a
                // space from the query string.
                paramStr = "?data=" + encrypt.replaceAll("\\+", "%2B");
            } else {
                paramStr = encrypt;
            }
        }
        return paramStr;
    }


    /**
     * The one-argument setHeaders is enough here because getHeadMap has already dropped
     * authorization for logout callbacks.
     */
    public static <T> void post_2(final String url, Map<String, Object> params, Map<String, String> headMap, boolean isLogoutCallback, final Callback<T> callback) {
        headMap = getHeadMap(headMap, isLogoutCallback);
        FormBody.Builder cparams = new FormBody.Builder();
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        String encrypt = AESCipher.getEncrypt(jsonStr, false);
        // The whole parameter map travels as one encrypted form field named data.
        cparams.add("data", encrypt);

        RequestBody body = cparams.build();
        Headers headers = setHeaders(headMap);
        // The body is built before this check, so an invalid URL still costs one encryption.
        if (checkUrl(url, callback)) return;
        Request request;
        if (headers != null) {
            request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
        }

        // Network failures report NumberConstants.REQUEST_OTHER_ERROR; any reply that arrives goes
        // to handleJSONResponse.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Same as post_2, sent with PATCH.
     */
    public static <T> void patch(final String url, Map<String, Object> params, Map<String, String> headMap, boolean isLogoutCallback, final Callback<T> callback) {
        headMap = getHeadMap(headMap, isLogoutCallback);
        FormBody.Builder cparams = new FormBody.Builder();

        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        String encrypt = AESCipher.getEncrypt(jsonStr, false);
        cparams.add("data", encrypt);

        RequestBody body = cparams.build();
        // The logout flag is passed again, though getHeadMap has already left out authorization in
        // that case.
        Headers headers = setHeaders(headMap, isLogoutCallback);
        if (checkUrl(url, callback)) return;
        Request request;
        if (headers != null) {
            request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .patch(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .patch(body)
                    .build();
        }

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Same as post_2 with PUT, always keeping the authorization header.
     */
    public static <T> void put(final String url, Map<String, Object> params, Map<String, String> headMap, final Callback<T> callback) {
        headMap = getHeadMap(headMap, false);

        FormBody.Builder cparams = new FormBody.Builder();

        // 加密
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        String encrypt = AESCipher.getEncrypt(jsonStr, false);
        cparams.add("data", encrypt);
        RequestBody body = cparams.build();
        // headMap comes from getHeadMap, so it is never null here.
        Headers headers = setHeaders(headMap);
        if (checkUrl(url, callback)) return;
        Request request;
        if (headers != null) {
            request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .put(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .build();
        }

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Same as put, with the encrypted form body sent using the OPTIONS method.
     */
    public static <T> void options(final String url, Map<String, Object> params, Map<String, String> headMap, final Callback<T> callback) {
        headMap = getHeadMap(headMap, false);

        FormBody.Builder cparams = new FormBody.Builder();

        // 加密
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        String encrypt = AESCipher.getEncrypt(jsonStr, false);
        cparams.add("data", encrypt);
        RequestBody body = cparams.build();
        Headers headers = setHeaders(headMap);
        // Invalid URLs report to the callback and stop before a request is built.
        if (checkUrl(url, callback)) return;
        Request request;
        if (headers != null) {
            request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .method("OPTIONS", body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .method("OPTIONS", body)
                    .build();
        }

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Same as put, sending the encrypted form body with DELETE.
     */
    public static <T> void delete(final String url, Map<String, Object> params, Map<String, String> headMap, final Callback<T> callback) {
        headMap = getHeadMap(headMap, false);
        FormBody.Builder cparams = new FormBody.Builder();
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        String encrypt = AESCipher.getEncrypt(jsonStr, false);
        cparams.add("data", encrypt);

        RequestBody body = cparams.build();
        Headers headers = setHeaders(headMap);
        if (checkUrl(url, callback)) return;
        Request request;
        if (headers != null) {
            request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .delete(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .delete(body)
                    .build();
        }

        // DELETE replies go to the same handler as the other methods.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleJSONResponse(url, call, response, callback);
            }
        });
    }

    /**
     * Does nothing without a callback. On a non-success status the response is closed and the HTTP
     * status code itself is passed to onFailure.
     */
    private static <T> void handleJSONResponse(String url, Call call, Response response, final Callback<T> callback) {
        if (callback != null) {
            if (!response.isSuccessful()) {
                response.close();
                callback.onFailure(response.code(), no_network_text);
            } else {
                // 获取接口返回数据类型
                Type superClass = callback.getClass().getGenericSuperclass();
                // Finds the callback's result type by reflection. SimpleCallback subclasses read
                // it from their generic superclass, and other callbacks from their first generic
                // interface. Either way the callback class must name a concrete type argument, or
                // the cast to ParameterizedType fails.
                boolean isSimpleCallback = callback instanceof SimpleCallback;
                Type type;
                if (isSimpleCallback) {
                    ParameterizedType parameterizedType = (ParameterizedType) superClass;
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    type = actualTypeArguments[0];
                } else {
                    ParameterizedType parameterizedType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    type = actualTypeArguments[0];
                }
                // Both branches hand the raw body string to onSuccess. Only the non-String branch
                // treats an empty body as a failure.
                if (type.equals(String.class)) {
                    try {
                        callback.onSuccess((T) response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
                    }
                } else {
                    try {
                        // ResponseBody.string reads the whole body and closes it, so it can be
                        // read only once.
                        String result = response.body().string();
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
                        } else {
                            callback.onSuccess((T) result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
                    }
                }
            }
        }
    }

    /**
     * Returns null unless the reply is successful, its body is JSON after readResponseStr, and
     * code equals NumberConstants.REQUEST_SUCCEED. On success data is returned in preference to
     * message.
     */
    private static Object handleResponseSync(String url, Response response) throws JSONException {
        if (response != null && response.isSuccessful()) {
            String str = MyInterceptor.readResponseStr(response);
            if (HandlerJsonUtils.isJson(str)) {
                JSONObject jsonObject = new JSONObject(str);
                // getInt throws JSONException when code is missing, and the caller turns that into
                // null.
                if (jsonObject.getInt("code") == NumberConstants.REQUEST_SUCCEED) {
                    if (jsonObject.has("data")) {
                        return jsonObject.get("data");
                    }else if(jsonObject.has("message")){
                        return jsonObject.get("message");
                    }
                } else {
                    // A token failure posts TokenTimeOutEvent with true; a blocked IP posts it
                    // with false and the blocked-IP error code. The message is empty when the
                    // reply has none.
                    if (jsonObject.getInt("code") == NumberConstants.REQUEST_TOKEN_FAILURE) {
                        EventBusUtil.post(new TokenTimeOutEvent(true, jsonObject.has("message") ? jsonObject.getString("message") : ""));
                    } else if (jsonObject.getInt("code") == NumberConstants.REQUEST_BLOCKED_IP) {
                        EventBusUtil.post(new TokenTimeOutEvent(false, jsonObject.has("message") ? jsonObject.getString("message") : "").setErrorCode(NumberConstants.REQUEST_BLOCKED_IP));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true, meaning stop, for a URL without http, telling the callback when there is one,
     * and false otherwise.
     */
    private static <T> boolean checkUrl(String url, final Callback<T> callback) {
        if (!CommonUtils.isContainsHttp(url)) {
            if (callback != null) {
                callback.onFailure(NumberConstants.REQUEST_OTHER_ERROR, no_network_text);
                return true;
            }
            return true;
        }
        return false;
    }

    private static class ResultType implements ParameterizedType {
        private final Type type;

        public ResultType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ResultWrapper.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
