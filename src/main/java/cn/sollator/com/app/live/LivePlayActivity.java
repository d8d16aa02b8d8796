package cn.sollator.com.app.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.AnchorNoticeData;
import cn.brimetec.chat.kit.bean.DiamondPayParentData;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.NotSufficientDialogData;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.LivePlayPresent;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.app.sendgift.bean.AppointManagerData;
import cn.sollator.com.app.sendgift.bean.GoDoTaskDialogData;
import cn.sollator.com.app.sendgift.bean.RoomFansData;
import cn.sollator.com.app.sendgift.bean.SendGiftFinish;
import cn.sollator.com.app.sendgift.bean.SystemMessageData;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.giflibrary.widget.GiftView;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.AnchorDataForLive;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.DrawNoticeData;
import cn.sollator.com.kit.bean.FunGameResultDialogData;
import cn.sollator.com.kit.bean.GroupJoinCheckData;
import cn.sollator.com.kit.bean.LiveGroupData;
import cn.sollator.com.kit.bean.LivePlayLarge;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.LiveRoomOtherData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.PrizeDrawDialogNoticeData;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.bean.PrizeDrawResultData;
import cn.sollator.com.kit.bean.PrizeDrawWinnerData;
import cn.sollator.com.kit.bean.RoomShareData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.events.FinishLivePlayEvent;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.events.LiveStatusData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.events.joinGroupEvent;
import cn.sollator.com.kit.interfaces.NoDoubleClickListener;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.AnchorFansGroupDialog;
import cn.sollator.com.kit.mydialogkit.CountDownBlackDialog;
import cn.sollator.com.kit.mydialogkit.FunGameBetDialog;
import cn.sollator.com.kit.mydialogkit.PrizeDrawDialog;
import cn.sollator.com.kit.service.ScreenBroadcastReceiver;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ConcernGuideUtils;
import cn.sollator.com.kit.utils.CountDownHelper;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.LiveDefinitionUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.MyOrientationListener;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.utils.UploadWatchTimeUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.AnchorNoticeView;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LivePlayFansView;
import cn.sollator.com.kit.widgets.LivePlayWindowView;
import cn.sollator.com.kit.widgets.MarqueeTextView;
import cn.sollator.com.kit.widgets.PrizeDrawTabView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.sollator.com.kit.widgets.TouchFrameLayout;
import cn.sollator.com.kit.widgets.TouchLinearLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.emotion.CenterImageSpan;
import cn.sollator.com.kit.widgets.umengshare.ShareDialog;
import cn.sollator.com.kit.widgets.umengshare.ShareUtils;

