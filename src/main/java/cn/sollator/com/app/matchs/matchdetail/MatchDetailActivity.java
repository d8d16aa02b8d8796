/*
 * Shows one match's detail screen. It reads the match and sport ids from the launching intent and
 * fetches the match detail. It then waits for the betting check in setBetWeb before it fills the
 * header and title and builds a tab set chosen by sport id. The collapsing app bar drives title
 * fading and status-bar text colour, while score events from the event bus update the shared
 * `data` object and the title. Tab work such as handicap loading, page statistics and bet-page
 * pausing indexes the parallel lists mTitles and fragmentList by `position`, so both lists must
 * keep the same length and order.
 */
package cn.sollator.com.app.matchs.matchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.live.ESportsAnalyseFragment;
import cn.sollator.com.app.live.ESportsExponentFragment;
import cn.sollator.com.app.live.ESportsFormationFragment;
import cn.sollator.com.app.live.ESportsMatchFragment;
import cn.sollator.com.app.live.LiveAnalyseFragment;
import cn.sollator.com.app.live.LiveBetFragment;
import cn.sollator.com.app.live.LiveExponentFragment;
import cn.sollator.com.app.live.LiveFormationFragment;
import cn.sollator.com.app.live.LiveMatchFragment;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.BetData;
import cn.sollator.com.kit.bean.ESportsMatchData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.widgets.CommTitle;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MatchDetailView;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.umengshare.ShareDialog;
import cn.sollator.com.kit.widgets.umengshare.ShareUtils;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事详情
 */
