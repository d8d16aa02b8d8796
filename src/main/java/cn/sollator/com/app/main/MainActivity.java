package cn.sollator.com.app.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.kit.conversationlist.ConversationListFragment;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.matchs.EventAllFragment;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.NoticeData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.bean.TaskCenterData;
import cn.sollator.com.kit.bean.TaskData;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.events.MainActivityIndexEvent;
import cn.sollator.com.kit.events.MainDoubleClickIndexEvent;
import cn.sollator.com.kit.mydialogkit.SignInDialog;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.VersionUpdateUtils;
import cn.sollator.com.kit.widgets.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: the main tabs, home (HomeFragment), schedule (EventAllFragment) and chat
 * (ConversationListFragment), in a pager
 * switched by the bottom tab row. Routes, pushes and other screens pick a tab with the "index" (or
 * the tab name "tab") and "nav" (the tab's own sub-tab) params or a MainActivityIndexEvent; tapping
 * the shown tab again posts a MainDoubleClickIndexEvent for it. At start it queues the pop-ups of
 * the home screen (update prompt, notices, the day's sign-in). A second back press within two
 * seconds leaves.
 */
public class MainActivity extends RRActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_SCHEDULE = 1;
    public static final int TAB_CHAT = 2;
    /** Tab names in tab order, as pushes and routes name them in their "tab" param. */
    public static final List<String> tabNames = Collections.unmodifiableList(Arrays.asList("首页", "赛程", "聊天"));
    /** The tab on screen. */
    public static int position = TAB_HOME;

    private NoAnimationViewPager viewPager;
    private final List<PageBaseFragment> fragmentList = new ArrayList<>();
    private EventAllFragment eventAllFragment;
    private TextView[] tabViews;

    @Override
    public int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void afterViews() {
        position = TAB_HOME;
        viewPager = findViewById(R.id.viewPager);
        tabViews = new TextView[]{findViewById(R.id.tabHome_TV), findViewById(R.id.tabSchedule_TV), findViewById(R.id.tabChat_TV)};

        fragmentList.add(new HomeFragment());
        eventAllFragment = new EventAllFragment();
        fragmentList.add(eventAllFragment);
        fragmentList.add(new ConversationListFragment());
        viewPager.setAdapter(new PagerBaseAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                onTabSelected(index);
            }
        });
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> {
                if (index == position) {
                    EventBusUtil.post(new MainDoubleClickIndexEvent(index));
                } else {
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        showTabRow(TAB_HOME);
        viewPager.post(() -> {
            CommonUtils.setInitFragmentData(fragmentList, position);
            fragmentList.get(position).setUmengStartPageStatistics();
            applyIntent(getIntent());
        });
        showStartDialogs();
    }

    /**
     * The pop-ups of the start, shown one after another by MyDialogManager: the update prompt when
     * the backend has a newer version, the first notice (as often as its show_mode allows) and the
     * sign-in of the day.
     */
    private void showStartDialogs() {
        VersionUpdateUtils.initVersionUpdateUtils(this, null);
        AppService.Instance().commonGetRequest(AppService.URL_GET_NOTICE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<NoticeData> notices = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), NoticeData.class);
                if (notices == null || notices.isEmpty()) return;
                CommonUtils.setNoticeData(MainActivity.this, notices.get(0));
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
        showSignIn(false);
    }

    /**
     * The seven-day sign-in of a logged-in user who has not signed in today; once a day unless
     * again (after a login that the dialog asked for, or when it was held back from showing).
     */
    private void showSignIn(boolean again) {
        if (!SPUtil.isLogin()) return;
        long shown = SPUtil.getTaskSignInTime();
        if (!again && shown > 0 && DateUtils.covertDateToString(shown).equals(DateUtils.covertDateToString(System.currentTimeMillis()))) return;
        AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                TaskCenterData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), TaskCenterData.class);
                if (data == null || data.getTask() == null) return;
                for (TaskData group : data.getTask()) {
                    if (group != null && group.getType() == 1 && group.getSign_status() == 0 && CommonUtils.ListNotNull(group.getTask_list())) {
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.TWO.value, MyDialogManager.SignInDialog_2, group);
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        boolean again = SignInDialog.loginFlag;
        SignInDialog.loginFlag = false;
        showSignIn(again);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        applyIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkShareCode();
        if (SignInDialog.delayedData != null) {
            SignInDialog.delayedData = null;
            showSignIn(true);
        }
    }

    /**
     * The tab of the "index" extra or route param ("tab" names one instead), and the sub-tab of
     * "nav".
     */
    private void applyIntent(Intent intent) {
        if (intent == null) return;
        int index = intent.getIntExtra("index", getIntParam("index", -1));
        int tab = tabNames.indexOf(getStringParam("tab"));
        if (tab >= 0) index = tab;
        int nav = intent.getIntExtra("nav", getIntParam("nav", -1));
        if (index >= 0) showTab(index, nav);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainIndex(MainActivityIndexEvent event) {
        if (event != null) showTab(event.index, event.subIndex);
    }

    /** Shows tab index (out of range: the home tab) and, when subIndex is not negative, its sub-tab. */
    private void showTab(int index, int subIndex) {
        if (viewPager == null) return;
        if (index < 0 || index >= fragmentList.size()) index = TAB_HOME;
        viewPager.setCurrentItem(index, false);
        if (subIndex >= 0) fragmentList.get(index).setIndex(subIndex);
    }

    private void onTabSelected(int index) {
        if (index == position) return;
        fragmentList.get(position).setUmengEndPageStatistics();
        if (position == TAB_SCHEDULE) eventAllFragment.setScoreChange(false);
        position = index;
        showTabRow(index);
        // A first load joins the score feed itself (EventAllFragment.loadData selects its schedule tab).
        boolean loaded = !fragmentList.get(index).isInit();
        CommonUtils.setInitFragmentData(fragmentList, index);
        fragmentList.get(index).setUmengStartPageStatistics();
        if (index == TAB_SCHEDULE && loaded) eventAllFragment.setScoreChange(true);
    }

    private void showTabRow(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(UIUtils.getColor(i == index ? R.color.orange5 : R.color.gray7));
            tabViews[i].setSelected(i == index);
        }
    }

    public NoAnimationViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The socket is (re)connected, or the user logged in: signs the user in on the socket, joins the
     * system messages and, while the schedule tab is shown, joins its score feed again (choosing the
     * tab joins it otherwise).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectSuccess(SocketMessageData data) {
        if (SPUtil.isLogin()) {
            SocketParams.sendParams(SocketParams.getLogin());
        }
        SocketParams.sendParams(SocketParams.getSystemLogin());
        if (eventAllFragment != null && position == TAB_SCHEDULE) {
            eventAllFragment.forceJoinScoreChange();
        }
    }

    /** True while a bet page of this screen has its bet dialog open (a bet not yet placed). */
    public boolean betStatus() {
        for (BetWebFragment page : betPages(getSupportFragmentManager(), new ArrayList<>())) {
            if (page.getBetDialogFragment() != null && page.getBetDialogFragment().isAdded()) {
                return true;
            }
        }
        return false;
    }

    /** After a login: the bet pages of this screen close their dialog and sign in to the bet site again. */
    public void reLoadBet() {
        for (BetWebFragment page : betPages(getSupportFragmentManager(), new ArrayList<>())) {
            page.closeBetDialog(false);
            page.reLogin(false, true, null);
        }
    }

    private List<BetWebFragment> betPages(FragmentManager manager, List<BetWebFragment> result) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BetWebFragment) {
                result.add((BetWebFragment) fragment);
            }
            if (fragment.isAdded()) {
                betPages(fragment.getChildFragmentManager(), result);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitBy2Click(this)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (eventAllFragment != null) {
            eventAllFragment.destroyMatchScorePlay();
        }
        super.onDestroy();
    }
}
