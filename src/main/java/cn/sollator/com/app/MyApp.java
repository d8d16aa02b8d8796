/*
 * Initializes the whole app process at startup and holds process-wide shared state. onCreate picks
 * the UI locale from a resource and, in the main process on an emulator, asks a whitelist endpoint
 * and kills the process if it is rejected. It then sets up toasts, server addresses, crash
 * reporting, install attribution, the HTProtect SDK, swipe-back, foreground tracking, push,
 * players, SVGA, the greenDAO database, the X5 WebView and DLNA. Attribution runs as a chain of
 * callbacks: initHTProtect, then initUser, then getHTPtoken, then getChannelInfo, then initIMEI
 * and initUmeng. Static members hold lazily built players, the DaoSession and a live-stream
 * countdown timer that notifies listeners every second.
 */
package cn.sollator.com.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.utils.TimeUtils;
import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.login.ScanLoginActivity;
import cn.sollator.com.app.sendgift.bean.AppointManagerData;
import cn.sollator.com.app.sendgift.bean.greedao.DaoMaster;
import cn.sollator.com.app.sendgift.bean.greedao.DaoSession;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.AppFrontBackEvent;
import cn.sollator.com.kit.bean.HTP_RoleExtraData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.AppFrontBackHelper;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.DeviceUtil;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.MyToastStrategy;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.tripartitehelp.UmengMessageHelp;
import cn.sollator.com.kit.widgets.DefaultToastStyle;
import cn.sollator.com.kit.widgets.MyClassicsFooter;
import cn.sollator.com.kit.widgets.MyMaterialHeader;
import cn.sollator.com.kit.widgets.SmartRefreshLayout;

import com.apowersoft.dlnasender.api.DLNASender;
import com.apowersoft.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.billy.android.swipe.SmartSwipeBack;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.hjq.toast.ToastUtils;
import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.zhangke.websocket.util.ThreadUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Acts as the Application, as the foreground/background listener registered in appFrontBack, and
 * as the push registration callback passed to PushAgent.register, whose result arrives in
 * onSuccess or onFailure.
 */
public class MyApp extends BaseApp implements AppFrontBackHelper.OnAppStatusListener, UPushRegisterCallback {
    public static boolean isFloatPlay = false, confirm_4G_play = false;

    /**
     * Starts true and is then kept current by onFront and onBack.
     */
    public static boolean isFront = true;
    public static boolean isPlaySuccess = false;

    /**
     * Process-wide list shared across screens; getAppointManagerDataList recreates it if it has
     * been set to null.
     */
    public static ArrayList<AppointManagerData> appointManagerDataList = new ArrayList<>();

    /**
     * Read from R.string.language in onCreate: 0 selects Chinese, 1 selects Vietnamese, and any
     * other value falls back to Chinese. The same index goes to the date, time and chat UI
     * helpers.
     */
    public static int language = 0;

    /**
     * Database file name given to the greenDAO DevOpenHelper in initGreenDao.
     */
    public static final String DB_NAME = "rrty.db";
    /**
     * Stays null until initGreenDao succeeds, and stays null if opening the database throws.
     */
    private static DaoSession mDaoSession;
    /**
     * Locale applied by updateResources; it is reassigned in onCreate before its first use there.
     */
    public static Locale locale = Locale.CHINESE;

