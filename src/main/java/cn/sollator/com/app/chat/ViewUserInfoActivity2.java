/*
 * Shows a user's profile page. afterViews reads a user_id or im_uid from the intent, builds a
 * one-tab pager around a single info fragment, and wires pull-to-refresh, retry and app-bar scroll
 * listeners. Each onResume then fetches the homepage data through getUserInfo. Its success
 * callback stores the result in userInfo, copies the server ids back into userId and IM_Id, fills
 * the header, live-room card and follow buttons, and hands userInfo to the fragment once it is
 * attached. Click handlers read the shared userInfo and return early while it is still null. The
 * scroll listener keeps isHide in step with the app bar so the title row and status-bar text
 * colour change together.
 */
package cn.sollator.com.app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.utils.glide.RoundCornersTransformation;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTag1View;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * commTitle, getStringParam, checkLogin, startClass, gotoLiveRoom and the status-bar helpers
 * called below are inherited, since none of them is declared here.
 */
public class ViewUserInfoActivity2 extends RRActivity {

    String TAG = "ViewUserInfoActivity";

    @BindView(R.id.screenShot_IM)
    ImageView screenShot_IM;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.t_liveRoom_LL)
    LinearLayout t_liveRoom_LL;
    @BindView(R.id.cv_live)
    CardView cv_live;
    @BindView(R.id.t_isInLive_TagView)
    LivingCircleTag1View t_isInLive_TagView;
    @BindView(R.id.t_concern_TV)
    ConcernTextView t_concern_TV;

    @BindView(R.id.notInLive_RL)
    RelativeLayout notInLive_RL;
    @BindView(R.id.userBadge_IM)
    ImageView userBadge_IM;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.gotoDetail_TV)
    TextView gotoDetail_TV;
    @BindView(R.id.gotoDetail_IM)
    ImageView gotoDetail_IM;
    @BindView(R.id.remark_TV)
    TextView remark_TV;
    @BindView(R.id.notice_TV)
    TextView notice_TV;

    @BindView(R.id.t_userName_TV)
    TextView t_userName_TV;

    @BindView(R.id.concernNum_TV)
    TextView concernNum_TV;
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;
    @BindView(R.id.concern_TV)
    ConcernTextView concern_TV;
    @BindView(R.id.livedMatch_TV)
    TextView livedMatch_TV;

    @BindView(R.id.nextLive_TV)
    TextView nextLive_TV;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.topHideView_LL)
    LinearLayout topHideView_LL;
    @BindView(R.id.ll_topView)
    LinearLayout ll_topView;
    @BindView(R.id.becomeFan_IB)
    ImageButton becomeFan_IB;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Built in afterViews with 5dp corners on all sides and used only when loading the live-room
     * cover into screenShot_IM.
     */
    private RoundCornersTransformation transformation;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout; //页面加载提示

    @BindView(R.id.title_LL)
    LinearLayout title_LL;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;

    PagerBaseAdapter pagerBaseAdapter;
    MatchDetailNavigatorAdapter navigatorAdapter;

    @BindView(R.id.chat_SL)
    ShadowLayout chat_SL;

    @BindView(R.id.sl_edit_info)
    ShadowLayout sl_edit_info;

    @BindView(R.id.taskTitle_FL)
    FrameLayout taskTitle_FL;

    @BindView(R.id.appbar)
    AppBarLayout appbar;



    /**
     * True once the app bar has scrolled past half its range; it starts false, so the first state
     * is white status-bar text, and onResume reapplies the colour from it.
     */
    private boolean isHide;
    @Override

    public int getViewId() {
        return R.layout.user_info_activity2;
    }

    /**
     * Tab titles, kept in the same order and count as fragmentList: the navigator draws titles
     * from this list while the pager shows pages from the other.
     */
    List<String> classify = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * The only page in the pager; setFragmentData pushes each loaded userInfo into it.
     */
    ViewUserInfoFragment1 userInfoFragment;

    @Override
    public void afterViews() {
        commTitle.init("");
        // The common title stays hidden while the custom header is in use; onUiFailure shows it
        // only when nothing has loaded yet.
        commTitle.setVisibility(View.GONE);
        userId = getStringParam("user_id");
        IM_Id = getStringParam("im_uid");
        //没有用户参数或是 admin 时直接关闭页面
        if ((TextUtils.isEmpty(userId) && TextUtils.isEmpty(IM_Id)) || "admin".equals(userId) || "admin".equals(IM_Id)) {
            finish();
        } else {
            transformation = new RoundCornersTransformation(this, UIUtils.dip2px(5),
                    RoundCornersTransformation.CornerType.ALL);

            //根据导航条高度来隐藏隐藏顶部view， 做成沉浸式
            setTitleBar();
            // The provider is scoped to this activity, so a second afterViews run from onNewIntent
            // gets the same view model instance back.
            userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
            refreshLayout.setEnableRefresh(true);//启用下拉刷新功能
            refreshLayout.setEnableLoadMore(false);//不启用上拉加载功能
            refreshLayout.setEnablePureScrollMode(false); //false 外层刷新
            // A pull reloads the whole profile; both request callbacks call finishRefresh to stop
            // the spinner.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    getUserInfo();
                }
            });
            // While the loading view is showing, setTitleStyle ignores scroll offsets, so the
            // title row cannot flip before data arrives.
            mLoadingLayout.showLoading(); //显示加载视图
            // Both lists are cleared first because onNewIntent runs afterViews again on the same
            // instance, and entries would otherwise be added twice.
            classify.clear();
            fragmentList.clear();

            classify.add(UIUtils.getString(R.string.information));
            userInfoFragment = new ViewUserInfoFragment1();

            fragmentList.add(userInfoFragment);
            pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
            viewpager.setAdapter(pagerBaseAdapter);
            viewpager.setOffscreenPageLimit(1); //保存的个数
            navigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
            navigatorAdapter.setColor(UIUtils.getColor(R.color.black_333),
                    UIUtils.getColor(R.color.black_333));
            CommonNavigator navigator = new CommonNavigator(getActivity());
            navigator.setNeedSetTitleWidth(false);
            navigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(navigator);
            ViewPagerHelper.bind(indicator, viewpager);
            appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> setTitleStyle(appBarLayout, verticalOffset));
            // Every collapse or expand step of the app bar reaches setTitleStyle with the current
            // offset.
            appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> setTitleStyle(appBarLayout, verticalOffset));
            // The retry button on the error view shows loading again and repeats the same request
            // as a pull-to-refresh.
            mLoadingLayout.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingLayout.showLoading();
                    getUserInfo();
                }
            });
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
            });
        }
    }

    private void setTitleBar() {
        // The status-bar height, in pixels, drives both the top padding of the title frame and the
        // height of the placeholder view.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // The height is converted with px2dip before being passed, while setViewSize below gets
        // the raw pixel value.
        UIUtils.setPadding(getContext(), taskTitle_FL, 0, UIUtils.px2dip(statusBarHeight), 0, 0);
        UIUtils.setViewSize(view_status_bar, 0, statusBarHeight);
        // Example: a 72px status bar, a 132px title dimension and 40dp at density 3 (120px) give a
        // minimum height of 324px, which sets where the collapsing header stops.
        float topHeight = getResources().getDimension(R.dimen.comm_title_height) + statusBarHeight + UIUtils.dip2px(40);
        ll_topView.setMinimumHeight((int) topHeight);
    }

    /**
     * The last elevation applied to title_LL; it starts at 2F and lets setTitleStyle skip
     * setElevation when the value has not changed.
     */
    private float titleElevation = 2F;

    private void setTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The offset is zero when the bar is fully expanded and negative while it collapses, so
        // only its magnitude is compared.
        int mOffset = Math.abs(verticalOffset);

        // 滑动超过最大距离的一半时显示标题栏内容
        if (mOffset > totalScrollRange / 2.0f) {
            title_LL.setVisibility(View.VISIBLE);
        } else {
            title_LL.setVisibility(View.GONE);
        }

        boolean isHide1 = mOffset > totalScrollRange / 2.0f;

        // Elevation drops to 0 only when the bar is fully collapsed; any partly expanded position
        // keeps the 2F shadow.
        float elevation = mOffset >= totalScrollRange ?  0 : 2F;

        if (titleElevation != elevation) {
            titleElevation = elevation;
            title_LL.setElevation(elevation);
        }

        // Status-bar text colour is switched only when the half-way threshold is crossed, not on
        // every offset event.
        if (isHide1 != isHide) {
            isHide = isHide1;

            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        }
    }

    UserViewInfo userInfo;
    private UserViewModel userViewModel;
    String userId;

    String IM_Id;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getStringParam calls read the new extras instead of those from
        // the first launch.
        setIntent(intent);
        // Clearing userInfo makes a failed reload show the full error page instead of a toast over
        // stale content.
        userInfo = null;
        // The extra stored under the jsonBundle key is overwritten with an empty Bundle before
        // afterViews reads the parameters again.
        intent.putExtra(getString(R.string.jsonBundle), new Bundle());
        // Only the views are rebuilt here; the request itself is sent from onResume, which Android
        // calls after onNewIntent.
        afterViews();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // user_id takes precedence: im_uid is sent only when no user_id is known, and with neither
        // id the method returns without sending a request.
        if (!TextUtils.isEmpty(userId)) {
            map.put("anchor_id", userId);
        } else if (!TextUtils.isEmpty(IM_Id) && !IM_Id.equals("admin")) {
            map.put("im_uid", IM_Id);
        } else {
            return;
        }
        // data_type is always sent as "1" alongside whichever id was chosen.
        map.put("data_type", "1");
        AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                refreshLayout.finishRefresh();
                if (mLoadingLayout != null)
                    mLoadingLayout.showContent();
                commTitle.setVisibility(View.GONE);
                // If parsing yields null, the failure path runs with type -1, showing the error
                // view when no earlier data exists.
                userInfo = HandlerJsonUtils.handlerJson(object.toString(), UserViewInfo.class);
                if (userInfo == null) {
                    onUiFailure(-1, "");
                    return;
                }
                hintStatusBar();
                setWhiteOrBlackText(!isHide);
                // The ids are replaced by the server's values, so later refreshes query by user_id
                // even if the page was opened with only an im_uid.
                userId = userInfo.getUser_id();
                IM_Id = userInfo.getIm_uid();
                userViewModel.getUserInfo(IM_Id, true);
                // Viewing one's own profile swaps the chat button for the edit-info and details
                // entries.
                if (SPUtil.getUserId().equals(userInfo.getUser_id())) {
                    //如果账号是自己
                    chat_SL.setVisibility(View.GONE);
                    gotoDetail_TV.setVisibility(View.VISIBLE);
                    sl_edit_info.setVisibility(View.VISIBLE);
                    gotoDetail_IM.setVisibility(View.GONE);
                } else {
                    //不是 且可聊天 或者管理员 显示私聊按钮
                    if (userInfo.isPrivate_open() || CommonUtils.checkIdentity(userInfo.getChatroom_id(), userInfo.getHigh_account(), userInfo.getOperate_account())) {
                        chat_SL.setVisibility(View.VISIBLE);
                    } else {
                        if (userInfo.getFollow_status() == 3) {
                            chat_SL.setVisibility(View.VISIBLE);
                        } else {
                            chat_SL.setVisibility(View.GONE);
                        }

                    }
                    gotoDetail_TV.setVisibility(View.GONE);
                    sl_edit_info.setVisibility(View.GONE);
                    gotoDetail_IM.setVisibility(View.VISIBLE);
                }

                // The portrait click listener is attached only after the image has loaded, and it
                // reads userInfo at click time, so it previews the latest portrait.
                GlideUtil.loadCircleImage(getActivity(), userInfo.getPortrait(), portraitImageView, R.drawable.default_header, isReady -> {
                    if (isReady == null || !isReady || portraitImageView == null) {
                        return;
                    }
                    portraitImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userInfo == null) {
                                return;
                            }
                            MMPreviewActivity.startSingleActivity(getActivity(), userInfo.getPortrait());
                        }
                    });
                });
                // A non-empty remark replaces the nickname in both name views, and the nickname
                // then moves to remark_TV behind a label.
                if (TextUtils.isEmpty(userInfo.getRemark())) {
                    accountTextView.setText(userInfo.getUser_nickname());
                    t_userName_TV.setText(userInfo.getUser_nickname());
                    remark_TV.setVisibility(View.GONE);
                } else {
                    accountTextView.setText(userInfo.getRemark());
                    t_userName_TV.setText(userInfo.getRemark());
                    remark_TV.setText(String.format(UIUtils.getString(R.string.nickname_colon), userInfo.getUser_nickname()));
                    remark_TV.setVisibility(View.VISIBLE);

                }
                accountTextView.requestLayout();

                userBadge_IM.setImageDrawable(BadgeImageUtils.getUserBadgeDrawable(getContext(), false, userInfo.getGrade()));

                // The notice shows only when it is non-empty and the open flag is set.
                if (TextUtils.isEmpty(userInfo.getNotice()) || !userInfo.isOpen()) {
                    notice_TV.setVisibility(View.GONE);
                } else {

                    notice_TV.setText(UIUtils.getString(R.string.notice_colon) +
                            userInfo.getNotice());
                    notice_TV.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(userInfo.getChatroom_id()) || !userInfo.isOpen()) { //没有绑定直播间或非开放状态不显示直播间按钮
                    notInLive_RL.setVisibility(View.GONE);
                    t_liveRoom_LL.setVisibility(View.GONE);
                } else {
                    // Cover fallback: use cover if present; otherwise use the screenshot only when
                    // status is 2, else an empty string so the default drawable is shown.
                    String cover = userInfo.getCover();
                    if(!CommonUtils.StringNotNull(cover)){
                        cover = userInfo.getScreenshot_url();
                        if(userInfo.getStatus() != 2 ){
                            cover = "";
                        }
                    }
                    GlideUtil.loadRoundedImage(getContext(),cover, screenShot_IM,transformation,R.drawable.bg_banner_defult_round);

                    // Status 2 is the live state: the card shows the room title and time since
                    // going live; any other status shows the text built from status, day, end time
                    // and sport instead.
                    if (userInfo.getStatus() == 2) {
                        cv_live.setVisibility(View.VISIBLE);
                        t_isInLive_TagView.setVisibility(View.VISIBLE);
                        livedMatch_TV.setText(CommonUtils.StringNotNull(userInfo.getRoom_title()) ?
                                userInfo.getRoom_title() : "");
                        nextLive_TV.setText(UIUtils.getString(R.string.already_live) + " " +
                                DateUtils.converTimeToHour(userInfo.getLive_time()));
                    } else {
                        cv_live.setVisibility(View.GONE);
                        t_isInLive_TagView.setVisibility(View.GONE);
                        String text = CommonUtils.spliceUserLiveInfo(userInfo.getStatus(), userInfo.getDay(),
                                userInfo.getLive_end_time(), userInfo.getSport_id(), userInfo.getRoom_title());
                        livedMatch_TV.setText(CommonUtils.StringNotNull(text) ? text : UIUtils.getString(R.string.anchor_no_live));
                        // live_preview_time is multiplied by 1000 before formatting, so it is
                        // handled as seconds; a value of 0 or less shows the not_available text.
                        nextLive_TV.setText(UIUtils.getString(R.string.live_preview) + UIUtils.getString(R.string.colon) +
                                (userInfo.getLive_preview_time() > 0 ? DateUtils.covertDateToString(userInfo.getLive_preview_time() * 1000,
                                        DateUtils.TIME_FORMAT_NORMAL_NOSS2) : UIUtils.getString(R.string.not_available)));
                    }
                    notInLive_RL.setVisibility(View.VISIBLE);
                    t_liveRoom_LL.setVisibility(View.VISIBLE);
                }

                // Follow buttons are set before the fragment receives data; both read the userInfo
                // just stored.
                setConcernTextView();

                setFragmentData();
            }

            @Override
            public void onUiFailure(int failType, String errorMessage) {
                closeDialog();
                refreshLayout.finishRefresh();
                if (userInfo == null) {
                    mLoadingLayout.showError();
                    commTitle.setVisibility(View.VISIBLE);
                    commTitle.init(UIUtils.getString(R.string.personal_homepage));
                    setWhiteStatus();
                } else {
                    toast(errorMessage);
                }
            }
        });
    }

    /**
     * The first try runs at once on the main handler; while the fragment is not yet added or is
     * detached, it posts itself again every 500ms until it can deliver.
     */
    void setFragmentData() {
        MyApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (userInfoFragment != null && userInfoFragment.isAdded() && !userInfoFragment.isDetached()) {
                    // userInfo is read when the runnable runs, not when it was posted, so a newer
                    // result loaded in between is the one delivered.
                    userInfoFragment.setUserInfoView(userInfo);
                } else {
                    MyApp.getMainHandler().postDelayed(this, 500);
                }
            }
        }, 0);
    }


    /**
     * 设置关注的 ui
     */
    void setConcernTextView() {
        // Called only from the success path, but it keeps its own null guard since it dereferences
        // userInfo throughout.
        if (userInfo == null) {
            return;
        }

        // Counts are shown as plain numbers through string concatenation, with no formatting.
        concernNum_TV.setText(userInfo.getFollow_num() + "");
        fansNum_TV.setText(userInfo.getFans_num() + "");

        // Both follow buttons get style 1; only the header one also gets the grey text colour.
        concern_TV.setStyle(1);
        concern_TV.setStyleTextColor(UIUtils.getColor(R.color.grey_666));
        t_concern_TV.setStyle(1);


        // On one's own profile neither follow button is shown.
        if (SPUtil.getUserId().equals(userInfo.getUser_id())) { //如果是自己 就不显示按钮
            concern_TV.setVisibility(View.GONE);
            t_concern_TV.setVisibility(View.GONE);
        } else {
            concern_TV.setLookStatus(userInfo.getFollow_status());
            concern_TV.setRoomId(userInfo.getChatroom_id(), userInfo.isOpen());

            t_concern_TV.setLookStatus(userInfo.getFollow_status());
            t_concern_TV.setRoomId(userInfo.getChatroom_id(), userInfo.isOpen());

            // follow_status 1 or 3 counts as following; the header button is then 70dp wide,
            // otherwise 100dp to fit the longer label.
            boolean isFollow = userInfo.getFollow_status() == 1 || userInfo
                    .getFollow_status() == 3;
            if (isFollow) {
                concern_TV.setLayoutParams(UIUtils.dip2px(70), UIUtils.dip2px(32));
            } else {
                concern_TV.setLayoutParams(UIUtils.dip2px(100), UIUtils.dip2px(32));
            }
            // The header button is visible when following is open or hasConcernBtn allows it; the
            // top-bar button uses the same rule but hides once the user already follows.
            int concernVisibility = View.GONE;
            if (userInfo.isConcern_open() || CommonUtils.hasConcernBtn(userInfo.getFollow_status(), userInfo.getChatroom_id(), userInfo.getHigh_account(), userInfo.getOperate_account())) {
                concernVisibility = View.VISIBLE;
            }
            concern_TV.setVisibility(concernVisibility);
            t_concern_TV.setVisibility(isFollow ? View.GONE : concernVisibility);
        }


        // The become-fan button needs both a following status of 1 or 3 and fans_status 1; any
        // other combination hides it.
        if (userInfo.getFollow_status() == 1 || userInfo.getFollow_status() == 3) {
            becomeFan_IB.setVisibility(userInfo.getFans_status() == 1 ?
                    View.VISIBLE : View.GONE);
        } else {
            becomeFan_IB.setVisibility(View.GONE);
        }
    }

    /**
     * Both back icons, one in the collapsing header and one in the title row, close the page.
     */
    @OnClick({R.id.backIV, R.id.back_IV})
    void back_IV() {
        finish();
    }

    /**
     * 详细信息页
     */
    @OnClick({R.id.gotoDetail_TV, R.id.gotoDetail_IM})
    void gotoDetail() {
        // Opening details needs loaded data and a login; for one's own profile the same buttons
        // open privacy settings instead.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        if (!checkLogin()) return;
        if (SPUtil.getUserId().equals(userInfo.getUser_id())) {
            checkLogin(R.string.PrivacySettingActivity);
            return;
        }

        // Extras are alternating key and value strings; high_account is sent as "true" or "false",
        // and user_id comes from the field that the last success set from userInfo.
        startClass(getString(R.string.ViewUserOperationActivity), IntentUtils.getHashObj(new String[]{
                "user_id", userId,
                "im_uid", userInfo.getIm_uid(),
                "remark", userInfo.getRemark(),
                "describe", userInfo.getDescribe(),
                "portrait", userInfo.getPortrait(),
                "high_account", userInfo.isHighAccount() + "",
                "nickname", userInfo.getUser_nickname()
        }));
    }


    @OnClick({R.id.liveRoom_CV, R.id.t_liveRoom_LL})
    void gotoLivePage() {
        // Does nothing until data has loaded and the user has a bound live room.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getChatroom_id())) {
            return;
        }

        gotoLiveRoom(userInfo.getChatroom_id(), null, null);
    }

    @OnClick({R.id.becomeFan_IB})
    void gotoLivePageAndBecomeFan() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getChatroom_id())) {
            return;
        }
        // Opens the same room as gotoLivePage, but with event_type "1" and no match or sport id.
        gotoLiveRoom(IntentUtils.getHashObj(new String[]{"live_room_id", userInfo.getChatroom_id(),"match_id",null,
                "sport_id", null, "event_type", "1"}));
    }

    @OnClick({R.id.concernedList_RL})
    void concernedList_RL() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        if (!checkLogin()) return;
        // type "2" opens the followed list; fansList_LL uses type "1" for fans, both keyed by
        // anchor_id.
        startClass(R.string.ConcernOrFansListActivity, IntentUtils.getHashObj(new String[]{"type", "2",
                "anchor_id", userInfo.getUser_id()}));

    }

    @OnClick({R.id.fansList_LL})
    void fansList_LL() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        if (!checkLogin()) return;

        startClass(R.string.ConcernOrFansListActivity, IntentUtils.getHashObj(new String[]{"type", "1",
                "anchor_id", userInfo.getUser_id()}));

    }

    @OnClick({R.id.concern_TV})
    void concern_TV() {
        // The clicked button is passed to checkLogin and, once logged in, to gotoConcern, so only
        // that view changes state.
        if (checkLogin(concern_TV)) {
            gotoConcern(concern_TV);
        }
    }

    @OnClick({R.id.t_concern_TV})
    void t_concern_TV() {
        if (checkLogin(t_concern_TV)) {
            gotoConcern(t_concern_TV);
        }
    }

    private void gotoConcern(ConcernTextView view) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        // The request is sent only when startLookStatus returns true, and it carries follow_status
        // as it was before the tap.
        if (view.startLookStatus()) {
            concern(view, userInfo.getUser_id(), userInfo.getFollow_status());
        }
    }

    @OnClick({R.id.editInfo})
    void editInfo() {
        checkLogin(R.string.UserInfoSettingActivity);
    }


    //关注
    public void concern(ConcernTextView view, String userId, int isFollow) {
        // On failure the button is set back to the status it had before the tap; on success it
        // keeps the new state.
        AppService.concern(userId, isFollow, isSuccess -> {
            if (!isSuccess) {
                view.setLookStatus(isFollow);
            }
        });
    }

    @OnClick({R.id.chat_SL})
    public void chat_SL() {
        // Login is checked before data, so a logged-out user is handled by checkLogin even while
        // the profile is still loading.
        if (!checkLogin()) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        // Without an im_uid no conversation can start; the case is only logged.
        if (TextUtils.isEmpty(userInfo.getIm_uid())) {
            LogUtils.e("userInfo 或 Im_uid() 为空 不能发起聊天");
            return;
        }
        AppService.startPrivateConversation(ViewUserInfoActivity2.this, userInfo.getUser_id(),
                userInfo.getIm_uid(), null);


    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
        // Status-bar styling is reapplied on each resume from the stored isHide.
        hintStatusBar();
        if (isHide) {
            setBlackText();
        } else {
            setWhiteText();
        }
        // The profile is fetched again on every resume, after 300ms when
        // ActivityPresent.needClickView is set and at once otherwise.
        MyApp.postDelayed(() -> getUserInfo(), ActivityPresent.needClickView != null ? 300 : 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);

    }

    /**
     * Page name passed to onPageStart and onPageEnd on resume and pause.
     */
    String title = "查看用户信息页";

    boolean needRefresh = false;

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        super.loginSuccessEvent(loginSuccessEvent);
    }


    @Override
    public void tokenTimeOut(TokenTimeOutEvent tokenTimeOutEvent) {
        super.tokenTimeOut(tokenTimeOutEvent);
        // After the base class handles the expired token, the profile is requested again.
        getUserInfo();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        // Only follow changes for the user on screen trigger a reload; events for other users, or
        // before any data has loaded, are ignored.
        if (event == null || !CommonUtils.StringNotNull(event.user_id) || userInfo == null ||
                !event.user_id.equals(userInfo.getUser_id())) {
            return;
        }
        getUserInfo();

    }
}
