/*
 * Shows the e-sports odds for one match as a tabbed pager. Launch extras supply the match ids, the
 * title, and the tab and company row to open. getData fetches the frame list, and setData builds
 * one ESportsExponentDetailListFragment per frame, with a MagicIndicator tab strip bound to the
 * pager. Each frame gives its tab title (box_str) and that page's company list. Pause and resume
 * record and compare SocketPresent.now to decide whether matchsFragment should jump to today.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.matchs.MatchsFragment;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.ESportsExponentFrameData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ESportsExponentDetailActivity extends RRActivity {
    String sportId, matchId;
    @BindView(R.id.indicator_RL)
    RelativeLayout indicator_RL;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    List<String> classify = new ArrayList<>();
    int setNum;
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    List<ESportsExponentFrameData> dataList;
    /**
     * index is the page to open and position is the company row to preselect on it. Both come from
     * the launch extras and are reset to 0 once setData applies them.
     */
    int index, position;
    private MatchsFragment matchsFragment;
    /**
     * Holds the SocketPresent.now value taken at the last pause; -1 means no pause is waiting to
     * be compared.
     */
    long lastRefresh = -1;

    /**
     * The extras are read first because getData's request needs sportId and matchId.
     */
    @Override
    public void afterViews() {
        String title = getStringParam("event_name");
        sportId = getStringParam("sport_id");
        matchId = getStringParam("match_id");
        setNum = getIntParam("num", 0);
        index = getIntParam("index", 0);
        position = getIntParam("position", 0);

        initEventName(title);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        getData();
    }
    private void initEventName(String title) {
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.arrow_left_black);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title must contain the VSWithSpace string. str[0] is the text before its first
        // occurrence and str[1] the text after it, shown on the left and right labels.
        String str[] = title.split(getResources().getString(R.string.VSWithSpace));
        tv_left.setText(str[0] + " ");
        tv_right.setText(" " + str[1]);
    }
    public void getData() {
        // Shows the loading state, which the callbacks replace with content, empty or error; the
        // retry listener set in afterViews calls this method again.
        mLoadingLayout.showLoading();
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_FRAME, new HashMap<String, String>() {
            {
                put("sport_id", sportId);
                put("match_id", matchId);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // A null mLoadingLayout means the views were unbound before the response arrived,
                // so nothing further is touched.
                if (mLoadingLayout == null) {
                    return;
                }
                dataList = (List<ESportsExponentFrameData>) HandlerJsonUtils.handlerJson(object.toString(), ESportsExponentFrameData.class);
                // Only a non-empty frame list builds the pager; an empty or null list shows the
                // empty view.
                if (CommonUtils.ListNotNull(dataList)) {
                    mLoadingLayout.showContent();
                    setData();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onUiFailure(int error, String msg) {
                closeDialog();
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    void setData() {
        // setNum is overwritten with the frame count, so the "num" extra only holds until the data
        // arrives.
        setNum = dataList.size();
        for (int i = 0; i < setNum; i++) {
            classify.add(dataList.get(i).box_str);
            fragmentList.add(getFragment(i, dataList.get(i).company));
        }
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // The offscreen limit equals the page count, so no page fragment is destroyed while
        // swiping and each keeps its selected company and loaded rows.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        MatchDetailNavigatorAdapter detailNavigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
        detailNavigatorAdapter.setPadding(1);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(detailNavigatorAdapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // enableDirection receives true only when the first page is selected.
                CommonUtils.setInitFragmentData(fragmentList, position);
                enableDirection(position == 0);
            }
        });
        // The first page is initialised 100 ms later rather than immediately. The list check is
        // repeated inside the runnable because it runs after this method returns.
        MyApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.ListNotNull(fragmentList)) {
                    CommonUtils.setInitFragmentData(fragmentList, 0);
                }
            }
        }, 100);
        // index must be a valid page below dataList.size(). The page's fragment gets the
        // preselected company row, and both extras are then zeroed so they apply only to this
        // first setup.
        viewpager.setCurrentItem(index);
        ((ESportsExponentDetailListFragment) fragmentList.get(index)).currentPosition = position;
        index = 0;
        position = 0;
    }

    /**
     * Each page receives its frame index (which the fragment sends as box_num) and the match ids
     * in its arguments. The company list is handed over by a direct call and is not stored in the
     * Bundle.
     */
    public PageBaseFragment getFragment(int index, List<ESportsExponentFrameData.CompanyData> companyData) {
        ESportsExponentDetailListFragment fragment = new ESportsExponentDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("sport_id", sportId);
        bundle.putString("match_id", matchId);
        fragment.setArguments(bundle);
        fragment.setCompanyData(companyData);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("电子竞技指数详情");
        eventRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("电子竞技指数详情");
        eventRefresh(false);
    }

    /**
     * 事件后刷新赛程列表
     */
    private void eventRefresh(boolean resume) {
        if (!resume) {
            lastRefresh = SocketPresent.now;
        } else {
            if (lastRefresh > 0 && SocketPresent.now - lastRefresh >= 300) {
                lastRefresh = -1;
                if (matchsFragment != null) {
                    matchsFragment.goToday();
                }
            }
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_esports_exponent_detail;
    }
}