    static {
        //设置全局刷新控件样式
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            // Runs for every SmartRefreshLayout created after this class loads, so each one gets
            // these theme colors, pure scroll mode and a footer height of 60 without setting them
            // itself.
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.main_bg, R.color.smart_refresh_layout);
                //启用纯滚动
                layout.setEnablePureScrollMode(true);
                layout.setFooterHeight(60);
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Called once per refresh layout to build its header; the Material spinner cycles
            // through the five listed colors.
            MyMaterialHeader materialHeader = new MyMaterialHeader(context);
            //设置 Header 为 Material样式
            materialHeader.setColorSchemeResources(R.color.yellow_fb7,
                    R.color.blue_4ef,
                    R.color.red_ee0,
                    R.color.green_1db,
                    R.color.gray_999);
            return materialHeader;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // The footer shows no text and has a zero finish duration. The arrow drawable is
            // hidden with size 0, and the progress drawable is 21 in size and pulled back by a -14
            // right margin.
            ClassicsFooter classicsFooter = new MyClassicsFooter(context)
                    .setNoText()
                    .setProgressResource(R.drawable.icon_refresh_foot)
                    .setTextSizeTitle(12)
                    .setFinishDuration(0)
                    .setDrawableArrowSize(0)
                    .setDrawableProgressSize(21.0F)
                    .setDrawableMarginRight(-14.0F);
            // Translate style makes the footer move together with the scrolled content.
            classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
            //指定为经典Footer
            return classicsFooter;
        });
    }

    /**
     * The order matters: the locale is chosen and applied before any resources are read for UI,
     * stored domains override Config before network use, and the global player settings are filled
     * in before getVodPlayer or getLivePlayer can read them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The resource must hold an integer string, otherwise Integer.valueOf throws and startup
        // fails; for example "1" selects Vietnamese.
        language = Integer.valueOf(UIUtils.getString(R.string.language));
        switch (language) {
            case 0:
                locale = Locale.CHINESE;
                break;
            case 1:
                locale = new Locale("vi", "VN");
                break;
            default:
                locale = Locale.CHINESE;
                break;
        }

        // Pushes the locale chosen above into the application's resources; it must come after the
        // switch.
        updateResources(getResources());
        /*模拟器不让进*/
        if (isMainProcess() && DeviceUtil.isRunningOnEmulator(getContext())) {
            // Built from the default domain for the current environment mode, because setDomainUrl
            // has not yet applied any stored override at this point.
            String white_list_URL = CommonUtils.getDefDomainByEnvMode().getApi() + AppService.URL_WHITE_LIST;
            LogUtils.e("MyApp", "isRunningOnEmulator white_list_URL = " + white_list_URL);
            HashMap<String, String> whiteParams = new HashMap<>();
            // Startup is not blocked here: the request runs asynchronously while the rest of
            // onCreate continues, and the process is ended only when the answer arrives.
            AppService.Instance().commonGetRequest(white_list_URL, whiteParams, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object response) {
                    // The response is cast to boolean; false means this emulator is not on the
                    // whitelist.
                    if (!((boolean) response)) {
                        Process.killProcess(Process.myPid());
                        MyActivityManager.getActivityManager().cleanAll();
                    }
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    // Any request failure is treated like a rejection, so an emulator without
                    // network access cannot get past this check.
                    Process.killProcess(Process.myPid());
                    MyActivityManager.getActivityManager().cleanAll();
                }
            });
        }
        toastInit();

        // First initialization of client info; getChannelInfo and getHTPtoken refresh it later,
        // once a channel or token has been stored.
        ClientInfo.init(getContext());
        DateUtils.init(language);
        TimeUtils.init(language);
        cn.wildfirechat.UIUtils.setLanguage(language);

        // Must run before any request that reads the Config addresses.
        setDomainUrl();
        initAutoSizeConfig();
        handlerAndroidP();
        // isDebug comes from the base class and also chooses the test or release keys in initBugly
        // and initUmeng.
        LogUtils.setDebugMode(isDebug);
        initBugly();

        // OpenInstall and the HTProtect chain run only when ThreadUtil reports the main thread.
        if (ThreadUtil.checkMainThread()) {
            /*OpenInstall*/
            OpenInstall.preInit(getApplicationContext());
            if (DeviceUtil.isHuawei())
                OpenInstall.clipBoardEnabled(true);
            else
                OpenInstall.clipBoardEnabled(false);
            OpenInstall.init(getApplicationContext());

            // Clearing the stored token on every launch makes the isEmpty checks in initHTProtect
            // and getHTPtoken pass, so each start asks the SDK for a new token unless operate_mode
            // is "1".
            SPUtil.setStringValue("dun-imei", "");
            //初始化网易易盾
            initHTProtect(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@Nullable Object response) {
                    initUser();
                    /*初始化角色信息到网易易盾*/
                    if (!"1".equals(UIUtils.getString(R.string.operate_mode))) {
                        LogUtils.e("initRoleInfo start");
                        // The extra data is serialized to JSON with device set to "1". The role is
                        // identified by the stored device id and the user account, with level -1.
                        HTP_RoleExtraData roleExtraData = new HTP_RoleExtraData();
                        roleExtraData.device = "1";
                        HTProtect.setRoleInfo(UIUtils.getString(R.string.HTP_plugins_businessId), SPUtil.getDeviceId(), "", SPUtil.getUserAccount(), UIUtils.getString(R.string.app_platform), -1, JSONUtils.toJson(roleExtraData));
                    }
                }
            });
        }

        initSwipe();
        appFrontBack();
        /*友盟*/
        initUMengPush();
        // Fills in SuperPlayerGlobalConfig, which the lazy player getters read when they first
        // create a player.
        initSuperVodGlobalSetting();
        initSvga();
        initGreenDao();

        isMainProcess();

        initX5Web();
        // DLNA
        initDLNA_Screen();
    }

    //网易盾
    static boolean initHTProtectReady = false;

    /**
     * Initializes HTProtect only when no token is stored and operate_mode is not "1"; in every
     * other case it reports true at once without calling the SDK. On the SDK path, result code 200
     * sets initHTProtectReady and reports true, and any other code reports false. The listener may
     * be null.
     */
    public static void initHTProtect(SucceedCallBackListener listener) {
        LogUtils.e("initHTProtect", "initHTProtect " + initHTProtectReady + "  initHTProtect " + SPUtil.getStringValue("dun-imei"));
        if (TextUtils.isEmpty(SPUtil.getStringValue("dun-imei")) && !"1".equals(UIUtils.getString(R.string.operate_mode))) {
            // The SDK answers asynchronously through onReceive, so callers must continue their
            // work in the listener and not after this call returns.
            HTProtect.init(getContext(), UIUtils.getString(R.string.HTP_productId), new HTPCallback() {
                @Override
                public void onReceive(int code, String s) {
                    LogUtils.e("initHTProtect", "HTPCallback code is:" + code + " String is:" + s);
                    if (code == 200) {
                        initHTProtectReady = true;
                        if (listener != null)
                            listener.succeedCallBack(true);
                    } else {
                        if (listener != null)
                            listener.succeedCallBack(false);
                    }
                }
            }, null);
        } else {
            if (listener != null)
                listener.succeedCallBack(true);
        }
    }

    /**
     * Waits up to 5000 ms for a token. The listener is called with true when a non-empty token
     * arrives, and with false on an empty token or a timeout without one.
     */
    public static void getHTPtoken(SucceedCallBackListener listener) {
        // Uses the same gate as initHTProtect. When a token is already stored, or operate_mode is
        // "1", the listener gets true without a request.
        if (TextUtils.isEmpty(SPUtil.getStringValue("dun-imei")) && !"1".equals(UIUtils.getString(R.string.operate_mode))) {
            HTProtect.getTokenAsync(5000, UIUtils.getString(R.string.HTP_businessId), new GetTokenCallback() {
                @Override
                public void onResult(AntiCheatResult antiCheatResult) {
                    LogUtils.e("initHTProtect", "getHTPtoken AntiCheatResult \n"
                            + "code = " + antiCheatResult.code + "\n"
                            + "codeStr = " + antiCheatResult.codeStr + "\n"
                            + "token = " + antiCheatResult.token + "\n"
                            + "businessId = " + antiCheatResult.businessId);
                    // An empty token leaves the stored value as it was and reports false.
                    if (!TextUtils.isEmpty(antiCheatResult.token)) {
                        // Storing the token under "dun-imei" makes later calls take the else
                        // branch and report true at once, until onCreate clears it again.
                        SPUtil.setStringValue("dun-imei", antiCheatResult.token);
                        // Client info is refreshed right after the token is stored, so the values
                        // built from it include the new token.
                        ClientInfo.updata(getContext());
                        if (listener != null)
                            listener.succeedCallBack(true);
                    } else if (listener != null) {
                        listener.succeedCallBack(false);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.succeedCallBack(true);
        }
    }

    /**
     * The DLNA sender is initialized with an app id and secret from string resources. Success and
     * failure are only logged; nothing retries a failed init.
     */
    void initDLNA_Screen() {
        LogUtils.e("initDLNA_Screen");
        DLNASender.init(this, getMyString(R.string.DLNA_AppID), getMyString(R.string.DLNA_AppSecret),
                new WxDlnaSenderInitCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("initDLNA_Screen onSuccess");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.e("initDLNA_Screen onFail " + code + " - " + msg);
                    }
                });

    }

    /**
     * Writes the static locale into the Configuration object returned by the resources and pushes
     * it back with updateConfiguration, which is where the language change takes effect. It is
     * static so other code can reapply the language to any Resources instance.
     */
    public static void updateResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics); // 语言更换生效的代码
    }

    /**
     * Starts the X5 WebView core; both callbacks only log, so nothing waits for the kernel to be
     * ready.
     */
    private void initX5Web() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 设置域名
     */
    void setDomainUrl() {
        // API, IM login and socket API values are used only when CommonUtils.isContainsHttp
        // accepts them, while the socket and IM server values only need to be non-empty. Anything
        // rejected leaves the Config default in place; for example, a stored api_domain_url
        // without an http scheme keeps the built-in API address.
        if (CommonUtils.isContainsHttp(SPUtil.getStringValue("api_domain_url")))
            Config.APP_SERVER_ADDRESS = SPUtil.getStringValue("api_domain_url");
        if (!TextUtils.isEmpty(SPUtil.getStringValue("socket_domain_url")))
            Config.SOCKET_URL = SPUtil.getStringValue("socket_domain_url");
        if (!TextUtils.isEmpty(SPUtil.getStringValue("im_domain_url")))
            Config.IM_SERVER_ADDRESS = SPUtil.getStringValue("im_domain_url");
        if (CommonUtils.isContainsHttp(SPUtil.getStringValue("im_login_domain_url")))
            Config.IM_LOGIN_SERVER_ADDRESS = SPUtil.getStringValue("im_login_domain_url");
        if (CommonUtils.isContainsHttp(SPUtil.getStringValue("socket_api_url")))
            Config.SOCKET_API = SPUtil.getStringValue("socket_api_url");
    }

    /**
     * Initializes the chat kit, sets AppService as its service provider and then makes sure the
     * media directories exist; the log lines record the start and end times.
     */
    public void initImService() {
        LogUtils.d("initIm_start_" + System.currentTimeMillis());
        //IM WFCUIKIT
        WfcUIKit wfcUIKit = WfcUIKit.getWfcUIKit();
        wfcUIKit.init(this);
        wfcUIKit.setAppServiceProvider(AppService.Instance());

        setupWFCDirs();

        LogUtils.d("initIm_end_" + System.currentTimeMillis());
    }

    /**
     * mkdirs also creates missing parent directories. Its boolean result is not checked, so a
     * directory that cannot be created goes unreported.
     */
    private static void setupWFCDirs() {
        /*初始化存放路徑*/
        File dir = new File(Config.VIDEO_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(Config.AUDIO_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(Config.FILE_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(Config.PHOTO_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * ToastUtils.init has to run before the style and the handler are set on it.
     */
    private void toastInit() {
        //初始化吐司框架
        ToastUtils.init(this);
        ToastUtils.initStyle(new DefaultToastStyle(getApplicationContext()));
        ToastUtils.setToastHandler(new MyToastStrategy());
    }

    /**
     * getWritableDatabase creates or upgrades the file through the DevOpenHelper. Any exception is
     * printed and swallowed, which leaves mDaoSession null for getDaoSession callers.
     */
    private void initGreenDao() {
        //初始化数据库
        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            mDaoSession = daoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pins the font scale to 1 so the system font-size setting does not enlarge the app's text.
     * For example, with a system scale of 1.3 the configuration is set back to 1 and a
     * configuration context supplies the resources, and scaledDensity becomes density times 1.
     * When the scale is already 1 the base resources are returned unchanged.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        if (res != null && config.fontScale != (float) 1) {
            config.fontScale = 1;
            res = createConfigurationContext(config).getResources();

            displayMetrics.scaledDensity = displayMetrics.density * config.fontScale;
        }
        return res;
    }

    /**
     * Returns null if initGreenDao has not run or failed to open the database.
     */
    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Sets up the SVGA file cache and then initializes the shared parser with this context.
     */
    private void initSvga() {
        SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
        SVGAParser.Companion.shareParser().init(this);
    }


    /**
     * Shared player view that the countdown timer checks at zero to close floating playback; it is
     * assigned outside this class.
     */
    public static SuperPlayerView superPlayerView;

    //腾讯视频
    static TXVodPlayer mVodPlayer;

    /**
     * Lazy singleton. SuperPlayerGlobalConfig is read only on first creation, so that has to
     * follow initSuperVodGlobalSetting, and later changes to the settings do not reach a player
     * that already exists.
     */
    public static TXVodPlayer getVodPlayer() {
        if (null != mVodPlayer)
            return mVodPlayer;

        mVodPlayer = new TXVodPlayer(getContext());

        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();

        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
        // getExternalFilesDir can return null when external storage is unavailable; in that case
        // no cache folder is set and only the item limit applies.
        if (null != getContext().getExternalFilesDir(null)) {
            txVodPlayConfig.setCacheFolderPath(getContext().getExternalFilesDir(null).getPath() + "/txcache");
        }
        txVodPlayConfig.setMaxCacheItems(prefs.maxCacheItem);
        mVodPlayer.setConfig(txVodPlayConfig);

        mVodPlayer.setRenderMode(prefs.renderMode);

        // 使用硬解
        mVodPlayer.enableHardwareDecode(prefs.enableHWAcceleration);
        return mVodPlayer;
    }

    //腾讯视频
    static TXLivePlayer mLivePlayer;

    /**
     * Lazy singleton like getVodPlayer. The cache time adjusts automatically between 1 and 15, a
     * retry count of 0 means the player does not reconnect by itself after a dropped connection,
     * and rendering is fixed to portrait.
     */
    public static TXLivePlayer getLivePlayer() {
        if (null != mLivePlayer)
            return mLivePlayer;

        mLivePlayer = new TXLivePlayer(getContext());

        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();

        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        txLivePlayConfig.setAutoAdjustCacheTime(true);
        txLivePlayConfig.setMinAutoAdjustCacheTime(1);
        txLivePlayConfig.setMaxAutoAdjustCacheTime(15);
        txLivePlayConfig.setConnectRetryCount(0);

        mLivePlayer.setConfig(txLivePlayConfig);

        mLivePlayer.setRenderMode(prefs.renderMode);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        // 使用硬解
        mLivePlayer.enableHardwareDecode(prefs.enableHWAcceleration);
        return mLivePlayer;
    }

    /*腾讯*/
    private void initSuperVodGlobalSetting() {
        // Turns on floating-window playback and sets its initial rectangle in pixels from dp
        // values: position 200 by 530 dp and size 230 by 121 dp. The large variant takes the full
        // display width and a height of 210 dp. It also allows at most 5 cached items, turns on
        // hardware decoding and uses resolution-adjusting rendering.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = prefs.floatViewRect;
        rect.x = UIUtils.dip2px(200);
        rect.y = UIUtils.dip2px(530);
        rect.width = UIUtils.dip2px(230);
        rect.height = UIUtils.dip2px(121);
        // Pixel width of the default display, so the large floating view spans the whole screen
        // width.
        rect.width_lage = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        rect.height_lage = UIUtils.dip2px(210);
        prefs.floatViewRect = rect;

        // 设置最大缓存个数
        prefs.maxCacheItem = 5;
        // 使用硬解
        prefs.enableHWAcceleration = true;
        // 设置图像裁剪的方式
        prefs.renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    }

    /**
     * On a first install, where the install flag is not yet set, it fetches an HTProtect token,
     * then the channel, then initializes analytics with that channel. Once initIMEI has reported
     * the channel and set the flag, later launches go straight to initUmeng with the stored
     * channel.
     */
    public void initUser() {
        String channel = SPUtil.getChannel();
        LogUtils.d("initUser__" + channel);
        if (!SPUtil.isInstall()) {//未初始化邀请码
            getHTPtoken(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@Nullable Object response) {
                    // The token result is ignored, so the channel lookup runs whether or not a
                    // token was obtained.
                    getChannelInfo(new SucceedCallBackListener<String>() {
                        @Override
                        public void succeedCallBack(@Nullable String response) {
                            initUmeng(response);
                        }
                    });
                }
            });
        } else {
            initUmeng(channel);
        }
    }


    /**
     * 获取安装信息
     */
    private void getChannelInfo(SucceedCallBackListener<String> listener) {
        // If a channel is already stored, it refreshes client info, reports the channel to the
        // server again and returns the stored channel at once. Otherwise it asks OpenInstall for
        // the install parameters after 500 ms.
        if (CommonUtils.StringNotNull(SPUtil.getChannel())) {//初始化邀请码
            ClientInfo.init(getContext());
            initIMEI();
            if (listener != null) {
                listener.succeedCallBack(SPUtil.getChannel());
            }
        } else {
            //获取app安装数据
            getMainHandler().postDelayed(() -> {
                OpenInstall.getInstall(new AppInstallAdapter() {
                    @Override
                    public void onInstall(@NotNull AppData appData) {
                        LogUtils.d("OpenInstall__getInstall : installData = " + appData.toString());
                        //此处为app安装数据，自己的业务处理
                        String channel = appData.getChannel();//获取自己传出去的渠道值
                        String data = appData.getData();//获取自己传出去的携带参数
                        try {
                            String invit_code = null;
                            // Without install data both the channel and the invite code are stored
                            // as null; initUmeng then maps the null channel to "0".
                            if (!CommonUtils.StringNotNull(data)) {
                                channel = null;
                            } else {
                                JSONObject jsonObject = new JSONObject(data);
                                String agent = jsonObject.optString("agent");
                                String app = jsonObject.optString("app");//接收自己传出去的携带参数中app对应的值
                                // Both fields present gives "agent_app", for example agent "12"
                                // and app "7" give "12_7". Otherwise agent is used alone, and
                                // optString returns an empty string when the key is missing.
                                if (CommonUtils.StringNotNull(agent, app)) {
                                    channel = agent + "_" + app;
                                } else {
                                    channel = agent;
                                }

                                // optString yields an empty string when the data has no invit_code
                                // key.
                                invit_code = jsonObject.optString("invit_code");
                            }

                            // Channel and invite code are stored before client info is rebuilt and
                            // the channel is reported, so both of those see the new values.
                            SPUtil.setChannel(channel);
                            SPUtil.setInvitationCode(invit_code);
                            ClientInfo.init(getContext());
                            initIMEI();
                            if (listener != null) {
                                listener.succeedCallBack(channel);
                            }
                        } catch (Exception e) {
                            // If the data is not valid JSON, nothing is stored and the listener is
                            // never called, so initUmeng does not run on this path.
                            e.printStackTrace();
                        }
                    }
                });
            }, 500);

        }
    }

    /**
     * Fixed delay in milliseconds between retries of initIMEI.
     */
    static long retryTime = 3000;

    /**
     * Reports the stored channel to the server. Success sets the install flag that initUser checks
     * on the next launch. A failed request, or an empty server address, schedules another attempt
     * after retryTime with no limit on the count, and each attempt reads the channel again at that
     * moment.
     */
    final void initIMEI() {
        if (CommonUtils.StringNotNull(Config.APP_SERVER_ADDRESS)) {
            Map<String, String> paramsmap = new HashMap<>();
            paramsmap.put("channel", SPUtil.getChannel());
            AppService.Instance().commonGetRequest(AppService.URL_INIT_INVITECODE, paramsmap, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object response) {
                    LogUtils.d("渠道初始---请求成功---" + SPUtil.getChannel());
                    SPUtil.setInstall(true);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    LogUtils.d("渠道初始---请求失败");
                    postDelayed(() -> initIMEI(), retryTime);
                }
            });
        } else {
            LogUtils.d("渠道初始---域名为空");
            postDelayed(() -> initIMEI(), retryTime);
        }
    }

    /**
     * 友盟初始化
     */
    private void initUmeng(String channel) {
        // An empty or null channel becomes "0", and every channel is prefixed, so "12_7" becomes
        // "channel_12_7" and null becomes "channel_0".
        if (!CommonUtils.StringNotNull(channel)) {
            channel = "0";
        }
        channel = "channel_" + channel;
        /**
         * 初始化common库
         * 参数:上下文、appkey、渠道、设备类型、Push推送业务的secret
         */
        String key = getResources().getString(isDebug ? R.string.UMengKey_test : R.string.UMengKey_release);
        // isDebug chooses between the test and release app key and push secret.
        String secret = getResources().getString(isDebug ? R.string.UMengMessageSecret_test : R.string.UMengMessageSecret_release);
        UMConfigure.init(this, key, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        setUmengInit(true);
        LogUtils.i("UMLog_友盟初始完成__key__" + key + "__渠道__" + channel);
        // Push is set up a second time here, after the common library has been initialized with
        // the real channel and secret.
        initUMengPush();

    }

    /*推送*/
    private void initUMengPush() {
        // Registers for push with this class as the registration callback and shows notifications
        // even while the app is in the foreground. Messages with builder_id 1 get the custom
        // RemoteViews layout, while every other message uses the default notification.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setResourcePackageName("cn.sollator.com");
        //应用在前台时也显示通知
        pushAgent.setNotificationOnForeground(true);

        //注册推送服务
        pushAgent.register(this);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtils.i("umeng:getNotification.uMessage:" + msg.getRaw());
                if (msg.builder_id != 1) {
                    return super.getNotification(context, msg);
                }

                // The custom notification fills the notification_view layout with the message
                // title, text and icons, and it cancels itself when tapped.
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.build();
            }
        };
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.setNotificationChannelName(UIUtils.getString(R.string.notification_message));

        // 通知点击处理
        pushAgent.setNotificationClickHandler(new UmengMessageHelp());
        pushAgent.setDisplayNotificationNumber(NotificationNumber);
        pushAgent.setNotificationPlaySound(1);
        pushAgent.setNotificationPlayLights(1);
        pushAgent.setNotificationPlayVibrate(1);


        // Registers the vendor push channels; the Xiaomi, Meizu and Oppo credentials come from
        // string resources.
        MiPushRegistar.register(this, getResources().getString(R.string.xiao_mi_ID), getResources().getString(R.string.xiao_mi_KEY));
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, getResources().getString(R.string.meizuAppId), getResources().getString(R.string.meizuAppKey));
        OppoRegister.register(this, getResources().getString(R.string.oppoAppId), getResources().getString(R.string.oppoAppSecret));
    }

    private void initBugly() {
        // Marks this device as a development device only in debug builds and picks the matching
        // key, with debug logging turned on in the same case.
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), isDebug);
        CrashReport.initCrashReport(this, getMyString(isDebug ? R.string.bugly_key_test : R.string.bugly_key_release), isDebug);
    }

    private void initAutoSizeConfig() {
    }


    /*开启侧滑返回*/
    private void initSwipe() {
        // Adds swipe-back to every activity. SMS login and scan login screens swipe down from the
        // top across the full screen height, with no shadow and no relative movement. Other
        // screens swipe from the left edge within a tenth of the screen width, for example 108 px
        // on a 1080 px screen, with half relative movement and a shadow.
        SmartSwipeBack.activityBack(this, activity ->
                new ActivitySlidingBackConsumer(activity)
                        .setRelativeMoveFactor(needTopSwipeBack(activity) ? 0 : 0.5f)
                        .setScrimColor(0)
                        .setShadowColor(needTopSwipeBack(activity) ? 0 : UIUtils.getColor(R.color.black0_50))
                        .setShadowSize(UIUtils.dip2px(getApplicationContext(), 10))
                        .setEdgeSize(needTopSwipeBack(activity) ? UIUtils.getScreenHeight(getApplicationContext()) : (UIUtils.getScreenWidth(getApplicationContext()) / 10))
                        .enableDirection(needTopSwipeBack(activity) ? SwipeConsumer.DIRECTION_TOP : SwipeConsumer.DIRECTION_LEFT)
                        .addListener(new SimpleSwipeListener() {
                            @Override
                            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                                // A completed swipe finishes the activity with no transition
                                // animation, because the swipe itself already moved the screen
                                // away.
                                if (activity != null) {
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
                                }
                            }
                        }), activity -> false);
    }

    /**
     * True only for SMSLoginActivity and ScanLoginActivity; these get the downward swipe in
     * initSwipe.
     */
    private boolean needTopSwipeBack(Activity activity) {
        if (activity instanceof SMSLoginActivity || activity instanceof ScanLoginActivity)
            return true;
        else
            return false;
    }

    private void appFrontBack() {
        // Registers this application as the listener, so onFront and onBack receive the app's
        // foreground and background changes.
        new AppFrontBackHelper().register(this, this);
    }

    @Override
    public void onFront() {
        // Updates the shared flag and then posts an event so subscribers can react to the app
        // coming to the foreground.
        isFront = true;
        LogUtils.d("Front or Back change  前台");
        EventBusUtil.post(new AppFrontBackEvent(true));
    }

    @Override
    public void onBack() {
        // Mirrors onFront for moving to the background; the event carries false.
        isFront = false;
        LogUtils.d("Front or Back change  后台");
        EventBusUtil.post(new AppFrontBackEvent(false));
    }

    /**
     * Android P 及以上的隐藏API兼容处理
     */
    private void handlerAndroidP() {
        // On API 28 and above, reflection makes a hidden PackageParser constructor accessible and
        // sets ActivityThread's mHiddenApiWarningShown flag, so the platform treats its hidden-API
        // warning as already shown. Each step has its own try, so a failure in the first does not
        // skip the second, and exceptions are only printed.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From API 28 on, WebView data cannot be shared between processes, so each non-main
        // process needs its own directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(getApplicationContext());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(context);
            String packageName = getApplicationInfo().packageName;
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process by matching its pid in the running-process list. Returns null if
     * the context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        LogUtils.d("push_onSuccess_deviceToken_" + deviceToken);
        setUmDeviceId(deviceToken);

    }

    @Override
    public void onFailure(String s, String s1) {
        LogUtils.d("push_onFailure" + s + "__" + s1);
    }

    /**
     * Empty tokens are ignored, so an earlier stored token under umeng_deviceToken is kept.
     */
    private void setUmDeviceId(String deviceToken) {
        if (CommonUtils.StringNotNull(deviceToken)) {
            SPUtil.setStringValue("umeng_deviceToken", deviceToken);
            LogUtils.i("umengdeviceToken：", deviceToken);
        }
    }

    public static ArrayList<AppointManagerData> getAppointManagerDataList() {
        if (null == appointManagerDataList) {
            appointManagerDataList = new ArrayList<>();
        }
        return appointManagerDataList;
    }

    /**
     * True only when the process whose pid matches this one is named exactly like the package. An
     * empty process list, or no matching entry, gives false.
     */
    public boolean isMainProcess() {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (CommonUtils.ListNotNull(runningProcesses)) {
            String packageName = getApplicationInfo().packageName;
            for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                if (info.pid == pid) {
                    return packageName.equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * 直播计时
     */
    static Timer timer;
    /**
     * The current timer and its task; clearTimer cancels both and sets them to null so a new
     * countdown can start from scratch.
     */
    static TimerTask timerTask;
    /**
     * Index into CommonUtils.countDownTimes chosen by the last startCountDown call.
     */
    public static int countDownIndex = 0;//时间类型
    /**
     * Seconds left, lowered by one on each tick.
     */
    public static int countDown = 0;//计时
    /**
     * Every listener receives the remaining seconds on each tick, and is called on the timer
     * thread, not the main thread.
     */
    public static ArrayList<SucceedCallBackListener> countDownListenerList = new ArrayList<>();//计时

    /**
     * 是否需要显示倒计时弹窗
     */
    public static boolean needShowDialog = false;

    /**
     * 开启直播计时
     */
    public static void startCountDown(int countdownIndex) {
        // Indices 0 to 3 start a countdown, -1 cancels it, and any other value is ignored.
        // countDownTimes holds minutes, so an entry of 5 gives countDown 300 and the countdown
        // lasts 300 one-second ticks.
        if (countdownIndex >= 0 && countdownIndex <= 3) {
            needShowDialog = true;
            countDownIndex = countdownIndex;
            countDown = 60 * CommonUtils.countDownTimes[countDownIndex];
            // Stops any earlier countdown first, so a new start replaces the old schedule instead
            // of running two at once.
            clearTimer();
            // A daemon timer thread does not keep the process alive by itself.
            timer = new Timer(true);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    countDown--;
                    if (countDownListenerList != null && countDownListenerList.size() > 0) {
                        for (SucceedCallBackListener countDownListener : countDownListenerList) {
                            if (countDownListener != null)
                                countDownListener.succeedCallBack(countDown);
                        }
                    }
                    LogUtils.e("countDown", "countDown  " + countDown);
                    if (countDown > 0) {
                        LogUtils.e("countDown", "needShowDialog  " + needShowDialog + ",   instanceof  " + (MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity));
                        // At 30 seconds or fewer the dialog is shown once per countdown, and only
                        // if the live play screen is the current activity. If it is not,
                        // needShowDialog stays true and the dialog appears on a later tick while
                        // time remains.
                        if (countDown <= 30 && needShowDialog && MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity) {
                            ((LivePlayActivity) MyActivityManager.getActivityManager().getCurrentActivity()).showCountDownDialog();
                            needShowDialog = false;
                        }
                    } else {
                        // At zero the UI work moves to the main handler: floating playback is
                        // closed, then the live screen finishes and leaves, or, if it is not in
                        // front, the countdown dialog is removed.
                        MyApp.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (superPlayerView != null && superPlayerView.isFloatPlay()) {
                                    superPlayerView.closeFloatPlay();
                                }
                                if (MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity) {
                                    ((LivePlayActivity) MyActivityManager.getActivityManager().getCurrentActivity()).finishAndLeave();
                                } else {
                                    MyDialogManager.getManager().removeDialog(MyDialogManager.CountDownBlackDialog);
                                }
                            }
                        });
                        // The task cancels its own timer here, so no further ticks follow the zero
                        // tick.
                        clearTimer();
                    }
                }
            };
            // First tick after one second, then every second at a fixed rate, so late ticks are
            // caught up instead of stretching the countdown.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        } else if (countdownIndex == -1) {
            /*取消计时*/
            needShowDialog = false;
            countDownIndex = 0;
            countDown = 0;
            clearTimer();
        }
    }

    /**
     * 关闭定时器
     */
    public static void clearTimer() {
        // Each part is checked for null, so calling this when no countdown is running does
        // nothing. Purging after cancel drops cancelled tasks from the timer's queue.
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