public class MatchDetailActivity extends RRActivity implements View.OnClickListener, BetWebFragment.BetWebListener, SucceedCallBackListener<ReserveStatusEvent> {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.fl_title_content)
    FrameLayout flTitleContent;
    @BindView(R.id.comm_title)
    CommTitle commTitle;
    @BindView(R.id.matchDetailView)
    MatchDetailView matchDetailView;
    @BindView(R.id.ll_topView)
    LinearLayout llTopView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.fl_top_content)
    FrameLayout flTopContent;
    /**
     * Set from the intent in afterViews and onNewIntent; together with sportId it is sent with
     * every request and with the socket join message.
     */
    private String matchId;
    /**
     * Index of the selected tab in mTitles and fragmentList. Readers check it against the list
     * size because it stays 0 before any tabs exist.
     */
    private int position;
    /**
     * Share counter: the share callback adds one, onPause moves 1 to 2, and onResume moves 2 to 3
     * and then resets 3 to 0 while calling taskShare. A share that leaves the screen therefore
     * reports on the next resume.
     */
    private int shareStatus;

    private TextView tvFunction, tvTitle;
    private MatchVideoFragment matchVideoFragment;
    private MatchTextFragment matchTextFragment;
    /**
     * Tab titles, index-aligned with fragmentList; setHandicap and getTextIndex find tabs by
     * looking up their title strings here.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Null until the first fetch parses a match id. Later fetches replace it, and score events
     * change it in place.
     */
    public MatchDetailData data;
    /**
     * True for sport id "1" or "2"; this picks the six-tab set and makes getTextIndex look for the
     * R.string.word title.
     */
    private boolean isBigBall;
    /**
     * True while the app bar is fully collapsed; it decides between dark and white title text.
     */
    private boolean isHide = false;
    private String sportId;
    ShareDialog shareDialog;
    private boolean openShare;//是否直接分享
    /**
     * Created only when the betting endpoint reports switch 1 and no user room id is stored. It is
     * then inserted as tab 1.
     */
    private LiveBetFragment liveBetFragment;
    LiveFormationFragment liveFormationFragment;
    LiveExponentFragment liveExponentFragment;
    LiveMatchFragment liveMatchInfoFragment;
    ESportsExponentFragment eSportsExponentFragment;

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();
        // Dark text is used over the loading, error or empty states and over a collapsed bar;
        // white text is used over the expanded header.
        if (mLoadingLayout.isContent()) {
            if (isHide) {
                setBlackText();
            } else {
                setWhiteText();
            }
        } else {
            setBlackText();
        }
        // Second half of the share counter: 2 becomes 3, and 3 triggers taskShare and resets the
        // counter to 0.
        if (shareStatus == 2) {
            shareStatus++;
        }
        if (shareStatus == 3) {
            shareStatus = 0;
            taskShare(1, null, sportId, matchId);
        }
        setUmengStartPageStatistics();
        // The current tab index goes to the exponent tab so that it loads handicaps only when
        // selected. onPause sends -1, which matches no tab, so the exponent tab gets 0.
        setHandicap(viewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shareStatus == 1) {
            shareStatus++;
        }
        setUmengEndPageStatistics();
        setHandicap(-1);
    }

    @Override
    public void afterViews() {
        // The title bar starts fully transparent, and setTitleStyle fades it in as the bar
        // collapses.
        commTitle.setAlpha(0);
        commTitle.init("");
        tvTitle = commTitle.getTvTitle();
        tvTitle.setTextSize(15);
        tvFunction = commTitle.getTvFunction();
        UIUtils.setRightDrawable(getContext(), tvFunction, R.drawable.icon_share_black);
        tvFunction.setOnClickListener(this);
        // Sharing stays hidden until the first successful fetch shows the share control.
        tvFunction.setVisibility(View.GONE);

        matchId = getStringParam("match_id");
        sportId = getStringParam("sport_id");
        isBigBall = ("1".equals(sportId) || "2".equals(sportId));
        // Only an open_share value that parses to 1 makes setTitleDetail click share once by
        // itself.
        openShare = NumberUtils.stringToInt(getStringParam("open_share")) == 1;

        mLoadingLayout.setRetryListener(this);

        setTitleBar();

        appbar.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> setTitleStyle(layout, i));
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> setTitleStyle(layout, i));

        // Automatic refresh shows the loading layout rather than a dialog, then fetches the
        // detail.
        refresh(true);

        appbar.bringToFront();

        // Joins the match socket room. A fresh message object passes the null check, and the ids
        // were just read.
        enterChatRoom(new SocketMessageData());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MatchDetailActivity_onNewIntent");
        setIntent(intent);//必须调用这句
        matchId = getStringParam("match_id");
        sportId = getStringParam("sport_id");
        isBigBall = ("1".equals(sportId) || "2".equals(sportId));
        openShare = NumberUtils.stringToInt(getStringParam("open_share")) == 1;
        // The tabs are built again for this match once its detail arrives (the pager keeps the
        // old pages' list till then).
        fragmentList = new ArrayList<>();
        // initFragment adds a page listener each time it builds tabs, so clearing the old ones
        // leaves one listener per tab set.
        viewPager.clearOnPageChangeListeners();
        // The new match starts on its first tab, so statistics and handicap lookups do not use an
        // index from the old tab set.
        position = 0;
        refresh(true);
    }

    /**
     * Example: with a scroll range of 400 and offset -360, mAlpha is 0.9, so the header alpha is
     * 0.1 and the toolbar alpha is (0.9-0.8)*5 = 0.5. The toolbar stays invisible until 80% of the
     * bar has collapsed.
     */
    private void setTitleStyle(AppBarLayout layout, int i) {
        // Offsets that arrive while loading are ignored so the loading styling is not overwritten.
        if (mLoadingLayout != null && mLoadingLayout.isLoading()) {
            return;
        }
        int totalScrollRange = layout.getTotalScrollRange();
        int abs = Math.abs(i);
        float mAlpha = abs / (totalScrollRange * 1.0f);
        //layout内容隐藏更快/内容显示更快
        flTopContent.setAlpha(1 - mAlpha);
        float toolbarAlpha = 0;
        if (mAlpha >= 0.8f) {
            toolbarAlpha = (mAlpha - 0.8f) * 5f;
        }
        commTitle.setAlpha(toolbarAlpha);
        boolean hide = totalScrollRange == abs;
        // Colours are swapped only when the fully collapsed state flips, not on every offset.
        if (hide != isHide) {
            isHide = hide;
            if (isHide) {
                setBlackText();
                flTitleContent.setBackgroundResource(R.color.white);
            } else {
                setWhiteText();
                flTitleContent.setBackgroundResource(R.color.no_color);
            }
        }
    }

    /**
     * Pads the title container by the status-bar height, converted with px2dip before
     * UIUtils.setPadding.
     */
    private void setTitleBar() {
        int statusHeight = StatusBarUtil.getStatusBarHeight(getContext());
        //title高度
        UIUtils.setPadding(getContext(), flTitleContent, 0, UIUtils.px2dip(statusHeight), 0, 0);
        // Minimum height is the status bar plus the title height plus 40dp in pixels. For example,
        // 72 + 132 + 120 gives 324 on a 3x screen, and the collapsing top view keeps at least this
        // height.
        float minH = statusHeight + getResources().getDimension(R.dimen.comm_title_height) + UIUtils.dip2px(40);
        llTopView.setMinimumHeight((int) minH);
    }

    /**
     * Fetches the detail for the current ids. On success it restores title styling and shows the
     * share control, then parses only after setBetWeb has answered, so any bet tab exists before
     * tabs are built.
     */
    private void getData() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, new HashMap<String, String>() {{
            put("match_id", matchId);
            put("sport_id", sportId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                commTitle.setAlpha(0);
                if (isHide) {
                    setBlackText();
                } else {
                    setWhiteText();
                }
                tvFunction.setVisibility(View.VISIBLE);
                flTitleContent.setBackgroundResource(R.color.no_color);
                setBetWeb(new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@Nullable Object o) {
                        // If the result is null, the callback changes nothing and the loading
                        // state stays as it was.
                        if (result != null) {
                            data = HandlerJsonUtils.handlerJson(result.toString(), MatchDetailData.class);
                            // Unparseable JSON, or a body without a match id, shows the empty
                            // state instead of content.
                            if (data == null || !CommonUtils.StringNotNull(data.getMatch_id())) {
                                mLoadingLayout.showEmpty();
                            } else {
                                // The intent's sport id is written into the data, and
                                // setTitleDetail later reads it back from there.
                                data.setSport_id(sportId);
                                matchDetailView.setData(data, MatchDetailActivity.this);
                                setTitleDetail(data);
                                if (mLoadingLayout != null) {
                                    mLoadingLayout.showContent();
                                }
                                // Tabs are built last, after the header and title show the new
                                // data, because some tabs read data from it.
                                initFragment();
                            }
                        }
                    }
                });
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                if (mLoadingLayout != null) {
                    // A failure before any data arrived shows the error page with a plain title. A
                    // failed later refresh keeps the shown content and only toasts the message.
                    if (data == null) {
                        mLoadingLayout.showError();
                        setErrorLayout(UIUtils.getString(R.string.match_detail));
                    } else {
                        toast(msg);
                    }
                }
            }
        });
    }

    /**
     * Error styling: a fully opaque title bar, dark text, a white background and the given title
     * text.
     */
    private void setErrorLayout(String match_detail) {
        setBlackText();
        if (commTitle != null) {
            commTitle.setAlpha(1);
        }
        if (tvTitle != null) {
            tvTitle.setText(match_detail);
        }
        if (flTopContent != null) {
            flTopContent.setAlpha(1);
            flTitleContent.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Builds the title as "Home 2 - 1 Away" once the match has started or ended, otherwise as
     * "Home VS Away", and sets the sport's header background.
     */
    private void setTitleDetail(MatchDetailData data) {
        this.data = data;
        if (this.data != null) {
            // Uses the sport id stored in the data, which this local hides the field for, when
            // picking the background.
            String sportId = this.data.getSport_id();
            int matchStatus = this.data.getMatch_status();
            String homeName = this.data.getHome_name(),
                    awayName = this.data.getAway_name();
            int home_score = this.data.getHome_score(),
                    away_score = this.data.getAway_score();
            StringBuilder sb = new StringBuilder();
            sb.append(homeName);
            if (MSUtils.isStart(matchStatus) || MSUtils.isEnd(matchStatus)) {
                sb.append(" ").append(home_score).append(" - ").append(away_score).append(" ");
            } else {
                sb.append(" VS ");
            }
            sb.append(awayName);
            tvTitle.setText(sb.toString());
            UIUtils.setMargins(MatchDetailActivity.this, tvTitle, 38, 0, 64, 0);
            // Opened to share, the first title update clicks share once, through the same path as
            // a tap.
            if (openShare && tvFunction != null) {
                openShare = false;
                tvFunction.performClick();
            }
            flTopContent.setBackgroundResource(CommonUtils.getSportBackground(sportId));
        }
    }

    /**
     * Builds the titles and pages for the sport, inserts the bet tab if there is one, installs the
     * adapter and indicator, and selects the first tab.
     */
    private void initFragment() {
        // Tabs are built only once for a match. Later refreshes reuse the existing pages and the
        // ids those pages were given; onNewIntent starts a new list so a new match builds its own.
        if (fragmentList.size() == 0) {
            // The list is already empty at this point; mTitles is cleared so that it starts
            // aligned with fragmentList.
            fragmentList.clear();
            mTitles.clear();
            if (isBigBall) {
                // 直播、比赛、分析、指数、阵容、图文直播
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                mTitles.add(UIUtils.getString(R.string.exponent));
                mTitles.add(UIUtils.getString(R.string.formation));
                mTitles.add(UIUtils.getString(R.string.word));
                fragmentList.add(getVideoListContent());
                liveMatchInfoFragment = new LiveMatchFragment();
                liveMatchInfoFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveMatchInfoFragment);
                LiveAnalyseFragment liveAnalyseFragment = new LiveAnalyseFragment();
                liveAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveAnalyseFragment);
                liveExponentFragment = new LiveExponentFragment();
                liveExponentFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveExponentFragment);
                liveFormationFragment = new LiveFormationFragment();
                liveFormationFragment.setMatchId(sportId, matchId);
                fragmentList.add(liveFormationFragment);
                fragmentList.add(getTextListContent());
            } else if ("101".equals(sportId)) {
                // 电子竞赛
                // 比赛结果、分析、指数、阵容、视频直播
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                mTitles.add(UIUtils.getString(R.string.exponent));
                mTitles.add(UIUtils.getString(R.string.contestant));
                fragmentList.add(getVideoListContent());
                ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
                eSportsMatchFragment.setMatchId(sportId, matchId, data.getSet_num());
                fragmentList.add(eSportsMatchFragment);
                ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
                eSportsAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsAnalyseFragment);
                eSportsExponentFragment = new ESportsExponentFragment();
                eSportsExponentFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsExponentFragment);
                ESportsFormationFragment eSportsFormationFragment = new ESportsFormationFragment();
                eSportsFormationFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsFormationFragment);
            } else if ("104".equals(sportId)) {
                // 电竞赛事 比赛结果、分析、视频直播
                mTitles.add(UIUtils.getString(R.string.live));
                mTitles.add(UIUtils.getString(R.string.match_result));
                mTitles.add(UIUtils.getString(R.string.analyse));
                fragmentList.add(getVideoListContent());
                ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
                eSportsMatchFragment.setMatchId(sportId, matchId, 2);
                fragmentList.add(eSportsMatchFragment);
                ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
                eSportsAnalyseFragment.setMatchId(sportId, matchId);
                fragmentList.add(eSportsAnalyseFragment);
            } else {
                // Any other sport has only the video and text pages.
                mTitles.add(UIUtils.getString(R.string.videoLive));
                mTitles.add(UIUtils.getString(R.string.textLive));
                fragmentList.add(getVideoListContent());
                fragmentList.add(getTextListContent());
            }
            if (liveBetFragment != null) {
                // The bet tab is inserted at index 1 in both lists, so they stay aligned. Every
                // later tab then moves up by one, for example the exponent tab goes from 3 to 4.
                mTitles.add(1, UIUtils.getString(R.string.bet));
                fragmentList.add(1, liveBetFragment);
            }
            notifyTabs();
            // The order matters here: the end statistics and checkBetWebPause read the old
            // position before it is replaced, and the start statistics read the new one.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {
                    setUmengEndPageStatistics();
                    checkBetWebPause();
                    setHandicap(pos);
                    position = pos;
                    setUmengStartPageStatistics();
                    CommonUtils.setInitFragmentData(fragmentList, pos);
                }
            });
            // After 200 ms it selects tab 0 and starts that tab's data by hand, because selecting
            // the item that is already current may not call onPageSelected.
            viewPager.postDelayed(() -> {
                viewPager.setCurrentItem(0, false);
                CommonUtils.setInitFragmentData(fragmentList, 0);
            }, 200);
        }
    }

    /**
     * Runs only when a score event moves the match from not started to started, or from started to
     * status 3. It refreshes the video page and hands the new data to the text page.
     */
    private void dataChange() {
        if (matchVideoFragment != null) {
            matchVideoFragment.setMatchData(data);
            matchVideoFragment.refresh(true);
        }
        if (matchTextFragment != null) {
            Bundle bundle = matchTextFragment.getArguments();
            // An argument bundle that already holds data is updated in place; otherwise a new
            // bundle replaces the arguments.
            if (bundle != null && bundle.getParcelable("data") != null) {
                bundle.putParcelable("data", data);
            } else {
                bundle = new Bundle();
                bundle.putParcelable("data", data);
                matchTextFragment.setArguments(bundle);
            }
            int index = getTextIndex();
            // The text page reloads at once only when it is the selected tab.
            if (position != index) {
                if (!matchTextFragment.isInit()) {
                    matchTextFragment.setInit(false);
                }
            } else {
                matchTextFragment.loadData();
            }
        }
    }

    /**
     * 通知指数页是否加载盘口，指数页不存在时延迟重试
     *
     * @param position
     */
    private void setHandicap(int position) {
        // Before the tabs are built, both lists are empty, so their sizes match and indexOf
        // returns -1. The method then retries every 1000 ms until they are built, unless the
        // screen is gone. A sport whose tab set has no exponent tab stops there.
        if (mTitles != null && fragmentList != null && fragmentList.size() == mTitles.size()) {
            int index = mTitles.indexOf(UIUtils.getString(R.string.exponent));
            if (index < 0) {
                if (mTitles.isEmpty() && !isDestroyed()) {
                    MyApp.postDelayed(() -> setHandicap(position), 1000);
                }
            } else {
                // Example: for sport "1" with a bet tab, the exponent index is 4. Position 4 gives
                // startLoad 1, and -1 or any other tab gives 0.
                int startLoad = position == index ? 1 : 0;
                PageBaseFragment fragment = fragmentList.get(index);
                // Both kinds of exponent page get the same call, and other page types at this
                // index get nothing.
                if (fragment instanceof LiveExponentFragment) {
                    LiveExponentFragment exponentFragment = (LiveExponentFragment) fragment;
                    exponentFragment.getHandicap(startLoad);
                }
                if (fragment instanceof ESportsExponentFragment) {
                    ESportsExponentFragment exponentFragment = (ESportsExponentFragment) fragment;
                    exponentFragment.getHandicap(startLoad);
                }
            }
        }
    }

    /**
     * Returns -1 for tab sets without a text tab (sport "101" or "104"). Then `position != index`
     * always holds, and callers never treat the text page as selected.
     */
    private int getTextIndex() {
        return mTitles.indexOf(UIUtils.getString(isBigBall ? R.string.word : R.string.textLive));
    }

    /**
     * Rebuilds the pager adapter and indicator from the current lists on every call, which
     * initFragment and loginSuccessEvent both rely on after changing them.
     */
    private void notifyTabs() {
        MatchDetailNavigatorAdapter navigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), mTitles, viewPager);
        navigatorAdapter.setPadding(18);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so swiping between tabs does not destroy and
        // recreate pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tabs fill the width when there are at most five. Six or seven tabs, as in sport "1" with
        // a bet tab, use the scrolling layout.
        commonNavigator.setAdjustMode(mTitles.size() <= 5);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setNeedSetTitleWidth(mTitles.size() <= 5);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // 清空指数、阵容页已有数据
        if (liveExponentFragment != null) {
            liveExponentFragment.mDataList.clear();
            liveExponentFragment.initView();
        }
        if (liveFormationFragment != null){
            liveFormationFragment.mDataList.clear();
        }
    }

    /**
     * Calls the listener at once when a bet page already exists. Otherwise it asks the betting
     * endpoint first and calls the listener on success or failure, so getData always goes on.
     */
    private void setBetWeb(SucceedCallBackListener succeedCallBackListener) {
        if (liveBetFragment != null) {
            succeedCallBackListener.succeedCallBack(true);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", "888888888");
            map.put("sport_id", sportId);
            map.put("match_id", matchId);
            AppService.Instance().commonGetRequest(AppService.URL_ROOM_BETTING, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    final BetData betData = HandlerJsonUtils.handlerJson(object.toString(), BetData.class);
                    boolean isLogin = !TextUtils.isEmpty(SPUtil.getUserRoomId());
                    // No bet page is made when the response can't be parsed, the switch isn't 1,
                    // or a user room id is stored, meaning the user is logged in.
                    if (betData == null || betData.getBetting_switch() != 1 || isLogin) {
                        liveBetFragment = null;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", betData.getBetting_url());
                        liveBetFragment = new LiveBetFragment();
                        liveBetFragment.setBetWebListener(MatchDetailActivity.this);
                        liveBetFragment.setArguments(bundle);
                        // The betting URL is loaded 100 ms after the page is created, not at once.
                        MyApp.postDelayed(() ->
                                liveBetFragment.loadUrl(betData.getBetting_url()), 100);
                    }
                    succeedCallBackListener.succeedCallBack(true);
                }

                @Override
                public void onUiFailure(int errCode, String errorMessage) {
                    // getData's listener ignores this flag, so a failed betting check still leads
                    // to the match tabs being built.
                    succeedCallBackListener.succeedCallBack(false);
                }
            });

        }
    }

    /**
     * Each call makes a new video page and stores it in matchVideoFragment. Anchor lists the page
     * reports are written back into the shared data.
     */
    private PageBaseFragment getVideoListContent() {
        matchVideoFragment = new MatchVideoFragment();
        matchVideoFragment.setListener(anchor_list -> {
            if (data != null) {
                data.setAnchor_list(anchor_list);
            }
        });
        // The page gets data in its arguments only when a fetch has already parsed one.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            matchVideoFragment.setArguments(bundle);
        }
        return matchVideoFragment;
    }

    private PageBaseFragment getTextListContent() {
        matchTextFragment = new MatchTextFragment();
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            matchTextFragment.setArguments(bundle);
        }
        return matchTextFragment;
    }

    /**
     * ButterKnife binds these two clicks: the share icon shares and the back icon finishes.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Listener for the loading layout's retry control and for the share control in the title bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_LL://加载失败重试
                refresh(true);
                break;
            case R.id.tv_function://分享
                share();
                break;
        }
    }

    @Override
    public void refresh(boolean isAutoRefresh) {
        // Automatic refreshes show the loading layout; manual ones show a dialog, which both
        // getData callbacks close.
        if (isAutoRefresh) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
        } else {
            showDialog();
        }
        getData();
    }

    /**
     * Starts page statistics named after the current tab, or skips them when there are no tabs or
     * position is out of range. It then lets eventRefresh decide on a video refresh.
     */
    public void setUmengStartPageStatistics() {
        String title = (CommonUtils.ListNotNull(mTitles) && position < mTitles.size()) ? mTitles.get(position) : "";
        if (CommonUtils.StringNotNull(title)) {
            onPageStart("比赛详情-" + title);
        }
        eventRefresh(true);
    }

    /**
     * Ends page statistics for the tab in position and records the time for eventRefresh.
     */
    public void setUmengEndPageStatistics() {
        String title = (CommonUtils.ListNotNull(mTitles) && position < mTitles.size()) ? mTitles.get(position) : "";
        if (CommonUtils.StringNotNull(title)) {
            onPageEnd("比赛详情-" + title);
        }
        eventRefresh(false);
    }

    @Override
    public void finish() {
        // Sends the leave-match message that pairs with the join sent in enterChatRoom.
        SocketParams.sendParams(SocketParams.getLeaveMatch(2));
        if (matchTextFragment != null) {
            matchTextFragment.destroy();
        }
        super.finish();

        // The bet web page is destroyed after super.finish() has run.
        if (liveBetFragment != null && liveBetFragment.betWebFragment != null) {
            liveBetFragment.betWebFragment.myDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData matchScoreData) {
        // Takes only events whose sport and match ids, compared as strings, equal those of the
        // loaded data.
        if (matchScoreData != null && data != null && !TextUtils.isEmpty(data.getSport_id()) && matchDetailView != null) {
            if (data.getSport_id().equals(matchScoreData.getSport_id() + "") && data.getMatch_id().equals(matchScoreData.getMatch_id() + "")) {
                if (MSUtils.isOriginalStreamChange(matchScoreData.getMatch_status())) {
                    return;
                }
                boolean scoreStatus = false;
                int oldMatchStatus = data.getMatch_status();
                int newMatchStatus = matchScoreData.getMatch_status();
                // Only not-started to started, or started to status 3, counts as a state change
                // that makes dataChange refresh the video and text pages.
                if ((MSUtils.noStart(oldMatchStatus) && MSUtils.isStart(newMatchStatus)) || (MSUtils.isStart(oldMatchStatus) && newMatchStatus == 3)) {
                    //半场变全场/未开始变开始
                    scoreStatus = true;
                }
                data.setMatch_status(newMatchStatus);
                data.setHome_score(matchScoreData.getHome_score());
                data.setAway_score(matchScoreData.getAway_score());

                data.setKick_status(matchScoreData.getKick_status());
                data.setHome_kick_score(matchScoreData.getHome_kick_score());
                data.setAway_kick_score(matchScoreData.getAway_kick_score());

                data.setOver_status(matchScoreData.getOver_status());
                data.setHome_over_score(matchScoreData.getHome_over_score());
                data.setAway_over_score(matchScoreData.getAway_over_score());

                data.setSet_num(matchScoreData.getSet_num());
                data.setHome_set_score(matchScoreData.getHome_set_score());
                data.setAway_set_score(matchScoreData.getAway_set_score());
                // For sports where getGameSportIdType is positive, the box number replaces the set
                // number copied just above.
                if (CommonUtils.getGameSportIdType(sportId) > 0) {//折叠手游
                    data.setSet_num(matchScoreData.getBox_num());
                }
                // The header is redrawn with a null second argument, unlike the first fill in
                // getData.
                matchDetailView.setData(data, null);
                if (scoreStatus) {
                    dataChange();
                }
                // The title is rebuilt on every matching event, so the score shown in the title
                // follows the score data.
                setTitleDetail(data);
            }
        }
    }

    /**
     * Runs the same id and status checks for eSports events, then hands them to matchStatus. The
     * type must therefore be a MatchScoreData subtype.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus2(ESportsMatchData matchScoreData) {
        if (matchScoreData != null && data != null && !TextUtils.isEmpty(data.getSport_id()) && matchDetailView != null) {
            if (data.getSport_id().equals(matchScoreData.getSport_id() + "") && data.getMatch_id().equals(matchScoreData.getMatch_id() + "")) {
                if (MSUtils.isOriginalStreamChange(matchScoreData.getMatch_status())) {
                    return;
                }
                matchStatus(matchScoreData);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData data) {
        if (data != null && !TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(sportId)) {
            SocketParams.sendParams(SocketParams.getJoinMatch(2, matchId, sportId));
            if (matchTextFragment != null) {
                int index = getTextIndex();
                if (position != index) {
                    if (!matchTextFragment.isInit()) {
                        matchTextFragment.enterText(true);
                    }
                } else {
                    matchTextFragment.loadData();
                }
            }
        }
    }

    @Override
    public void succeedCallBack(@Nullable ReserveStatusEvent object) {
        if (object != null) {
            MyApp.getMainHandler().postDelayed(() ->
                    EventBusUtil.post(object), 300);
        }
    }

    /**
     * A time of SocketPresent.now saved when a page was left; -1 means none is pending.
     */
    private long lastRefresh = -1;

    /**
     * Example: leaving at 1000 and returning at 1400 gives 400 ≥ 300, so the video list refreshes
     * once and the mark clears. Returning at 1200 leaves the mark and does nothing.
     */
    private void eventRefresh(boolean add) {
        if (!add) {
            lastRefresh = SocketPresent.now;
            return;
        }
        if (lastRefresh > 0 && SocketPresent.now - lastRefresh >= 300) {
            lastRefresh = -1;
            if (matchVideoFragment != null) {
                matchVideoFragment.refresh(true);
            }
        }
    }

    /**
     * Sharing needs loaded data; before that it shows a toast with an empty message.
     */
    public void share() {
        if (data != null) {
            shareDetail();
        } else {
            toast("");
        }
    }

    /**
     * Builds the share dialog once and reuses it. It fetches the sport's share URL, and each share
     * callback adds one to shareStatus for onPause and onResume to walk.
     */
    private void shareDetail() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShowTypeText(UIUtils.getString(R.string.event_share_paste_to_friend));
        }
        AppService.Instance().getShareUrl(this, sportId, data -> {
            if (data == null) {
                toast("");
            } else {
                // The callback parameter `data` is the share-URL result; the match text comes from
                // the activity's field.
                ShareUtils.getInstance().doCustomShareText(
                        MatchDetailActivity.this,
                        ShareUtils.getInstance().getShareMatch(MatchDetailActivity.this.data, data.getShare_url()),
                        shareDialog,
                        integer -> shareStatus++);
            }
        });
    }

    /**
     * Reads `position` before onPageSelected changes it, so it pauses the bet web page of the tab
     * being left.
     */
    private void checkBetWebPause() {
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof LiveBetFragment) {
                LiveBetFragment liveBetFragment = (LiveBetFragment) fragment;
                if (liveBetFragment.betWebFragment != null) {
                    liveBetFragment.betWebFragment.myPause();
                }
            }
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_match_detail;
    }

    /**
     * Turns pager swiping and enableDirection on or off together.
     */
    @Override
    public void scrollEnable(boolean enable) {
        if (viewPager != null) {
            viewPager.setScanScroll(enable);
        }
        enableDirection(enable);
    }

    /**
     * Once a user room id is stored, the bet tab is taken out of both lists and the tabs are
     * rebuilt, matching the rule in setBetWeb.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        //登录成功后,会导致投注不再显示
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId()) && liveBetFragment != null && fragmentList.contains(liveBetFragment)) {
            fragmentList.remove(liveBetFragment);
            liveBetFragment.onDestroy();
            liveBetFragment = null;
            mTitles.remove(UIUtils.getString(R.string.bet));
            notifyTabs();
        }
        // After 200 ms the login event is passed to the pages along with the current position.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setFragmentLogin(fragmentList, event, position);
            }
        }, 200);
    }
}
