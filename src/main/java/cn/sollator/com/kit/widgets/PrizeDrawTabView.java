/*
 * Shows a two-page prize-draw panel. A view pager holds two PrizeDrawTabFragment pages, created
 * with type 0 and type 1 for the current chat room. A row of TextView tabs in indicator_LL mirrors
 * the pager. Selecting a page restyles the tabs, loads that fragment's data through CommonUtils,
 * and enables the activity's direction handling only on page 0. Lifecycle callbacks return to page
 * 0 on show, mark and load every fragment when the show is done, and reset them all on hide. The
 * rule and records icons open sibling panels through the window view, and records requires login.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.live.PrizeDrawTabFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 奖品抽奖
 **/

public class PrizeDrawTabView extends LivePlayWindowChildParentView {

    @BindView(R.id.PrizeDraw_RootView)
    LinearLayout rootView;

    @BindView(R.id.prizeDraw_ViewPager)
    ViewPagerFixed viewPager;

    @BindView(R.id.indicator_LL)
    LinearLayout indicator_LL;

    LiveRoomDetailData data;

    /**
     * List order is page order: index 0 is the type-0 fragment and index 1 is the type-1 fragment.
     * The show and hide callbacks iterate over it.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    public PrizeDrawTabFragment prizeDrawTabFragment_1;

    @Override
    public View getRootContent() {
        return rootView;
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);
        // The pager is built only when an activity is supplied, because it needs the activity's
        // fragment manager and chat room id.
        if (activity != null) {
            initViewPager(activity.chatRoomId);
        }
    }

    @Override
    public void afterViews(View view) {
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    public PrizeDrawTabView(Context context) {
        super(context);
    }

    public PrizeDrawTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeDrawTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_tab;
    }

    private void initViewPager(String chatRoomId) {
        if (activity == null) {
            return;
        }
        // Clearing first keeps a repeated init from appending a second pair of pages.
        mDataList.clear();
        prizeDrawTabFragment_1 = getFragmentContent(0, chatRoomId);
        mDataList.add(prizeDrawTabFragment_1);
        mDataList.add(getFragmentContent(1, chatRoomId));

        PagerBaseAdapter adapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), mDataList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so neither fragment is torn down when the
        // other page is shown.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity == null) {
                    return;
                }
                select(position);
                CommonUtils.setInitFragmentData(mDataList, position);
                // Passes true only on the first page; for example, moving to page 1 passes false.
                activity.enableDirection(position == 0);
            }
        });

        // After 100 ms this styles tab 0 directly and moves the pager to page 0, so the first tab
        // is highlighted even if the pager reports no page change.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                select(0);
                viewPager.setCurrentItem(0);
            }
        }, 100);

        // Each child of indicator_LL must be a TextView, or the cast throws; child i switches the
        // pager to page i. finalI gives the listener a fixed copy of the loop index.
        for (int i = 0; i < indicator_LL.getChildCount(); i++) {
            final int finalI = i;
            TextView textView = (TextView) indicator_LL.getChildAt(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });
        }
    }

    void select(int position) {
        // Positions outside the indicator's children are ignored.
        if (position < 0 || position >= indicator_LL.getChildCount()) {
            return;
        }
        // Exactly one tab gets white text on the orange gradient; the others get gray15 text on a
        // transparent background.
        for (int i = 0; i < indicator_LL.getChildCount(); i++) {
            TextView textView = (TextView) indicator_LL.getChildAt(i);
            if (i == position) {
                textView.setTextColor(UIUtils.getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_corner5_orange_gradient);
            } else {
                textView.setTextColor(UIUtils.getColor(R.color.gray15));
                textView.setBackgroundResource(R.color.transparent);
            }
        }
    }

    private PrizeDrawTabFragment getFragmentContent(int index, String chatRoomId) {
        PrizeDrawTabFragment pageBaseFragment = new PrizeDrawTabFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its page type under "type" and the room under "room_id".
        bundle.putInt("type", index);
        bundle.putString("room_id", chatRoomId);
        pageBaseFragment.setArguments(bundle);
        return pageBaseFragment;
    }

    @Override
    protected void showStart() {
        super.showStart();
        if (viewPager != null) {
            // Jumps to page 0 without animation, and only when the pager is elsewhere; the page
            // listener then restyles the tabs.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
        // Each fragment is flagged with setInit(true) before CommonUtils is asked to load it, for
        // every index.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        // The cast holds because initViewPager fills the list only with PrizeDrawTabFragment
        // instances.
        if (CommonUtils.ListNotNull(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ((PrizeDrawTabFragment) mDataList.get(i)).reSet();
            }
        }
    }

    @Override
    protected boolean otherCheck() {
        // Like the rules panel, the tab panel refuses to show without a chat room id.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        return super.otherCheck();
    }

    @OnClick(R.id.rule_IM)
    public void rule_IM_Clicked() {
        if (livePlayWindowView != null) {
            livePlayWindowView.showPrizeDrawRules(true);
        }
    }

    @OnClick(R.id.records_IM)
    public void records_IM_Clicked(View v) {
        // checkLogin receives the tapped view; when it returns false, the records panel is not
        // opened.
        if (!checkLogin(v)) {
            return;
        }
        if (livePlayWindowView != null) {
            livePlayWindowView.showPrizeDrawRecords(true);
        }
    }
}
