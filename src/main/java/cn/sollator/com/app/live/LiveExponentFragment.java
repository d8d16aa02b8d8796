/*
 * Shows a swipeable pager of three LiveExponentListFragment pages for one match, with tab labels
 * chosen by the sport id. afterViews calls initView, which builds the pages with a delay through
 * addExponentFragment the first time. That method fills the title and page lists in step and hooks
 * the ViewPager to either the MagicIndicator or CustomIndicatorView, depending on style. Ids set
 * through setMatchId before the build reach the pages in their arguments, and later calls pass
 * them to existing pages. getHandicap sends a socket request only when the type changes, and
 * enterChatRoom resends type 1 whenever a socket message arrives.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.CustomIndicatorView;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveExponentFragment extends PageBaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;
    /**
     * Tab labels, kept at the same positions as the pages in mDataList.
     */
    private List<String> mTitles = new ArrayList<>();
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    String sportId = "";
    String matchId = "";
    private LiveRoomDetailData liveRoomDetailData;
    ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Last handicap type sent; because it starts at 0, an early getHandicap(0) sends nothing.
     */
    private int type = 0;
    private String anchor_id;
    /**
     * A value of 1 shows the CustomIndicatorView and hides the MagicIndicator; each page also
     * receives it under the "type" argument.
     */
    int style = 0;

    public LiveExponentFragment() {

    }

    /**
     * The argument sets style, not the handicap type field.
     */
    public LiveExponentFragment(int type) {
        this.style = type;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_exponent;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        initView();

    }

    /**
     * 初始化View
     */
    public void initView() {
        // Pages that already exist are kept, so a later initView call builds nothing new.
        if (mDataList.size() > 0) {
            for (PageBaseFragment fragmentContent : mDataList) {
                LiveExponentListFragment liveExponentListFragment = (LiveExponentListFragment) fragmentContent;
            }
        } else{
            // Building waits 500 ms. It retries every 500 ms while getChildFragmentManager throws
            // IllegalStateException, which it does while the fragment has no host, until the
            // fragment is destroyed.
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The build uses bound widgets, so it runs only once a view exists.
                        if(getChildFragmentManager() != null && getView() != null){
                            addExponentFragment();
                        }
                    } catch (IllegalStateException e) {
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            MyApp.getMainHandler().postDelayed(this, 500);
                        }
                    }
                }
            }, 500);
        }

    }

    void addExponentFragment() {
        // Both lists are cleared first, so a repeated build still gives three titles and three
        // pages instead of six.
        mTitles.clear();
        // Sport id "1" picks one set of three labels; any other value, including the empty
        // default, picks the other set.
        if ("1".equals(sportId)) {
            mTitles.add(UIUtils.getString(R.string.free_ball));
            mTitles.add(UIUtils.getString(R.string.european_index));
            mTitles.add(UIUtils.getString(R.string.total_goal));
        } else {
            mTitles.add(UIUtils.getString(R.string.free_point));
            mTitles.add(UIUtils.getString(R.string.win_lose));
            mTitles.add(UIUtils.getString(R.string.total_score));
        }

        mDataList.clear();
        // Page indices 1 to 3 line up with title positions 0 to 2.
        mDataList.add(getFragmentContent(1));
        mDataList.add(getFragmentContent(2));
        mDataList.add(getFragmentContent(3));

        Context context = getContext();
        if (style == 1) {
            indicator.setVisibility(View.GONE);
            // In style 1, tapping a label in the custom view moves the pager to that position.
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer position) {
                    viewPager.setCurrentItem(position);
                }
            });
        } else {
            // In both styles the MagicIndicator gets the navigator below; style 1 only hides it.
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }

        final RRNavigatorTabAdapter navigatorAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.gray7), UIUtils
                .getColor(R.color.rr_navigator_select), 14, 1.0f, null);
        PagerBaseAdapter videoPagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), mDataList);
        viewPager.setAdapter(videoPagerAdapter);
        // The limit equals the page count (3), so no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setScanScroll(true);
        viewPager.clearFocus();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(navigatorAdapter);
        // With three pages this branch always runs: each tab is a quarter of the screen, so a 1080
        // px screen gives three 270 px tabs covering 810 px.
        if (mDataList.size() < 4) {
            commonNavigator.setAdjustMode(false);
            commonNavigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        indicator.setFocusable(true);
        indicator.setFocusableInTouchMode(true);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On every page change the selected page is prepared through CommonUtils and the
                // custom indicator follows, so swipes keep both in step.
                CommonUtils.setInitFragmentData(mDataList, position);
                customIndicatorView.setIndex(position);
            }
        });


    }


    @Override
    protected void loadData() {
        // Before the pages are built the list is empty and nothing is refreshed.
        if (CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment fragmentContent : mDataList) {
                if (fragmentContent != null) {
                    fragmentContent.refresh(true);
                }
            }
        }


    }


    public void getHandicap(int type) {
        // Repeated calls with the current type are dropped without sending anything.
        if (this.type != type) {
            this.type = type;
            SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData logEventData) {
        if (logEventData != null) {
            if (type == 1) {
                // Resetting type to 0 gets past the change check in getHandicap, so the type-1
                // request is sent again for each message while type 1 is active.
                type = 0;
                getHandicap(1);
            }
        }
    }

    /**
     * 创建ViewPager片段
     */
    private LiveExponentListFragment getFragmentContent(int index) {
        LiveExponentListFragment fragment = new LiveExponentListFragment();
        Bundle bundle = new Bundle();
        // The arguments hold the ids as they are at creation time, so ids set later must be
        // forwarded through setMatchId.
        bundle.putInt("index", index);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sportId);
        bundle.putInt("type", style);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置赛事id
     */
    public void setMatchId(String sportId, String matchId) {
        // If either id is null or empty, the call is ignored and the previous ids stay.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;

        if (CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment fragmentContent : mDataList) {
                if (fragmentContent != null) {
                    // The cast holds because addExponentFragment fills the list only with
                    // LiveExponentListFragment instances.
                    LiveExponentListFragment liveExponentListFragment = (LiveExponentListFragment) fragmentContent;
                    liveExponentListFragment.setMatchId(sportId, matchId);
                }
            }
        }
    }

    public void setStyle(int type) {
        // Only the next build uses this, since style is read in addExponentFragment and
        // getFragmentContent.
        this.style = type;
    }
}
