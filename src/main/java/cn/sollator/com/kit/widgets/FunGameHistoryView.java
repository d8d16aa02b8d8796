/*
 * Shows a two-tab panel of bet history, with one FunGameHistoryFragment per tab built with the
 * chat room id. The tabs are titled from the current_room and has_join strings. init builds the
 * pager once an activity is supplied, and notifyData and notifyAppeal pass updates to every
 * fragment in mDataList. Each show returns to the first tab and marks every fragment for loading,
 * and each hide resets them. Switching tabs calls the activity's enableDirection with true only on
 * the first tab.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.R;
import cn.sollator.com.app.adapter.LiveRankingNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.live.FunGameHistoryFragment;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 趣猜记录
 */
public class FunGameHistoryView extends LivePlayWindowChildParentView {

    @BindView(R.id.ll_fun_game_history_content)
    LinearLayout llFunGameHistoryContent;
    @BindView(R.id.indicator_fun_game_history)
    MagicIndicator indicator;
    @BindView(R.id.viewPager_fun_game_history)
    ViewPagerFixed viewPager;
    /**
     * Titles in tab order; they must stay aligned with the fragments initViewPager adds, type 0
     * first and then type 1.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.current_room));
            add(UIUtils.getString(R.string.has_join));
        }
    };
    /**
     * Fragments in tab order, rebuilt by initViewPager and read by the notify methods and the show
     * and hide hooks.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    public FunGameHistoryView(Context context) {
        super(context);
    }

    public FunGameHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_history;
    }

    @Override
    public View getRootContent() {
        return llFunGameHistoryContent;
    }

    @Override
    public void afterViews(View view) {
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);
        // The room id is read from the activity at this moment, and the fragments keep that id.
        if (activity != null) {
            initViewPager(activity.chatRoomId);
        }
    }

    private void initViewPager(String chatRoomId) {
        if (activity == null) {
            return;
        }
        // Clearing first stops a repeated init from doubling the tabs.
        mDataList.clear();
        mDataList.add(getFragmentContent(0, chatRoomId));
        mDataList.add(getFragmentContent(1, chatRoomId));
        LiveRankingNavigatorAdapter adapter = new LiveRankingNavigatorAdapter(activity, mTitles, viewPager);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(pagerBaseAdapter);
        // A limit equal to the tab count (2) keeps both fragments alive, so notify calls and
        // resets also reach the tab not on screen.
        viewPager.setOffscreenPageLimit(mDataList.size());
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity == null) {
                    return;
                }
                // Passes true on the first tab and false on the second.
                activity.enableDirection(position == 0);
            }
        });
    }

    private FunGameHistoryFragment getFragmentContent(int style, String roomId) {
        FunGameHistoryFragment fragment = new FunGameHistoryFragment();
        Bundle bundle = new Bundle();
        // style 0 is the first tab and 1 the second, and the fragment reads it from "type"; roomId
        // goes under "room_id".
        bundle.putInt("type", style);
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> array) {
        // Does nothing unless CommonUtils accepts both the map and the fragment list.
        if (CommonUtils.MapNotNull(array) && CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment fragment : mDataList) {
                if (fragment instanceof FunGameHistoryFragment) {
                    ((FunGameHistoryFragment) fragment).notifyData(array);
                }
            }
        }
    }

    public void notifyAppeal() {
        if (CommonUtils.ListNotNull(mDataList)) {
            for (PageBaseFragment fragment : mDataList) {
                if (fragment instanceof FunGameHistoryFragment) {
                    ((FunGameHistoryFragment) fragment).notifyAppeal();
                }
            }
        }
    }

    @Override
    protected void showStart() {
        super.showStart();
        if (viewPager != null) {
            // Reopening always starts on the first tab without a scroll animation, and the pager
            // only moves if another tab is current.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
        for (int i = 0; i < mDataList.size(); i++) {
            // Each fragment is flagged for init before CommonUtils is asked to set up the fragment
            // at that index.
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        if (CommonUtils.ListNotNull(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ((FunGameHistoryFragment) mDataList.get(i)).reSet();
            }
        }
    }

    @Override
    protected boolean otherCheck() {
        // Same gate as the appeal panel: a chat room id and a login are both needed before the
        // parent's check runs.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        if (!checkLogin()) {
            return false;
        }
        return super.otherCheck();
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        showView(false);
    }
}
