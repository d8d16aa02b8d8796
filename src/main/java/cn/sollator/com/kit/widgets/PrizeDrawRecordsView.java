/*
 * Panel inside the live play window that shows prize draw records in three tabs. Each tab is a
 * PrizeDrawRecordsFragment built with its tab index as type and the room id. init builds the
 * fragments, pager adapter and tab indicator once an activity is known. Showing the panel returns
 * to the first tab and then loads each fragment; hiding it resets them. otherCheck lets the panel
 * open only with a room id and a login, and the close icon hides it.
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

import cn.sollator.com.R;
import cn.sollator.com.app.adapter.LiveRankingNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.live.PrizeDrawRecordsFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class PrizeDrawRecordsView extends LivePlayWindowChildParentView {

    @BindView(R.id.prize_draw_records_indicator)
    MagicIndicator indicator;
    @BindView(R.id.prize_draw_records_viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.prize_draw_records_rootView)
    LinearLayout rootView;

    /**
     * Tab titles in page order; the title at index i labels the fragment built with type i in
     * initViewPager.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.current_room));
            add(UIUtils.getString(R.string.has_join));
            add(UIUtils.getString(R.string.has_win_prize));
        }
    };

    LiveRoomDetailData data;
    /**
     * Filled by initViewPager and walked by showDone and hideDone. It stays empty, so both loops
     * do nothing, if the pager was never built.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    public PrizeDrawRecordsView(Context context) {
        super(context);
    }

    public PrizeDrawRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeDrawRecordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {

    }

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_records;
    }

    @Override
    public View getRootContent() {
        return rootView;
    }

    @Override
    public void init(LivePlayActivity livePlayActivity, LivePlayWindowView windowView) {
        super.init(livePlayActivity, windowView);
        // Without an activity the pager is not built at all.
        if (livePlayActivity != null) {
            initViewPager(livePlayActivity.chatRoomId);
        }
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    private void initViewPager(String roomId) {
        // Checks the parent class's activity field rather than the method argument.
        if (activity == null) {
            return;
        }
        // Clearing first makes a repeated init replace the three fragments instead of appending
        // three more.
        mDataList.clear();
        mDataList.add(getFragmentContent(0, roomId));
        mDataList.add(getFragmentContent(1, roomId));
        mDataList.add(getFragmentContent(2, roomId));

        LiveRankingNavigatorAdapter adapter = new LiveRankingNavigatorAdapter(activity, mTitles, viewPager);

        PagerBaseAdapter mPagerAdapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the page count (3) keeps every tab's fragment alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(mDataList.size());

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        // Keeps the indicator in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (activity == null) {
                    return;
                }
                // Direction changes are allowed only on the first tab; selecting index 2 calls
                // enableDirection(false).
                activity.enableDirection(i == 0);
            }
        });
    }

    private PrizeDrawRecordsFragment getFragmentContent(int type, String roomId) {
        PrizeDrawRecordsFragment fragment = new PrizeDrawRecordsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its tab index and room id under the keys "type" and "room_id".
        bundle.putInt("type", type);
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void showStart() {
        super.showStart();
        // Jumps back to the first tab without animation. The selection listener then re-enables
        // direction changes.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        }
    }


    @Override
    protected void showDone() {
        super.showDone();
        // Each fragment is flagged as initialized before CommonUtils.setInitFragmentData runs for
        // its index.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        // The cast holds because every entry comes from getFragmentContent.
        if (CommonUtils.ListNotNull(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ((PrizeDrawRecordsFragment) mDataList.get(i)).reSet();
            }
        }
    }

    @Override
    protected boolean otherCheck() {
        // A missing room id or a failed login blocks opening. The parent's check runs only when
        // both pass.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        if (!checkLogin()) {
            return false;
        }
        return super.otherCheck();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        showView(false);
    }
}
