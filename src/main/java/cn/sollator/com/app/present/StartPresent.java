/*
 * Runs the launch screen: it fetches the server domain list and stores the first usable socket, IM
 * and API hosts, then runs a chain of startup initializations on the main thread and requests
 * start-up ads once the IM service reports ready. Ads whose images are already cached go to the
 * view with a map from elapsed seconds to page index, which a CountDownTimer uses to flip pages
 * and update the skip text. Navigation goes through startMain or startMainActivitye, which share a
 * 10-second repeat guard. The isPushMessage flag, read from the launch intent, decides whether
 * MainActivity is started or the pushed target is opened directly.
 */
package cn.sollator.com.app.present;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.DefaultDomainUtils;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.app.present.socket.SocketType;
import cn.sollator.com.app.utils.UserInfoUtils;
import cn.sollator.com.app.view.IStartLaunch;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.AdGuideData;
import cn.sollator.com.kit.bean.DomainData;
import cn.sollator.com.kit.bean.DomainListData;
import cn.sollator.com.kit.events.MainActivityIndexEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.service.ConfigInfoService;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ConcernGuideUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.InsideExpressionUtils;
import cn.sollator.com.kit.utils.LiveDefinitionUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MobclickAgentUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.PushMessageUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.ThreadManager;
import cn.sollator.com.kit.utils.UploadWatchTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class StartPresent extends ActivityPresent {
    /**
     * The single ad countdown; any previous one is cancelled before a new one is created, and
     * again before every navigation.
     */
    private CountDownTimer countDownTimer;
    private IStartLaunch IStart;
    /**
     * Milliseconds getAdData waits before falling back to startMain when netSucceed is still
     * false.
     */
    private final int NET_DELAYED_TIME = 6000;
    /**
     * Time of the last navigation attempt, used by isFastClick; 0 lets the next attempt through.
     */
    private long lastClickTime = 0;
    /**
     * Set by startMain and setAdGuide and never reset, so once true the delayed fallback in
     * getAdData does nothing.
     */
    private boolean netSucceed;
    /**
     * Ads whose image file exists locally; created lazily and only appended to, so repeated
     * setAdGuide calls add to the same list.
     */
    private List<AdGuideData.AdGuideDataList> data;
    /**
     * False until initData reads the "is_push_message" extra, so it must be read before either
     * navigation method runs.
     */
    private boolean isPushMessage;

    public StartPresent(IStartLaunch IStart) {
        super(IStart);
        this.IStart = IStart;
    }

    /**
     * 请求域名
     */
    public void init(Activity context) {
        // The domain list request runs inside the callback of DefaultDomainUtils.init, whose list
        // is later saved as the default domains; both success and failure end in initData, so
        // startup continues either way.
        DefaultDomainUtils.init(context, list -> AppService.Instance().getDomainList(new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                DomainListData data = HandlerJsonUtils.handlerJson(o.toString(), DomainListData.class);
                DomainData domainData = new DomainData();
                // Only the first entry of each list is used, and only when it is non-empty; fields
                // that fail their check stay unset in domainData.
                if (data.getSocket_list() != null && data.getSocket_list().size() > 0 && !TextUtils.isEmpty(data.getSocket_list().get(0))) {
                    domainData.setSocket(data.getSocket_list().get(0));
                }
                if (data.getIm_list() != null && data.getIm_list().size() > 0 && !TextUtils.isEmpty(data.getIm_list().get(0))) {
                    domainData.setIm_api(data.getIm_list().get(0));
                }

                // The IM login and socket API entries must also pass CommonUtils.isContainsHttp,
                // while the socket and IM entries need only be non-empty.
                if (data.getIm_login() != null && data.getIm_login().size() > 0 && CommonUtils.isContainsHttp(data.getIm_login().get(0))) {
                    domainData.setIm_login(data.getIm_login().get(0));
                }

                if (data.getSocket_api_list() != null && data.getSocket_api_list().size() > 0 && CommonUtils.isContainsHttp(data.getSocket_api_list().get(0))) {
                    domainData.setSocket_api(data.getSocket_api_list().get(0));
                }

                // 设置APP请求域名
                BaseNetUtil.setNewDomainUrl(domainData, true);
                // 设置默认请求域名
                SPUtil.setDefaultDomainUrl(list);
                // 设置socket备用域名
                SPUtil.setSocketDefaultDomainUrl(data.getSocket_api_list());
                // 设置验证码id
                SPUtil.setStringValue("CAPTCHA_ID", data.getCaptcha_id());
                // 初始化
                initData(context);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure no new domains are applied, but initialization still runs.
                toast(msg);
                initData(context);
            }
        }));

    }

    void initData(Activity context) {
        // The initializations run as a separate task on the main thread.
        MyApp.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // 设置socket服务类型
                if (SocketPresent.getSocketPresent() != null) {
                    SocketPresent.getSocketPresent().initWebSocket(SocketType.SOCKET_DEFAULT.key);
                }
                // 获取启动参数
                Intent in = context.getIntent();
                if (in != null) {
                    isPushMessage = in.getBooleanExtra("is_push_message", false);
                }
                // 初始化友盟统计
                MobclickAgentUtils.init();
                // 初始化表情
                InsideExpressionUtils.init();
                ConcernGuideUtils.getInstance().init();
                UploadWatchTimeUtils.getInstance().startUpload(true);
                // 重置直播线路
                LiveDefinitionUtils.reSet(null);
                SPUtil.setSystemStartTime();// 设置当前系统启动时间
                MyDialogManager.getManager().initAllDialog();// 初始化所有对话框
                // 升级清除数据
                MyDataManager.cleanVersion(context.getApplicationContext());
                // 开启配置定时服务
                ConfigInfoService.startMyService(context.getApplicationContext());
                // 初始化徽章数据
                BadgeImageUtils.init();
                // 更新用户信息
                UserInfoUtils.getUserInfoUtils().updateUserInfo();
                // Attempt count starts at 1; ads are requested only once IM reports ready.
                initImService(context, new SucceedCallBackListener<Boolean>() {
                    @Override
                    public void succeedCallBack(Boolean result) {
                        getAdData();
                    }
                }, 1);
            }
        });
    }

    /**
     * 获取广告数据
     */
    private void getAdData() {
        // 超时仍未拿到数据时进入主页
        MyApp.getMainHandler().postDelayed(() -> {
            // Fires 6000 ms after the request starts; if setAdGuide or startMain has already run,
            // nothing happens, otherwise the app goes to the main page.
            if (netSucceed) {
                return;
            }
            startMain();
        }, NET_DELAYED_TIME);

        // A non-empty start_list goes to setAdGuide and an empty or unparsable one goes straight
        // to startMain; a null payload or a failure leaves navigation to the fallback timer.
        AppService.Instance().commonGetRequest(AppService.URL_GET_START_AD, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                if (o != null) {
                    AdGuideData guideData = HandlerJsonUtils.handlerJson(o.toString(), AdGuideData.class);
                    if (guideData != null && CommonUtils.ListNotNull(guideData.getStart_list())) {
                        setAdGuide(guideData.getOver_status(), guideData.getStart_list());
                    } else {
                        startMain();
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    /**
     * Calls app.initImService on each attempt, then checks ChatManager.isNoInit and retries every
     * 1500 ms. Trace: attempts 1, 2 and 3 can each schedule a retry; attempt 4 still calls
     * initImService, then shows the error and exits.
     */
    private void initImService(Activity context, SucceedCallBackListener<Boolean> callBackListener, int initCount) {
        MyApp app = (MyApp) context.getApplication();
        app.initImService();
        if (initCount > 3) {
            toast("应用启动失败，请清除应用所有缓存后重试");
            // The exit is delayed 1500 ms so the toast can appear first.
            MyApp.postDelayed(() -> System.exit(0), 1500);
            return;
        }

        // IM未初始化完成时延迟重试
        if (ChatManager.isNoInit()) {
            final int nextCount = initCount + 1;
            MyApp.getMainHandler().postDelayed(() -> initImService(context, callBackListener, nextCount), 1500);
        } else {
            if (callBackListener != null) {
                callBackListener.succeedCallBack(true);
            }
        }
    }

    // 去主页
    public void startMain() {
        // Set before the guards, so even a skipped navigation stops the fallback timer from firing
        // later.
        netSucceed = true;
        if (isFastClick()) {
            return;
        }
        cancelAnimator();
        FragmentActivity activity = getCtrl().getActivity();
        if (activity == null) {
            return;
        }
        // 页面未展示且app在前台时不跳转
        if (!IStart.isShow() && MyApp.isFront) {
            return;
        }
        // On a push launch only this screen is finished; the pushed page is opened by
        // startMainActivitye instead.
        if (!isPushMessage) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    /**
     * Returns true when 10000 ms or less have passed since the previous call. Each call, allowed
     * or not, updates lastClickTime, so repeated calls extend the window: after an allowed call at
     * 0 s, calls at 5 s and 14 s are both blocked and a call at 25 s is allowed.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) > 10000) {
            lastClickTime = time;
            return false;
        } else {
            this.lastClickTime = time;
            return true;
        }
    }

    public void onPageSelected() {
        // Clears the window so the next navigation attempt is allowed.
        lastClickTime = 0L;
    }

    /**
     * @param url 推送地址
     */
    public void startMainActivity(String url) {
        // Any exception thrown while routing is printed instead of propagated.
        try {
            startMainActivitye(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地启动：先启动MainActivity，再启动指定页面
     * 从push推送启动：直接启动指定页面
     */
    public void startMainActivitye(String url) {
        // 推送地址为空
        if (!CommonUtils.StringNotNull(url)) {
            return;
        }

        // Shares the window with startMain, so a push URL handled within 10 s of startMain is
        // ignored, and the reverse.
        if (isFastClick()) {
            return;
        }
        final RRActivity context = (RRActivity) getContext();
        context.setShow(false);
        // The host is compared with the MainActivity, LivePlayActivity and BrowserWebView string
        // resources to choose the route.
        String host = PushMessageUtils.getHost(url, context.getApplicationContext());
        // 取消倒计时
        cancelAnimator();
        if (isPushMessage) {// 推送消息启动
            if (getString(R.string.MainActivity).equals(host)) {
                // 主页根据推送消息切换页面
                int[] index = getMainIndex(url);
                // index[0] selects the main tab and index[1] the sub tab (-1 when absent); the
                // event switches pages on MainActivity instead of starting a new one.
                EventBusUtil.post(new MainActivityIndexEvent(index[0], index[1]));
            } else {
                Intent in = IntentUtils.getIntent(context.getApplicationContext(), url, null);
                if (in != null) {
                    // Live play brings an existing instance to the front, while other targets
                    // start in a new task; setFlags replaces any flags already on the intent.
                    if (getString(R.string.LivePlayActivity).equals(host)) {
                        int flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
                        in.setFlags(flags);
                    } else {
                        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        in.setFlags(flags);
                    }
                    in = intentFilter(in, true, host);
                    String name = IntentUtils.getActivityLaunchName(context, in);
                    ActivityBase activity = MyActivityManager.getActivityManager().getActivityByName(name);
                    // When the target resolves to an open SMSLoginActivity, that instance gets the
                    // URL's data and refreshes instead of a new one starting; this screen finishes
                    // and returns at once.
                    if (activity instanceof SMSLoginActivity) {// 登录界面刷新Intent数据
                        Uri uri = in.getData();
                        if (uri != null && activity.getIntent() != null) {
                            activity.getIntent().setData(uri);
                            activity.refresh(true);// 刷新
                        }
                        context.finish();
                        return;
                    } else {
                        context.startActivity(in);
                    }
                }
            }
        } else {// 本地启动
            // 主页特殊处理，直接启动
            if (getString(R.string.MainActivity).equals(host)) {
                startClass(url);
            } else {// 其它页面，先启动主页面，再启动指定页面
                Intent in = IntentUtils.getIntent(context.getApplicationContext(), url, null);
                // 网页单独启动一个task
                if (in != null && url.contains(getString(R.string.BrowserWebView))) {
                    int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    in.setFlags(flags);
                }
                Intent inMain = new Intent(context, MainActivity.class);
                if (in != null) {
                    final Intent finalIn = intentFilter(in, true, host);
                    // MainActivity is started first so the target lands above it; the target start
                    // is posted to run in a later main-thread message, and a failure there is only
                    // printed.
                    context.startActivity(inMain);
                    // 主页启动后再启动指定页面
                    MyApp.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                context.startActivity(finalIn);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }, 0);
                } else {
                    context.startActivity(inMain);
                }
            }
        }
        // Reached on every route except the early returns above, including the login refresh path.
        context.finish();
    }

    /**
     * 根据推送Url获取主页不同的展示Index值
     */
    private int[] getMainIndex(String url) {
        // Starts from {0, -1}. "index" sets the main tab, "tab" overrides it when the name is
        // found in MainActivity.tabNames, and "nav" sets the sub tab; negative values are ignored.
        // Example: index=2&tab=X&nav=1 gives {3, 1} when X is at position 3, and {2, 1} when X is
        // not listed.
        HashMap<String, String> map = IntentUtils.getUrlParam(url);
        // 默认值
        int[] index = {0, -1};
        if (map.containsKey("index")) {
            int world = NumberUtils.stringToInt(map.get("index"));
            if (world >= 0) {
                index[0] = world;
            }
        }

        if (map.containsKey("tab")) {
            String tabName = map.get("tab");
            int indexSubtab = MainActivity.tabNames.indexOf(tabName);
            if (indexSubtab >= 0) {
                index[0] = indexSubtab;
            }
        }

        if (map.containsKey("nav")) {
            int sub = NumberUtils.stringToInt(map.get("nav"));
            if (sub >= 0) {
                index[1] = sub;
            }
        }
        return index;
    }

    /**
     * 开始广告数据加载
     */
    private void setAdGuide(int overStatus, List<AdGuideData.AdGuideDataList> dataList) {
        // Marks the ad response as arrived so the fallback timer stays idle.
        netSucceed = true;
        if (!IStart.isShow()) {
            startMain();
            return;
        }
        // 检测数据是否有效
        if (!CommonUtils.ListNotNull(dataList)) {
            MyDataManager.deleteAD(getContext().getApplicationContext());
            startMain();
            return;
        }

        // Local file lookups run on a pool thread; the results are handed back to the UI thread
        // below.
        ThreadManager.getThreadPool().execute(() -> {
            // 需要重新下载的地址
            List<String> failureDowns = new ArrayList<>();
            // 过期广告的地址
            List<String> deleteUrls = new ArrayList<>();
            // 存放轮播时间与位置
            LinkedHashMap<Integer, Integer> timeMap = new LinkedHashMap<>();
            int totalTime = 0;// 图片展示总时间
            for (int i = 0; i < dataList.size(); i++) {
                AdGuideData.AdGuideDataList ad = dataList.get(i);
                if (ad == null) {
                    continue;
                }
                int status = ad.getStatus();
                String url = ad.getImageUrl();
                // Status 1 means the ad is current; any other status queues its URL for deletion,
                // even when the URL is empty.
                if (status == 1) {// 未过期状态
                    if (CommonUtils.StringNotNull(url)) {
                        File file = ImageUtils.getAdGuideFile(getContext().getApplicationContext(), url);
                        if (file != null) {
                            totalTime += ad.getTime();
                            // 多张图片时，累计时间对应下一张图片的下标
                            timeMap.put(dataList.size() > 1 ? (totalTime) : 0, dataList.size() > 1 ? (i + 1) : i);
                            // The file is set on a copy; a null copy drops the ad.
                            AdGuideData.AdGuideDataList temp = ad.clone();
                            if (temp != null) {
                                temp.setFile(file);
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                data.add(temp);
                            }
                        } else {// 本地没有图片
                            // A missing image is queued for download and is not shown this launch.
                            failureDowns.add(url);
                        }
                    }
                } else {// 过期状态
                    deleteUrls.add(url);
                }
            }
            int finalTotalTime = totalTime;
            anInterface.getActivity().runOnUiThread(() -> {
                // 展示所有可以展示的广告
                if (CommonUtils.ListNotNull(data)) {
                    // Ads are shown only when at least one image is cached; the view receives the
                    // seconds-to-page map and the total time.
                    IStart.setAdGuideVisible(overStatus, timeMap, finalTotalTime, data);
                }
                // 删除过期广告数据
                if (CommonUtils.ListNotNull(deleteUrls)) {
                    try {
                        MyDataManager.deleteOverdueAd(getContext().getApplicationContext(), deleteUrls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 下载广告图片
                if (CommonUtils.ListNotNull(failureDowns)) {
                    // Once the missing images have downloaded, the launch activity is finished.
                    MyDataManager.downLoadImage(getContext().getApplicationContext(), failureDowns, result -> {
                        getContext().finish();// 广告图片下载完成后退出当前引导页
                    });
                }
                // 没有数据，进入主页
                if (!CommonUtils.ListNotNull(data)) {
                    startMain();
                }
            });
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelAnimator() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 透明度变化动画
     */
    public AlphaAnimation getAnimation(float fromAlpha, float toAlpha) {
        // Fixed 300 ms fade between the given alpha values.
        AlphaAnimation start2Animation = new AlphaAnimation(fromAlpha, toAlpha);
        start2Animation.setDuration(300);
        return start2Animation;
    }

    /**
     * @param overStatus    1代表自动退出、否则结束后显示进入按钮
     * @param seconds       广告展示时间
     * @param timeFromIndex 时间与下标关系，有多少个Item就有多少个元素
     *                      Map的key是秒数
     *                      Map的value是Item的下标
     */
    public void setTvLotteryIngAnimator(int overStatus, LinkedHashMap<Integer, Integer> timeFromIndex, int seconds) {
        // An empty map starts no timer.
        if (CommonUtils.MapNotNull(timeFromIndex)) {
            // Counts ticks from 0 on the first tick; an array lets the anonymous timer change it.
            final int[] p = {-1};
            cancelAnimator();
            // Runs for seconds * 1000 ms and ticks once a second.
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    LogUtils.d("倒数计时1__" + l + "___" + timeFromIndex.toString());
                    // Remaining whole seconds plus one: 8999 ms left shows 9.
                    int time = (int) (l / 1000) + 1;
                    // When the tick count equals a cumulative-seconds key, the pager moves to that
                    // key's page; with {3:1, 5:2} the third and fifth ticks after the first switch
                    // to pages 1 and 2.
                    if (timeFromIndex.containsKey(++p[0])) {
                        Integer position = timeFromIndex.get(p[0]);
                        // The page must not exceed the map size and must differ from the current
                        // page.
                        if (position != null && position <= timeFromIndex.size() && IStart.getCurrentItem() != position) {
                            IStart.setCurrentItem(position);
                        }
                    }
                    LogUtils.d("倒数计时2__" + time + "___" + timeFromIndex.toString());
                    if (time > 0) {
                        // Auto-exit mode shows the skip label with the count; otherwise it shows
                        // the count with an "S" suffix.
                        String timeStr = overStatus == 1 ? (UIUtils.getString(R.string.skip) + " " + time) : (time + "S");
                        IStart.setTimeText(overStatus, timeStr);
                    }
                }

                @Override
                public void onFinish() {
                    // Auto-exit mode navigates on finish; otherwise it shows the enter label,
                    // passing status 1.
                    if (overStatus == 1) {
                        startMain();
                    } else {
                        IStart.setTimeText(1, UIUtils.getString(R.string.enter));
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 是否是推送消息启动
     */
    public boolean isPushMessage() {
        return isPushMessage;
    }
}
