/*
 * Shows one event in a pager of pages: a schedule page, plus ranking pages chosen by sport id and
 * event id, with tabs kept in a magic indicator. afterViews reads the intent parameters, builds
 * tab names and pages in the same order, wires the adapter and navigator, and opens the requested
 * tab. onPause records the clock and onResume compares against it, sending the schedule page back
 * to today after a long enough absence.
 */
package cn.sollator.com.app.matchs;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.MatchDetailNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MatchListActivity extends RRActivity {

    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.indicator_RL)
    RelativeLayout indicator_RL;

    List<String> classify = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    String sportId;
    String eventId;

    @Override
    public void afterViews() {
        String title = getStringParam("event_name");
        eventId = getStringParam("event_id");
        sportId = getStringParam("sport_id");
        int index = getIntParam("index",0);
        commTitle.init(title);
        // Sport "1" gets four tabs: schedule, score ranking, shooter and assist.
        if ("1".equals(sportId)) {
            classify.add(UIUtils.getString(R.string.matchSchedule));
            classify.add(UIUtils.getString(R.string.ranking_score));
            classify.add(UIUtils.getString(R.string.ranking_shooter));
            classify.add(UIUtils.getString(R.string.ranking_assist));
            fragmentList.add(getMatchFragment());
            fragmentList.add(getScoreRankingFragment());
            fragmentList.add(getShooterFragment());
            fragmentList.add(getAssistFragment());
        } else if ("2".equals(sportId) && ("1".equals(eventId) || "3".equals(eventId))) {
            classify.add(UIUtils.getString(R.string.matchSchedule));
            classify.add(UIUtils.getString(R.string.ranking_list));
            classify.add(UIUtils.getString(R.string.ranking_team));
            classify.add(UIUtils.getString(R.string.ranking_player));
            fragmentList.add(getMatchFragment());
            fragmentList.add(getWinRateRankingFragment());
            fragmentList.add(getTeamFragment());
            fragmentList.add(getPlayerFragment());
        } else {
            // Any other combination has only the schedule page, and the indicator and its
            // container are hidden.
            classify.add(UIUtils.getString(R.string.matchSchedule));
            fragmentList.add(getMatchFragment());
            indicator.setVisibility( View.GONE );
            indicator_RL.setVisibility( View.GONE );
        }
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll( true );
        MatchDetailNavigatorAdapter navigatorAdapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);//设置适应模式
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);


        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages other than the schedule are handed to setInitFragmentData when selected;
                // enableDirection gets true only on page 0.
                if(position != 0) {
                    CommonUtils.setInitFragmentData(fragmentList, position);
                }
                enableDirection(position == 0);
            }
        });

        // Index 0 or one out of range is ignored. For example, index 2 with four pages opens the
        // third tab and calls refresh(true) on it 1000 ms later; with one page every index is
        // ignored.
        if(index > 0 && index < fragmentList.size()){
            viewpager.setCurrentItem(index);
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentList.get(index).refresh( true );
                }
            },1000);
        }
    }

    /**
     * The schedule page, kept so that eventRefresh can call goToday on it.
     */
    private MatchsFragment matchsFragment;

    public PageBaseFragment getMatchFragment() {
        // The schedule page uses type 4 with this activity's sport id, and its eventId field is
        // set directly.
        matchsFragment = new MatchsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 4);
        bundle1.putString("sport_id", sportId);
        matchsFragment.setArguments(bundle1);
        matchsFragment.eventId = eventId;
        return matchsFragment;
    }

    public PageBaseFragment getScoreRankingFragment() {
        CompetitionScoreRankingFragment fragment = new CompetitionScoreRankingFragment();
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    public PageBaseFragment getShooterFragment() {
        CompetitionPlayerRankingFragment fragment = new CompetitionPlayerRankingFragment();
        // Player-ranking pages differ by type: 1 for shooters, 2 for assists and 3 for basketball
        // players.
        fragment.setType(1);
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    public PageBaseFragment getAssistFragment() {
        CompetitionPlayerRankingFragment fragment = new CompetitionPlayerRankingFragment();
        fragment.setType(2);
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    //篮球排名
    public PageBaseFragment getWinRateRankingFragment() {
        CompetitionWinRateRankingFragment fragment = new CompetitionWinRateRankingFragment();
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    public PageBaseFragment getTeamFragment() {
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    public PageBaseFragment getPlayerFragment() {
        CompetitionPlayerRankingFragment fragment = new CompetitionPlayerRankingFragment();
        fragment.setType(3);
        fragment.setEventId(sportId, eventId);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("频道比赛列表");
        eventRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("频道比赛列表");
        eventRefresh(false);
    }

    long lastRefresh = -1;

    /**
     * Pausing stores the clock. On resume nothing happens until 300 has passed; for example,
     * paused at 1000 and resumed at 1400, lastRefresh returns to -1 and the schedule goes to
     * today. Resumed at 1200, the stored value is kept. The first resume finds -1 and does
     * nothing.
     */
    private void eventRefresh(boolean isResume) {
        if(!isResume){
            lastRefresh = SocketPresent.now;
            return;
        }
        if (lastRefresh > 0) {
            if (SocketPresent.now - lastRefresh >= 300) {
                lastRefresh = -1;
                if(matchsFragment != null){
                    matchsFragment.goToday();
                }
            }
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_common_indicator;
    }
}
