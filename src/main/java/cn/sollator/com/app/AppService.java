/*
 * Singleton that wraps the app's HTTP calls and the feature requests built on them. Each verb
 * wrapper (POST, PATCH, PUT, DELETE, OPTIONS, GET and a blocking GET) first resolves the path with
 * handlerUrl and merges the shared ClientInfo headers. It then sends the request through
 * OKHttpHelper and feeds the reply text through getDecrypt and handlerJsonString, which unwraps
 * the JSON envelope into a CommonCallback. The feature helpers build parameter maps, call these
 * wrappers and turn the replies into beans, toasts, EventBus events, started screens or an IM
 * connection. The helpers use the static endpoint table, and they share three pieces of state: the
 * singleton, ClientInfo.headMap, and Config.APP_SERVER_ADDRESS, which handlerUrl can rewrite.
 */
package cn.sollator.com.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.login.model.LoginResult;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.bean.BlackListItemData;
import cn.sollator.com.kit.bean.CustomerInfo;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.bean.FollowData;
import cn.sollator.com.kit.bean.GroupJoinCheckData;
import cn.sollator.com.kit.bean.ShareData;
import cn.sollator.com.kit.bean.StrangerStatusData;
import cn.sollator.com.kit.bean.UserData;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.net.OKHttpHelper;
import cn.sollator.com.kit.net.SimpleCallback;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的通用封装及接口地址
 */

public class AppService {

    /**
     * Created eagerly when the class loads. Because the constructor is private, this is the only
     * instance, and every helper below reaches it through Instance().
     */
    private static AppService Instance = new AppService();

    private AppService() {
    }

    /**
     * A field and a method can share the name Instance because Java keeps fields and methods in
     * separate namespaces.
     */
    public static AppService Instance() {
        return Instance;
    }

    /**
     * Used as the log tag by the upload and customer-service paths only. Other logging calls pass
     * just a message.
     */
    private String TAG = "AppService";

    /**
     * ==================================== 通用方法 ====================================
     *
     */

    public interface CommonCallback<T> {
        /**
         * Receives the value of the envelope's "data" key or, if there is none, the value of
         * "message". The type is whatever JSONObject.get returns (object, array, string or
         * number); the upload path passes a String key instead. A JSONException or other exception
         * thrown here is caught by handlerJsonString, which then calls onUiFailure on the same
         * callback with code 0.
         */
        void onUiSuccess(T responseObj) throws JSONException;

        /**
         * The code is one of three things: the server's envelope code, the code OKHttpHelper
         * reports for a transport failure, or 0 for a reply that could not be decoded or handled
         * locally.
         */
        void onUiFailure(int code, String msg);
    }


    /** 返回解密的String字符串  post请求 需要对返回结果解密 */
    public String getDecrypt(String resultStr) {
        // Only the first character is tested. Text starting with '[' or '{' is treated as plain
        // JSON. Anything else, including input that fails CommonUtils.StringNotNull, goes to
        // AESCipher.getDecrypt with the flag false.
        String result = resultStr;
        if (CommonUtils.StringNotNull(resultStr) &&
                (resultStr.startsWith("[") || resultStr.startsWith("{"))
        ) {
            // Plain JSON is returned unchanged, so the same pipeline works whether or not the
            // server encrypted the reply.
            result = resultStr;
        } else {
            result = AESCipher.getDecrypt(resultStr,false);
        }

        return result;
    }

    /** 处理json 字符串 */
    public void handlerJsonString(String result, String finalUrl, CommonCallback callback) {
        // The expected envelope is an object with an integer "code" plus "data" or "message". When
        // a success code has data, data wins over message. When a success code has neither key,
        // neither callback method is called.
        try {
            JSONObject object = new JSONObject(result);
            // getInt throws if "code" is missing or not numeric, which sends the reply to the
            // catch block as a failure with code 0.
            if (object.getInt("code") == NumberConstants.REQUEST_SUCCEED) {
                if(object.has("data")){
                    callback.onUiSuccess(object.get("data"));
                }else if(object.has("message")){
                    callback.onUiSuccess(object.get("message"));
                }
            } else {
                // Token failure and blocked-IP codes are broadcast on EventBus as a
                // TokenTimeOutEvent so app-wide subscribers can react. The first flag is true for
                // token failure and false for a blocked IP, and the blocked-IP event also carries
                // its error code. The caller's onUiFailure still runs afterwards.
                if(object.getInt("code") == NumberConstants.REQUEST_TOKEN_FAILURE){
                    EventBusUtil.post(new TokenTimeOutEvent(true, object.has("message") ? object.getString("message") : ""));
                }else if(object.getInt("code") == NumberConstants.REQUEST_BLOCKED_IP){
                    EventBusUtil.post(new TokenTimeOutEvent(false, object.has("message") ? object.getString("message") : "").setErrorCode(NumberConstants.REQUEST_BLOCKED_IP));
                }
                // getString throws when a failure envelope has no "message". In that case the
                // catch block reports code 0 with the generic network error text, and the server's
                // own code does not reach the caller. An event posted just above has already gone
                // out.
                callback.onUiFailure(object.getInt("code"), object.getString("message"));
            }
        } catch (Exception e) {
            // This catch also covers text that is not JSON, for example a decryption result that
            // cannot be parsed, and exceptions thrown from the caller's onUiSuccess.
            LogUtils.e("handlerJsonString_Exception__url = " + finalUrl + "___e = " + e.toString());
            callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
        }
    }

    /** --------------------------------------------- post请求---------------------------------------------------------- */

    /** @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonPostRequest(String requestUrl, Map<String, Object> params, CommonCallback callback) {
        // Shortcut that sends without a token and with no extra headers.
        commonPostRequest(requestUrl, params, false, callback);
    }

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param needToken:请求时是否需要token
     * @param callback:回调
     */
    public void commonPostRequest(String requestUrl, Map<String, Object> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonPostRequest(requestUrl, params, null, needToken, callback);
    }

