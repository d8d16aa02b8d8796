/*
 * Hosts five pages in a pager, each an ESportsFormationListFragment given its index 0 to 4, the
 * current match and sport ids, and style as its type. afterViews restores style from the arguments
 * and, if no pages exist yet, notifyTabs builds the titles, the pages, the pager adapter and the
 * tab navigator. loadData and each page change call CommonUtils.setInitFragmentData with the
 * selected position, and setMatchId forwards new ids to every page. getHandicap sends a socket
 * request when the type changes, and enterChatRoom resends it for type 1 after a SocketMessageData
 * event.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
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

public class ESportsFormationFragment extends PageBaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;
    private List<String> mTitles = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Empty until setMatchId. Pages built before that get empty ids in their arguments and receive
     * the real ids through setMatchId.
     */
    String sportId = "";
    String matchId = "";
    int indexViewWidth;
    /**
     * Index of the selected page, kept for loadData.
     */
    private int position = 0;
    /**
     * Last type sent by getHandicap. It starts at 0, so getHandicap(0) sends nothing until another
     * type has been sent.
     */
    private int type = 0;
    int style = 0;
    static String[] positionList = new String[]{"top", "jungle", "mid", "ad", "sup"};

    public ESportsFormationFragment() {
    }

    public ESportsFormationFragment(int style) {
        // The style is also put in the arguments, so afterViews can restore it when the system
        // recreates the fragment through the no-argument constructor.
        this.style = style;
        Bundle args = new Bundle();
        args.putInt("style", style);
        setArguments(args);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_esports_formation;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        if (getArguments() != null) {
            // Falls back to the field's value when the argument is absent.
            style = getArguments().getInt("style", style);
        }
        setData();
    }

    void setData() {
        // Pages are built once; a later afterViews with pages already present keeps them.
        if (!CommonUtils.ListNotNull(fragmentList)) {
            notifyTabs();
        }
    }

    void notifyTabs() {
        mTitles.clear();
        fragmentList.clear();
        mTitles.add(UIUtils.getString(R.string.eplayer_top));
        mTitles.add(UIUtils.getString(R.string.eplayer_jungle));
        mTitles.add(UIUtils.getString(R.string.eplayer_mid));
        mTitles.add(UIUtils.getString(R.string.eplayer_ADC));
        mTitles.add(UIUtils.getString(R.string.eplayer_support));
        // Five pages to match the five titles, so tab i and page i line up.
        for (int i = 0; i < 5; i++) {
            fragmentList.add(getFragmentContent(i));
        }

        Context context = getContext();

        // Style 1 uses the custom indicator, whose selection callback moves the pager. Any other
        // style uses the MagicIndicator.
        if (style == 1) {
            indicator.setVisibility(View.GONE);
            customIndicatorView.setVisibility(View.VISIBLE);
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer integer) {
                    viewPager.setCurrentItem(integer);
                }
            });
        } else {
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }

        RRNavigatorTabAdapter adapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1.f, null);

        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerBaseAdapter);
        // Keeps all five pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(adapter);
        // Fewer than four pages get a fixed tab width of a quarter of the screen. With the five
        // built here, adjust mode spreads the tabs across the bar.
        if (fragmentList.size() < 4) {
            commonNavigator.setAdjustMode(false);
            commonNavigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator and the pager selection in step in both directions.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page gets its data set up when chosen, and the custom indicator
                // follows when the pager is swiped.
                CommonUtils.setInitFragmentData(fragmentList, position);
                ESportsFormationFragment.this.position = position;
                customIndicatorView.setIndex(ESportsFormationFragment.this.position);
            }
        });
    }

    @Override
    protected void loadData() {
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    //玩法改动
    public void getHandicap(int type) {
        // Only a change of type sends a request; repeating the current type sends nothing.
        if (this.type != type) {
            this.type = type;
            SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData s) {
        // Resetting type to 0 first makes getHandicap(1) see a change and send the request again.
        if (s != null && this.type == 1) {
            this.type = 0;
            getHandicap(1);
        }
    }

    private ESportsFormationListFragment getFragmentContent(int index) {
        // Each page receives its index, the current ids, and the style under the key type.
        ESportsFormationListFragment fragment = new ESportsFormationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sportId);
        bundle.putInt("type", style);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;

        // Pages hold their own ids, so each one is told directly. Every page was built by
        // getFragmentContent, so each is cast to ESportsFormationListFragment.
        if (CommonUtils.ListNotNull(fragmentList)) {
            for (PageBaseFragment baseFragment : fragmentList) {
                if (baseFragment != null) {
                    ((ESportsFormationListFragment) baseFragment).setMatchId(sportId, matchId);
                }
            }
        }
    }

    /**
     * Only stores the style. Tabs already built keep the style they were built with until
     * notifyTabs runs again.
     */
    public void setStyle(int style) {

        this.style = style;
        if (getArguments() != null) {
            getArguments().putInt("style", style);
        }
    }

    public void selectIndex(int index) {

    }
}
