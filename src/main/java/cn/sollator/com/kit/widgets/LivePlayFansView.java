/*
 * Builds a paged panel for a live room: a ViewPager of fragments with a MagicIndicator tab strip
 * whose titles line up one-to-one with the pages. When the room is not original, a fans-group page
 * comes first and a badge page second; otherwise the badge page is the only page. The parent
 * window's init triggers the build. The show and hide hooks of the parent class reset the pager to
 * page 0, mark every fragment initialised, and refresh the chat room when the panel starts
 * closing. Showing is refused unless the room has a chat id and the login check passes.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.live.FansGroupFragment;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.live.MyBadgeFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class LivePlayFansView extends LivePlayWindowChildParentView {

    @BindView(R.id.fansViewPager_LL)
    LinearLayout fansViewPager_LL;
    @BindView(R.id.indicator2)
    MagicIndicator indicator2;
    @BindView(R.id.viewPager2)
    ViewPagerFixed viewPager2;

    public FansGroupFragment fansGroupFragment;
    MyBadgeFragment myBadgeFragment;
    List<PageBaseFragment> fragmentList2 = new ArrayList<>();

    public LivePlayFansView(Context context) {
        super(context);
    }

    public LivePlayFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_play_fans;
    }

    @Override
    public View getRootContent() {
        return fansViewPager_LL;
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView view) {
        super.init(activity, view);
        if (activity != null) {
            initFansViewPager(activity.original, activity.chatRoomId); // 初始化粉丝群
        }
    }

    public void initFansViewPager(boolean original, String roomId) {
        // This public entry point may run before init has stored an activity; it then returns
        // without touching the pager or the fragment list.
        if (activity == null) return;

        // 清除 页面切换监听器
        viewPager2.clearOnPageChangeListeners();

        List<String> indicatorTitles = new ArrayList<>();
        if (!original) indicatorTitles.add(UIUtils.getString(R.string.anchor_fans_group)); // 我的粉丝团
        indicatorTitles.add(UIUtils.getString(R.string.my_badges)); // 我的徽章

        // Each call replaces every fragment with a new instance, so titles and pages are rebuilt
        // together and stay the same length.
        fragmentList2.clear();

        // Mirrors the title list: with original false the indices are 0 fans group and 1 badges;
        // with original true the badges page sits at index 0.
        if (!original) {
            fansGroupFragment = new FansGroupFragment();
            fansGroupFragment.setLivePlayFansView(this);
            fansGroupFragment.roomId = roomId;
            fragmentList2.add(fansGroupFragment);
        }

        myBadgeFragment = new MyBadgeFragment();
        myBadgeFragment.roomId = roomId;
        fragmentList2.add(myBadgeFragment);

        // 给轮播设置 适配器
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(activity.getSupportFragmentManager(), fragmentList2);
        viewPager2.setAdapter(pagerAdapter);
        viewPager2.setOffscreenPageLimit(fragmentList2.size()); // 缓存全部

        // 创建 指示器 适配器
        MatchDetailNavigatorAdapter navigatorAdapter = new MatchDetailNavigatorAdapter(
                getContext(),
                indicatorTitles,
                viewPager2);
        navigatorAdapter.setPadding(UIUtils.getInteger(R.integer.live_fans_Navigator_text_padding));  // 设置字体两侧padding

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setNeedSetTitleWidth(false); // 不自动设置标题宽度
        navigator.setAdapter(navigatorAdapter); // 指示器适配器设置给 导航对象
        indicator2.setNavigator(navigator); // 导航 设置给指示器
        ViewPagerHelper.bind(indicator2, viewPager2); // 轮播和指示器 绑定

        // Registered after ViewPagerHelper.bind, so the indicator and this listener both receive
        // page changes; position 0 passes true and any other page passes false, whichever fragment
        // sits at index 0.
        viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity == null) return;

                activity.enableDirection(position == 0); // 只有第一页允许滑动
            }
        });
    }

    @Override
    protected void showStart() {
        super.showStart();

        // viewPager2 is null once the binding is cleared; the jump has no animation, so the panel
        // opens on the first tab.
        if (viewPager2 != null && viewPager2.getCurrentItem() != 0) {
            viewPager2.setCurrentItem(0, false); // 显示 初始化
        }
    }

    @Override
    protected void showDone() {
        super.showDone();

        // Runs when the slide-in reaches its end position, marking each fragment and then handing
        // the whole list and that index to the shared helper.
        for (int i = 0; i < fragmentList2.size(); i++) {
            fragmentList2.get(i).setInit(true);
            CommonUtils.setInitFragmentData(fragmentList2, i);
        }
    }

    @Override
    protected void hideStart() {
        super.hideStart();

        // Runs as the slide-out starts, while the panel is still visible, and acts only when both
        // the chat room fragment and the live data exist.
        if (activity.chatRoomFragment != null && activity.liveData != null)
            activity.chatRoomFragment.initViewData(activity.liveData); // 关闭窗口时刷新聊天室数据
    }

    @Override
    protected boolean otherCheck() {
        // Checked in order: an empty chat room id fails before any login check runs, and both must
        // pass before the base check, which defaults to true.
        if (TextUtils.isEmpty(activity.chatRoomId)) return false;
        if (!checkLogin()) return false;

        return super.otherCheck();
    }

    @Override
    public void afterViews(View root) {

    }
}
