/*
 * Sends each OkHttp request through the chain and, when it fails while the device is online,
 * rebuilds the URL on another domain from the stored domain lists and retries. getResponse drives
 * the retry, calling itself with switchChannel set. handlerUrl picks the next domain and removes
 * used entries from the list it is given. requestFail and readResponseStr judge a reply by its
 * HTTP code and by whether its body, decrypted with AESCipher where needed, is JSON.
 * readResponseStr is public so other classes can read bodies the same way.
 */
package cn.sollator.com.kit.net;

import cn.sollator.com.app.Config;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.bean.ImConfigData;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.aes.AESCipher;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Random;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截域名重定向
 */
public class MyInterceptor implements Interceptor {
    private static final String TAG = "MyInterceptor";
    private int reConnectCount = 0, reConnectCount2 = 0;
    /**
     * Connect, read and write timeout for each retried call, in the unit
     * BaseNetUtil.DEF_TIME_UNIT, so each alternate domain gets a short attempt.
     */
    private static final int TIME_OUT_MILLIS = 3000;

    /**
     * getResponse returns null when no alternate URL could be built after a failure, for example
     * when the first proceed throws and handlerUrl yields nothing; a synthetic reply with code
     * NumberConstants.REQUEST_OTHER_ERROR and an empty body is returned instead, so callers always
     * get a Response.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        String oldUrl = chain.request().url().url().toString();
        Response response = getResponse(chain, oldUrl, SPUtil.getDefaultDomainUrl(), false, SPUtil.getSocketDefaultDomainUrl());
        if (response == null) {
            response = new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(NumberConstants.REQUEST_OTHER_ERROR)
                    .message("connect fail")
                    .body(Util.EMPTY_RESPONSE)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();
        }
        return response;
    }

    /**
     * With switchChannel false the original request is sent first; with true that step is skipped
     * and the code goes straight to building a URL on another domain from oldUrl. Each failed
     * retry calls this method again with the new URL, so the walk across domains continues until a
     * reply passes requestFail, handlerUrl yields no URL, or a cancellation is caught.
     */
    private Response getResponse(Chain chain, String oldUrl, List<String> defaultDomain, boolean switchChannel, List<String> socketDomainUrl) {
        Response response = null;
        Request request = chain.request();
        RequestBody body = request.body();
        String newUrl = null;
        Headers headers = request.headers();
        try {
            if (!switchChannel) {
                response = chain.proceed(request);
            }
            if (switchChannel || requestFail(response)) {
                // A 5xx reply gets a random pause before switching: nextInt(3) gives 0, 1 or 2, so
                // the wait is 1000, 2000 or 3000 ms.
                if (response != null && response.code() >= 500) {
                    int time = (new Random().nextInt(3) + 1) * 1000;
                    LogUtils.e("请求异常，切换域名随机延时开始__" + time);
                    Thread.sleep(time);
                }
                try {
                    // Passing true makes handlerUrl store the chosen domain through BaseNetUtil
                    // and build the URL from the Config address.
                    newUrl = handlerUrl(oldUrl, defaultDomain, socketDomainUrl, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (CommonUtils.StringNotNull(newUrl)) {
                    // The original headers are copied and INTERCEPTOR: true is added to mark the
                    // call as a domain-switch retry.
                    Request.Builder requestBuilder = chain.request()
                            .newBuilder()
                            .headers(headers)
                            .header("INTERCEPTOR", "true")
                            .url(newUrl);
                    // The body and method are attached only when there is a body, so a GET stays a
                    // GET.
                    if(body!=null){
                        requestBuilder .method(request.method(), body);
                    }
                    // The failed response is closed before the next proceed so its connection is
                    // released.
                    if (response != null) {
                        response.close();
                    }
                    response = chain.withConnectTimeout(TIME_OUT_MILLIS, BaseNetUtil.DEF_TIME_UNIT)
                            .withReadTimeout(TIME_OUT_MILLIS, BaseNetUtil.DEF_TIME_UNIT)
                            .withWriteTimeout(TIME_OUT_MILLIS, BaseNetUtil.DEF_TIME_UNIT)
                            .proceed(requestBuilder.build());
                    // requestFail buffers rather than consumes the body, so a response that passes
                    // can still be returned and read by the caller.
                    if (requestFail(response)) {
                        if (response != null) {
                            response.close();
                        }
                        response = getResponse(chain, newUrl, defaultDomain, true, socketDomainUrl);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("请求异常，Exception__接口__" + oldUrl + "__异常__" + e.toString());
            // A cancelled call is matched by the exception text and turned into a 200 reply with
            // message Canceled and an empty body, so cancellation does not start a domain switch.
            if (e.toString().contains("Canceled")){
                response = new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("Canceled")
                        .body(Util.EMPTY_RESPONSE)
                        .sentRequestAtMillis(-1L)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build();
            }else {
                // Any other exception retries on another domain, starting from the URL already
                // switched to if there is one.
                response = getResponse(chain, CommonUtils.StringNotNull(newUrl) ? newUrl : oldUrl, defaultDomain, true, socketDomainUrl);
            }
        }
        return response;
    }

    /**
     * Returns false when the device has no network, so offline failures are not treated as domain
     * faults and no switch happens. Otherwise it fails on a null response, any code other than
     * 200, or a body that is not JSON after readResponseStr decrypts it. For example, a 200 reply
     * whose body decrypts to {"code":0} passes.
     */
    public static boolean requestFail(Response response) {
        boolean network = NetWorkUtils.isNetworkConnected();
        if(!network){
            return false;
        }
        return response == null ? true : response.code() != 200 ? true : !isJson(readResponseStr(response));
    }

    private static boolean isJson(String text) {
        return HandlerJsonUtils.isJson(text);
    }

    /**
     * The URL string is kept in str only to choose the exempt cases and for logging. Any exception
     * gives null.
     */
    public static String readResponseStr(Response response) {
        String str = "";
        String body = null;
        try {
            ResponseBody content = response.body();
            str = response.request().url().toString();
            if (content != null) {
                BufferedSource source = content.source();
                // Asks the source to load the whole body into its buffer; reading from a clone of
                // that buffer leaves the body unread for the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                MediaType contentType = content.contentType();
                Charset charset = Charset.forName("UTF-8");
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                Buffer buffer = source.buffer();
                // Binary bodies, as judged by isPlaintext, leave body null.
                if (charset != null && isPlaintext(buffer)) {
                    body = buffer.clone().readString(charset);
                }
            }
            ImConfigData imConfigData = Config.imConfigData;
            if (!isJson(body)) {
                // Bodies from the IM server address, or from URLs containing
                // imConfigData.wangyi_barrage_secret_id, are returned as they are, without a
                // decryption attempt.
                if (CommonUtils.StringNotNull(str)&&str.contains(Config.IM_SERVER_ADDRESS)){
                    return body;
                }

                if (imConfigData!=null&&CommonUtils.StringNotNull(imConfigData.wangyi_barrage_secret_id)
                        &&str.contains(imConfigData.wangyi_barrage_secret_id)) {
                    return body;
                }

                // Other non-JSON bodies are decrypted; an empty decryption result leaves the raw
                // body in place and is logged.
                String decrypt = AESCipher.getDecrypt(body, false);
                if (CommonUtils.StringNotNull(decrypt)) {
                    body = decrypt;
                } else {
                    LogUtils.e("MyInterceptor__url__"+str+"__" + "Error__" + body);
                }
            }
        } catch (Exception e) {
            LogUtils.e("MyInterceptor__url__"+str+"__" + "Exception__" + body);
            e.printStackTrace();
            body = null;
        }
        return body;
    }

    /**
     * Checks at most the first 64 bytes and 16 code points. Example: a body starting with a tab
     * then { passes, because tab is whitespace; a NUL byte fails.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean isLoginRequest(Request request) {
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                String result = url.url().toString();
                return false;
            }
        }
        return false;
    }

    /**
     * 重新整合 新域名+端口 url
     */
    public static String handlerUrl(String oldUrl, List<String> defaultDomain, List<String> socketDomainUrl, boolean needChangeDomain) {
        // The call is a socket URL when splitting it by Config.SOCKET_API leaves a non-empty path;
        // then the socket domain list replaces the HTTP one.
        boolean isWsAddress = getBaseUrl(oldUrl, Config.SOCKET_API) != null;
        if (isWsAddress) {
            defaultDomain = socketDomainUrl;
        }
        // split[0] is the matched domain and split[1] what follows it, which may begin with a
        // port.
        String[] split = getBaseUrl(oldUrl, isWsAddress);
        if (split != null && split.length > 1) {
            String oldUrl2 = handleOldUrl(split[1]);
            String oldDomain = split[0];
            if (CommonUtils.ListNotNull(defaultDomain)
                    && CommonUtils.StringNotNull(oldDomain)) {
                // The next domain is the entry after the old one, wrapping to the first. With [A,
                // B, C]: old B gives index 1; B is removed, leaving [A, C], and C is chosen. Old C
                // gives index 2, the last, so index 0; C is removed and A is chosen. An old domain
                // not in the list gives -1, so index 0.
                int index = defaultDomain.indexOf(oldDomain);
                index = index <= 0 ? 0 : index >= defaultDomain.size() - 1 ? 0 : index;
                if (defaultDomain.size() > 1) {
                    // The old domain is removed only when more than one entry is left, so a
                    // one-entry list still yields a domain.
                    defaultDomain.remove(oldDomain);
                }
                String newDomain = defaultDomain.get(index);
                LogUtils.e("请求异常，切换域名__error__" + oldUrl + "__newDomain__" + newDomain);
                if (CommonUtils.ListNotNull(defaultDomain)
                        && CommonUtils.StringNotNull(newDomain)) {
                    // The chosen domain is removed too, so each domain in the passed list is tried
                    // at most once per list object.
                    defaultDomain.remove(newDomain);
                }
                // When the pick still equals the old domain and entries remain, the first
                // remaining entry is taken instead.
                if (CommonUtils.ListNotNull(defaultDomain)
                        && newDomain.equals(oldDomain)) {
                    newDomain = defaultDomain.remove(0);
                }
                // With needChangeDomain the new domain is handed to BaseNetUtil, and the result is
                // the path appended to Config.SOCKET_API or Config.APP_SERVER_ADDRESS as read
                // after that call, not to newDomain directly.
                if (needChangeDomain) {
                    if (isWsAddress) {
                        BaseNetUtil.setNewSocketDomainUrl(newDomain);
                    } else {
                        BaseNetUtil.setNewDomainUrl(newDomain);
                    }
                    if (isWsAddress) {
                        return Config.SOCKET_API + oldUrl2;
                    } else {
                        return Config.APP_SERVER_ADDRESS + oldUrl2;
                    }
                }
                return newDomain + oldUrl2;
            }
        }
        return null;
    }

    /**
     * 去掉第一个 “/” 之前的部分（如端口号）
     */
    private static String handleOldUrl(String oldUrl2) {
        // Example: 8080/api/user becomes /api/user; a path already starting with / is kept as it
        // is.
        int index = oldUrl2.indexOf("/");
        oldUrl2 = index != 0 ? oldUrl2.substring(index) : oldUrl2;
        return oldUrl2;
    }

    /**
     * 从旧域名，端口号，和截取出接口路径
     * [0]是包含端口号的域名，[1]是路径
     *
     * @param isWsAddress 是否是wss:/。。。
     */
    private static String[] getBaseUrl(String url, boolean isWsAddress) {
        // Checks the current Config base address first, then each stored domain from SPUtil in
        // list order; the first domain contained in the URL wins.
        String baseDomain = isWsAddress ? Config.SOCKET_API : Config.APP_SERVER_ADDRESS;
        if (url.contains(baseDomain)) {
            return getBaseUrl(url, baseDomain);
        }
        List<String> defaultDomain = isWsAddress ? SPUtil.getSocketDefaultDomainUrl() : SPUtil.getDefaultDomainUrl();
        if (CommonUtils.ListNotNull(defaultDomain)) {
            for (String domainUrl : defaultDomain) {
                if (CommonUtils.StringNotNull(domainUrl, url)
                        && url.contains(domainUrl)) {
                    return getBaseUrl(url, domainUrl);
                }
            }
        }
        return null;
    }

    /**
     * url以 domainUrl 分割，[1]是路径
     */
    private static String[] getBaseUrl(String url, String domainUrl) {
        if (CommonUtils.StringNotNull(url)) {
            // String.split treats domainUrl as a regular expression, so characters such as . match
            // any character. A URL whose text after the domain is empty yields null.
            String[] split = url.split(domainUrl);
            if (split.length > 1 && CommonUtils.StringNotNull(split[1])) {
                split[0] = domainUrl;
                return split;
            }
        }
        return null;
    }
}
