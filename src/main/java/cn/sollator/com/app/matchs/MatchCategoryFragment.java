/*
 * Shows one pager page of match lists per sport in the event list passed in the arguments, with a
 * collapsible indicator and an outline tag over it. afterViews reads the arguments. The first
 * loadData that finds events builds the pages, the adapter and the page-change listener; later
 * calls only mark pages to be set up again. Each page change keeps position, the indicator, the
 * outline tag, the stale-page refresh and the score-change subscription in step. showTagTab fades
 * the indicator in or out, scrollRunnable hides it again three seconds later, and
 * scoreChangeSportId stops the same score-change request from being sent twice in a row.
 */
package cn.sollator.com.app.matchs;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.EventBaseData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchSelectorData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.events.EventHorizontallyScrollEvent;
import cn.sollator.com.kit.events.MatchsScrollEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.widgets.CollapseIndicatorView;
import cn.sollator.com.kit.widgets.MatchRefreshImage;
import cn.sollator.com.kit.widgets.NoAnimationViewPager;
import cn.sollator.com.kit.widgets.ScheduleOutlineView;

import com.cjt2325.cameralibrary.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchCategoryFragment extends PageBaseFragment implements View.OnClickListener {
    String TAG = "EventCategoryFragment";
    /**
     * Set true once getData has built pages from a non-empty event list; loadData uses it to
     * choose between building pages and re-initialising them.
     */
    boolean isloaded = false;
    @BindView(R.id.viewPager)
    public NoAnimationViewPager viewpager;
    @BindView(R.id.collapseIndicator)
    CollapseIndicatorView collapseIndicator;
    @BindView(R.id.view_outline)
    ScheduleOutlineView view_outline;

    /**
     * Tab names, one per page. While non-empty, the pages count as already built, and
     * setScoreChange compares its size with fragmentList's.
     */
    List<String> classify = new ArrayList<>();
    //定义要切换的Fragment
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page. onPageSelected updates it only after setScoreChange has read it
     * as the page being left.
     */
    public int position = 0;
    public int type = 0;
    public String sportId = "";
    ArrayList<EventBaseData> eventList;
    /**
     * Sport id of each page, kept index-aligned with classify and fragmentList.
     */
    ArrayList<String> sportIds;
    /**
     * Distance the outline view is shifted when the indicator is fully shown.
     */
    private float outlineWidth;

    //刷新数据 start
    MatchRefreshImage ivRefresh;
    ImageView ivGoalSetting;
    //刷新数据 end

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void afterViews() {
        isReload = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            sportId = bundle.getString("sport_id");
            eventList = bundle.getParcelableArrayList("bottomList");
        }
        outlineWidth = UIUtils.getDimension(R.dimen.schedule_outline_width);
        // While the indicator is disabled, setShowTag and showTagTab return at once and page
        // changes do not move the indicator.
        collapseIndicator.setEnabled(false);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_match_category;
    }

    /**
     * 根据传入的赛事列表初始化分类页面
     */
    private void getData() {
        // Guard against building the pages twice, since init appends to fragmentList.
        if(classify!=null && classify.size()>0){
            return;
        }
        // With an empty list nothing is built and isloaded stays false, so the next loadData tries
        // again.
        if (eventList.size() > 0) {
            isloaded = true;

            // Choosing an item in the indicator moves the pager; the null check covers the views
            // having been unbound.
            collapseIndicator.setData(eventList, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer index) {
                    if(viewpager != null) {
                        viewpager.setCurrentItem(index);
                    }
                }
            });
            init(eventList);

            position = 0;   //默认进第一页
            // The first page is marked for set-up and handed to CommonUtils.setInitFragmentData as
            // the selected page.
            fragmentList.get(position).setInit(true);
            //初始走一次
            CommonUtils.setInitFragmentData(fragmentList, position);

            // Removing before posting keeps only one pending auto-hide, three seconds from now.
            MyApp.removeCallbacks(scrollRunnable);
            MyApp.postDelayed(scrollRunnable, 3000);
        }
    }

    private void init(List<EventBaseData> list) {
        // getChildFragmentManager needs the fragment attached, so nothing is built before then.
        if (!isAdded() || isDetached()) {
            return;
        }
        if(CommonUtils.ListNotNull(classify)){
            return;
        }
        classify.clear();
        if (sportIds == null) {
            sportIds = new ArrayList<>();
        } else {
            sportIds.clear();
        }
        // Each event becomes one MatchsFragment with type 1 and the event's sport id, appended in
        // the same order to classify, sportIds and fragmentList.
        for (EventBaseData bean : list) {
            classify.add(bean.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("sport_id", bean.getSport_id());
            sportIds.add(bean.getSport_id());
            MatchsFragment fragment = new MatchsFragment();
            fragment.setArguments(bundle);
            // ivRefresh must already be set through setIvRefresh, because each page receives it
            // here and it is used directly below.
            fragment.setIvRefresh( ivRefresh );
            fragmentList.add(fragment);
        }
        setShowTag(0);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // A limit equal to the page count keeps every page alive while the user swipes.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setInterceptTouchEvent( true );

        ivRefresh.addOnClickListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (collapseIndicator != null && collapseIndicator.isEnabled()) {
                    collapseIndicator.setIndex(position);
                }
                setShowTag(position);
                // eventRefresh compares the clock with the previous lastRefresh, so lastRefresh is
                // reset only after it.
                eventRefresh();
                lastRefresh = SocketPresent.now;
                // Must run before position is updated, because setScoreChange treats the field as
                // the page being left and the argument as the page entered.
                setScoreChange(position);
                MatchCategoryFragment.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                if(ivGoalSetting != null) {
                    // The goal-setting icon is shown only on the first two pages.
                    ivGoalSetting.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                }


                MyApp.removeCallbacks(scrollRunnable);
                MyApp.postDelayed(scrollRunnable, 3000);
            }
        });
    }

    /**
     * Shows the outline and tags it with the sport id of the page at index; it does nothing while
     * the indicator is disabled.
     */
    private void setShowTag(int index) {
        if (CommonUtils.ListNotNull(sportIds) && index <= sportIds.size()) {
            if (!collapseIndicator.isEnabled()) return;
            view_outline.setVisibility(View.VISIBLE);
            view_outline.setShowTag(sportIds.get(index));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHorizontallyScrollEvent(EventHorizontallyScrollEvent event) {
        LogUtil.d("EventHorizontallyScrollEvent");
        if (event != null) {
            int state = event.getState();
            // State 0 restores the tag for the current page and state 1 hides the outline; other
            // states are ignored.
            if (state == 0) {
                setShowTag(position);
            } else if (1 == state) {
                view_outline.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.view_outline)
    public void onViewClicked() {
        showTagTab(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchsScroll(MatchsScrollEvent event) {
        LogUtil.d("MatchsScrollEvent");
        if (event != null) {
            showTagTab(false);
        }
    }

    /**
     * The state showTagTab last moved towards; it starts as shown, so the first hide request
     * animates.
     */
    private boolean isShowTag = true;

    /**
     * Animates a value from 0 to 100 (or back) over 300 ms. Alpha is value/100 and the outline
     * shift is outlineWidth*value/100, so 50 gives alpha 0.5 and half the width. At value 0
     * visibility is switched: when showing, the first frame makes the indicator visible; when
     * hiding, the last frame removes it. A repeated request for the current state, or a disabled
     * indicator, does nothing.
     */
    private void showTagTab(boolean isShow) {
        if (isShowTag == isShow) return;
        if (!collapseIndicator.isEnabled()) return;
        isShowTag = isShow;
        ValueAnimator va = ValueAnimator.ofInt(isShow ? 0 : 100, isShow ? 100 : 0);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(animation -> {
            int temp = (int) animation.getAnimatedValue();
            if (Math.abs(temp) == 0) {
                collapseIndicator.setAlpha(0);
                collapseIndicator.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            collapseIndicator.setAlpha(temp / 100f);
            view_outline.setTranslationX(outlineWidth * (temp / 100f));
        });
        va.setDuration(300);
        va.start();

        // Any pending auto-hide is dropped; a new one is posted only when showing, so a shown
        // indicator hides itself after three seconds.
        MyApp.removeCallbacks(scrollRunnable);
        if (isShow) {
            MyApp.postDelayed(scrollRunnable, 3000);
        }
    }

    private Runnable scrollRunnable = () -> showTagTab(false);

    /**
     * Forwards the selection to every page whose sport id equals the data's; every page is cast to
     * MatchsFragment.
     */
    public void setMatchSelector(MatchSelectorData data, boolean checked) {
        for (PageBaseFragment fragment : fragmentList) {
            MatchsFragment matchsFragment = (MatchsFragment) fragment;
            if (matchsFragment.sportId.equals(data.getSportId())) {
                matchsFragment.setSelectorData(data, checked);
            }
        }
    }

    @Override
    protected void loadData() {
        if (!isloaded) {
            getData();
        } else {
            for (PageBaseFragment fragment : fragmentList) {
                if (fragment instanceof MatchsFragment) {
                    ((MatchsFragment) fragment).setInit(true);
                }
            }
            CommonUtils.setInitFragmentData(fragmentList, position);
        }
        lastRefresh = SocketPresent.now;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint = " + isVisibleToUser);
    }

    /**
     * lastRefresh of -1 means no load yet. Otherwise, once SocketPresent.now has moved at least
     * 300 past it, every page but the current one is marked for set-up; for example 1000 then 1300
     * gives 300 and marks them.
     */
    private void eventRefresh() {
        if (lastRefresh > 0) {
            if (SocketPresent.now - lastRefresh >= 300) {
                prepareRefreshExcept(position);
            }
        }
    }

    @Override
    public void tokenTimeOut() {
        CommonUtils.setFragmentLogin(fragmentList, null, position);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        CommonUtils.setFragmentLogin(fragmentList, event, position);
    }

    public void setIvRefresh(MatchRefreshImage ivRefresh) {
        this.ivRefresh = ivRefresh  ;
    }

    public void setGoalSetting(ImageView ivGoalSetting){
        this.ivGoalSetting = ivGoalSetting;
    }

    //点击回到今天
    public void refreshData() {
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > position) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment != null) {
                MatchsFragment matchsFragment = (MatchsFragment) fragment;
                matchsFragment.goToday();
            }
        }
    }

    /**
     * Returns the current page's sport id with its checked and unchecked selections, or null when
     * there are no pages.
     */
    String[] getScreenParam(){
        if (CommonUtils.ListNotNull(fragmentList)) {
            MatchsFragment matchsFragment = (MatchsFragment) fragmentList.get(position);
            if (matchsFragment != null) {
                return new String[]{matchsFragment.getCurrentSportId(),matchsFragment.getSelectorData().getMatchChecked(),matchsFragment.getSelectorData().getMatchUnchecked()};
            }
        }
        return null;
    }

    boolean isLoadingData(){
        if (CommonUtils.ListNotNull(fragmentList)) {
            MatchsFragment matchsFragment = (MatchsFragment) fragmentList.get(position);
            if (matchsFragment != null) {
                return matchsFragment.isLoadingData();
            }
        }
        return false;
    }

    /**
     * Marks every page for set-up, then hands the current one to setInitFragmentData so that only
     * it is set up at once.
     */
    void refreshAllData(){
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > position) {
            if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > position) {
                for (PageBaseFragment fragment : fragmentList) {
                    MatchsFragment matchsFragment = (MatchsFragment) fragment;
                    matchsFragment.setInit(true);
                }
            }
            CommonUtils.setInitFragmentData(fragmentList, position);
        }
    }

    /**
     * Only marks pages other than index rd; onPageSelected hands each page to setInitFragmentData
     * when it is selected.
     */
    void prepareRefreshExcept(int rd){
        if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > position) {
            if (CommonUtils.ListNotNull(fragmentList) && fragmentList.size() > position) {
                for (int i=0;i<fragmentList.size();i++) {
                    if(rd != i){
                        MatchsFragment matchsFragment = (MatchsFragment) fragmentList.get(i);
                        matchsFragment.setInit(true);
                    }
                }
            }
        }
    }
    /**
     * Returns null when position is out of range or the page is not a MatchsFragment.
     */
    public MatchsFragment getCurrentMatchFragment(){
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment fragment = fragmentList.get(position);
            if(fragment instanceof MatchsFragment) {
                return (MatchsFragment) fragment;
            }
        }
        return null;
    }
    /**
     * SocketPresent.now value at the last load or page change; -1 means none yet.
     */
    long lastRefresh = -1;
    /**
     * Sport id of the last score-change request sent; empty until the first one.
     */
    private String scoreChangeSportId = "";
    /**
     * The parameter shadows the field: this.position is the page being left and position the page
     * entered. With no pages yet it retries every 1000 ms. If the page and tab counts differ it
     * returns. Otherwise it clears the old page's score-change view when its sport type is 1 or 2,
     * then requests score changes for the new page's sport.
     */
    public void setScoreChange(int position){
        if (fragmentList.size() <= 0){
            MyApp.postDelayed(()-> setScoreChange(position), 1000);
            return;
        }
        if (fragmentList.size() != classify.size()) {
            return;
        }
        if(position < fragmentList.size()){
            PageBaseFragment fragmentCur = fragmentList.get(this.position);
            PageBaseFragment fragmentNext = fragmentList.get(position);
            if(fragmentCur instanceof MatchsFragment && fragmentNext instanceof MatchsFragment) {
                MatchsFragment matchsFragmentCur = (MatchsFragment) fragmentCur;
                MatchsFragment matchsFragmentNext = (MatchsFragment) fragmentNext;
                int typeCur = CommonUtils.getSportIdType(matchsFragmentCur.sportId);
                if(typeCur == 1 || typeCur == 2){
                    if(matchsFragmentCur.viewMatchScoreChange != null) {
                        matchsFragmentCur.viewMatchScoreChange.clearAll();
                    }
                }
                setFinallyScoreChange(matchsFragmentNext.sportId);
            }
        }
    }

    /**
     * Clearing scoreChangeSportId makes setFinallyScoreChange send again even when the current
     * sport is unchanged; this happens only for sport types 1 and 2.
     */
    public void forceJoinScoreChange(){
        if(classify == null) return;
        if(fragmentList == null) return;
        if(fragmentList.size() == classify.size()){
            if(position < fragmentList.size()){
                PageBaseFragment fragmentCur = fragmentList.get(this.position);
                if(fragmentCur instanceof MatchsFragment){
                    MatchsFragment matchsFragmentCur = (MatchsFragment) fragmentCur;
                    int typeCur = CommonUtils.getSportIdType(matchsFragmentCur.sportId);
                    if(typeCur == 1 || typeCur == 2){
                        scoreChangeSportId = "";
                        setFinallyScoreChange(matchsFragmentCur.sportId);
                    }
                }
            }
        }
    }

    /**
     * Does nothing for the sport id sent last. Otherwise it sends a request of type 1 for a
     * non-empty id or 0 for an empty one. When getSportIdType is positive, every page's
     * score-change view is initialised for type 1 or cleared for type 0.
     */
    public void setFinallyScoreChange(String sportId){
        if(!scoreChangeSportId.equals(sportId)) {
            scoreChangeSportId = sportId;
            int type  =  CommonUtils.StringNotNull(sportId) ? 1 : 0;
            SocketParams.sendParams(SocketParams.getScoreChange(type , sportId));
            if(CommonUtils.getSportIdType(sportId) > 0){
                if (CommonUtils.ListNotNull(fragmentList)) {
                    for (PageBaseFragment fragment : fragmentList) {
                        if(fragment instanceof MatchsFragment){
                            MatchsFragment matchsFragment = (MatchsFragment) fragment;
                            if(matchsFragment.viewMatchScoreChange != null) {
                                if(type == 0){
                                    matchsFragment.viewMatchScoreChange.clearAll();
                                }else {
                                    matchsFragment.viewMatchScoreChange.init();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered on ivRefresh in init; it takes no action.
     */
    @Override
    public void onClick(View view) {

    }
}
