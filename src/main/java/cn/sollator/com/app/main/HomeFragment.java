/*
 * Hosts the home screen's category pager. It fetches a channel list and builds one
 * HomeListFragment per channel, passing each its name, id and page index. It then wires a tab
 * indicator and a page-change listener to the pager. A delayed hot-search request fills a marquee
 * in the search bar, with the search hint as fallback. Child pages report banner colours through
 * setColor and setCurrentColor; the fragment blends the stored colours while swiping and repaints
 * the header, indicator, status bar and icons in a coloured or a white scheme. Page start and end
 * statistics also reload every page once the fragment has been away long enough.
 */
package cn.sollator.com.app.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MarqueeViewAdapter;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MainCategoryData;
import cn.sollator.com.kit.events.MainDoubleClickIndexEvent;
import cn.sollator.com.kit.interfaces.HomeFragmentInterface;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.ThreadManager;
import cn.sollator.com.kit.widgets.ArcView;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页直播
 */

public class HomeFragment extends PageBaseFragment implements View.OnClickListener, HomeFragmentInterface, OnItemClickListener {
    /**
     * These collections are indexed by pager position: classify holds tab titles, categoryIds
     * holds numeric channel ids, and colors maps each position to that page's colour, where -1
     * means no colour.
     */
    private List<String> classify = new ArrayList<>();
    private List<Integer> categoryIds = new ArrayList<>();
    private HashMap<Integer, Integer> colors = new HashMap<>();
    private CommonNavigator commonNavigator;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.ll_concern)
    LinearLayout llConcern;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.XMarqueeView)
    XMarqueeView xmarqueeView;
    @BindView(R.id.arc_view)
    ArcView arcView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private RRNavigatorAdapter rrNavigatorAdapter;
    private MarqueeViewAdapter marqueeViewAdapter;
    List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * change records whether the coloured scheme is active; it is handed to the marquee adapter
     * when that adapter is first created.
     */
    boolean change;
    /**
     * 最后刷新时间
     */
    private long lastRefresh = -1;
    /**
     * pageState mirrors the pager's scroll state and position is the selected page. categoryId
     * names a channel to open on first load; -1 keeps the first page.
     */
    int pageState, position, categoryId = -1;
    int white = UIUtils.getColor(R.color.white);
    /**
     * Reused two-slot buffer returned by getNextColors: slot 0 holds the current page's colour and
     * slot 1 its neighbour's; both start as white.
     */
    private int[] color = new int[]{white, white};

    @Override
    protected void afterViews() {
        // The fragment handles the loading layout's retry click itself; see onClick.
        mLoadingLayout.setRetryListener(this);
    }

    @Override
    protected void loadData() {
        getCategory();
        getHotSearch();
    }

    /**
     * 获取热搜数据
     */
    private void getHotSearch() {
        // The request is posted 1500 ms after loading starts. JSON parsing runs on a pool thread,
        // and the list is handed back to the main thread before preferences or views are touched.
        MyApp.getMainHandler().postDelayed(() -> AppService.Instance().commonGetRequest(AppService.URL_GET_SEARCH_HOT, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                ThreadManager.getThreadPool().execute(() -> {
                    if (data != null) {
                        List<String> list = (List<String>) HandlerJsonUtils.handlerJson(data.toString(), String.class);
                        MyApp.post(() -> saveHotSearch(list));
                    }
                });
            }

            @Override
            public void onUiFailure(int status, String err) {
            }
        }), 1500);

    }

    /**
     * 保存热搜数据
     */
    final void saveHotSearch(List<String> list) {
        // When CommonUtils.ListNotNull rejects the list, an empty string is cached instead of
        // JSON.
        SPUtil.setSearchHot(CommonUtils.ListNotNull(list) ? JSONUtils.toJson(list) : "");
        setMarqueeView(list);
    }

    private void setMarqueeView(List<String> list) {
        // With no hot words, the marquee shows the single search hint string.
        if (!CommonUtils.ListNotNull(list)) list = new ArrayList<>(Collections.singleton(MyApp.getMyString(R.string.search_hint)));
        // The adapter is built once; later results only replace its data.
        if (marqueeViewAdapter == null) {
            marqueeViewAdapter = new MarqueeViewAdapter(list, change, this);
            xmarqueeView.setAdapter(marqueeViewAdapter);
        } else marqueeViewAdapter.setData(list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marquee flipping follows the fragment's start and stop, so it does not animate while the
        // fragment is stopped.
        if (xmarqueeView != null) xmarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xmarqueeView != null) xmarqueeView.stopFlipping();
    }

    @Override
    public void refreshFinish() {
    }

    /**
     * 获取标签
     */
    private void getCategory() {
        AppService.Instance().commonGetRequest(AppService.URL_getChannelList, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                // Parsing runs off the main thread; setCategory and the empty state post their
                // view work back to it.
                ThreadManager.getThreadPool().execute(() -> {
                    List<MainCategoryData> categoryList = null;
                    if (data != null) categoryList = (List<MainCategoryData>) HandlerJsonUtils.handlerJson(data.toString(), MainCategoryData.class);
                    if (CommonUtils.ListNotNull(categoryList)) setCategory(categoryList);
                    else MyApp.post(() -> {
                        if (mLoadingLayout != null) mLoadingLayout.showEmpty();
                    });
                });
            }

            @Override
            public void onUiFailure(int status, String err) {
                // A failed request shows the error state, whose retry button leads back to
                // loadData through onClick.
                if (mLoadingLayout != null) mLoadingLayout.showError();
            }
        });
    }

    /**
     * 设置标签
     */
    private void setCategory(List<MainCategoryData> data) {
        // All page setup runs on the main thread and is skipped once the fragment is detached,
        // since it needs the child fragment manager and views.
        MyApp.post(() -> {
            if (!isAdded()) return;
            // Clearing all four collections keeps them aligned with the new channel list, so a
            // refetch rebuilds every page from scratch.
            classify.clear();
            mDataList.clear();
            categoryIds.clear();
            colors.clear();
            initViewPage();
            for (int a = 0; a < data.size(); a++) {
                MainCategoryData mainCategoryData = data.get(a);
                // Null entries are skipped without taking a slot, so each page's index is its real
                // pager position. For example, entries [A, null, B] get indexes 0 and 1.
                if (mainCategoryData == null) continue;
                String id = mainCategoryData.getId();
                String category = mainCategoryData.getChannel_name();
                classify.add(category);
                HomeListFragment homeListFragment = new HomeListFragment();
                homeListFragment.setHomeListener(this);
                Bundle arguments = new Bundle();
                arguments.putString("category", category);
                arguments.putString("category_id", id);
                // index is the page's position in the pager.
                arguments.putInt("index", mDataList.size());
                homeListFragment.setArguments(arguments);
                mDataList.add(homeListFragment);
                // Each page starts white in the colour map until it reports its own colour through
                // setCurrentColor(int, int).
                colors.put(mDataList.size() - 1, white);
                // A blank or non-numeric id adds null, so the list stays as long as mDataList and
                // getCategoryIndex skips that slot.
                categoryIds.add(CommonUtils.StringNotNull(id) && NumberUtils.isNumeric(id) ? Integer.valueOf(NumberUtils.stringToInt(id)) : null);
            }
            PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(this.getChildFragmentManager(), mDataList);
            viewpager.setAdapter(pagerAdapter);
            // The offscreen limit is the page count, with a minimum of 2, so every page stays
            // created. For example, 5 channels give a limit of 5.
            int off = mDataList.size() >= 2 ? mDataList.size() : 2;
            viewpager.setOffscreenPageLimit(off);
            rrNavigatorAdapter = new RRNavigatorAdapter(getContext(), classify, viewpager);
            rrNavigatorAdapter.setClickListener(this);
            commonNavigator.setAdapter(rrNavigatorAdapter);
            indicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(indicator, viewpager);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

                @Override
                public void onPageScrolled(int position1, float positionOffset, int positionOffsetPixels) {
                    // 滑动过程中按偏移量在相邻两页的颜色之间过渡
                    if (pageState == ViewPager.SCROLL_STATE_IDLE || positionOffsetPixels == 0 || position1 >= colors.size()) return;
                    // Blends from page position1's colour toward the next page's, wrapping to page
                    // 0 after the last page. For example, an offset of 0.25 gives a colour a
                    // quarter of the way between them.
                    int[] nextColors = getNextColors(true, position1);
                    setStyle((int) argbEvaluator.evaluate(positionOffset, nextColors[0], nextColors[1]));
                }

                @Override
                public void onPageSelected(int position1) {
                    // The index is stored before setCurrentColor, which reads the page at
                    // position.
                    position = position1;
                    setCurrentColor();
                    CommonUtils.setInitFragmentData(mDataList, position1);
                    setUmengStartPageStatistics();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    pageState = state;
                }
            });
            // Waits 100 ms, then re-checks every 500 ms until the first page is added and
            // attached, and only then shows content and picks the starting page.
            viewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDataList.size() > 0) {
                        PageBaseFragment homeListFragment = mDataList.get(0);
                        if (!homeListFragment.isAdded() || homeListFragment.isDetached()) {
                            viewpager.postDelayed(this, 500);
                            return;
                        }
                        if (mLoadingLayout != null) mLoadingLayout.showContent();
                        int index = 0;
                        // categoryId from setCategoryId chooses the start page; an id with no
                        // match falls back to page 0, because getCategoryIndex returns 0.
                        if (categoryId >= 0) index = getCategoryIndex(categoryId);
                        viewpager.setCurrentItem(index >= 0 ? index : 0, false);
                        CommonUtils.setInitFragmentData(mDataList, index < 0 ? 0 : index);
                        setUmengStartPageStatistics();
                    } else if (mLoadingLayout != null) mLoadingLayout.showEmpty();
                }
            }, 100);
        });
    }

    /**
     * 获取Pager位置
     */
    final int getCategoryIndex(int categoryId) {
        // Linear search for the first page whose numeric id equals categoryId. An empty list, a
        // negative id or no match all give 0. For example, ids [null, 7, 9] with categoryId 9
        // return 2.
        if (!CommonUtils.ListNotNull(categoryIds) || categoryId < 0) return 0;
        for (int a = 0; a < categoryIds.size(); a++) {
            Integer integer = categoryIds.get(a);
            if (integer == null) continue;
            if (categoryId == integer) return a;
        }
        return 0;
    }

    private void initViewPage() {
        // The navigator is created once and reused by later reloads; without a context it stays
        // null.
        if (getContext() != null && commonNavigator == null) {
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setNeedSetTitleWidth(false);
        }
    }

    @OnClick({R.id.rl_search, R.id.iv_scan, R.id.ll_activity, R.id.ll_concern})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped through CommonUtils.isFastClick.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_search:
                startClass(R.string.SearchActivity);
                break;
            case R.id.iv_scan:
                startClass(R.string.ScanQRCodeActivity);
                break;
            case R.id.ll_concern:
                // The follow list opens only after checkLogin passes, with type 2 and the current
                // user id as anchor_id.
                if (checkLogin()) startClass(getContext().getString(R.string.ConcernOrFansListActivity),
                        IntentUtils.getHashObj(new String[]{"type", "2", "anchor_id", SPUtil.getUserId()}));
                break;
            case R.id.ll_activity:
                startClass(R.string.DailyActivity);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_LL:
                // Retry shows the loading state and reruns both requests.
                if (mLoadingLayout != null) mLoadingLayout.showLoading();
                loadData();
                break;
        }
    }

    /**
     * 设置新样式
     */
    private void setStyle(String currentColor) {
        try {
            // A non-blank colour string selects the coloured scheme: the arc, indicator, title bar
            // and status bar take the parsed colour. A blank string gives a transparent arc and
            // white bars. Exceptions raised here are caught and printed.
            boolean showWhiteTitle = CommonUtils.StringNotNull(currentColor);
            arcView.setBgColor(showWhiteTitle ? UIUtils.myParseColor(currentColor) : UIUtils.getColor(R.color.transparent));
            indicator.setBackgroundColor(showWhiteTitle ? UIUtils.myParseColor(currentColor) : UIUtils.getColor(R.color.white));
            llTitleContent.setBackgroundColor(showWhiteTitle ? UIUtils.myParseColor(currentColor) : UIUtils.getColor(R.color.white));
            RRActivity rrActivity = null;
            if (getActivity() != null) {
                rrActivity = (RRActivity) getActivity();
                rrActivity.setStatusBarColor(showWhiteTitle ? UIUtils.myParseColor(currentColor) : UIUtils.getColor(R.color.white), 1);
            }
            setChangeColor(rrActivity, showWhiteTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置新样式
     */
    private void setStyle(int currentColor) {
        // In this variant, -1 means no colour and selects the white scheme; any other value is
        // applied directly.
        boolean showWhiteTitle = currentColor != -1;
        try {
            arcView.setBgColor(showWhiteTitle ? currentColor : UIUtils.getColor(R.color.transparent));
            indicator.setBackgroundColor(showWhiteTitle ? currentColor : UIUtils.getColor(R.color.white));
            llTitleContent.setBackgroundColor(showWhiteTitle ? currentColor : UIUtils.getColor(R.color.white));
            RRActivity rrActivity = null;
            if (getActivity() != null) {
                rrActivity = (RRActivity) getActivity();
                rrActivity.setStatusBarColor(showWhiteTitle ? currentColor : UIUtils.getColor(R.color.white), 1);
            }
            setChangeColor(rrActivity, showWhiteTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setChangeColor(RRActivity rrActivity, boolean showWhiteTitle) {
        // The change flag, tab colours, indicator, search box, marquee text, icons and labels all
        // switch together between the set for a coloured header and the set for a white one.
        change = showWhiteTitle;
        if (rrActivity != null) rrActivity.setWhiteOrBlackText(showWhiteTitle);
        commonNavigator.setTitleColor(position, UIUtils.getColor(showWhiteTitle ? R.color.white1 : R.color.gray15), showWhiteTitle ? UIUtils.getColor(R.color.white) : UIUtils.getColor(R.color.orange5));
        commonNavigator.setIndicatorColor(showWhiteTitle ? UIUtils.getColor(R.color.white) : UIUtils.getColor(R.color.orange5));
        rlSearch.setBackgroundResource(showWhiteTitle ? R.drawable.shape_home_search_bg_gray : R.drawable.shape_home_search_bg);
        if (xmarqueeView != null) xmarqueeView.setColor(UIUtils.getColor(showWhiteTitle ? R.color.white_50 : R.color.gray7));
        ivSearch.setImageResource(showWhiteTitle ? R.drawable.icon_search : R.drawable.icon_search_gray);
        ivScan.setImageResource(showWhiteTitle ? R.drawable.icon_home_scan : R.drawable.icon_home_scan_gray);
        ivAttention.setImageResource(showWhiteTitle ? R.drawable.icon_attention : R.drawable.icon_attention_gary);
        tvConcern.setTextColor(showWhiteTitle ? UIUtils.getColor(R.color.white0) : UIUtils.getColor(R.color.black_333));
        tvActivity.setTextColor(showWhiteTitle ? UIUtils.getColor(R.color.white0) : UIUtils.getColor(R.color.orange5));
    }

    /**
     * Repaints from the selected page: its banner colour while the banner shows, otherwise white.
     * The cast matches setCategory, which builds only HomeListFragment pages.
     */
    public void setCurrentColor() {
        if (CommonUtils.ListNotNull(mDataList)) {
            HomeListFragment fragment = (HomeListFragment) mDataList.get(position);
            if (!fragment.isHideBanner()) setStyle(fragment.getCurrentColor());
            else setStyle(white);
        }
    }

    @Override
    public void onPauseBanner(int position) {
        // Banner pause and resume go to the page currently shown by the pager, not to the page at
        // the position argument.
        if (CommonUtils.ListNotNull(mDataList) && viewpager != null) mDataList.get(viewpager.getCurrentItem()).onPauseBanner(position);
    }

    @Override
    public void onResumeBanner(int position) {
        if (CommonUtils.ListNotNull(mDataList) && viewpager != null) mDataList.get(viewpager.getCurrentItem()).onResumeBanner(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainDoubleClick(MainDoubleClickIndexEvent event) {
        // Only a double tap on the home tab while this fragment is visible scrolls the current
        // page to its top.
        if (event == null || event.currentIndex != MainActivity.TAB_HOME || !isVisible) return;
        if (CommonUtils.ListNotNull(mDataList) && viewpager != null) {
            PageBaseFragment listFragment = mDataList.get(viewpager.getCurrentItem());
            if (listFragment != null) listFragment.scrollTop();
        }
    }

    @Override
    public void setColor(String currentColor) {
        // Colour reports are ignored unless the home tab is shown and the pager rests on the
        // selected position, so an offscreen page cannot repaint the header.
        if (MainActivity.position != MainActivity.TAB_HOME) return;
        if (viewpager != null && viewpager.getCurrentItem() != position) return;
        setStyle(currentColor);
    }

    @Override
    public void setColor(int currentColor) {
        if (MainActivity.position != MainActivity.TAB_HOME) return;
        if (viewpager != null && viewpager.getCurrentItem() != position) return;
        setStyle(currentColor);
    }

    @Override
    public boolean isCurrentPosition(int position) {
        // True only when the given index is the pager's current item and that page reports itself
        // shown.
        if (viewpager != null && viewpager.getCurrentItem() == position) {
            return CommonUtils.ListNotNull(mDataList) && mDataList.get(position) != null && mDataList.get(position).isShow();
        }
        return false;
    }

    public HomeFragment() {
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 刷新当前页面
     */
    private void refreshCurrent() {
        if (CommonUtils.ListNotNull(mDataList)) mDataList.get(position).refresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUmengStartPageStatistics() {
        // Statistics start only while the host activity is showing. The page name is 首页- followed
        // by the selected tab title; nothing is logged when that title is empty or position is out
        // of range.
        if (getActivity() != null && !((ActivityBase) getActivity()).isShow()) return;
        eventRefresh(true);
        String category = CommonUtils.ListNotNull(classify) && position < classify.size() ? classify.get(position) : "";
        if (CommonUtils.StringNotNull(category)) onPageStart("首页-" + category);
    }

    @Override
    public void setUmengEndPageStatistics() {
        // Ending records the current time so the next start can measure how long the fragment was
        // away.
        eventRefresh(false);
        String category = CommonUtils.ListNotNull(classify) && position < classify.size() ? classify.get(position) : "";
        if (CommonUtils.StringNotNull(category)) onPageEnd("首页-" + category);
    }

    private void eventRefresh(boolean isStart) {
        if (!isStart) {
            lastRefresh = SocketPresent.now;
            return;
        }
        // On start, a gap of at least 300 in SocketPresent.now since the last end clears
        // lastRefresh and marks every page for reinitialisation. For example, an end at 1000
        // followed by a start at 1350 reloads the pages, while a start at 1200 does not.
        if (lastRefresh > 0) {
            long betwen = SocketPresent.now - lastRefresh;
            if (betwen >= 300) {
                lastRefresh = -1;
                if (CommonUtils.ListNotNull(mDataList)) {
                    try {
                        for (PageBaseFragment fragment : mDataList)
                            if (fragment != null) fragment.setInit(true).setInitData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setCurrentColor(int color, int position) {
        // Pages store their colour by pager index here; onPageScrolled reads these entries back
        // through getNextColors.
        if (colors != null) colors.put(position, color);
    }

    /**
     * 获取前后两个页面颜色
     */
    final int[] getNextColors(boolean next, int position) {
        // Fills the shared buffer with the current page's colour and its neighbour's, wrapping at
        // both ends, and turns a missing or -1 entry into white. For example, with 3 pages, next
        // from 2 reads page 0 and previous from 0 reads page 2. An empty map leaves the buffer
        // unchanged.
        if (CommonUtils.MapNotNull(colors)) {
            Integer currentColor = colors.get(position);
            color[0] = currentColor != null && currentColor != -1 ? currentColor : white;
            int pos;
            if (next) {
                pos = position + 1;
                if (pos >= colors.size()) pos = 0;
            } else {
                pos = position - 1;
                if (pos < 0) pos = colors.size() - 1;
            }
            LogUtils.d("位置_" + position + "__" + pos);
            Integer integer = colors.get(pos);
            color[1] = integer != null && integer != -1 ? integer : white;
        }
        return color;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Tapping the selected tab does nothing; any other tab jumps the pager without animation
        // and repaints the header.
        if (this.position == position) return;
        viewpager.setCurrentItem(position, false);
        setCurrentColor();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setIndex(int type) {
        // After 100 ms the pager switches to the page whose id matches type; an id with no match
        // lands on page 0.
        if (!CommonUtils.ListNotNull(categoryIds) || type < 0) return;
        int index = getCategoryIndex(type);
        if (index < 0) return;
        viewpager.postDelayed(() -> {
            viewpager.setCurrentItem(index, false);
            CommonUtils.setInitFragmentData(mDataList, index);
        }, 100);
    }

    @Override
    public void tokenTimeOut() {
        // A token timeout is passed to the pages as a login change with a null event, together
        // with the selected position.
        CommonUtils.setFragmentLogin(mDataList, null, position);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        CommonUtils.setFragmentLogin(mDataList, event, position);
    }
}