    public void commonPostRequest(String requestUrl, Map<String, Object> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // The URL is resolved once and captured as finalUrl, so the log lines in both callbacks
        // name the exact address that was called.
        String finalUrl = handlerUrl(requestUrl);
        // A null header map is replaced with a new one so that the shared headers can be merged
        // in.
        if (headParams == null) headParams = new HashMap<>();
        // The shared headers are added into the map the caller passed, so that map is changed by
        // the call. On a duplicate key, the shared value replaces the caller's value.
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonPostRequest_headParams = " + headParams);
        // Parameters are logged only when present. A null params map is still handed on to
        // OKHttpHelper unchanged.
        if (params != null) LogUtils.e("commonPostRequest__url = " + finalUrl + "__params = " + params.toString());
        // This is the only POST path, and it forwards needToken to OKHttpHelper.post_2. Every
        // reply text then goes through getDecrypt and handlerJsonString.
        OKHttpHelper.post_2(finalUrl, params, headParams, needToken, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    // toString and decryption sit inside the try, so a null result or a decryption
                    // error becomes onUiFailure with code 0 instead of an uncaught exception.
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonPostRequest_Success__url = " + finalUrl + "__result = " + r);
                    // handlerJsonString has its own catch. This outer catch therefore mainly
                    // guards the toString, decryption and logging steps.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonPostRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonPostRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed through as it is. The token and blocked-IP events
                // are posted only from envelope codes, never from this path.
                callback.onUiFailure(code, msg);
            }
        });
    }



    /** --------------------------------------------- patch请求---------------------------------------------------------- */

    /** @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonPatchRequest(String requestUrl, Map<String, Object> params, CommonCallback callback) {
        // Shortcut that sends without a token and with no extra headers.
        commonPatchRequest(requestUrl, params, false, callback);
    }

    /** @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param needToken:请求时是否需要token
     * @param callback:回调
     */
    public void commonPatchRequest(String requestUrl, Map<String, Object> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonPatchRequest(requestUrl, params, null, needToken, callback);
    }

    public void commonPatchRequest(String requestUrl, Map<String, Object> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // Follows the same steps as commonPostRequest. The caller's header map is filled with the
        // shared headers before sending.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonPatchRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonPatchRequest__url = " + finalUrl + "__params = " + params.toString());
        // Sent through OKHttpHelper.patch with needToken. The reply goes through the same decrypt
        // and envelope handling as a POST.
        OKHttpHelper.patch(finalUrl, params, headParams, needToken, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonPatchRequest_Success__url = " + finalUrl + "__result = " + r);
                    // The decrypted text is unwrapped here. Token and blocked-IP codes post their
                    // events before the failure callback runs.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonPatchRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonPatchRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed to the caller unchanged.
                callback.onUiFailure(code, msg);
            }
        });
    }

    /**
     * A URL that CommonUtils.isContainsHttp accepts is returned as it is, so full addresses can
     * bypass the app server. Everything else is treated as a path on Config.APP_SERVER_ADDRESS.
     */
    private static String handlerUrl(String requestUrl){
        if(CommonUtils.isContainsHttp(requestUrl)){
            return requestUrl;
        }
        // 服务器地址缺少协议时补上 https://
        if (CommonUtils.StringNotNull(Config.APP_SERVER_ADDRESS) && !CommonUtils.isContainsHttp(Config.APP_SERVER_ADDRESS)) {
            Config.APP_SERVER_ADDRESS = "https://" + Config.APP_SERVER_ADDRESS;
        }
        // Plain concatenation with no separator added. The endpoint constants below each begin
        // with '/', so an address without a trailing slash joins cleanly.
        return Config.APP_SERVER_ADDRESS + requestUrl;
    }


    /** put请求 */

    /** @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonPutRequest(String requestUrl, Map<String, Object> params, CommonCallback callback) {
        // Shortcut that sends without a token and with no extra headers.
        commonPutRequest(requestUrl, params, false, callback);
    }

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param needToken:请求时是否需要token
     * @param callback:回调
     */
    public void commonPutRequest(String requestUrl, Map<String, Object> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonPutRequest(requestUrl, params, null, needToken, callback);
    }

    public void commonPutRequest(String requestUrl, Map<String, Object> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // Resolves the URL and merges the shared headers into the caller's map, in the same order
        // as the other verbs.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonPutRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonPutRequest__url = " + finalUrl + "__params = " + params.toString());
        // Sent through OKHttpHelper.put. The reply goes through the same decrypt and envelope
        // handling as the other verbs.
        OKHttpHelper.put(finalUrl, params, headParams, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonPutRequest_Success__url = " + finalUrl + "__result = " + r);

                    // Envelope codes, including the token and blocked-IP events, are handled
                    // exactly as for POST.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonPutRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonPutRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed to the caller unchanged.
                callback.onUiFailure(code, msg);
            }
        });
    }

    /** --------------------------------------------- delete请求---------------------------------------------------------- */

    public void commonDeleteRequest(String requestUrl, Map<String, Object> params, CommonCallback callback) {
        // Shortcut that sends without a token.
        commonDeleteRequest(requestUrl, params,false, callback);
    }

    /** delete 请求 */
    public void commonDeleteRequest(String requestUrl, Map<String, Object> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonDeleteRequest(requestUrl, params, null, needToken, callback);
    }

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonDeleteRequest(String requestUrl, Map<String, Object> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // Resolves the URL and merges the shared headers into the caller's map, as the other verbs
        // do.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonDeleteRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonDeleteRequest__url = " + finalUrl + "__params = " + params.toString());
        // Sent through OKHttpHelper.delete, with the parameters handed over in the same map form
        // as the body-carrying verbs.
        OKHttpHelper.delete(finalUrl, params, headParams, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonDeleteRequest_Success__url = " + finalUrl + "__result = " + r);
                    // The decrypted reply is unwrapped by the shared envelope handler.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonDeleteRequest_Delete_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonDeleteRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed to the caller unchanged.
                callback.onUiFailure(code, msg);
            }
        });
    }

    /** --------------------------------------------- options请求---------------------------------------------------------- */

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonOptionsRequest(String requestUrl, Map<String, Object> params, CommonCallback callback) {
        // Shortcut that sends without a token.
        commonOptionsRequest(requestUrl, params,false, callback);
    }

    public void commonOptionsRequest(String requestUrl, Map<String, Object> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonOptionsRequest(requestUrl, params, null, needToken, callback);
    }

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonOptionsRequest(String requestUrl, Map<String, Object> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // Resolves the URL and merges the shared headers into the caller's map before sending.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonOptionsRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonOptionsRequest__url = " + finalUrl + "__params = " + params.toString());

        // Sent through OKHttpHelper.options. The reply is handled exactly like the other verbs.
        OKHttpHelper.options(finalUrl, params, headParams, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonOptionsRequest_Success__url = " + finalUrl + "__result = " + r);
                    // The shared envelope handler decides between success and failure and posts
                    // the token or blocked-IP events.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonOptionsRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonOptionsRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed to the caller unchanged.
                callback.onUiFailure(code, msg);
            }

        });
    }

    /** --------------------------------------------- get请求---------------------------------------------------------- */

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonGetRequest(String requestUrl, Map<String, String> params, CommonCallback callback) {
        // Unlike the body-carrying verbs, GET parameters are a String-to-String map. Shortcut
        // without a token.
        commonGetRequest(requestUrl, params, false, callback);
    }

    public void commonGetRequest(String requestUrl, Map<String, String> params, boolean needToken, CommonCallback callback) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        commonGetRequest(requestUrl, params, null, needToken, callback);
    }

    /**
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     * @param callback:回调
     */
    public void commonGetRequest(String requestUrl, Map<String, String> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        // Resolves the URL and merges the shared headers into the caller's map, the same as the
        // other verbs.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("commonGetRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonGetRequest__url = " + finalUrl + "__params = " + params.toString());
        // Sent through OKHttpHelper.get_2 with needToken. Most helpers in this class go through
        // this method.
        OKHttpHelper.get_2(finalUrl, params, headParams, needToken, new SimpleCallback<Object>() {
            @Override
            public void onUiSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonGetRequest_Success__url = " + finalUrl + "__result = " + r);
                    // The decrypted reply is unwrapped by the shared envelope handler.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonGetRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonGetRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is passed to the caller unchanged.
                callback.onUiFailure(code, msg);
            }
        });
    }
    /**
     * Takes the same inputs as commonGetRequest, but reacts in SimpleCallback's onSuccess and
     * onFailure hooks rather than the onUi pair. Whatever thread OKHttpHelper uses for those hooks
     * is therefore the thread on which the caller's callback runs.
     */
    public void commonGetThreadRequest(String requestUrl, Map<String, String> params, Map<String, String> headParams, boolean needToken, CommonCallback callback) {
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        // The log labels repeat those of commonGetRequest, so in the log the two methods' lines
        // cannot be told apart.
        LogUtils.e("commonGetRequest_headParams = " + headParams);
        if (params != null) LogUtils.e("commonGetRequest__url = " + finalUrl + "__params = " + params.toString());
        OKHttpHelper.get_2(finalUrl, params, headParams, needToken, new SimpleCallback<Object>(){
            @Override
            public void onSuccess(Object result) {
                try {
                    String r = getDecrypt(result.toString());
                    LogUtils.e("commonGetRequest_Success__url = " + finalUrl + "__result = " + r);
                    // The decrypt and envelope steps are the same as in commonGetRequest; only the
                    // hook they run from differs.
                    handlerJsonString(r,finalUrl,callback);
                } catch (Exception e) {
                    LogUtils.e("commonGetRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("commonGetRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                // A transport failure is forwarded from onFailure to the caller's onUiFailure.
                callback.onUiFailure(code, msg);
            }

            // The onUi pair is overridden with empty bodies, so the reply handling in the two
            // hooks above is the only handling.
            @Override
            public void onUiFailure(int code, String msg) {
            }

            @Override
            public void onUiSuccess(Object result) {
            }
        });
    }

    /**
     * 同步get请求
     *
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     */
    public Object syncGetRequest(String requestUrl, Map<String, String> params) {
        // Shortcut for a blocking GET without a token.
        return syncGetRequest(requestUrl, params, false);
    }

    public Object syncGetRequest(String requestUrl, Map<String, String> params, boolean needToken) {
        // Shortcut that passes null headers, so only the shared ClientInfo headers are sent.
        return syncGetRequest(requestUrl, params, null, needToken);
    }

    /**
     * 同步get请求
     *
     * @param requestUrl:请求的url地址
     * @param params:参数数据
     */
    public Object syncGetRequest(String requestUrl, Map<String, String> params, Map<String, String> headParams, boolean needToken) {
        // Prepares the URL and headers the same way as the asynchronous GET. The result comes back
        // as the return value, so the call finishes before the method returns.
        String finalUrl = handlerUrl(requestUrl);
        if (headParams == null) headParams = new HashMap<>();
        headParams.putAll(ClientInfo.headMap);
        LogUtils.e("getSync_headParams = " + headParams);
        if (params != null) LogUtils.e("getSyncurl = " + finalUrl + "__params = " + params.toString());
        // Returns whatever getSync returns, including null.
        Object syncResult = OKHttpHelper.getSync(finalUrl, params, headParams, needToken);
        if (syncResult != null) {
            // Decryption here is used only for the log line. The returned object is the raw reply,
            // not decrypted and not unwrapped, so callers must run getDecrypt and read the
            // envelope themselves.
            LogUtils.e("syncGetRequest_Success__url = " + finalUrl + "__result = " + getDecrypt(syncResult.toString()));
        } else {
            LogUtils.e("syncGetRequest_Success__url = " + finalUrl + "__result = " + null);
        }
        return syncResult;
    }

    /**
     * 上传文件
     * @param localFilePath 文件路径
     * @param serverFilePath 文件路径
     * @param params 参数列表。
     * @param callback 回调
     */
    public void getUploadToken(String localFilePath, String serverFilePath, Map<String, String> params, CommonCallback callback) {
        // Shortcut with no progress handler, which makes the upload use the default logging
        // handler.
        getUploadToken(localFilePath, serverFilePath, params, callback, null);
    }

    /**
     * 获取token 上传文件
     */
    public void getUploadToken(String localFilePath, String serverFilePath, Map<String, String> params, CommonCallback callback, UpProgressHandler progressHandler) {
        // Works in two steps. It first requests an upload token and a path prefix from
        // URL_getUploadToken, then uploads the local file with the Qiniu UploadManager under the
        // key serverFilePath. The callback finally gets the prefixed stored key.
        LogUtils.e(TAG, "getUploadToken params = " + localFilePath + "   " + serverFilePath);
        commonGetRequest(URL_getUploadToken, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) throws JSONException {
                LogUtils.e(TAG, "getUploadToken success = " + responseObj.toString());
                try {
                    File file = new File(localFilePath);
                    // The envelope's data must be a JSON object. Any other type throws
                    // ClassCastException, which the catch below reports as the upload-failed
                    // message with code 0.
                    JSONObject jsonObject = (JSONObject) responseObj;
                    String key = serverFilePath;
                    // Both "token" and "prefix" are required. getString throws when either is
                    // missing, and that ends in the same upload-failed result.
                    String token = jsonObject.getString("token");
                    String prefix = jsonObject.getString("prefix");
                    UploadManager uploadManager = new UploadManager();
                    UpProgressHandler handler = progressHandler;
                    // Without a caller handler, progress is only logged under the "qiniu" tag, as
                    // key and percent.
                    if (handler == null) {
                        handler = new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                Log.e("qiniu", key + ": " + percent);
                            }
                        };
                    }
                    // The completion handler is the only place that reports the upload result. A
                    // failed transfer reaches it with a null response or one that has no "key".
                    uploadManager.put(file, key, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            LogUtils.e(TAG, "getUploadToken complete ");
                            // Success requires a "key" in the response. The key the storage side
                            // returns replaces the requested one, so the caller learns the name
                            // that was actually stored.
                            if (res != null && res.has("key")) {
                                try {
                                    key = res.getString("key");
                                    String mPrefix = prefix;
                                    // Exactly one slash joins prefix and key. For example, prefix
                                    // "img" with key "a.png" gives "img/a.png", and prefix "img/"
                                    // gives the same result.
                                    if (!mPrefix.endsWith("/")) mPrefix = mPrefix + "/";
                                    String mKey = mPrefix + key;
                                    LogUtils.e(TAG, "getUploadToken complete = " + mKey);
                                    // On success the caller receives a String, not a JSON value.
                                    // If its onUiSuccess throws, the catch turns that into
                                    // onUiFailure on the same callback.
                                    callback.onUiSuccess(mKey);
                                } catch (Exception e) {
                                    callback.onUiFailure(0, "上传失败，请重试");
                                }
                            } else {
                                callback.onUiFailure(0, "上传失败，请重试");
                            }
                        }
                    }, new UploadOptions(null, null, false, handler, null));
                } catch (Exception e) {
                    // Covers failures before the upload starts, such as a bad cast, missing
                    // fields, or an exception thrown while starting the upload.
                    LogUtils.e("getUploadToken e = " + e.toString());
                    callback.onUiFailure(0, "上传失败，请重试");
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("getUploadToken  code = " + code + " msg = " + msg);
                // A failed token request ends the operation without any upload attempt, and its
                // code and message are passed through.
                callback.onUiFailure(code, msg);
            }
        });
    }

    /**
     * A single id is sent under the plural parameter name "im_uids" together with "group_id". The
     * envelope's data reaches the callback unparsed.
     */
    public void checkGroup(String groupId,String im_uid, CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id",groupId);
        params.put("im_uids",im_uid);
        Instance().commonGetRequest(AppService.URL_GROUP_CHECK, params, callback);

    }


    /**
     * 获取广告
     */
    public void getActivityAdvertising(String type, CommonCallback callback) {
        // Sends the advertising type as the only query parameter. The callback receives the raw
        // data.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        commonGetRequest(AppService.GET_DETAILS_ADVERT, params, callback);
    }

    /**
     * Endpoint paths, relative to Config.APP_SERVER_ADDRESS and resolved by handlerUrl. They are
     * public static and not final, so any code can reassign them at run time. Some paths are
     * shared by several names, and callers tell them apart by the verb they use.
     */
    public static String URL_getAuthCode = "/v1/send/code";
    public static String URL_getCaptchaStatus = "/v198/captcha";
    public static String URL_login = "/v1/login";
    public static String URL_getUserInfo = "/v1/user/info";
    public static String URL_updateUser = "/v15/user/update";
    public static String URL_getChannelList = "/v1/channel/getlist";
    public static String URL_getMyLiveInfo = "/v17/room/info";
    public static String URL_setMyLiveInfo = "/v1/room/info";
    public static String URL_applyLive = "/v1/anchor/apply";
    public static String URL_getPlanList = "/v17/plan";
    public static String URL_deletePlan = "/v1/room/plan";
    public static String URL_manageList = "/v13/room_manage";
    public static String URL_manageSearch = "/v13/room_manage/search";
    public static String URL_manageAdd = "/v13/room_manage/add";
    /**
     * Same path as URL_SET_SHUT_UP_USER. Which action runs depends on the verb and parameters the
     * caller sends.
     */
    public static String URL_getmMuteList = "/v194/user/mute";//房间管理--》禁言列表
    public static String URL_createGroupCheck = "/v15/group/create/check";
    public static String URL_getLiveRoomInfo = "/v17/room/go";

    public static String URL_openOrCloseLiveRoom = "/v1/send/live";

    public static String URL_FansList = "/v14/fans_list";
    public static String URL_FansApply = "/v14/fans_apply";
    public static String URL_getLiveRoomDetail = "/v131/room";
    public static String URL_getChatRecord = "/v14/chat/record";
    /**
     * concern sends this path by PATCH with "anchor_id" and a follow "type".
     */
    public static String URL_setFollowAnchor = "/v1/send/user/follow";
    public static String URL_getChatHotwords = "/v171/search/hot";
    public static String URL_getLiveRoomPlan = "/v171/anchor/plan";
    public static String URL_lookFilm = "/v14/look/film";
    public static String URL_getSearchList = "/v171/search/getlist";
    /**
     * Same path as URL_getAllEventList on the next line.
     */
    public static String URL_getHotEventList = "/v171/events";
    public static String URL_getAllEventList = "/v171/events";
    public static String URL_getEventList = "/v131/events";
    public static String URL_getMatchsList = "/v181/matchs";
    public static String URL_getEventMatchsList = "/v18/event/matchs";
    public static String URL_getEventSearchList = "/v171/event/search";
    public static String URL_setMatchRemind = "/v131/matchs/reserve";
    public static String URL_getMyReserve = "/v171/matchs/reserve";

    /**
     * customerService fetches this by GET, with an optional "type" parameter.
     */
    public static String URL_getCustomerService = "/v19/customer/info";
    public static String URL_GET_START_AD = "/v1/start";
    public static String URL_GET_HOME_BANNER = "/v1/banner/getlist";
    public static String URL_GET_ACTIVE_LIST = "/v1/active/list";
    public static String URL_VERSION_UPDATE = "/v1/version/getupdate";
    public static String URL_BULLETIN = "/v1/bulletin/getlist";
    public static String URL_GET_NOTICE = "/v184/notice/getlist";
    public static String URL_PLATE_LIST = "/v171/plate/getlist";
    public static String URL_PLATE_PAGE_LIST = "/v131/plate/pagelist";
    public static String URL_GET_MATCH_INFO = "/v171/matchs/info";
    public static String URL_GET_MATCH_VIDEO_LIST = "/v171/matchs_live";
    public static String URL_GET_MATCH_TEXT = "/v131/matchs/text";
    public static String URL_GET_MATCH_LIVE = "/v171/anchor/matchs";
    public static String URL_GET_USER_OPTION = "/v1/user/option";
    public static String URL_LOGIN_OUT = "/v1/logout";
    public static String URL_GET_SEARCH_HOT = "/v1/search/word";
    public static String URL_GET_SCHEDULE_PLATE = "/v171/plate/schedule";

    public static String URL_getTask = "/v1/task";
    public static String URL_getBuddyList = "/v1/buddy_list";
    public static String URL_GET_ROOM_POP = "/v131/room/pop";
    public static String URL_getAmountRecords = "/v193/user/amount";
    public static String URL_getShopList = "/v1/shop";
    public static String URL_getShopInfo = "/v18/shop/info";
    public static String URL_ExchangeList = "/v1/order";
    public static String URL_ExchangeOrder = "/v18/pay/order";
    public static String URL_PUT_FEEDBACK = "/v13/user_opinion/add";
    public static String URL_GET_TOTAL_MESSAGE = "/v184/message/list";//全部消息
    public static String URL_GET_MESSAGE_NOTIFICATION = "/v14/message/details";
    public static String URL_GET_LIVE_RANKING_LIST = "/v13/room/board";// 直播间排行
    public static String URL_GET_SELECT_EVENT_LIST = "/v17/events/list";// 选择赛事
    public static String URL_GET_LIVE_ROOM_USER = "/v184/room/popup";// 直播间用户
    public static String URL_SET_SHUT_UP_USER = "/v184/user/mute";// 设置禁言
    public static String URL_GET_SEND_GIFT_LIST = "/v13/room/gift";// 发送礼物列表
    public static String URL_GET_SEND_GIFT_BAG_LIST = "/v14/user/lits";// 发送礼物列表背包
    public static String URL_GET_EVENT_CATE_LIST = "/v17/cate";// 创建直播间赛事分类
    public static String URL_GET_UPLOAD_SCREEN_ERROR = "/v1/cast/screen";//直播黑屏上报
    public static String URL_GET_GRADE_PRIVILEGE_INFO = "/v14/grade_privilege";//会员等级特权说明
    public static String URL_GET_FANS_CLUB_INFO = "/v14/room/fans";//粉丝团的信息
    public static String URL_GET_MY_BADGE_LIST = "/v14/my/badge";//我的徽章
    public static String URL_WEAR_MY_BADGE = "/v14/user/badge";//佩戴徽章
    public static String URL_INIT_INVITECODE = "/v14/init";//获取邀请码
    public static String URL_FANS_LIST = "/v194/fans/list";//粉丝团列表

    public static String URL_FOLLOW_LIST = "/v15/follow/list";//获取关注的用户列表
    public static String URL_CREATE_QRCODE = "/v15/create_qrode";//生成二维码
    public static String GET_SEND_RED_PACK_CONFIG = "/v15/init";//获取发红包配置
    public static String GET_PAY_PASSWORD_STATUS = "/v15/pay";//获取支付密码状态
    public static String VERIFY_ORDER_INFO = "/v18/verify/order";//确认订单信息

    public static String GET_PAY_PASSWORD_TOKEN = "/v15/pay/verify";//验证支付密码 并返回token
    public static String SEND_RED_PACK = "/v15/send";//发送红包
    public static String GET_RED_PACK_STATUS = "/v15/status";//获取红包状态
    public static String GET_RED_PACK_DETAIL = "/v15/detail";//获取红包详情
    public static String GET_RED_PACK_MONEY = "/v15/claim";//领取红包
    public static String URL_MESSAGE_NUM = "/v15/messages/number";//所有未读消息数量信息（首页）

    public static String URL_FIND_FRIENDS = "/v15/find/friends";//绑定的手机通讯录好友
    public static String URL_FIND_GROUPS = "/v15/find/group";//通讯录兴趣群
    public static String URL_SEARCH_GROUP = "/v15/search/group";//搜索群
    public static String URL_GROUP_MEMBER = "/v15/group/member";//兴趣群成员
    public static String URL_GET_USER_ID_BY_CODE = "/v15/scan_qrcode";//扫二维码获取用户id
    public static String URL_getUserHomepage = "/v19/home";//主页
    /**
     * bindImId posts to this path with an empty parameter map, so it carries only the shared
     * headers.
     */
    public static String URL_SYNCHRONIZE_IM_UID = "/v1/send/synchronize/imuid";//同步im_uid
    /**
     * startPrivateConversation sends this path by PATCH with "anchor_id". The reply decides
     * whether the chat opens.
     */
    public static String URL_PRIVATE_MESSAGE = "/v15/private/message";//未关注私信第一次聊天时调用
    public static String URL_SUCCESS_MESSAGE = "/v15/success/msg";//成功发送消息后调用
    public static String URL_GROUP_RECORD = "/v15/group/record";//群聊消息记录
    public static String URL_getBlacklistStatus = "/v15/blacklist/status";//获取黑名单的状态
    public static String URL_addBlacklist = "/v1/send/blacklist/add";//加入、移除黑名单
    /**
     * getBlackList reads this by GET with no parameters and parses the reply as a list.
     */
    public static String URL_getBlacklist = "/v15/blacklist/list";//拉黑列表
    public static String URL_MY_GROUP_LIST = "/v15/user/group/list";//我的兴趣群
    /**
     * checkGroup sends "group_id" and "im_uids" here by GET.
     */
    public static String URL_GROUP_CHECK = "/v15/group/check";//加入群

    public static String URL_getCosConfig = "/v1/cos/configure";
    public static String URL_getCosTempkeys = "/v1/send/cos/tempkeys";

    public static String URL_USER_SEARCH = "/v15/user/seach";//搜索联系人和群
    public static String URL_ANCHOR_GROUP = "/v15/anchor/group";//关注主播后加入兴趣群

    public static String URL_MATCHS_OUTS = "/v16/matchs/outs";
    public static String URL_MATCHS_GOAL = "/v16/matchs/goal";//射手榜
    public static String URL_MATCHS_HISTORY = "/v16/matchs/history";//历史记录
    public static String URL_MATCHS_HOME_RECORD = "/v16/matchs/home/record";
    public static String URL_MATCHS_AWAY_RECORD = "/v16/matchs/away/record";
    public static String URL_MATCHS_GAME = "/v16/matchs/game";
    public static String URL_MATCHS_WIN = "/v16/matchs/win";
    public static String URL_MATCHS_LINEUP = "/v16/matchs/lineup";
    public static String URL_MATCHS_SUBSTITUTION = "/v16/matchs/substitution";
    public static String URL_MATCHS_REPLACE = "/v16/matchs/replace";
    public static String URL_MATCHS_INJURED = "/v16/matchs/stopinjury";
    public static String URL_MATCHS_HANDICAP = "/v16/matchs/handicap";

    public static String URL_RANKING_TAB = "/v181/ranking/tab";
    public static String URL_RANKING = "/v181/ranking";
    public static String URL_PLAYER_RANKING = "/v16/shooters";
    public static String URL_TEAM_RANKING = "/v16/team/ranking";

    public static String URL_WITHDRAW_MESSAGE = "/v16/withdraw/message";//撤回消息

    public static String URL_GET_SHARE_URL = "/v16/share/url";//请求赛程etime分享
    public static String URL_GET_DOMAIN_URL = "/v191/domain";//获取域名列表
    public static String URL_GET_ACTIVE_FRAME = "/v161/active/frame";//活动中心-table
    public static String URL_GET_ACTIVE_SHARE = "/v161/active/share";//活动中心-image和text
    public static String URL_GET_SHOP_COUPONS = "/v161/shop/coupons";//商城可用优惠券
    /**
     * Same path as URL_getPlanList.
     */
    public static String URL_ADD_LIVE_PLAN = "/v17/plan";//添加直播赛程

    public static String SET_QR_STATUS = "/v18/setqrstatus";//设置二维码
    public static String URL_HAVE_BADGE = "/v18/home/badge";//区分主播，用户身份
    public static String URL_WEEK_CONTRIBUTION ="/v18/home/ranking";
    public static String URL_LATELY_ANCHOR ="/v18/home/anchor";
    public static String URL_SET_REMARK ="/v18/set/remark";//设置备注与拉取备注
    public static String URL_GET_DIY_EXPRESSION ="/v18/expression";//获取自定义表情
    public static String URL_SET_ADDRESS ="/v18/setaddress";//设置地址
    public static String URL_ADD_DIY_EXPRESSION ="/v1/send/expression";//添加自定义表情
    /**
     * Same path as URL_GET_DIY_EXPRESSION. Reading and deleting are told apart only by the request
     * verb.
     */
    public static String URL_DELETE_DIY_EXPRESSION ="/v18/expression";//删除自定义表情
    public static String URL_ROOM_STATUS ="/v18/room/status";//首页状态
    public static String URL_EXPRESSION_VERIFY ="/v18/expression/verify";//表情校验
    public static String URL_BETTING_BUTTON ="/v181/betting/button";//投注按钮列表
    public static String URL_BETTING_USER ="/v181/betting/user";//投注用户注册配置
    public static String URL_ROOM_BETTING ="/v181/room/betting";//直播间滚动信息
    public static String URL_BETTING_REGISTER ="/v181/betting/register";//主播中心投注表
    public static String URL_BETTING_BINDING ="/v181/betting/binding";//主播中心投注绑定房间号
    public static String URL_GROUP_GRADE ="/v181/im/config";//兴趣群配置
    public static String URL_EVENTS_CATE ="/v198/classify";//电竞赛事分类
    /**
     * First step of getUploadToken. The reply must hold "token" and "prefix".
     */
    public static String URL_getUploadToken ="/v1/file/token";//获取七牛云上传token
    public static String GET_PAY_DIAMOND = "/v193/diamond/list";//平台兑换比例+平台账号列表
    public static String SAVE_PAY_DIAMOND = "/v193/diamond/transfer";//平台兑换数量保存

    public static String URL_GET_PLATE_RANKING = "/v184/board/plate";//排行榜tab

    public static String URL_getRankingList ="/v184/board/details";//排行榜数据
    public static String URL_EXPRESSION_MOVE_FIRST ="/v184/expression";//表情置顶
    public static String URL_IM_GROUP_SEND_LIMIT ="/v184/brush";//兴趣群禁言

    public static String GET_ANCHOR_GROUP ="/v19/anchor/group";//获取未加入的兴趣群
    public static String GET_NORMAL_CONCERN ="/v19/concern/open";//获取普通用户默认关注的主播
    public static String UPLOAD_WATCH_TIME ="/v19/watch/time";//上报观看的主播及时长
    public static String GET_DETAILS_ADVERT = "/v19/app/details";//获取图标广告详情
    public static String GET_ANCHOR_NUM ="/v19/room/fans";//获取主播人数


    public static String GET_PLATFORM = "/v191/platform/list";//下分

    public static String SAVE_PLATFORM_ACCOUNT = "/v191/platform/save";//保存更改或新建平台账号

    public static String SHUT_UP_SETTING_LIST = "/v194/mute/room";//直播间禁言列表

    public static String COMMIT_PROMOTIONS = "/v194/active/save";//提交优惠申请

    public static String PROMOTIONS_PLATFORM_LIST = "/v194/sports/platform";//优惠申请平台列表

    public static String PROMOTIONS_CONTENT = "/v194/active/conent";//优惠申请数据

    public static String GET_ANCHOR_WINDOWS_NOTICE = "/v194/room/notice";//直播间公告弹窗

    public static String COMMIT_MSG_REPORT = "/v195/report/save";//聊天内容举报
    public static String VERIFY_MOBILE_PHONE_NUMBER = "/v195/phone/verification";//更换手机时 验证手机号

    public static String CHANGE_PAY_PASSWORD = "/v195/pay/set";//修改支付密码 or 重置支付密码


    public static String CHANGE_PHONE = "/v195/phone/edit";//修改手机号

    public static String RESERVE_RECOMMEND_LIST = "/v195/hot/matchs";//约赛热门推荐列表

    public static String GET_LIVE_FUN_GAMES = "/v195/room/button";//【直播间】娱乐竞猜列表

    public static String FUN_GAMES_CONFIG = "/v195/quchai/config";//获取跑狗配置

    public static String GET_FUN_GAME_LIST = "/v195/guess";//获取竞猜列表＆投注

    public static String COMMIT_FUN_GAME = "/v195/quchai/bet";//跑狗投注

    public static String GET_FUN_GAME_HISTORY = "/v195/quchai/record";//跑狗/趣猜赔率历史记录

    public static String COMMIT_FUN_GAME_APPEAL = "/v195/quchai/appeal";//跑狗申诉

    public static String GET_FUN_GAME_ODDS = "/v195/quchai/odds";//跑狗赔率

    public static String USER_CREATE_GROUP = "/v196/im/chat";//创建IMC官方聊天室


    public static String GET_LIVE_PRIZE_DRAW = "/v196/room/draw";//直播房间内抽奖活动列表

    public static String GET_OPEN_ACCOUNT = "/v197/open/account";//生成开户地址信息


    public static String GET_PRIZE_DRAW_LIST = "/v196/draw/list";//抽奖活动列表
    public static String GET_PRIZE_RECORDS_LIST = "/v196/draw/record";//抽奖参与记录
    public static String ONE_KEY_JOIN_PRIZE = "/v196/draw/join";//一键参与

    public static String GET_PRIZE_WINNERS_LIST = "/v196/draw/winners";//获取抽奖最近中奖玩家列表

    public static String BATTER_END = "/v196/batter/end";//查询已竞猜比赛开赛状态/结果状态


    public static String SOCKET_API_JOIN_ROOM = "/v196/room/join";//进入房间
    public static String SOCKET_API_LOGIN = "/v196/login/ws";//登录
    public static String SOCKET_API_SEND_BARRAGE = "/v196/send/barrage";//发送弹幕消息
    public static String SOCKET_API_SEND_GIFT = "/v196/send/gift";//发送礼物 图片 赛程
    public static String SOCKET_API_SEND_LUXURY = "/v196/send/luxury";//发送豪华弹幕


    public static String GET_RECREATION_WEBSITE_CONFIG = "/v196/agent/link";//获取娱乐注册域名

    
    public static String URL_ESPORTS_MATCHS_OUTS = "/v198/esport/info";//电竞Esports赛事
     
    public static String URL_ESPORTS_ANALYSE_HISTORY = "/v198/esport/data/history";//电竞Esports历史交锋
    public static String URL_ESPORTS_ANALYSE_RECENTLY = "/v198/esport/data/stat";//电竞Esports未来一周
    public static String URL_ESPORTS_ANALYSE_HISTORY_DETAIL = "/v198/esport/data/history/detail";//电竞Esports历史交锋
    public static String URL_ESPORTS_ANALYSE_RECENTLY_DETAIL = "/v198/esport/data/stat/detail";//电竞Esports未来一周

    public static String URL_ESPORTS_ODDS = "/v198/esport/odds";//电竞Esports 赔率
    public static String URL_ESPORTS_ODDS_FRAME = "/v198/esport/odds/frame";//电竞Esports 赔率
    public static String URL_ESPORTS_ODDS_DETAIL = "/v198/esport/odds/detail";//电竞Esports 赔率


    public static String URL_ESPORTS_PLAYER = "/v198/esport/player";//电竞Esports 选手
    public static String URL_WHITE_LIST = "/v198/white_list";
    public static String URL_IM_LOGIN = "/im/login";//IM登录，相对Config.IM_LOGIN_SERVER_ADDRESS

    /** Reply of the IM login (smsLogin), on the main thread. */
    public interface LoginCallback {
        /**
         * smsLogin calls this only with a non-null result, because a null parse is routed to
         * onUiFailure.
         */
        void onUiSuccess(LoginResult loginResult);

        void onUiFailure(int code, String msg);
    }

    /**
     * Logs the user in to the IM server's login service (Config.IM_LOGIN_SERVER_ADDRESS + URL_IM_LOGIN)
     * with the app login's phone and IM code. The reply's data is the IM user id and token; a
     * reply that does not parse to them is a failure with code 0.
     */
    public void smsLogin(String phone, String imCode, int loginApp, LoginCallback callback) {
        // The phone number, IM code and login_app value are sent as the POST body. login_app is
        // stored as an Integer in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", imCode);
        params.put("login_app", loginApp);
        // The IM login address is prepended here. handlerUrl leaves the combined URL unchanged
        // when it contains http; otherwise the app server address is also added in front.
        commonPostRequest(Config.IM_LOGIN_SERVER_ADDRESS + URL_IM_LOGIN, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                // A null data value skips parsing and is treated like a reply that failed to
                // parse.
                LoginResult loginResult = responseObj == null ? null : HandlerJsonUtils.handlerJson(responseObj.toString(), LoginResult.class);
                if (loginResult == null) {
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                } else {
                    callback.onUiSuccess(loginResult);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                callback.onUiFailure(code, msg);
            }
        });
    }

    /**
     * IM登录
     *
     * @param phone 手机号
     * @param userBean bean
     * @param listener 回调 IM推送的 token  id
     */
    public void LoginImService(Context context, String phone, UserData userBean, SucceedCallBackListener<LoginResult> listener){
        // Concatenating with "" turns the IM code into a String whatever its declared type. A null
        // reference would become the text "null".
        AppService.Instance().smsLogin(phone, userBean.getIm_code() + "", userBean.getLogin_app(), new AppService.LoginCallback() {
            @Override
            public void onUiSuccess(final LoginResult loginResult) {
                // Connecting and storing the credentials happen on a new thread. On success the
                // listener is therefore called from that worker thread, while on failure it is
                // called directly from onUiFailure below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("IM登录成功  imid = " + loginResult.getUserId());
                        // An empty id or token is treated like a failed login: the listener gets
                        // null, and nothing is connected or stored.
                        if(TextUtils.isEmpty(loginResult.getUserId())||TextUtils.isEmpty(loginResult.getToken())){
                            if(listener!=null)
                                listener.succeedCallBack(null);
                            return;
                        }
                        // The connection is started before the credentials are stored.
                        ChatManagerHolder.getChatManager().connect(loginResult.getUserId(), loginResult.getToken());
                        // The id and token are stored twice: in the "config" shared preferences
                        // under "id" and "token", and through SPUtil. SharedPreferences.apply
                        // writes to disk asynchronously.
                        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("id", loginResult.getUserId()).putString("token", loginResult.getToken()).apply();
                        SPUtil.setImId(loginResult.getUserId());
                        SPUtil.setImToken(loginResult.getToken());
                        // The listener runs only after the SPUtil values are set, so it can read
                        // the new IM id and token.
                        if (listener != null) listener.succeedCallBack(loginResult);
                    }
                }).start();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("IM登录失败 : " +msg);
                // A login failure reports null to the listener, the same value as the
                // empty-credentials case.
                if (listener != null) listener.succeedCallBack(null);
            }
        });
    }

    /**
     * On success the listener receives Boolean true and the member data is not read. On failure
     * only a toast is shown and the listener is not called.
     */
    public void getGroupMemberList(String imGroupId,SucceedCallBackListener listener){
        Map<String, String> params = new HashMap<>();
        params.put("group_id", imGroupId);
        Instance().commonGetRequest(AppService.URL_GROUP_MEMBER, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) throws JSONException {
                listener.succeedCallBack(1==1);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                BaseApp.toast(msg);
            }
        });
    }
    /**
     * Nothing is requested, and neither callback method runs, when SPUtil.isLogin() is false.
     */
    public void getMyGroups(CommonCallback listener) {
        if(SPUtil.isLogin()){
            Map<String,String> params = new HashMap<>();
            params.put("im_uid", SPUtil.getImId());
            // Page 0 with a page size of 10000 requests the whole group list in one reply.
            params.put("page", "0");
            params.put("page_size", "10000");
            Instance().commonGetRequest(AppService.URL_MY_GROUP_LIST, params, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object responseObj) throws JSONException {
                    try {
                        // An exception thrown by the listener's own onUiSuccess is caught and
                        // reported back to that same listener as onUiFailure with code 0.
                        listener.onUiSuccess(responseObj);
                    }catch (Exception e){
                        LogUtils.e("getMyGroups e = " + e.toString());
                        listener.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                    }
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    listener.onUiFailure( code,  msg);
                }
            });
        }
    }
    /**
     * The keyword is sent as "content". The raw data goes to the caller.
     */
    public void searchContactAndGroup(String keyWord, AppService.CommonCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("content", keyWord);
        Instance().commonGetRequest(AppService.URL_USER_SEARCH, map, callback);
    }
    /**
     * param 主播id yuedianjingcai或者预约赛程传入比赛ID
     */
    public void getShareUrl(RRActivity activity,String sportId, SucceedCallBackListener<ShareData> listener) {
        // A fast repeat click or a null activity returns silently, before any dialog is shown.
        if (CommonUtils.isFastClick()) return;
        if (activity == null) return;
        activity.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        Instance().commonGetRequest(AppService.URL_GET_SHARE_URL, params, new CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) throws JSONException {
                // The dialog is closed before parsing. When parsing gives null, the listener is
                // not called and no message is shown.
                activity.closeDialog();
                ShareData shareData = HandlerJsonUtils.handlerJson(responseObj.toString(), ShareData.class);
                if (listener != null && shareData != null)
                    listener.succeedCallBack(shareData);
            }

            @Override
            public void onUiFailure(int error, String msg) {
                // On failure the dialog is closed and the server or transport message is shown as
                // a toast.
                if (activity != null) {
                    activity.closeDialog();
                    activity.toast(msg);
                }
            }
        });
    }


    /**
     * 获取域名列表
     */
    public void getDomainList(CommonCallback commonCallback) {
        // The only helper here that asks for a token, and it sends no parameters.
        Instance().commonGetRequest(AppService.URL_GET_DOMAIN_URL, null, true, commonCallback);
    }

    public void bindImId(SucceedCallBackListener<Boolean> listener){
        // Only the locally stored IM id is logged; the request itself carries no parameters.
        LogUtils.e("bindImId   ImId = "+SPUtil.getImId());
        Instance().commonPostRequest(URL_SYNCHRONIZE_IM_UID, new HashMap<String, Object>(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                // The listener gets true on success, and false after a toast on failure.
                if(listener!=null)
                    listener.succeedCallBack(true);

            }

            @Override
            public void onUiFailure(int error, String msg) {
                BaseApp.toast(msg);
                if (listener != null)
                    listener.succeedCallBack(false);
            }
        });
    }

    /**
     *  私信
     * @param anchor_Id 主播id
     * @param toImId  主播的id im id
     * @param listener 会话创建成功后回调，回调布尔型
     */
    public static void startPrivateConversation(RRActivity activity, String anchor_Id, String toImId, SucceedCallBackListener<Boolean> listener) {
        // Missing input returns silently, without a dialog and without calling the listener.
        if (null == activity || TextUtils.isEmpty(anchor_Id) || TextUtils.isEmpty(toImId)) return;
        // High accounts skip the server check and open the single chat at once. In this branch the
        // listener is told true before the screen starts.
        if (SPUtil.isHighAccount()) {
            if (listener != null) listener.succeedCallBack(true);
            StartActivityUtils.startActivity(activity, ConversationActivity.buildIntent(activity, new Conversation(Conversation.ConversationType.Single, toImId, 0)));
            return;
        }
        // The dialog stays open until the PATCH reply arrives, and both callbacks close it.
        activity.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", anchor_Id);
        AppService.Instance().commonPatchRequest(AppService.URL_PRIVATE_MESSAGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                activity.closeDialog();
                StrangerStatusData strangerStatusData = HandlerJsonUtils.handlerJson(responseObj.toString(), StrangerStatusData.class);
                // Only send_status 1 opens the chat. For any other value, nothing happens beyond
                // closing the dialog. If parsing yields null, this call throws; handlerJsonString
                // catches the exception and calls onUiFailure, which shows the generic network
                // error toast.
                if (strangerStatusData.getSend_status() == 1) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, toImId, 0);
                    Intent intent = ConversationActivity.buildIntent(activity, conversation);
                    // The intent gets an empty title and the server's news_status before it is
                    // started. The listener is told true only after the screen has been launched.
                    intent.putExtra("conversationTitle", "");
                    intent.putExtra("news_status", strangerStatusData.getNews_status());
                    StartActivityUtils.startActivity(activity, intent);
                    if (listener != null) listener.succeedCallBack(true);
                }
            }

            @Override
            public void onUiFailure(int error, String msg) {
                activity.toast(msg);
                activity.closeDialog();
            }
        });
    }

    /** 2 关注 */
    public static void concern(String UserId, int followStatus, SucceedCallBackListener<Boolean> listener) {
        // Status 0 or 2 sends type 1, which follows; any other status sends 0, which unfollows.
        // For example, followStatus 1 sends 0 and the cancel toast is shown on success.
        int follow = followStatus == 0 ||followStatus == 2 ? 1 : 0;
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", UserId);
        params.put("type", follow);
        AppService.Instance().commonPatchRequest(AppService.URL_setFollowAnchor, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                FollowData data = HandlerJsonUtils.handlerJson(responseObj.toString(), FollowData.class);
                // If the server reports status false, nothing follows: no toast, no listener call
                // and no event.
                if (data.isStatus()) {
                    if (follow ==1) {
                        BaseApp.toast(UIUtils.getString(R.string.concern_success));
                    } else {
                        BaseApp.toast(UIUtils.getString(R.string.concern_canceled));
                    }
                    if (listener != null) {
                        listener.succeedCallBack(true);
                    }
                    // The event carries the server's new follow status and follower count, so
                    // other screens subscribed to FollowStatusEvent can update for this user id.
                    EventBusUtil.post(new FollowStatusEvent(UserId, data.getFollow_status(), data.getFollow_num()));
                }
            }

            @Override
            public void onUiFailure(int error, String msg) {
                // On failure a toast is shown and the listener receives false.
                BaseApp.toast(msg);
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
            }
        });
    }

    /**
     * 黑名单列表
     */
    public void getBlackList(SucceedCallBackListener listener){
        HashMap<String, String> params = new HashMap<>();
        Instance().commonGetRequest(AppService.URL_getBlacklist, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj){
                // The reply is parsed as a list of BlackListItemData, which the listener receives.
                List<BlackListItemData> imListDatas = HandlerJsonUtils.handlerJson(responseObj.toString(),BlackListItemData.class);
                listener.succeedCallBack(imListDatas);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                BaseApp.toast(msg);
                // On failure the listener receives null after a toast, so it must handle null as
                // well as a list.
                listener.succeedCallBack(null);
            }
        });
    }

    /**
     * 联系我们
     */
    public void customerService(RRActivity activity, int switchKey, int type) {
        if (null == activity) return;
        // Type 0 needs a logged-in user. When activity.checkLogin() returns false, the method
        // stops before any request.
        if (type == 0 && !activity.checkLogin()) return;

        Map<String, String> params = new HashMap<>();
        // Only a switchKey of 1 adds the "type" parameter. Any other value sends an empty
        // parameter map.
        if (switchKey == 1) {
            params.put("type", String.valueOf(switchKey));
        }
        activity.showDialog();
        AppService.Instance().commonGetRequest(AppService.URL_getCustomerService, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                try {
                    activity.closeDialog();
                    List<CustomerInfo> list = HandlerJsonUtils.handlerJson(responseObj.toString(), CustomerInfo.class);
                    if (CommonUtils.ListNotNull(list) && list.get(0) != null) {
                        // Type 0 opens a private chat with the first contact in the list, passing
                        // no listener. Any other type shows the dialog with the full list.
                        if (type == 0) {
                            CustomerInfo customerInfo = (CustomerInfo) list.get(0);
                            AppService.startPrivateConversation(activity, customerInfo.getUser_id(), customerInfo.getIm_uid(), null);
                        } else {
                            new ContactCustomerServiceDialog(activity, new CustomerServiceDate(list)).show();
                        }
                    } else {
                        // An empty list, or a null first entry, shows the no-service-contact
                        // toast.
                        BaseApp.toast(UIUtils.getString(R.string.dont_have_service_contact));
                    }
                } catch (Exception e) {
                    // A parse or display error is only logged. The dialog was already closed at
                    // the start of the try, so the user sees no message.
                    LogUtils.e(TAG, "getCustomerService e = " + e.toString());
                }
            }

            @Override
            public void onUiFailure(int error, String msg) {
                activity.closeDialog();
                BaseApp.toast(msg);
            }
        });
    }


    /**
     * @param groupJoinCheckData 入群检查结果
     * @param checkType ==0 加群合群检查 ==1 主播群添加检查
     */
    public boolean checkGroupJoin(GroupJoinCheckData groupJoinCheckData,int checkType) {
        // The checks run in order, and the first failing one decides the result. The mute and
        // do-not-disturb checks apply only when checkType is 1. The group-status, member-count and
        // join-status checks apply to both types. For example, with checkType 0 and group_join 0,
        // the method goes on to the member-count check. With checkType 1 and group_join 0, it
        // returns false without a toast.
        if (groupJoinCheckData.getGroup_status() == 0) {// 检查群是否有效
            BaseApp.toast(UIUtils.getString(R.string.sorry_group_not_exist));
            return false;
        } else if (groupJoinCheckData.getGroup_join() == 0 && checkType == 1) {//免打扰
            //主播群不弹窗
            return false;
        } else if (groupJoinCheckData.getGroup_type() == 0 && checkType == 1) {//是否禁言
            BaseApp.toast(UIUtils.getString(R.string.sorry_group_banned_join));
            return false;
        } else if (groupJoinCheckData.getGroup_user() == 0 && checkType == 1) {//个人禁言
            BaseApp.toast(UIUtils.getString(R.string.join_group_forbid));
            return false;
        } else if (groupJoinCheckData.getGroup_all() == 0 && checkType == 1) {//全员禁言
            BaseApp.toast(UIUtils.getString(R.string.join_group_forbid_all));
            return false;
        } else if (groupJoinCheckData.getGroup_member() == 0) {//群数
            BaseApp.toast(UIUtils.getString(R.string.sorry_group_is_full));
            return false;
        } else if (groupJoinCheckData.getGroup_join_status() == 0) { // 用户是否能加入其他群
            BaseApp.toast(UIUtils.getString(R.string.sorry_group_no_join_other));
            return false;
        } else {
            // Returns true only when no check matched, and shows no toast.
            return true;
        }
    }
}
