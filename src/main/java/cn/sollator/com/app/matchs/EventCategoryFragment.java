/*
 * Fetches a list of sport categories from AppService and turns it into a swipeable pager with one
 * page per category, titled through a MagicIndicator. A category with sub-categories gets a nested
 * MatchCategoryFragment, and any other category gets a flat MatchsFragment. The fields position,
 * fragmentList and classify are shared by every method. init fills fragmentList and classify once,
 * and position tracks the selected page. Page changes drive three things: marking stale pages for
 * reload, switching the socket score-change subscription through setScoreChange and
 * setFinallyScoreChange, and showing or hiding the goal-setting button. init dereferences
 * ivRefresh, so setIvRefresh must be called before the data arrives.
 */
package cn.sollator.com.app.matchs;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.EventCategoryData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchSelectorData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.events.EventHorizontallyScrollEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MatchRefreshImage;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class EventCategoryFragment extends PageBaseFragment implements View.OnClickListener {

    String TAG = "EventCategoryFragment";
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.indicator) public MagicIndicator indicator;
    @BindView(R.id.viewPager) public ViewPagerFixed viewpager;

    ImageView ivGoalSetting;
    /**
     * Set to true once a non-empty category list has been turned into pages; after that, loadData
     * only re-inits the current page instead of fetching again.
     */
    boolean isloaded = false;

    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    MatchRefreshImage ivRefresh;
    List<EventCategoryData> reusltData;

    /**
     * Index of the selected page. setScoreChange reads it as the page being left, so
     * onPageSelected updates it only after that call.
     */
    public int position=0;
    /**
     * Holds SocketPresent.now as of the last load or page change; -1 means not yet set, and
     * eventRefresh never treats that as stale.
     */
    long lastRefresh = -1L;

    @Override
    public int getViewId() {
        return R.layout.fragment_event_category;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void afterViews() {
        isReload = false;

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getData();
            }
        });

    }

    /**
     * Tab titles, one per entry of fragmentList and in the same order. A non-empty list marks that
     * init has already run, which both init and getData check so the pages are never built twice.
     */
    List<String> classify = new ArrayList<>();

    //初始化viewPager及指示器
    private void init(List<EventCategoryData> result) {

        // Returns when the fragment has no host, since getChildFragmentManager and getContext
        // below need one.
        if(false==isAdded()||isDetached()){
            return;
        }

        if(CommonUtils.ListNotNull(classify)){
            return;
        }

        classify.clear();
        // Example: three categories where only the second has a non-empty category list produce
        // [MatchsFragment, MatchCategoryFragment, MatchsFragment] and three titles.
        for (EventCategoryData resultModel : result) {
            classify.add(resultModel.getName());

            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);

            bundle.putString("sport_id",resultModel.getSport_id());

            // A category with sub-categories gets a nested page that receives them as bottomList;
            // any other category gets a flat match list for its sport_id.
            if (resultModel.getCategory() != null && resultModel.getCategory().size() > 0) {

                bundle.putParcelableArrayList("bottomList", resultModel.getCategory());

                MatchCategoryFragment fragment = new MatchCategoryFragment();
                fragment.setArguments(bundle);
                fragment.setIvRefresh(ivRefresh);
                fragmentList.add(fragment);
            } else {
                MatchsFragment fragment = new MatchsFragment();
                fragment.setArguments(bundle);

                fragment.setIvRefresh(ivRefresh);
                fragmentList.add(fragment);
            }

        }

        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // An off-screen limit equal to the page count keeps every page's view retained by the
        // pager.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);

        RRNavigatorAdapter indicateAdapter = new RRNavigatorAdapter(getContext(),
                classify,
                viewpager,
                UIUtils.getColor(R.color.gray7),
                UIUtils.getColor(R.color.rr_navigator_select),
                13,1,null);
        indicateAdapter.setPadding(17);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(indicateAdapter);

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        // The listener is attached here rather than in afterViews, which is why ivRefresh must
        // already be set.
        ivRefresh.addOnClickListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                // eventRefresh runs before this.position changes, so the page being left is the
                // one excluded from stale marking, and the time check uses the previous
                // lastRefresh.
                eventRefresh();
                lastRefresh=SocketPresent.now;

                // This is called while this.position still holds the old page, so setScoreChange
                // unsubscribes that page and subscribes the new one.
                setScoreChange(position);

                EventCategoryFragment.this.position=position;
                CommonUtils.setInitFragmentData(fragmentList,position);
                if(ivGoalSetting!=null) {
                    ivGoalSetting.setVisibility(View.GONE);
                    // Goal settings show only for a flat match page whose sportId is "1" or "2"; a
                    // nested category page always hides the button.
                    if (fragmentList.get(position) instanceof MatchsFragment) {
                        MatchsFragment fragment = (MatchsFragment) fragmentList.get(position);
                        if ("1".equals(fragment.sportId)
                                || "2".equals(fragment.sportId)) {
                            ivGoalSetting.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The settling state is not forwarded, so listeners only hear when a drag starts
                // and when the pager comes to rest.
                if(state==ViewPager.SCROLL_STATE_IDLE||
                        ViewPager.SCROLL_STATE_DRAGGING==state){
                    EventBusUtil.post(new EventHorizontallyScrollEvent(state));
                }
            }
        });




    }

    // 获取数据
    private void getData() {
        // Once titles exist the pages are already built, so a retry or a repeated loadData does
        // not fetch again.
        if (classify != null && classify.size() > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.URL_EVENTS_CATE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object tData) {
                closeDialog();
                reusltData = (List) HandlerJsonUtils.handlerJson(tData.toString(), EventCategoryData.class);
                // A null parse result shows the error view and an empty list shows the empty view;
                // only a non-empty list builds pages.
                if (reusltData != null) {
                    if (reusltData.size() > 0) {
                        isloaded = true;
                        loadingLayout.showContent();
                        init(reusltData);
                        // init returns early when the fragment is detached, leaving no pages;
                        // isloaded is reset so the next loadData fetches again.
                        if(fragmentList.isEmpty()){ isloaded=false; return; }
                        position=0;
                        fragmentList.get(position).setInit(true);
                        MyApp.postDelayed(new Runnable(){

                            @Override
                            public void run() {
                                CommonUtils.setInitFragmentData(fragmentList,position);
                            }
                        },500);

                        // The first page starts selected, so the first category's sport_id decides
                        // the initial goal-setting visibility.
                        EventCategoryData temp=reusltData.get(0);
                        if("1".equals(temp.getSport_id()) ||
                                "2".equals(temp.getSport_id())){
                            ivGoalSetting.setVisibility(View.VISIBLE);
                        }else{
                            ivGoalSetting.setVisibility(View.GONE);
                        }

                    } else {
                        loadingLayout.showEmpty();
                    }
                } else {
                    loadingLayout.showError();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadingLayout.showError();
            }
        });
    }


    //筛选赛事
    public void setMatchSelector(MatchSelectorData selectorData, boolean shouldUpdateHot) {
        // Each page is resolved to a flat match list, using the currently shown child for a nested
        // page. The selector is applied only where that list's sportId equals the selector's, so
        // more than one page can receive it.
        for (PageBaseFragment fragment : fragmentList) {
            MatchsFragment matchsFragment = null;
            if (fragment != null) {
                if (fragment instanceof MatchsFragment) {
                    matchsFragment = (MatchsFragment) fragment;
                } else if (fragment instanceof MatchCategoryFragment) {
                    matchsFragment = ((MatchCategoryFragment) fragment).getCurrentMatchFragment();
                }
            }
            if (matchsFragment != null && matchsFragment.sportId.equals(selectorData.getSportId())) {
                matchsFragment.setSelectorData(selectorData, shouldUpdateHot);
            }
        }
    }

    @Override
    protected void loadData() {
        // 如果还没有加载数据
        // 则加载数据
        if (!isloaded) {
            getData();
        }else{
            // Already loaded, so only the current page is asked to initialise its data.
            CommonUtils.setInitFragmentData(fragmentList,position);
        }
        // This is recorded on every load, so a page change within 5*60 of it does not mark other
        // pages stale.
        lastRefresh=SocketPresent.now;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint = "+isVisibleToUser );
    }

    private void eventRefresh(){
        // Example: lastRefresh 1000 and now 1300 give a difference of 300, which meets 5*60, so
        // every page except position is flagged for reload; a lastRefresh of -1 never qualifies.
        if(lastRefresh>0&&SocketPresent.now-lastRefresh>=5*60){
            prepareRefreshExcept(position);
        }
    }

    @Override
    public void tokenTimeOut() {
        CommonUtils.setFragmentLogin(fragmentList,null,position);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent params) {
        CommonUtils.setFragmentLogin(fragmentList,params,position);
    }

    @Override
    public void onClick(View v) {

    }

    public void setIvRefresh(MatchRefreshImage ivRefresh) {
        this.ivRefresh = ivRefresh;
    }

    public void setGoalSetting(ImageView imageView) {
       this.ivGoalSetting=imageView;
    }

    public void refreshData() {
        // The size check guards the get below. A flat page jumps to today, a nested page refreshes
        // itself, and any other page is ignored.
        if(CommonUtils.ListNotNull(fragmentList)&&fragmentList.size()>position) {
            PageBaseFragment mBase = fragmentList.get(position);

                if (mBase != null) {

                    if (mBase instanceof MatchsFragment) {
                        ((MatchsFragment) mBase).goToday();
                    } else if (mBase instanceof MatchCategoryFragment) {
                        ((MatchCategoryFragment) mBase).refreshData();
                    }
                }

        }
    }

    /**
     * Returns the current sport id and the checked and unchecked match filters of the visible
     * match list, or null when there are no pages or no such list.
     */
    String[] getScreenParam(){
        String[] result=null;
        if(CommonUtils.ListNotNull(fragmentList)){
            PageBaseFragment mBase = fragmentList.get(position);
            MatchsFragment targetInstance = null;
            if (mBase != null) {
                if (mBase instanceof MatchsFragment) {
                    targetInstance =  ((MatchsFragment) mBase);
                } else if (mBase instanceof MatchCategoryFragment) {
                    targetInstance =  ((MatchCategoryFragment) mBase).getCurrentMatchFragment();
                }
            }

            if(targetInstance!=null){
                result=new String[]{targetInstance.getCurrentSportId(),
                targetInstance.getSelectorData().getMatchChecked(),
                        targetInstance.getSelectorData().getMatchUnchecked()};
            }


        }

        return result;
    }

    /**
     * Returns false when there are no pages or the current page has no match list.
     */
    boolean isLoadingData(){
        boolean result=false;
        if(CommonUtils.ListNotNull(fragmentList)){
            PageBaseFragment mBase = fragmentList.get(position);
            MatchsFragment targetInstance = null;
            if (mBase != null) {
                if (mBase instanceof MatchsFragment) {
                    targetInstance =  ((MatchsFragment) mBase);
                } else if (mBase instanceof MatchCategoryFragment) {
                    targetInstance =  ((MatchCategoryFragment) mBase).getCurrentMatchFragment();
                }
            }

            if(targetInstance!=null){
                result=targetInstance.isLoadingData();
            }


        }
        return result;
    }

    /**
     * Flags every page for reload, then triggers initialisation only for the current one; the
     * other pages keep the flag set.
     */
    void refreshAllData(){
        if(CommonUtils.ListNotNull(fragmentList)&&fragmentList.size()>position){

            if(CommonUtils.ListNotNull(fragmentList)&&fragmentList.size()>position){
                for(PageBaseFragment child:fragmentList){

                    if (child instanceof MatchsFragment) {
                        ((MatchsFragment) child).setInit(true);
                    } else if (child instanceof MatchCategoryFragment) {
                        ((MatchCategoryFragment) child).setInit(true);
                    }
                }
            }
            CommonUtils.setInitFragmentData(fragmentList,position);
        }
    }

    /**
     * Marks every page except index for reload; the size check compares against position, not
     * index.
     */
    void prepareRefreshExcept(int index){
        if(CommonUtils.ListNotNull(fragmentList)&&fragmentList.size()>position){
            for(int i=0;i<fragmentList.size();i++){
                if(index==i){
                    continue;
                }
                PageBaseFragment mBase = fragmentList.get(i);

                if (mBase instanceof MatchsFragment) {
                    ((MatchsFragment) mBase).setInit(true);
                } else if (mBase instanceof MatchCategoryFragment) {
                    ((MatchCategoryFragment) mBase).setInit(true);
                }


            }

        }
    }


    /**
     * Uses the same resolution as setScoreChange: a flat page itself, a nested page's current
     * child, or otherwise null. It also returns null when position is out of range.
     */
    public MatchsFragment getCurrentMatchFragment() {
        MatchsFragment result=null;

        if(CommonUtils.ListNotNull(fragmentList)&&position<fragmentList.size()){
            PageBaseFragment mBase = fragmentList.get(position);
            if (mBase != null) {
                if (mBase instanceof MatchsFragment) {
                    result= (MatchsFragment) mBase;
                } else if (mBase instanceof MatchCategoryFragment) {
                    result= ((MatchCategoryFragment) mBase).getCurrentMatchFragment();
                }
            }

        }

        return result;
    }

    /**
     * The sport id the score-change subscription was last sent for. setFinallyScoreChange skips a
     * repeat of it, and forceJoinScoreChange resets it to force a resend.
     */
    private String scoreChangeSportId="";
    //更新比分动画
    public void setScoreChange(int  position){

        // With no pages yet, this retries every 1000 ms until fragmentList has entries.
        if(fragmentList.size()<=0){
            MyApp.postDelayed(()->{
                setScoreChange(position);
            },1*1000);
            return;
        }

        // Equal sizes mean init has finished adding pages; while they differ, nothing is done and
        // no retry is posted.
        if(fragmentList.size()==classify.size()){
            if(position>=fragmentList.size()){
                return;
            }

            // this.position is the page being left and position is the page entered; both are
            // reduced to a flat match list or to null.
            PageBaseFragment unsub=fragmentList.get(this.position);
            PageBaseFragment sub=fragmentList.get(position);

            if(unsub!=null){
                if(unsub instanceof MatchsFragment){

                }else if(unsub instanceof MatchCategoryFragment){
                    unsub=((MatchCategoryFragment)unsub).getCurrentMatchFragment();
                }else{
                    unsub=null;
                }
            }else{
                unsub=null;
            }

            if(sub!=null){
                if(sub instanceof MatchsFragment){

                }else if(sub instanceof MatchCategoryFragment){
                    sub=((MatchCategoryFragment)sub).getCurrentMatchFragment();
                }else{
                    sub=null;
                }
            }else{
                sub=null;
            }

            if(unsub!=null&&sub!=null){
                MatchsFragment unsubF= (MatchsFragment) unsub;
                MatchsFragment subF= (MatchsFragment) sub;

                int unsubIDType=CommonUtils.getSportIdType(unsubF.sportId);
                // Only sport types 1 and 2 have a score-change view that is cleared on the page
                // being left.
                if(unsubIDType==1||unsubIDType==2){
                    if(unsubF.viewMatchScoreChange!=null){
                        unsubF.viewMatchScoreChange.clearAll();;
                    }
                }

                setFinallyScoreChange(subF.sportId);
            }else{
               // If either tab has no current match list yet, this retries after 1000 ms, still
               // treating the tab left at this moment as the previous one.
               final int from=this.position;
               MyApp.postDelayed(()->{
                    int current=this.position;
                    this.position=from;
                    setScoreChange(position);
                    this.position=current;
                },1*1000);
            }
        }
    }

    public void forceJoinScoreChange(){
        if(classify==null||fragmentList==null||fragmentList.size()!=classify.size()||position>=fragmentList.size()){
            return;
        }

        // Only a flat match page of type 1 or 2 can rejoin, and clearing scoreChangeSportId
        // defeats the duplicate check in setFinallyScoreChange.
        PageBaseFragment unsub=fragmentList.get(this.position);
        if(unsub instanceof MatchsFragment){

            MatchsFragment unsubF= (MatchsFragment) unsub;
            int unsubIDType=CommonUtils.getSportIdType(unsubF.sportId);
            if(unsubIDType==1||unsubIDType==2){
                scoreChangeSportId="";
                setFinallyScoreChange(unsubF.sportId);
            }
        }

        
    }

    public void setFinallyScoreChange(String sportId){

        // A null id, or the id already subscribed, returns without sending, so repeated page
        // changes within one sport send only once.
        if(scoreChangeSportId==null||sportId==null||scoreChangeSportId.equals(sportId)){
            return;
        }

        this.scoreChangeSportId= sportId;
        // The value is 1 when sportId passes StringNotNull and 0 otherwise; the same value picks
        // init or clearAll below.
        int scroeLoadType=0;
        if(CommonUtils.StringNotNull(sportId)){
            scroeLoadType=1;
        }
        SocketParams.sendParams(SocketParams.getScoreChange(scroeLoadType,sportId));

        // Only flat match pages are visited here; children of nested category pages are not.
        if(CommonUtils.getSportIdType(sportId)>0 &&CommonUtils.ListNotNull(fragmentList)){
            for(PageBaseFragment temp:fragmentList){
                if(temp instanceof MatchsFragment){
                    MatchsFragment matchsFragment= (MatchsFragment) temp;

                    if(matchsFragment.viewMatchScoreChange!=null){
                        if(scroeLoadType==0){
                            matchsFragment.viewMatchScoreChange.clearAll();
                        }else{
                            matchsFragment.viewMatchScoreChange.init();
                        }
                    }
                }
            }
        }
    }
}