import com.netease.htprotect.HTProtect;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class LivePlayActivity extends RRActivity implements BetWebFragment.BetWebListener, SucceedCallBackListener<Integer> {
    /**
     * Log tag, used for the room id log in afterViews.
     */
    String TAG = "LiveActivity";

    /**
     * Room id, taken from the "live_room_id" extra or from liveData.getRoom_id() when
     * floating-player data is present; the string "888888888" switches the screen into `original`
     * mode.
     */
    public String chatRoomId;
    /**
     * matchId and sport_id start from the extras and are overwritten each time room detail carries
     * match_info, in afterViews, ininViewData and setLiveData.
     */
    String matchId;
    String sport_id;
    /**
     * When "1", ininViewData clicks the fans-group icon one second after room data arrives and
     * then sets this to null, so the click happens only once per intent.
     */
    private String event_type;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;
    @BindView(R.id.playerFrameLayout)
    TouchFrameLayout playerFrameLayout;
    /**
     * Portrait height of the player frame and the anchor notice view: 203dp converted to px in
     * onCreate, and restored by setPlayerFullScreen(false).
     */
    int playerHeight;//播放器的高

    /**
     * Pages of the lower ViewPager. Entry i belongs to the title classify.get(i), because
     * setHandicap, the statistics methods and tab removal all use one index for both lists. An
     * insert or removal on one list must be mirrored on the other.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    MatchDetailNavigatorAdapter adapter;
    PagerBaseAdapter pagerBaseAdapter;

    LiveMatchFragment liveMatchInfoFragment;
    LiveAnalyseFragment liveAnalyseFragment;
    LiveExponentFragment liveExponentFragment;
    LiveFormationFragment liveFormationFragment;

    ESportsMatchFragment eSportsMatchFragment;

    public ChatRoomFragment chatRoomFragment;
    private LiveRankingFragment rankingFragment;
    public LiveFragment liveFragment;
    LiveRoomPlanFragment liveRoomPlanFragment;

    /**
     * Index of the selected lower page, updated in onPageSelected after the old page's statistics
     * end; enableDirection and the statistics methods read it.
     */
    public int position = 0;

    /**
     * Tab titles, parallel to fragmentList; indexOf on a title string is how the data, exponent
     * and bet tabs are found.
     */
    List<String> classify = new ArrayList<>();
    LiveMatchDataAllFragment liveMatchDataAllFragment;

    LiveBetFragment liveBetFragment;

    /**
     * Latest room detail. afterViews sets it from the floating-ball bundle, and that non-null
     * value is what marks isFromFloat; afterwards setLiveData replaces it.
     */
    public LiveRoomDetailData liveData;
    /**
     * Room detail held back while in landscape (orientation 1); setFullScreen(false) passes it to
     * setOtherData and clears it.
     */
    LiveRoomDetailData liveData2;
    /**
     * Extra state carried over from the floating player; only its colour index is read here.
     */
    LiveRoomOtherData otherData = null;

    /**
     * Derived from the fans grade with CommonUtils.getLevelClass in ininViewData, and reset to 0
     * on token timeout.
     */
    public int levelClass = 0;//等级分类

    /**
     * Passed to setRequestedOrientation in setFullStatusBar. The values 0 and 8 come from the
     * orientation callback and equal ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
     */
    private int fullStatus = 0;//0:正向  8:反向  只记录横屏状态

    @BindView(R.id.giftView)
    GiftView giftView;

    /**
     * Presenter that places the gift view, runs the scrolling notice for each orientation and
     * plays gift effects.
     */
    private LivePlayPresent playPresent = new LivePlayPresent(this);

    /**
     * Selected chat text colour index. It is restored from otherData, reset to 0 by roomFansData
     * when it exceeds the new level class, and reset on token timeout.
     */
    public int curentColorIndex = 0;

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000): the delay before addExpRunable runs.
     */
    private long min_5 = 5 * 60 * 1000;
    private MyOrientationListener myOrientationListener;
    /**
     * True when chatRoomId equals "888888888". That room gets match tabs instead of ranking and
     * schedule tabs, has its anchor bar hidden, and skips prize draws, watch experience and
     * gift-list loading.
     */
    public boolean original;
    /**
     * Room status before the latest setLiveData; -1 until then, so the first live detail counts as
     * a transition in isOpenLive.
     */
    private int lastLiveStatus = -1;
    /**
     * True when afterViews took its room data from the bundle rather than from the extras alone.
     */
    public boolean isFromFloat = false;

    /**
     * Combo-button timer with period 10, set in onCreate; onPageSelected clears it whenever a page
     * other than the chat tab is selected.
     */
    public CountDownHelper comboButtonCountDownHelper = new CountDownHelper();
    public int comboCount = 0;
    /**
     * gameplayId and sceneId are passed only to HTProtect.registerTouchEvent, in onCreate and
     * loginSuccessEvent.
     */
    public int gameplayId = 1;
    public int sceneId = 15456;
    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Last screen-lock state reported by ScreenBroadcastReceiver; isInter treats true as an
     * interruption.
     */
    private boolean isClock;
    /**
     * 0 in portrait, 1 in full-screen landscape. setNormalStatusBar, setFullStatusBar and
     * setFullScreen write it, and dialogs, delays and swipe handling branch on it.
     */
    public int orientation;
    /**
     * Set in onPause while logged out. After login, onResume reloads room detail once and clears
     * it, so the anchor bar reflects the new user.
     */
    private boolean needRefresh;

    /**
     * 控制关注按钮和群图标
     */
    @BindView(R.id.ll_anchor_info)
    LinearLayout llAnchorInfo;
    @BindView(R.id.tv_anchor_name)
    MarqueeTextView tvAnchorName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.iv_anchor_photo)
    ImageView ivAnchorPhoto;
    @BindView(R.id.sl_concerned)
    ShadowLayout slConcerned;//关注按钮
    @BindView(R.id.iv_get_fans_group)
    ImageView ivGetFansGroup;//进群图标
    /**
     * State for the anchor bar animation, read by setAnchorInfo. 0 after init, 1 after a follow
     * change, 2 after gaining a fans grade, 3 after losing it. setAnchorInfo moves 2 to 3 and 3 to
     * 4 and ends with -1, and ininViewData calls setAnchorInfo only while the value is at least 0.
     */
    private int anchorInfoStatus = 0;
    /**
     * Whether animatorLong last grew the bar; case 2 of setAnchorInfo reads it.
     */
    private boolean isLong;
    /**
     * Bar widths in dp. The animator interpolates in dp, and each step converts with dip2px.
     */
    private int longWidth = 136;//dp
    private int smallWidth = 91;//dp


    /**
     * Shared by the follow button and ConcernGuideUtils; it forwards to liveFragment.setCollect
     * and does nothing before the player fragment exists.
     */
    public NoDoubleClickListener collect = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (liveFragment != null) {
                liveFragment.setCollect();
            }
        }
    };
    //================滚动公告===================
    @BindView(R.id.slideNotice_RL)
    RelativeLayout slideNotice_RL;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothNotice;

    @BindView(R.id.fl_notice_content)
    TouchLinearLayout llNoticeContent;
    @BindView(R.id.ll_Indicator)
    TouchFrameLayout ll_Indicator;//返回用
    @BindView(R.id.view_anchor_notice)
    AnchorNoticeView viewAnchorNotice;

    @BindView(R.id.live_play_window)
    public LivePlayWindowView livePlayWindow;
    List<String> titleList = new ArrayList<>();
    List<PageBaseFragment> pageList = new ArrayList<>();
    public List<SendGiftData> userGiftBag;
    private boolean needInter;
    /**
     * Given to ll_Indicator; when it reports true, the chat keyboard is closed through
     * hookOnBackPressed.
     */
    private SucceedCallBackListener<Boolean> listener = (value) -> {
        if (value != null && value && chatRoomFragment != null) {
            chatRoomFragment.hookOnBackPressed();
        }
    };
    ShareDialog shareDialog;
    /**
     * Trace: the share callback raises 0 to 1, onPause raises 1 to 2, and onResume raises 2 to 3,
     * then at once reports taskShare(2, …) and returns to 0.
     */
    private int shareStatus;//分享流程状态,回到前台计到3时上报分享任务
    /**
     * Cached after the first successful getShareInfo, so later share() calls skip rebuilding the
     * data.
     */
    private RoomShareData shareData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the restored saved-state bundles carry the app class
        // loader before the superclass and fragments unparcel them.
        fixFragmentManagerStateBUG(savedInstanceState);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen on for as long as this window is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Touch events are registered with HTProtect only when logged in and operate_mode is not
        // "1"; onDestroy unregisters whenever operate_mode is not "1".
        if (isLogin() && !"1".equals(UIUtils.getString(R.string.operate_mode))) {
            HTProtect.registerTouchEvent(gameplayId, sceneId);
        }
        // The listener reports device orientation back to succeedCallBack; it is enabled only when
        // the sensor can detect orientation.
        myOrientationListener = new MyOrientationListener(this, this);
        if (myOrientationListener.canDetectOrientation()) {
            myOrientationListener.enable();
        }
        isStatusBar = false;
        setDecorViewBg(false);
        // The receiver's lambda keeps isClock in step with screen lock; a null report leaves the
        // last value in place.
        if (mScreenReceiver == null && getContext() != null) {
            mScreenReceiver = new ScreenBroadcastReceiver((clock) -> {
                if (clock != null) {
                    isClock = clock;
                }
            });
            mScreenReceiver.registerScreenBroadcastReceiver(getContext());
        }
        // The anchor notice view is given the same portrait height as the player so it overlays it
        // exactly.
        playerHeight = UIUtils.dip2px(203);
        ((RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams()).height = playerHeight;
        viewAnchorNotice.requestLayout();
        // Created here because joinGroup, gotoGroupChat and addGroupMember use groupViewModel
        // without null checks.
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        comboButtonCountDownHelper.setPeriod(10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Second half of the share flow: a resume after the pause that followed a share reaches 3
        // and reports the share task.
        if (shareStatus == 2) {
            shareStatus++;
        }
        if (shareStatus == 3) {
            shareStatus = 0;
            taskShare(2, chatRoomId, sport_id, matchId);
        }
        // The soft keyboard is hidden on each return to this screen.
        KeyBoardUtils.hideSoftKeyboard(this);
        // Landscape hides the navigation bar, which the system may show again while the activity
        // is away.
        if (orientation == 1) {
            StatusBarUtil.setShowNavigation(this, false);
        }
        // Reloads room detail once after a logged-out pause. Status 1 makes the returning detail
        // run the follow branch of setAnchorInfo.
        if (needRefresh && isLogin()) {
            if (liveFragment != null) {
                anchorInfoStatus = 1;
                liveFragment.getLiveRoomDetail();
            }
            needRefresh = false;
        }
        // Watch-time upload resumes; setHandicap with the current page restarts handicap updates
        // if the data or exponent tab is selected.
        UploadWatchTimeUtils.getInstance().setPause(false);
        setHandicap(viewpager.getCurrentItem());
        livePlayWindow.getDiamondViewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause after the share callback moves the flow from 1 to 2.
        if (shareStatus == 1) {
            shareStatus++;
        }
        if (!isLogin()) {
            needRefresh = true;
        }
        // With the floating player open, the method returns before pausing, so watch time and
        // handicap updates keep running.
        if (liveFragment != null && liveFragment.openFloatSucceed) {
            return;
        }
        UploadWatchTimeUtils.getInstance().setPause(true);
        // -1 matches no tab index, so the data or exponent page is told 0 and stops handicap
        // updates.
        setHandicap(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the countdown listener from the app-wide list, so the callback stops reaching this
        // finished activity.
        MyApp.countDownListenerList.remove(countDownListener);
        if (!"1".equals(UIUtils.getString(R.string.operate_mode))) {
            HTProtect.unregisterTouchEvent();
        }
        if (myOrientationListener != null) {
            myOrientationListener.disable();
        }
        if (mScreenReceiver != null && getContext() != null) {
            mScreenReceiver.unRegisterScreenBroadcastReceiver(getContext());
        }
        // Cancels the pending five-minute experience request.
        if (addExpRunable != null) {
            MyApp.getMainHandler().removeCallbacks(addExpRunable);
        }
    }

    /**
     * Sets the app class loader on the restored bundle and on every nested Bundle under the
     * saved-state-registry key, so app Parcelable classes can be unmarshalled. Returns early on a
     * null bundle, a null context or a missing sub-bundle.
     */
    private void fixFragmentManagerStateBUG(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        Context context = getContext();
        if (context == null) return;
        ClassLoader classLoader = context.getClassLoader();
        savedInstanceState.setClassLoader(classLoader);
        Bundle viewModeBundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (viewModeBundle == null) return;
        Set<String> keySet = viewModeBundle.keySet();
        if (keySet != null && keySet.size() > 0) {
            for (String key : keySet) {
                if (TextUtils.isEmpty(key)) continue;
                Object object = viewModeBundle.get(key);
                if (object instanceof Bundle) {
                    Bundle bundle = (Bundle) object;
                    bundle.setClassLoader(classLoader);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("LivePlayActivity_onNewIntent");
        // setIntent makes getStringParam read the new extras, and the bundle under the jsonBundle
        // key is replaced with an empty one before afterViews reads it.
        setIntent(intent);
        intent.putExtra(getString(R.string.jsonBundle), new Bundle());
        // showLiveNomal adds a page-change listener each time; clearing first stops listeners from
        // piling up over repeated intents.
        if (viewpager != null) {
            viewpager.clearOnPageChangeListeners();
        }
        afterViews();
    }

    @Override
    public void afterViews() {
        // Extras give the defaults; floating-player data below overrides them.
        chatRoomId = getStringParam("live_room_id");
        matchId = getStringParam("match_id");
        sport_id = getStringParam("sport_id");
        event_type = getStringParam("event_type");
        Bundle bundle = getBundleParams();
        if (bundle != null) {//来自悬浮球的数据
            liveData = bundle.getParcelable("liveData");
            otherData = bundle.getParcelable("liveOtherData");
        }
        // Floating-player path: room, match and colour come from the parcelled data.
        if (liveData != null) {
            isFromFloat = true;
            chatRoomId = liveData.getRoom_id();
            if (liveData.getMatch_info() != null) {
                matchId = liveData.getMatch_info().getMatch_id();
                sport_id = liveData.getMatch_info().getSport_id();
            }

            if (otherData != null) {
                curentColorIndex = otherData.getCurentColorIndex();
            }
        } else {
            // Extras path. If the floating player already plays this room (and, for the original
            // room, the same match and sport), this screen closes and the floating player expands
            // with requestPlayMode(1) instead of starting a second player.
            isFromFloat = false;
            original = "888888888".equals(chatRoomId);
            if (MyApp.superPlayerView != null && MyApp.superPlayerView.isFloatPlay()
                    && MyApp.superPlayerView.data != null
                    && MyApp.superPlayerView.data.getRoom_id().equals(chatRoomId)) {//播放器被折叠了
                if (!original || (MyApp.superPlayerView.data.getMatch_info().getMatch_id().equals(matchId) &&
                        MyApp.superPlayerView.data.getMatch_info().getSport_id().equals(sport_id))) {
                    finish();
                    MyApp.superPlayerView.requestPlayMode(1);
                    return;
                }
            }
        }
        LogUtils.e(TAG, "chatRoomId = " + chatRoomId);
        // Without a room id a toast is shown and setup stops; no tabs or player are created.
        if (TextUtils.isEmpty(chatRoomId)) {
            toast("");
            return;
        }
        // Every queued appointment for this room is handed to appointManager now.
        List<AppointManagerData> appointmaDatas = new ArrayList<>();
        //弹出预约的管理员列表
        for (AppointManagerData appointData : MyApp.getAppointManagerDataList()) {
            if (chatRoomId.equals(appointData.getRoom_id())) {
                AppointManagerData appointManagerData = new AppointManagerData();
                appointManagerData.setTitle(appointData.getTitle());
                appointManager(appointManagerData);
                // Kept until room detail has loaded, so setLiveData can show it then.
                if (liveData != null) {
                    appointmaDatas.add(appointData);
                }
            }
        }
        // Entries are collected first and removed afterwards, because removing from a list during
        // its for-each loop throws ConcurrentModificationException.
        MyApp.getAppointManagerDataList().removeAll(appointmaDatas);
        original = "888888888".equals(chatRoomId);
        // INVISIBLE, unlike GONE, keeps the bar's space and also marks the first entry for
        // setAnchorInfo.
        if (original) {
            llAnchorInfo.setVisibility(View.GONE);
        } else {
            llAnchorInfo.setVisibility(View.INVISIBLE);
        }
        // While the chat keyboard is visible, a touch on the player closes it and consumes the
        // touch; otherwise the touch passes to the player.
        playerFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击键盘以外区域,收起键盘
                if (chatRoomFragment != null) {
                    if (chatRoomFragment.isKeyboardVisible) {
                        chatRoomFragment.hookOnBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
        ll_Indicator.setListener(listener);
        // The notice content stays hidden until data arrives.
        llNoticeContent.setVisibility(View.GONE);//关闭详情,等数据回来
        // Reset before showLiveNomal so the first room detail makes setAnchorInfo run its
        // first-entry path.
        initAnchorInfoView();
        showLiveNomal();

        ConcernGuideUtils.getInstance().start(this, collect);
        slConcerned.setOnClickListener(collect);

        // The experience request is scheduled only for a logged-in user; loginSuccessEvent
        // schedules it for later logins.
        if (isLogin()) {
            MyApp.getMainHandler().postDelayed(addExpRunable, min_5);
        }
        initSlideNoticeUtils();

        setNormalStatusBar();//显示竖屏的状态栏
        livePlayWindow.init(this);
        // Three seconds after setup, the room's first prize draw is fetched. If no dialog was
        // shown for that draw id, and unless both completion flags are 1, it is queued as a
        // level-three dialog stamped with the current time.
        MyApp.postDelayed(() -> getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
            @Override
            public void succeedCallBack(@Nullable PrizeDrawInfoData data) {
                if (PrizeDrawDialog.getHaveShowDialog().contains(data.getDraw_id())) {//已弹出过
                    return;
                }
                if (data != null && data.getDraw_complete() != 1 || data.getOriented_complete() != 1) {
                    data.setUpdateTime(new Date().getTime());
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawDialog, data);
                }
            }
        }), 3000);
    }

    /**
     * Bound to two view ids given as raw numbers; opens the anchor's profile, and does nothing
     * without an anchor id.
     */
    @OnClick({2131297237, 2131297515})
    void gotoUserInfo() {
        if (liveData != null && liveData.getAnchor_info() != null && CommonUtils.StringNotNull(liveData.getAnchor_info().getAnchor_id())) {
            startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", liveData.getAnchor_info().getAnchor_id()}));
        }
    }

    /**
     * Runs once, five minutes after entry or login. It calls addExp only when logged in, the room
     * status is 2, the room is not original, and the saved last success is not today, so
     * experience is granted at most once per day.
     */
    Runnable addExpRunable = new Runnable() {
        @Override
        public void run() {
            long time = SPUtil.getLongValue("last_watch_experience");
            if (isLogin() && liveData != null && liveData.getRoom_status() == 2 && !original
                    && !DateUtils.isToday(new Date(time))) {
                addExp();
            }
        }
    };

    /**
     * Resets the bar state to 0 and hides the follow and group buttons until room detail decides.
     */
    private void initAnchorInfoView() {
        anchorInfoStatus = 0;
        slConcerned.setVisibility(View.GONE);
        ivGetFansGroup.setVisibility(View.GONE);
    }

    /**
     * Builds every tab from scratch. The player fragment goes into the top frame, chat is always
     * page 0, a normal room adds ranking and schedule, and the original room adds match tabs plus
     * bet when its betting switch is 1.
     */
    public void showLiveNomal() {
        fragmentList.clear();
        classify.clear();
        liveFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ScreenType", 1);
        liveFragment.setArguments(bundle);
        liveFragment.activity = this;
        // Marks the player fragment as portrait screen type 1 and replaces whatever the player
        // frame held.
        replace(R.id.playerFrameLayout, liveFragment);

        classify.add(UIUtils.getString(R.string.chat));
        chatRoomFragment = new ChatRoomFragment();
        bundle = new Bundle();
        bundle.putString("chatId", chatRoomId);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sport_id);
        chatRoomFragment.setArguments(bundle);
        fragmentList.add(chatRoomFragment);
        if (!original) {
            addAnchorFragment();
        } else {
            addMatchDataFragment_4();
            if (liveData != null && liveData.getBetting_switch() == 1) {
                initBetFragment();
            }
        }
        // Adapters are built once the first tab set is complete.
        notifyTabs();
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Order matters: the old page's statistics end and its bet web page is paused
                // while `position` still holds the old index; then the position changes and
                // statistics start for the new page.
                setUmengEndPageStatistics();
                checkBetWebPause();
                setHandicap(position);
                LivePlayActivity.this.position = position;
                setUmengStartPageStatistics();
                CommonUtils.setInitFragmentData(fragmentList, position);
                // Page 0 (chat) changes where the gift view sits, turns swipe direction handling
                // on, and keeps the combo timer running; any other page clears the timer.
                playPresent.setGiftView(giftView, position == 0);//初始化礼物列表位置
                enableDirection(LivePlayActivity.this.position == 0);
                if (LivePlayActivity.this.position != 0 && comboButtonCountDownHelper != null) {
                    comboButtonCountDownHelper.clearTimer();
                }
            }
        });
        // Gift lists load only for normal rooms.
        if (!original) {
            SendGiftDataUtils.getInstance().loadAllList();
        }
    }

    /**
     * Tells the data tab (or, in the original room, the exponent tab) whether it is selected: 1
     * when position equals its index, otherwise 0. For example, with classify [chat, data,
     * ranking, schedule] and position 1, the index is 1 and the page receives 1.
     */
    private void setHandicap(int position) {
        int index;
        if (original) {
            index = classify.indexOf(UIUtils.getString(R.string.exponent));
        } else {
            index = classify.indexOf(UIUtils.getString(R.string.data));
        }
        // The tab may not be in classify yet. The call is retried after 1000 ms and keeps retrying
        // until the tab exists or the screen is gone.
        if (index < 0) {
            if (!isDestroyed()) {
                MyApp.postDelayed(() -> setHandicap(position), 1000);
            }
            return;
        }
        int getHandicap = position == index ? 1 : 0;
        // The page type decides which method receives the flag; any other type receives nothing.
        PageBaseFragment pageBaseFragment = fragmentList.get(index);
        if (original) {//原创
            if (pageBaseFragment instanceof LiveExponentFragment) {
                ((LiveExponentFragment) pageBaseFragment).getHandicap(getHandicap);
            }
            if (pageBaseFragment instanceof ESportsExponentFragment) {
                ((ESportsExponentFragment) pageBaseFragment).getHandicap(getHandicap);
            }
        } else {
            if (pageBaseFragment instanceof LiveMatchDataAllFragment) {
                ((LiveMatchDataAllFragment) pageBaseFragment).handlerHandicap(getHandicap == 0 ? false : true);
            }
        }
    }

    /**
     * Pauses the bet web page when it is the page at `position`; an out-of-range position or an
     * empty list does nothing.
     */
    private void checkBetWebPause() {
        if (CommonUtils.ListNotNull(fragmentList)) {
            if (position < fragmentList.size()) {
                PageBaseFragment pageBaseFragment = fragmentList.get(position);
                if (pageBaseFragment instanceof LiveBetFragment) {
                    LiveBetFragment liveBetFragment = (LiveBetFragment) pageBaseFragment;
                    if (liveBetFragment.betWebFragment != null) {
                        liveBetFragment.betWebFragment.myPause();
                    }
                }
            }
        }
    }

    /**
     * Closes the window overlays and the chat keyboard; setPlayerFullScreen calls it on each
     * orientation change.
     */
    private void closeOtherView() {
        if (livePlayWindow != null) {
            livePlayWindow.closeAllView();
        }
        if (chatRoomFragment != null) {
            chatRoomFragment.hookOnBackPressed();
        }
    }

    //设置页面通用信息
    void ininViewData(LiveRoomDetailData liveData) {
        if (liveData != null) {
            liveData.getDesc_status();
            liveData.getRoom_desc();
            if (liveData.getMatch_info() != null) {
                matchId = liveData.getMatch_info().getMatch_id();
                sport_id = liveData.getMatch_info().getSport_id();
            }

            if (giftView != null) {
                giftView.setPosition(orientation, playPresent.isHasNotice());
            }
            if (!original) {
                if (anchorInfoStatus >= 0) {
                    setAnchorInfo(liveData);
                }
            } else {
                llAnchorInfo.setVisibility(View.GONE);
            }
            // Reads the fans grade from the activity's liveData, which setLiveData assigns before
            // calling here.
            levelClass = CommonUtils.getLevelClass(LivePlayActivity.this.liveData.getFans_grade());
            if ("1".equals(event_type)) {
               MyApp.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       if(ivGetFansGroup != null) {
                               ivGetFansGroup.performClick();
                       }
                   }
               },1000)  ;

                event_type=null;
            }
        }
    }

    /**
     * Fills the anchor bar and decides its animation. On the viewer's own room it stays small with
     * no buttons. On first entry it grows when a follow is needed or when the viewer follows but
     * has not joined the fans group while is_fans is 2. Later calls advance the state and branch:
     * status 1 after a follow event stays 1 when followed, then either shows the buttons or
     * shrinks the bar. Every path ends at -1.
     */
    private void setAnchorInfo(LiveRoomDetailData liveRoomDetailData) {
        AnchorDataForLive anchor_info = liveRoomDetailData.getAnchor_info();
        if (anchor_info != null) {
            GlideUtil.loadCircleImage(anchor_info.getPortrait(), ivAnchorPhoto);
            tvAnchorName.setText(CommonUtils.StringNotNull(anchor_info.getNickname()) ? anchor_info.getNickname() : "");
            setFansNum();

            // INVISIBLE is set only by afterViews for a normal room, so this tells the first fill
            // from later ones.
            boolean firstEnter = llAnchorInfo.getVisibility() == View.INVISIBLE;
            llAnchorInfo.setVisibility(View.VISIBLE);
            if (chatRoomId.equals(SPUtil.getUserRoomId())) {
                UIUtils.setViewSize(llAnchorInfo, UIUtils.dip2px(smallWidth), UIUtils.dip2px(44));
                tvAnchorName.start();
                slConcerned.setVisibility(View.GONE);
                ivGetFansGroup.setVisibility(View.GONE);
            } else {
                if (firstEnter) {
                    if (liveRoomDetailData.needConcern() || (liveRoomDetailData.isConcerned() && liveRoomDetailData.getIs_fans() == 2 && !liveRoomDetailData.isJoinedFans())) {
                        animatorLong(liveRoomDetailData, true);
                    }
                    MyApp.postDelayed(() -> tvAnchorName.start(), 1200L);
                } else {

                    // 1 becomes 2 when the room is not followed; 2 becomes 3 and 3 becomes 4, so a
                    // change in fans grade lands on case 3 or case 4.
                    if (anchorInfoStatus == 1) {
                        anchorInfoStatus = liveRoomDetailData.isConcerned() ? 1 : 2;
                    } else if (anchorInfoStatus == 2) {
                        anchorInfoStatus = 3;
                    } else if (anchorInfoStatus == 3) {
                        anchorInfoStatus = 4;
                    }

                    switch (anchorInfoStatus) {
                        case 1:
                            if (liveRoomDetailData.getIs_fans() == 2) {
                                if (!liveRoomDetailData.isJoinedFans()) {
                                    showOrHindConcerned(liveRoomDetailData);
                                } else {
                                    animatorLong(liveRoomDetailData, false);
                                }
                            } else {
                                animatorLong(liveRoomDetailData, false);
                            }
                            break;
                        case 2:
                            if ((liveRoomDetailData.getIs_fans() == 2 && !liveRoomDetailData.isJoinedFans()) || isLong) {
                                showOrHindConcerned(liveRoomDetailData);
                            } else {
                                animatorLong(liveRoomDetailData, true);
                            }
                            break;
                        case 3:
                            if (liveRoomDetailData.isConcerned()) {
                                animatorLong(liveRoomDetailData, false);
                            }
                            break;
                        case 4:
                            if (liveRoomDetailData.isConcerned()) {
                                animatorLong(liveRoomDetailData, true);
                                MyApp.postDelayed(() -> tvAnchorName.start(), 1200L);
                            } else {
                                showOrHindConcerned(liveRoomDetailData);
                            }
                            break;
                    }
                }

            }
            // Blocks further bar updates until an event sets a new state.
            anchorInfoStatus = -1;
        }
    }

    /**
     * Requests the anchor's follow count and writes follow_num to the label; failures leave the
     * old text.
     */
    private void setFansNum() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatRoomId);
        AppService.Instance().commonGetRequest(AppService.GET_ANCHOR_NUM, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                FollowStatusEvent eventData = HandlerJsonUtils.handlerJson(result.toString(), FollowStatusEvent.class);
                if (eventData != null) {
                    if (tvFansCount != null) {
                        tvFansCount.setText(String.valueOf(eventData.follow_num));
                    }
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {

            }
        });
    }

    /**
     * Grows the bar from small to long after 1100 ms when isShow is true, or shrinks it at once
     * when false. Both run for 800 ms and start by setting the start width. When a step reports
     * longWidth, the buttons are refreshed 50 ms later.
     */
    private void animatorLong(LiveRoomDetailData liveRoomDetailData, boolean isShow) {
        isLong = isShow;
        UIUtils.setViewSize(llAnchorInfo, UIUtils.dip2px(isShow ? smallWidth : longWidth), UIUtils.dip2px(44));
        MyApp.postDelayed(() -> {
            final ValueAnimator animator = ValueAnimator.ofInt(isShow ? smallWidth : longWidth, isShow ? longWidth : smallWidth);
            animator.setDuration(800);
            animator.addUpdateListener((animation) -> {
                int width = (int) animation.getAnimatedValue();
                UIUtils.setViewSize(llAnchorInfo, UIUtils.dip2px(width), UIUtils.dip2px(44));
                if (width == longWidth) {
                    MyApp.postDelayed(() -> {
                        showOrHindConcerned(liveRoomDetailData);
                    }, 50);
                }
            });
            animator.start();
        }, isShow ? 1100L : 0L);
    }

    /**
     * The follow button shows only when needConcern is true; the group icon shows only when the
     * room is followed, is_fans is 2 and the group is not joined.
     */
    private void showOrHindConcerned(LiveRoomDetailData liveRoomDetailData) {
        slConcerned.setVisibility(liveRoomDetailData.needConcern() ? View.VISIBLE : View.GONE);
        ivGetFansGroup.setVisibility((liveRoomDetailData.isConcerned() && liveRoomDetailData.getIs_fans() == 2 && !liveRoomDetailData.isJoinedFans()) ? View.VISIBLE : View.GONE);
    }

    /**
     * For this room's anchor, copies the follow fields, then after 100 ms sets bar state 1 and
     * reloads room detail, which comes back through setLiveData to setAnchorInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent reservationStatusEvent) {
        if (reservationStatusEvent != null && liveData != null && liveData.getAnchor_info() != null) {
            if (reservationStatusEvent.user_id.equals(liveData.getAnchor_info().getAnchor_id())) {
                liveData.setHeed_status(reservationStatusEvent.follow_status);
                liveData.setHeed_num(reservationStatusEvent.follow_num);
                MyApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anchorInfoStatus = 1;
                        if (liveFragment != null) {
                            liveFragment.getLiveRoomDetail();
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Does nothing before the player view exists. Full screen stretches the player frame and
     * notice view to the parent's height; portrait restores playerHeight. Then overlays, gift
     * dialogs and the diamond input are closed so they do not stay laid out for the old
     * orientation.
     */
    public void setPlayerFullScreen(boolean isFullScreen) {
        if (liveFragment != null && liveFragment.playerView != null) {
            if (isFullScreen) {
                setFullStatusBar();
                ((RelativeLayout.LayoutParams) playerFrameLayout.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerFrameLayout.requestLayout();

                ((RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
                viewAnchorNotice.requestLayout();
            } else {
                setNormalStatusBar();
                ((RelativeLayout.LayoutParams) playerFrameLayout.getLayoutParams()).height = playerHeight;
                playerFrameLayout.requestLayout();

                ((RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams()).height = playerHeight;
                viewAnchorNotice.requestLayout();
            }
            viewAnchorNotice.orientationChange();
            closeOtherView();
            if (chatRoomFragment != null && chatRoomFragment.isGiftDialogShow()) {// 如果已经有礼物弹窗,则隐藏
                chatRoomFragment.dismissAllGiftDialog();
            }
            if (livePlayWindow != null) {
                livePlayWindow.closeDiamondInputDialog();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Exceptions from the superclass during a configuration change are caught and printed
        // rather than thrown.
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竖屏状态栏颜色
     */
    private void setNormalStatusBar() {
        // Portrait: orientation 0, portrait lock, the full-screen flag cleared on API 23 and
        // later, navigation shown, then chat, gift view and notice are told about the portrait
        // layout.
        orientation = 0;
        setBlackStatus();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setShowNavigation(this, true);
        if (chatRoomFragment != null) {
            chatRoomFragment.checkAndNotify(true);
        }

        if (giftView != null) {
            giftView.setOrientation(orientation, playPresent.isHasNotice());
        }
        playPresent.startNotice(true, smoothNotice);
    }

    /**
     * 横屏状态栏颜色
     */
    private void setFullStatusBar() {
        // Works only while the player reports play mode 2; otherwise orientation and flags stay as
        // they are.
        if (liveFragment.playerView.getPlayMode() != 2) {
            return;
        }
        orientation = 1;
        hintStatusBar();
        try {
            // fullStatus picks forward or reverse landscape; a failure from
            // setRequestedOrientation is printed and the rest still runs.
            setRequestedOrientation(fullStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setShowNavigation(this, false);
        if (chatRoomFragment != null) {
            chatRoomFragment.checkAndNotify(false);
        }
        if (giftView != null) {
            giftView.setOrientation(orientation, playPresent.isHasNotice());
        }
        playPresent.startNotice(false, smoothNotice);
    }

    /**
     * Ends the page statistic named "直播间-" plus the tab title at `position`; an out-of-range
     * position or an empty title sends nothing.
     */
    public void setUmengEndPageStatistics() {
        String pageName = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            pageName = classify.get(position);
        }
        if (CommonUtils.StringNotNull(pageName)) {
            onPageEnd("直播间-" + pageName);
        }
    }

    /**
     * Start counterpart of setUmengEndPageStatistics; onPageSelected calls it after `position`
     * changes.
     */
    public void setUmengStartPageStatistics() {
        String pageName = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            pageName = classify.get(position);
        }
        if (CommonUtils.StringNotNull(pageName)) {
            onPageStart("直播间-" + pageName);
        }
    }

    /**
     * Main entry for room detail. The steps run in this order: keep the old status, store the new
     * detail, update match ids, refresh views and child fragments, show pending appointments,
     * fetch hot words once, adjust the data and bet tabs, then start or stop watch time. A null
     * detail is ignored.
     */
    public void setLiveData(LiveRoomDetailData liveRoomDetailData) {
        if (liveRoomDetailData == null) {
            return;
        }
        if (liveData != null) {
            // Saved before replacement, so isOpenLive and isCloseLive compare the old status with
            // the new one.
            lastLiveStatus = liveData.getRoom_status();
        }
        liveData = liveRoomDetailData;


        if (liveData.getMatch_info() != null) {
            matchId = liveData.getMatch_info().getMatch_id();
            sport_id = liveData.getMatch_info().getSport_id();
            if (eSportsMatchFragment != null) {
                eSportsMatchFragment.setMatchId(sport_id, matchId, liveData.getMatch_info().getSet_num());
            }
        }
        ininViewData(liveData);
        if (liveFragment != null) {
            liveFragment.initDataView(liveData);
        }
        if (liveRoomPlanFragment != null && liveData.getAnchor_info() != null && !TextUtils.isEmpty(liveData.getAnchor_info().getAnchor_id())) {
            liveRoomPlanFragment.initDataView(liveData.getAnchor_info().getAnchor_id());
        }

        // In landscape, chat and ranking updates wait in liveData2 until portrait returns.
        if (orientation == 1) {
            liveData2 = liveData;
        } else {
            setOtherData(liveData);
        }
        showPendingAppointManager();
        if (!hotwordsReady) {
            getHotwords();
        }
        boolean isNeedUpdate = false;
        if (fragmentList != null && classify != null) {
            if (!original) {
                LiveRoomDetailData data = LivePlayActivity.this.liveData;
                // Adds the data tab when it is missing, the room is live (status 2) or has a
                // preview with a match id, and the match type is 1 or 3.
                if (!fragmentList.contains(liveMatchDataAllFragment) && ((data.getRoom_status() == 2 || haveLivePrediction()) && (CommonUtils.getMatchType(sport_id) == 1 ||
                        CommonUtils.getMatchType(sport_id) == 3))) {
                    addMatchDataAllFragment();
                    isNeedUpdate = true;
                } else {
                    // When live with any other match type, an existing data tab is destroyed and
                    // removed at the same index from both lists to keep them aligned.
                    if (classify.indexOf(UIUtils.getString(R.string.data)) >= 0 && data.getRoom_status() == 2 && CommonUtils.getMatchType(sport_id) != 1
                            && CommonUtils.getMatchType(sport_id) != 3) {
                        int index = classify.indexOf(UIUtils.getString(R.string.data));
                        if (index >= 0) {
                            liveMatchDataAllFragment.onDestroy();
                            liveMatchDataAllFragment = null;
                            classify.remove(index);
                            fragmentList.remove(index);
                            isNeedUpdate = true;
                        }
                    }

                    // For match types 1 and 3 the existing data tab gets the current ids and
                    // reloads if it is showing.
                    if (CommonUtils.getMatchType(sport_id) == 1 || CommonUtils.getMatchType(sport_id) == 3) {
                        if (liveMatchDataAllFragment != null) {
                            liveMatchDataAllFragment.setMatchId(sport_id, matchId, liveData.getMatch_info().getSet_num());
                            if (liveMatchDataAllFragment.isShow()) {//先处理数据
                                liveMatchDataAllFragment.loadData();
                            }
                        }
                    }
                }
            }
            if (chatRoomFragment != null) {
                chatRoomFragment.needInitKeyboardHelper = true;
            }

            // initBetFragment sits left of the || so it always runs and makes its tab changes even
            // when isNeedUpdate is already true; either change rebuilds the adapters.
            if ((initBetFragment() || isNeedUpdate)) {
                notifyTabs();
            }


            // When the room has just gone live, the chat tab and the first data sub-tab are
            // selected.
            if (isOpenLive()) {
                viewpager.setCurrentItem(0);//设置切换到聊天室
                if (liveMatchDataAllFragment != null && liveMatchDataAllFragment.viewPager != null) {
                    liveMatchDataAllFragment.viewPager.setCurrentItem(0);
                }
            }
        }
        // Live rooms start the watch timer and, one second later, give the notice view the room
        // id; any other status stops the timer and clears the notice.
        if (liveData.getRoom_status() == 2) {
            UploadWatchTimeUtils.getInstance().startTime();
            MyApp.postDelayed(() -> {
                if (viewAnchorNotice != null) {
                    viewAnchorNotice.setChatRoomId(chatRoomId);
                }
            }, 1000);
        } else {
            UploadWatchTimeUtils.getInstance().destroy();
            if (viewAnchorNotice != null) {
                viewAnchorNotice.clear();
            }
        }
    }

    /**
     * Fetches the room's prize draw list with type "1" and passes only the first entry to the
     * listener. Empty or original rooms send no request; an empty list, a null first entry or a
     * failure calls nothing.
     */
    void getAnchorPrizeDraw(SucceedCallBackListener<PrizeDrawInfoData> listener) {
        if (TextUtils.isEmpty(chatRoomId) || "888888888".equals(chatRoomId)) {
            return;
        }
        Map<String, String> param = new HashMap<String, String>() {
            {
                put("room_id", chatRoomId);
                put("type", "1");
            }
        };
        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, param, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (result != null && LivePlayActivity.this != null) {
                    List<PrizeDrawInfoData> list = (List<PrizeDrawInfoData>) HandlerJsonUtils.handlerJson(result.toString(), PrizeDrawInfoData.class);
                    if (CommonUtils.ListNotNull(list)) {
                        PrizeDrawInfoData infoData = list.get(0);
                        if (listener != null && infoData != null) {
                            listener.succeedCallBack(infoData);
                        }
                    }
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {

            }
        });
    }

    /**
     * True only on a move into status 2. With lastLiveStatus -1 then 2, it returns true; with 2
     * then 2, false.
     */
    boolean isOpenLive() {
        if (liveData.getRoom_status() == 2 && lastLiveStatus != 2) {//开播
            return true;
        }
        return false;
    }

    /**
     * True only on a move out of status 2: with 2 then 1, true; with 1 then 3, false.
     */
    boolean isCloseLive() {
        if (liveData.getRoom_status() != 2 && lastLiveStatus == 2) {//停播
            return true;
        }
        return false;
    }


    /**
     * Rebuilds the pager adapter and indicator each time rather than notifying the old ones. The
     * offscreen limit equals the page count, so every tab stays alive. The original room uses no
     * padding and 60dp items. Afterwards, existing child fragments clear their inner lists, and
     * most call initView again.
     */
    private void notifyTabs() {
        pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        viewpager.setOffscreenPageLimit(fragmentList.size());

        adapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
        adapter.setPadding(original ? 0 : 14);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setNeedSetTitleWidth(original && classify.size() > 1);
        navigator.setAdjustMode(false);
        if (original) {
            navigator.setItemWidth(UIUtils.dip2px(60));
        }
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewpager);
        if (!original) {
            if (rankingFragment != null) {
                rankingFragment.mDataList.clear();
                rankingFragment.initView();
            }
        }
        if (liveExponentFragment != null) {
            liveExponentFragment.mDataList.clear();
            liveExponentFragment.initView();
        }
        if (liveMatchDataAllFragment != null) {
            liveMatchDataAllFragment.fragmentList.clear();
            liveMatchDataAllFragment.initView();
        }
        if (liveFormationFragment != null) {
            liveFormationFragment.mDataList.clear();
        }
    }

    /**
     * Returns true when the bet tab was added or removed, so the caller rebuilds the tabs.
     * isPlayBackUrl is true when SPUtil.getUserRoomId() is non-empty. It returns false with no
     * room data or right after the room stops being live.
     */
    public boolean initBetFragment() {
        if (liveData == null) {
            return false;
        }
        if (isCloseLive()) {
            return false;
        }
        boolean isPlayBackUrl = !TextUtils.isEmpty(SPUtil.getUserRoomId());
        if (liveData.getBetting_switch() == 1 && liveData.getRoom_status() != 3 && !isPlayBackUrl) {//打开购彩页面
            Bundle bundle = new Bundle();
            bundle.putString("url", liveData.getBetting_url());
            bundle.putString("room_id", liveData.getRoom_id());


            // The bet fragment is created once with the first URL and room id; later calls reuse
            // it.
            if (liveBetFragment == null) {
                liveBetFragment = new LiveBetFragment();
                liveBetFragment.setBetWebListener(this);
                liveBetFragment.setArguments(bundle);
            }
            // The bet tab goes in at index 1, right after chat. If it is already present while
            // live, the page is cleared and reloaded 100 ms later, and false is returned because
            // the tabs did not change.
            if (classify.indexOf(UIUtils.getString(R.string.bet)) < 0 && !fragmentList.contains(liveBetFragment)) {
                classify.add(1, UIUtils.getString(R.string.bet));
                fragmentList.add(1, liveBetFragment);
            } else {
                if (liveData.getRoom_status() == 2 && !isPlayBackUrl) {
                    liveBetFragment.cleanWebPage();
                    MyApp.postDelayed(() -> liveBetFragment.loadUrl(liveData.getBetting_url()), 100L);
                }
                return false;
            }
            return true;
        } else {
            boolean haveTag = false, haveFragment = false;
            // With betting off or the room at status 3, the tab is removed only while live or
            // while isPlayBackUrl is true; otherwise it stays.
            if (liveData.getRoom_status() == 2 || isPlayBackUrl) {
                if (classify.contains(UIUtils.getString(R.string.bet))) {
                    classify.remove(classify.indexOf(UIUtils.getString(R.string.bet)));
                    haveTag = true;
                }
                if (fragmentList.contains(liveBetFragment)) {
                    fragmentList.remove(fragmentList.indexOf(liveBetFragment));
                    haveFragment = true;
                }
                if (haveTag || haveFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    //是否有直播预告
    boolean haveLivePrediction() {
        if (liveData.getRoom_status() == 1 && liveData.getMatch_info() != null && !TextUtils.isEmpty(liveData.getMatch_info().getMatch_id())) {
            return true;
        }
        return false;
    }

    /**
     * Adds ranking and schedule at indices 1 and 2, after chat; the bet and data inserts later
     * count on this layout.
     */
    void addAnchorFragment() {
        classify.add(UIUtils.getString(R.string.ranking_1));
        rankingFragment = new LiveRankingFragment();
        fragmentList.add(rankingFragment);
        classify.add(UIUtils.getString(R.string.tab_preview));
        liveRoomPlanFragment = new LiveRoomPlanFragment();
        fragmentList.add(liveRoomPlanFragment);
    }

    //按赛事类型添加赛事相关标签
    void addMatchDataFragment_4() {
        pageList = new ArrayList<>();
        titleList = new ArrayList<>();
        if (chatRoomFragment != null) {
            chatRoomFragment.needInitKeyboardHelper = true;
        }
        String type = sport_id;
        if ("1".equals(type) || "2".equals(type)) {
            titleList.add(UIUtils.getString(R.string.match_result));
            liveMatchInfoFragment = new LiveMatchFragment();
            liveMatchInfoFragment.setMatchId(sport_id, matchId);
            pageList.add(liveMatchInfoFragment);

            titleList.add(UIUtils.getString(R.string.analyse));
            liveAnalyseFragment = new LiveAnalyseFragment();
            liveAnalyseFragment.setMatchId(sport_id, matchId);
            pageList.add(liveAnalyseFragment);

            titleList.add(UIUtils.getString(R.string.exponent));
            liveExponentFragment = new LiveExponentFragment();
            liveExponentFragment.setMatchId(sport_id, matchId);
            pageList.add(liveExponentFragment);

            titleList.add(UIUtils.getString(R.string.formation));
            liveFormationFragment = new LiveFormationFragment();
            liveFormationFragment.setMatchId(sport_id, matchId);
            pageList.add(liveFormationFragment);
        } else if ("101".equals(type)) {
            titleList.add(UIUtils.getString(R.string.match_result));
            titleList.add(UIUtils.getString(R.string.analyse));
            titleList.add(UIUtils.getString(R.string.exponent));
            titleList.add(UIUtils.getString(R.string.contestant));
            eSportsMatchFragment = new ESportsMatchFragment();
            int set_num = 0;
            if (liveData != null && liveData.getMatch_info() != null) set_num = liveData.getMatch_info().getSet_num();
            eSportsMatchFragment.setMatchId(sport_id, matchId, set_num);
            fragmentList.add(eSportsMatchFragment);
            ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);
            ESportsExponentFragment eSportsExponentFragment = new ESportsExponentFragment();
            eSportsExponentFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsExponentFragment);
            ESportsFormationFragment eSportsFormationFragment = new ESportsFormationFragment();
            eSportsFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsFormationFragment);
        } else if ("104".equals(type)) {
            titleList.add(UIUtils.getString(R.string.match_result));
            titleList.add(UIUtils.getString(R.string.analyse));
            ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
            eSportsMatchFragment.setMatchId(sport_id, matchId, 2);
            fragmentList.add(eSportsMatchFragment);
            ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);
        }

        if (!original) {
            int index = 2;
            if (classify.contains(UIUtils.getString(R.string.bet))) {//如果包含购彩 则多一个
                index = 3;
            }
            classify.addAll(index, titleList);
            fragmentList.addAll(index, pageList);
        } else {
            classify.addAll(titleList);
            fragmentList.addAll(pageList);
        }

    }

    //添加赛事的数据Fragment
    void addMatchDataAllFragment() {

        if (liveMatchDataAllFragment == null) {
            liveMatchDataAllFragment = new LiveMatchDataAllFragment();
        }
        liveMatchDataAllFragment.setMatchId(sport_id, matchId, liveData.getMatch_info().getSet_num());

        String type = sport_id;
        if ("1".equals(type) || "2".equals(type) || "101".equals(type) || "104".equals(type)) {
            int index = 1;
            if (classify.contains(UIUtils.getString(R.string.bet))) {//如果包含购彩 则多一个
                index = 2;
            }
            classify.add(index, UIUtils.getString(R.string.data));
            fragmentList.add(index, liveMatchDataAllFragment);
        }

    }

    /**
     * Passes room detail to chat and ranking; the chat colour buttons are rebuilt 100 ms later,
     * after initViewData.
     */
    private void setOtherData(LiveRoomDetailData liveData) {
        if (chatRoomFragment != null) {
            chatRoomFragment.initViewData(liveData);
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatRoomFragment.initTextColorButtons();
                }
            }, 100);
        }
        if (rankingFragment != null) {
            rankingFragment.ininViewData(liveData);
        }
    }

    /**
     * Dialogs tied to this room are removed, and the current one is dismissed before the activity
     * finishes. Odds, gift data and the bet web page are released every time. When the floating
     * player is open, definition, watch-time and follow-guide state are kept for it.
     */
    @Override
    public void finish() {
        MyDialogManager.getManager().removeDialog(MyDialogManager.CountDownBlackDialog);
        MyDialogManager.getManager().removeDialog(MyDialogManager.UserInfoDialog);
        if (MyDialogManager.getManager().currentDialog != null) {
            MyDialogManager.getManager().currentDialog.dismiss();
            MyDialogManager.getManager().currentDialog = null;
        }
        super.finish();
        FunGameOddsManager.getManager().destroy();
        SendGiftDataUtils.getInstance().release();
        if (liveBetFragment != null) {
            if (liveBetFragment.betWebFragment != null) {
                liveBetFragment.betWebFragment.myDestroy();
            }
        }
        if (liveFragment != null && liveFragment.openFloatSucceed) {//开启悬浮窗
            return;
        }
        LiveDefinitionUtils.destroy(chatRoomId);
        UploadWatchTimeUtils.getInstance().destroy();
        ConcernGuideUtils.getInstance().destroy();
    }

    /**
     * Destroys the player fragment before finishing; FinishLivePlayEvent ends up here.
     */
    public void finishAndLeave() {
        if (liveFragment != null) {
            liveFragment.destroy();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLivePlay(FinishLivePlayEvent finish) {
        if (finish != null) {
            finishAndLeave();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and handled by backPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //点返回
    public void backPress() {
        boolean result = false;
        if (livePlayWindow != null) {
            result = livePlayWindow.backPress();
        }
        if (chatRoomFragment != null && chatRoomFragment.isKeyboardVisible) {
            result = true;
            chatRoomFragment.isKeyboardVisible = false;
            chatRoomFragment.hookOnBackPressed();
        }
        if (result) {
            return;
        }
        if (liveFragment != null) {
            liveFragment.backIB();
        }
    }

    /**
     * Clears the user-dependent level and colour and tells chat.
     */
    @Override
    public void tokenTimeOut(TokenTimeOutEvent tokenTimeOutEvent) {
        super.tokenTimeOut(tokenTimeOutEvent);
        levelClass = 0;
        curentColorIndex = 0;
        if (chatRoomFragment != null) {
            chatRoomFragment.tokenTimeOut(tokenTimeOutEvent);
        }
    }

    /**
     * Stops watch-time upload once the login is lost.
     */
    @Override
    public void onTokenLoss(TokenTimeOutEvent loseTokenEvent) {
        super.onTokenLoss(loseTokenEvent);
        UploadWatchTimeUtils.getInstance().destroy();
    }

    /**
     * Registers touch events again, restarts the five-minute experience timer (removing first
     * keeps one pending), informs the fragments of the login, and refreshes the bet tab.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (!"1".equals(UIUtils.getString(R.string.operate_mode))) {
            HTProtect.registerTouchEvent(gameplayId, sceneId);
        }
        if (addExpRunable != null) {
            MyApp.getMainHandler().removeCallbacks(addExpRunable);
            MyApp.getMainHandler().postDelayed(addExpRunable, min_5);
        }
        CommonUtils.setFragmentLogin(fragmentList, loginSuccessEvent, position);
        if (initBetFragment()) {
            notifyTabs();
        }
    }

    /**
     * True when there is no player fragment, the player is locked, the screen is locked or the app
     * is in the background.
     */
    public boolean isInter() {
        boolean result = (liveFragment == null ||//未创建,已经没有直播窗口啦
                liveFragment.playerView != null && liveFragment.playerView.isLocked())//播放器锁定
                || isClock//锁屏
                || !MyApp.isFront;//退到后台
        return result;
    }

    /**
     * Returns needInter, which the share callback sets to true after a negative result and false
     * otherwise.
     */
    public boolean hasDialog() {
        return needInter;
    }

    /**
     * Orientation callback. An open BackInputDialog is dismissed and the change goes on; any other
     * named dialog blocks it. 1 returns to portrait. 0 or 8 enter landscape only when the room
     * status is neither 1 nor 3 and no dialog remains. Example: in full screen, 8 sets fullStatus
     * 8 and setFullStatusBar turns to reverse landscape.
     */
    @Override
    public void succeedCallBack(@Nullable Integer integer) {
        if (integer == null) {
            return;
        }
        String name = MyDialogManager.getManager().getCurrentDialogName();
        if (CommonUtils.StringNotNull(name)) {
            if (name.equals(MyDialogManager.BackInputDialog)) {
                MyDialogManager.getManager().currentDialog.dismiss();
            } else {
                return;
            }
        }
        if (integer == 1) {//竖屏
            LogUtils.d("横竖屏切换__竖屏");
            fullStatus = 0;
            setFullScreen(false);
        } else if (integer == 0 || integer == 8) {//0，8:横屏
            LogUtils.d("横竖屏切换__" + (integer == 0 ? "正向横屏" : "反向横屏"));
            if (liveData != null && liveData.getRoom_status() != 1
                    && liveData.getRoom_status() != 3 && MyDialogManager.getManager().currentDialog == null) {
                fullStatus = integer;
                if (livePlayWindow != null) {
                    livePlayWindow.closeDiamondInputDialog();//关闭钻石输入弹窗
                }
                if (orientation == 1) {//已经是全屏
                    setFullStatusBar();
                } else {//全屏
                    setFullScreen(true);
                }
            }
        }
    }

    /**
     * Sets orientation before asking the player for play mode 2 (full screen) or 1, so code
     * running during the switch sees the new value; keyboard focus is dropped first. Leaving full
     * screen applies the detail held in liveData2.
     */
    public void setFullScreen(boolean isFullScreen) {
        orientation = isFullScreen ? 1 : 0;
        if (chatRoomFragment != null && chatRoomFragment.isKeyboardVisible) {
            chatRoomFragment.setFocus(false);
        }
        if (liveFragment != null && liveFragment.playerView != null) {
            liveFragment.playerView.requestPlayMode(isFullScreen ? 2 : 1);
            if (!isFullScreen && liveData2 != null) {
                setOtherData(liveData2);
                liveData2 = null;
            }
        }
    }

    public void setCurrentItem(int setCurrentItem) {
        // Switches pages without the scroll animation.
        viewpager.setCurrentItem(setCurrentItem, false);
    }

    public void setCurrentOrientation(int value) {
        // Forwards a forced orientation value to the listener; the landscape-exit paths pass 2.
        if (myOrientationListener != null) {
            myOrientationListener.setCurrentOrientation(value);
        }
    }

    /**
     * Reuses cached share data when present; otherwise builds it from the room title and the
     * anchor nickname, or the original-live label for the original room.
     */
    public void share() {
        if (shareData != null) {
            shareDetail();
        } else if (liveData != null) {
            RoomShareData data = new RoomShareData();
            data.setRoom_title(liveData.getRoom_title());
            if (original) {
                data.setUser_nickname(UIUtils.getString(R.string.original_live));
            } else {
                if (liveData.getAnchor_info() != null) {
                    data.setUser_nickname(liveData.getAnchor_info().getNickname());
                }
            }
            getShareInfo(data);
        }
    }

    private void getShareInfo(RoomShareData info) {
        // A missing title shows a toast and stops the share; otherwise the data is cached with the
        // current room, match and sport ids.
        if (info == null || !CommonUtils.StringNotNull(info.getRoom_title())) {
            toast("");
            return;
        }
        shareData = info;
        shareData.setRoom_id(chatRoomId);
        shareData.setMatch_id(matchId);
        shareData.setSport_id(sport_id);
        shareDetail();
    }

    /**
     * Creates the share dialog once, fetches the share URL, then shares the live text. A null URL
     * result shows a toast and stops. Each non-null share result advances shareStatus and sets
     * needInter from its sign.
     */
    private void shareDetail() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShowTypeText(UIUtils.getString(R.string.live_room_share_paste_to_friend));
        }
        AppService.Instance().getShareUrl(this, "", (shareAddressBean) -> {
            if (shareAddressBean == null) {
                toast("");
                return;
            }
            shareData.setApp_url(shareAddressBean.getShare_url());
            ShareUtils.getInstance().doInvitationShareText(this, ShareUtils.getInstance().getShareLive(this.shareData),
                    shareDialog, (successful) -> {
                        if (successful != null) {
                            shareStatus++;
                            if (successful >= 0) {
                                needInter = false;
                            } else {
                                needInter = true;
                            }
                        }
                    });
        });
    }

    /**
     * A live-status change reloads the hot words.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatus(LiveStatusData liveStatusData) {
        LogUtils.e("liveStatus  change");
        getHotwords();
    }

    /**
     * Applies only to the current user in this room. A new fans grade can lower the level class
     * below the colour index, which then resets to 0. A grade from 0 to above 0 sets bar state 2,
     * and setAnchorInfo moves it to 3, shrinking the bar if followed; a grade to 0 sets 3, which
     * becomes 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomFansData(RoomFansData roomFansData) {
        LogUtils.e("liveStatus  change");
        if (roomFansData != null && liveData != null && roomFansData.getRoom_id().equals(chatRoomId) && SPUtil.getUserId().equals(roomFansData.getUser_id())) {
            int url_id = CommonUtils.getLevelClass(roomFansData.getGrade());
            if (curentColorIndex > url_id) {
                curentColorIndex = 0;
            }

            int level = liveData.getFans_grade();

            if (level == 0 && roomFansData.getGrade() > 0) {
                anchorInfoStatus = 2;
            }
            if (level > 0 && roomFansData.getGrade() == 0) {
                anchorInfoStatus = 3;
            }

            liveData.setFans_grade(roomFansData.getGrade());
            // Wear grade and fans name change only when fans_status is 1.
            if (roomFansData.getFans_status() == 1) {
                liveData.setWear_grade(roomFansData.getGrade());
                liveData.setFans_name(roomFansData.getFans_name());
            }
            // Runs the full room-detail path so tabs and the anchor bar see the new grade.
            setLiveData(liveData);
            //粉丝群打开状态更新
            if (LivePlayWindowView.WindowName.FANS_GROUP.name.equals(livePlayWindow.currentShow())) {
                LivePlayFansView fansView = (LivePlayFansView) livePlayWindow.getViewByName(LivePlayWindowView.WindowName.FANS_GROUP.name);
                if (fansView != null && fansView.fansGroupFragment != null) {
                    fansView.fansGroupFragment.loadData();
                }
            }
        }
    }

    /**
     * Task guide: 0 focuses chat input, 1 shares, 2 opens match detail with "1", 3 opens the task
     * center; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideTask(GoDoTaskDialogData goDoTaskEvent) {
        if (goDoTaskEvent != null) {
            switch (goDoTaskEvent.type) {
                case 0:
                    if (chatRoomFragment != null) {
                        chatRoomFragment.setFocus(true);
                    }
                    break;
                case 1://分享吧
                    if (liveFragment != null) {
                        liveFragment.share();
                    }
                    break;
                case 2:
                    gotoMatchDetail(matchId, sport_id, String.valueOf(1));
                    break;
                case 3://看任务吧
                    startClass(R.string.TaskCenterActivity);
                    break;
            }
        }
    }

    /**
     * Other users' gifts are skipped when the player's danmu config shields gift animation; the
     * user's own gifts always play. Type 10 never plays here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftEffects(ChatRoomData chatRoomData) {
        if (playPresent != null) {
            if(liveFragment != null && liveFragment.danmuConfig != null) {
                if(!SPUtil.getUserId().equals(chatRoomData.getUserId())) {
                    boolean animator = liveFragment.danmuConfig.isShieldingGiftAnimat();
                    if (animator) {
                        return;
                    }
                }
            }
            if(chatRoomData.getType() == 10) {
                return;
            }

            playPresent.handlerGiftEffects(giftView, chatRoomData);
        }
    }

    /**
     * Fetches the room's hot words and gives them to chat and the player. hotwordsReady is set
     * only when room detail exists, so a reply before detail lets setLiveData ask again. The reply
     * is read as a JSON array of strings; a failure gives chat null.
     */
    void getHotwords() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", chatRoomId);
        params.put("match_id", matchId);
        params.put("sport_id", sport_id);
        AppService.Instance().commonGetRequest(AppService.URL_getChatHotwords, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) throws JSONException {
                if (liveData != null) {
                    hotwordsReady = true;
                }
                JSONArray jsonArray = new JSONArray(object.toString());
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
                if (chatRoomFragment != null) {
                    chatRoomFragment.setHotwords(list);
                }
                if (liveFragment != null && liveFragment.playerView != null) {
                    liveFragment.playerView.setHotwords(list);
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {
                if (chatRoomFragment != null) {
                    chatRoomFragment.setHotwords(null);
                }
            }
        });
    }


    /**
     * Stays false until a hot-word reply arrives with room detail present; setLiveData fetches
     * only while it is false.
     */
    boolean hotwordsReady = false;

    /**
     * Stores the colour and tells the player to redraw with it.
     */
    public void setCurentColorIndex(int curentColorIndex) {
        this.curentColorIndex = curentColorIndex;
        if (liveFragment != null && liveFragment.playerView != null) {
            liveFragment.playerView.setCurentColorIndex();
        }
    }

    //观看加经验
    void addExp() {
        AppService.Instance().commonGetRequest(AppService.URL_lookFilm, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                if ((boolean) data) {
                    SPUtil.setLongValue("last_watch_experience", new Date().getTime());
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {

            }
        });
    }

    /**
     * For the original room with both sport and match ids, appends "_sport_match": "888888888",
     * "1", "42" gives "888888888_1_42". Other rooms return the id unchanged.
     */
    public String getChatRoomId() {
        return chatRoomId + (CommonUtils.StringNotNull(sport_id, matchId) && "888888888".equals(chatRoomId) ? "_" + sport_id + "_" + matchId : "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish sendGiftFinish) {
        // Codes 130003 and 230003 open dialog types 0 and 1; other codes are ignored.
        if (sendGiftFinish != null) {
            if (NumberUtils.stringToInt(sendGiftFinish.code) == 130003) {//金额不足
                showNotPayDialog(0);
            } else if (NumberUtils.stringToInt(sendGiftFinish.code) == 230003) {//钻石不足
                showNotPayDialog(1);
            }
        }
    }

    /**
     * Queues an insufficient-funds dialog. Confirming type 0 opens the task page; type 1 first
     * leaves landscape, then opens diamond pay after the login check. The chat balances are
     * refreshed either way.
     */
    private void showNotPayDialog(int type) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.NotSufficientDialog, new NotSufficientDialogData(type, (confirm) -> {
            if (type == 0) {
                gotoTaskPage();
            } else {
                closeDialogLandscape((close) -> showDiamondPay());
            }
        }));
        if (chatRoomFragment != null) {
            chatRoomFragment.updateGoldAndDiamond();
        }
    }

    public void gotoTaskPage() {
        // In landscape, portrait is forced and the task center opens 300 ms later; in portrait it
        // opens with no delay.
        MyApp.postDelayed(() -> {
            if (orientation == 1) {
                setCurrentOrientation(2);
                setFullScreen(false);
            }
            startClass(R.string.TaskCenterActivity);
        }, orientation == 1 ? 300 : 0);
    }

    public void closeDialogLandscape(SucceedCallBackListener<Boolean> callback) {
        // Same delay as gotoTaskPage; the callback runs only after checkLogin passes.
        MyApp.postDelayed(() -> {
            handlerLandscape();
            if (!checkLogin()) {
                return;
            }
            if (callback != null) {
                callback.succeedCallBack(true);
            }
        }, orientation == 1 ? 300 : 0);
    }

    //横竖屏单处理
    public void showDiamondPay() {
        if (orientation == 0) {
            if (livePlayWindow != null) {
                livePlayWindow.showDiamondPay(true);
            }
        } else {
            MyApp.postDelayed(this::showDiamondPay, 100L);
        }
    }

    /**
     * Forces portrait through the listener and leaves full screen; does nothing in portrait.
     */
    private void handlerLandscape() {
        if (orientation == 1) {
            setCurrentOrientation(2);
            setFullScreen(false);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_live_room;
    }

    void initSlideNoticeUtils() {
    }

    /**
     * Also an EventBus subscriber. It needs room detail, data and login, which is why afterViews
     * entries can wait for showPendingAppointManager. The text ends in "\n.", and that last
     * character is replaced by a 32×18 dp manager icon. The current user is added to the room's
     * manager list before chat identities refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appointManager(AppointManagerData managerData) {
        if (liveData != null && managerData != null && isLogin()) {
            String content = managerData.getTitle() + "\n.";
            SpannableString title = new SpannableString(content);
            Drawable managerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_tag_manager);
            managerDrawable.setBounds(0, 0, UIUtils.dip2px(32), UIUtils.dip2px(18));
            title.setSpan(new CenterImageSpan(managerDrawable), content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            CommDialogData dialogData = new CommDialogData("", title, null,
                    UIUtils.getString(R.string.confirm), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, "AppointManagerDialog", dialogData);
            if (chatRoomFragment != null) {
                List<String> managers = liveData.getRoom_manage();
                managers.add(SPUtil.getUserId());
                chatRoomFragment.setAdapterIdentity(liveData.getAnchor_info(), managers);
            }
        }
    }

    /**
     * Called by setLiveData once room detail exists; shows every queued appointment for this room,
     * then removes them after the loop.
     */
    private void showPendingAppointManager() {
        List<AppointManagerData> appointmaDatas = new ArrayList<>();
        for (AppointManagerData appointData : MyApp.getAppointManagerDataList()) {
            if (chatRoomId != null && chatRoomId.equals(appointData.getRoom_id())) {
                AppointManagerData appointManagerData = new AppointManagerData();
                appointManagerData.setTitle(appointData.getTitle());
                appointManager(appointManagerData);
                appointmaDatas.add(appointData);
            }
        }
        MyApp.getAppointManagerDataList().removeAll(appointmaDatas);
    }

    /**
     * Kept so the same object can be removed before re-registering and in onDestroy.
     */
    private SucceedCallBackListener countDownListener;

    /**
     * Queues the countdown dialog on the UI thread; its second button opens settings. The listener
     * then updates the title while the count is above 0 and cancels the dialog at 0, acting only
     * when the current dialog is a CountDownBlackDialog. The old listener is removed first, so one
     * is registered per activity.
     */
    public void showCountDownDialog() {
        LivePlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommDialogData dialogData = new CommDialogData(CommonUtils.getCountDownText(), getString(R.string.count_down_end_auto_close_live),
                        UIUtils.getString(R.string.i_know), UIUtils.getString(R.string.reset), null,
                        view -> startClass(R.string.SettingActivity));
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CountDownBlackDialog, dialogData);
            }
        });
        MyApp.countDownListenerList.remove(countDownListener);
        MyApp.countDownListenerList.add(countDownListener = new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object integer) {
                int count = (int) integer;
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyDialogManager.getManager().currentDialog instanceof CountDownBlackDialog) {
                            CountDownBlackDialog dialog = (CountDownBlackDialog) MyDialogManager.getManager().currentDialog;
                            if (count > 0) {
                                dialog.setTitleString(CommonUtils.getCountDownText());
                            } else {
                                dialog.cancel();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Assigned in onCreate; the group methods use it without checks.
     */
    protected GroupViewModel groupViewModel;

    /**
     * Needs a login and room detail; fetches the room's group and joins it when the id is
     * non-empty. Failures show the server message.
     */
    void getLiveGroup() {
        if (!checkLogin() || liveData == null) {
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_ANCHOR_GROUP, new HashMap<String, String>() {
            {
                put("room_id", liveData.getRoom_id());
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                LiveGroupData data = HandlerJsonUtils.handlerJson(result.toString(), LiveGroupData.class);
                if (!TextUtils.isEmpty(data.getGroup_id()) && checkLogin()) {
                    joinGroup(data.getGroup_id(), null);
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {
                toast(desc);
            }
        });
    }

    /**
     * Needs a login, the user's IM id and a group id. With a dialog it joins at once; without one
     * it first asks for confirmation in a SimpleDialog.
     */
    public void joinGroup(String group_id, AnchorFansGroupDialog dialog) {
        if (!checkLogin()) {
            return;
        }
        String myUserId = SPUtil.getImId();
        if (!CommonUtils.StringNotNull(myUserId, group_id)) {
            return;
        }

        if (dialog != null) {
            joinGroup(group_id, myUserId, dialog);
        } else {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.join_fans_group_with_anchor_chat), UIUtils.getString(R.string.confirm), (confirm) -> joinGroup(group_id, myUserId, null)));
        }
    }

    /**
     * Needs the group in the local store, or it shows a toast. Group status 1 with join 0 opens
     * the group chat. Otherwise, when checkGroupJoin allows it, the user is added directly if no
     * dialog was given; with a dialog, the dialog closes and the group detail page opens with type
     * 0.
     */
    public void joinGroup(String group_id, String myUserId, AnchorFansGroupDialog dialog) {
        GroupInfo groupInfo = groupViewModel.getGroupInfo(group_id, false);
        if (groupInfo == null) {
            toast(UIUtils.getString(R.string.sorry_group_not_exist));
            return;
        }

        showDialog();
        AppService.Instance().checkGroup(groupInfo.target, myUserId, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                GroupJoinCheckData data = HandlerJsonUtils.handlerJson(result.toString(), GroupJoinCheckData.class);
                if (data.getGroup_status() == 1 && data.getGroup_join() == 0) {
                    gotoGroupChat(groupInfo);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    if (AppService.Instance().checkGroupJoin(data, 1)) {
                        if (dialog == null) {
                            addGroupMember(groupInfo, SPUtil.getImId());
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            AppService.Instance().getGroupMemberList(group_id, (groupMembers) -> {
                                startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", group_id, "type", String.valueOf(0)}));
                            });
                        }
                    }
                }
            }

            @Override
            public void onUiFailure(int status, String desc) {
                closeDialog();
                toast(desc);
            }
        });
    }

    /**
     * Opens the conversation only if the current IM id is already a member, after clearing the
     * back stack down to the main and live screens; otherwise adds the user.
     */
    private void gotoGroupChat(GroupInfo groupInfo) {
        List<GroupMember> members = groupViewModel.getGroupMembers(groupInfo.target, true);
        for (GroupMember groupMember : members) {
            if (groupMember.memberId.equals(SPUtil.getImId())) {
                closeDialog();
                MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                Conversation conversation = new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0);
                StartActivityUtils.startActivity(LivePlayActivity.this, ConversationActivity.buildIntent(getActivity(), conversation));
                return;
            }
        }
        addGroupMember(groupInfo, SPUtil.getImId());
    }

    /**
     * Observes the add result. On success the back stack is cleared, the group is marked
     * favourite, setting 5 is set to "1" and the conversation opens; on failure a toast shows.
     * joinGroupEvent is posted in both cases, with 1 or 0.
     */
    private void addGroupMember(GroupInfo groupInfo, String myUserId) {
        showDialog();
        groupViewModel.addGroupMember(groupInfo, Collections.singletonList(myUserId), null, Collections.singletonList(0))
                .observe(this, aBoolean -> {
                    closeDialog();
                    if (aBoolean) {
                        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                        groupViewModel.setFavGroup(groupInfo.target, true);
                        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
                        userViewModel.setUserSetting(5, groupInfo.target, "1");
                        Intent intent = ConversationActivity.buildConversationIntent(LivePlayActivity.this, Conversation.ConversationType.Group, groupInfo.target, 0);
                        StartActivityUtils.startActivity(LivePlayActivity.this, intent);
                    } else {
                        toast(getResources().getString(R.string.join_group_fail));
                    }
                    EventBusUtil.post(new joinGroupEvent(groupInfo.target, aBoolean ? 1 : 0));
                });
    }

    @OnClick(R.id.iv_get_fans_group)
    public void getFansGroup() {
        if (livePlayWindow != null) {
            livePlayWindow.showFansGroup(true);
        }
    }

    @Override
    public void scrollEnable(boolean scrollEnable) {
        if (viewpager != null) {
            this.viewpager.setScanScroll(scrollEnable);
        }
        enableDirection(scrollEnable);
    }

    @Override
    public void enableDirection(boolean enableDirection) {
        if (swipeWrapper != null) {
            swipeWrapper.enableDirection(1, enableDirection && orientation == 0 &&
                    (!livePlayWindow.hasShow() || position == 0) && (!SPUtil.getNeedSmallWindowDialog(true) || CommonUtils.canDrawOverlays()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData success) {
        if (success != null && livePlayWindow != null) {
            livePlayWindow.diamondDone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anchorNoticeChange(AnchorNoticeData data) {
        if (data != null) {
            if (viewAnchorNotice != null) {
                if(liveData != null && liveData.getRoom_status() == 2) {
                    viewAnchorNotice.setAnchorNoticeData(data);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameResult(FunGameResultDialogData data) {
        if (data != null && CommonUtils.StringNotNull(data.getRoom_id())) {
            if (!data.getRoom_id().equals(chatRoomId)) {
                return;
            }
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameResultDialog, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void funGameLoop(LinkedHashMap<String, FunGameListData.QuchaiListBean> map) {
        if (CommonUtils.MapNotNull(map)) {
            if (chatRoomFragment != null && chatRoomFragment.viewFunGameFloat != null) {
                chatRoomFragment.viewFunGameFloat.notifyData(map);
            }
            if (livePlayWindow != null) {
                livePlayWindow.notifyData(map);
            }
            FunGameBetDialog dialog = MyDialogManager.getManager().getFunGameBetDialog();
            if (dialog != null) {
                dialog.notifyData(map);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFunGames(FunGameListData.RemoveQuchaiBean data) {
        if (data != null && chatRoomFragment != null) {
            chatRoomFragment.getFunGames();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayLarge(LivePlayLarge data) {
        if (data != null) {
            MyApp.postDelayed(() -> {
                if (liveFragment != null && liveFragment.playerView != null && liveFragment.playerView.mControllerCallback != null) {
                    liveFragment.playerView.mControllerCallback.onSwitchPlayMode(2);
                } else {
                    livePlayLarge(data);
                }
            }, 50);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawConditionNotice(DrawNoticeData condition) {
        if (condition != null) {
            if (condition.getType() == 1 && !TextUtils.isEmpty(condition.getMessage())) {//提示 Toast 即可
                toast(condition.getMessage());
                return;
            }

            if (condition.getUser_oriented() == 2 && (condition.getFollow_status() == 1 || condition.getFollow_status() == 3) && !TextUtils.isEmpty(condition.getAnchor_id())) {//只发关注成功状态
                EventBusUtil.post(new FollowStatusEvent(condition.getAnchor_id(), condition.getFollow_status(), condition.getFollow_num()));
            }

            getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
                @Override
                public void succeedCallBack(@Nullable PrizeDrawInfoData data) {
                    if (data == null) {
                        return;
                    }
                    //刷新弹窗和抽奖面板的数据状态
                    if (MyDialogManager.getManager().currentDialog != null && MyDialogManager.getManager().currentDialog instanceof PrizeDrawDialog) {
                        PrizeDrawDialog prizeDrawDialog = (PrizeDrawDialog) MyDialogManager.getManager().currentDialog;
                        data.setUpdateTime(new Date().getTime());
                        prizeDrawDialog.showDialog(data);
                    }

                    if (LivePlayWindowView.WindowName.PRIZE_DRAW.name.equals(livePlayWindow.currentShow())) {
                        PrizeDrawTabView prizeDrawTabView = (PrizeDrawTabView) livePlayWindow.getViewByName(LivePlayWindowView.WindowName.PRIZE_DRAW.name);
                        if (prizeDrawTabView != null && prizeDrawTabView.prizeDrawTabFragment_1 != null) {
                            List<PrizeDrawInfoData> list = new ArrayList<>();
                            list.add(data);
                            prizeDrawTabView.prizeDrawTabFragment_1.setData(true, list);
                        }
                    }
                    if (data.getOriented_complete() == 1 && data.getDraw_complete() == 1) {
                        LivePlayActivity.this.toast(UIUtils.getString(R.string.have_successfully_join_activity));
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawDialogNotice(PrizeDrawDialogNoticeData data) {
        if (chatRoomFragment != null) {
            chatRoomFragment.getPrizeDraw();
        }

        getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
            @Override
            public void succeedCallBack(@Nullable PrizeDrawInfoData data) {
                if (data == null || (data.getDraw_complete() == 1 && data.getOriented_complete() == 1)) {
                    return;
                }
                MyDialogManager.getManager().removeDialog(MyDialogManager.prizeDrawDialog);
                data.setUpdateTime(new Date().getTime());
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawDialog, data);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawResultNotice(PrizeDrawResultData data) {
        if (data != null && !TextUtils.isEmpty(data.getRoom_id()) && data.getRoom_id().equals(chatRoomId)) {
            Map<String, String> param = new HashMap<String, String>() {
                {
                    put("draw_id", data.getDraw_id());
                }
            };
            AppService.Instance().commonGetRequest(AppService.GET_PRIZE_WINNERS_LIST, param, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object result) {
                    if (result != null && LivePlayActivity.this != null) {
                        List<PrizeDrawWinnerData> list = (List<PrizeDrawWinnerData>) HandlerJsonUtils.handlerJson(result.toString(), PrizeDrawWinnerData.class);
                        if (CommonUtils.ListNotNull(list)) {
                            data.showType = 1;
                            data.setPrizeWinnerlist(list);
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawResultDialog, data);
                        }
                    }
                }

                @Override
                public void onUiFailure(int status, String desc) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemMessageData(SystemMessageData data) {
    }
}
