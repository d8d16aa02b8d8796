/*
 * Runs the task-centre screen. getTasks loads the task groups from URL_getTask, and showTasks
 * splits them: the sign-in group goes into signData, drawn by showSign; the newcomer group goes
 * into newcomerList; each other non-empty group goes into taskList with a spacer and title. Then
 * showCoins fetches the user's coins and caches them through SPUtil, where onResume reads them.
 * Signing posts the day to URL_getTask and reloads everything on success, as does a login event.
 * "Go complete" on a row of either list goes through doTask.
 */
package cn.sollator.com.app.me;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.TaskCenterData;
import cn.sollator.com.kit.bean.TaskData;
import cn.sollator.com.kit.bean.TaskItemData;
import cn.sollator.com.kit.bean.TitleData;
import cn.sollator.com.kit.bean.UserInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.NumberAnimTextViewTypeface;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;
import cn.sollator.com.kit.widgets.SwitchButton;

import com.google.android.material.appbar.AppBarLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The task centre: the user's coins (with their detail and the mall), the seven-day sign-in (task
 * group type 1: one coin reward a day, sign_status 1 when signed today, explain the days in a row),
 * the newcomer tasks (type 2) and the daily tasks (the other groups, each under its explain as its
 * title). "Go complete" on a task opens the main tab where it is done.
 */
public class TaskCenterActivity extends RRActivity {
    /**
     * Number of coin views and the progress maximum. The day list may be shorter, which leaves the
     * trailing coins invisible.
     */
    private static final int SIGN_DAYS = 7;

    MySmartRefreshLayout refreshLayout;
    LoadingLayout loadingLayout;
    NestedScrollView nestedScrollView;
    RelativeLayout topContent;
    FrameLayout taskTitle_FL;
    TextView taskTitle_TV;
    LinearLayout flTitleContent;
    ImageView taskCenter_bg;
    AppBarLayout appbar;
    SimpleRoundProgress roundProgress;
    ImageView coin_1;
    ImageView coin_2;
    ImageView coin_3;
    ImageView coin_4;
    ImageView coin_5;
    ImageView coin_6;
    ImageView coin_7;
    RelativeLayout awards_RL;
    TextView awards_TV;
    Button sign_Button;
    RecyclerView recyclerView;
    RelativeLayout sign_RL;
    RelativeLayout coin_RL;
    RollingTextView continuousSign_TV;
    LinearLayout signRemind_LL;
    SwitchButton sign_switch;
    LinearLayout twoDayAwards_LL;
    TextView todayAwards;
    TextView tomorrowAwards;
    NumberAnimTextViewTypeface coinNum_TV;
    LinearLayout newcomerTask_LL;
    TextView newcomerTitleText;
    RecyclerView newcomerTaskRecyclerView;

    /**
     * Both lists are filled in place by showTasks, after which the adapters are notified; the
     * lists themselves are never replaced.
     */
    private final List<CommData> taskList = new ArrayList<>();
    private final List<CommData> newcomerList = new ArrayList<>();
    private TaskListAdapter taskAdapter;
    private CommRecyclerViewAdapter newcomerAdapter;
    /**
     * The type 1 group of the last load, or null when it had none; sign_Button does nothing while
     * this is null.
     */
    private TaskData signData;
    /** Index of the day the sign button signs (or last signed, once signed today). */
    private int signDay;

    @Override
    public int getViewId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void afterViews() {
        taskAdapter = new TaskListAdapter(this);
        taskAdapter.setData(taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskAdapter);
        newcomerAdapter = new CommRecyclerViewAdapter(this) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TaskItemNewcomerViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.task_item, parent, false));
            }
        };
        newcomerAdapter.setData(newcomerList);
        newcomerTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newcomerTaskRecyclerView.setAdapter(newcomerAdapter);
        // One handler serves the "Go complete" button of both lists, so the row data must be a
        // TaskItemData.
        CommRecyclerViewAdapter.OnRecyclerItemClickListener doTask = (view, position, data) -> doTask((TaskItemData) data);
        taskAdapter.setOnItemClickListener(R.id.toComplet_IB, doTask);
        newcomerAdapter.setOnItemClickListener(R.id.toComplet_IB, doTask);

        // The switch only mirrors a stored preference: its initial state is read here and each
        // change is written straight back.
        sign_switch.setChecked(SPUtil.getBooleanValue(SPUtil.SIGN_REMIND, false));
        sign_switch.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtil.setBooleanValue(SPUtil.SIGN_REMIND, isChecked));
        // Load-more is off because one request returns every task group.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getTasks());
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getTasks();
        });
        loadingLayout.showLoading();
        getTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached count at once, e.g. after coming back from the mall; showCoins replaces
        // it with the server value after each load.
        coinNum_TV.setNoDotString(String.valueOf(SPUtil.getUserCoinNum()));
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Tasks and their status depend on the user, so a login reloads them.
        getTasks();
    }

    private void getTasks() {
        AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // The refresh is finished first, so the pull gesture ends whatever the reply
                // holds.
                refreshLayout.finishRefresh();
                TaskCenterData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), TaskCenterData.class);
                // With no data or no groups the screen shows empty, and the lists keep whatever
                // they held before.
                if (data == null || !CommonUtils.ListNotNull(data.getTask())) {
                    loadingLayout.showEmpty();
                    return;
                }
                showTasks(data.getTask());
                loadingLayout.showContent();
                // Coins are fetched as a second request, and only after a successful task load.
                showCoins();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Any failure, even with tasks on screen, replaces them with the error view and
                // its retry.
                refreshLayout.finishRefresh();
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }

    private void showTasks(List<TaskData> groups) {
        taskList.clear();
        newcomerList.clear();
        // Cleared so that a load without a sign-in group hides the sign-in block.
        signData = null;
        for (TaskData group : groups) {
            // Null groups and groups without a task list are skipped, which lets showSign use the
            // list unchecked.
            if (group == null || group.getTask_list() == null) continue;
            if (group.getType() == 1) {
                // If there is more than one type 1 group, the last one wins.
                signData = group;
            } else if (group.getType() == 2) {
                newcomerList.addAll(group.getTask_list());
            } else if (!group.getTask_list().isEmpty()) {
                // A spacer above each group, then its title (the group's explain) when it has one.
                taskList.add(new BlankItemData(10));
                if (CommonUtils.StringNotNull(group.getExplain())) taskList.add(new TitleData(group.getExplain()));
                // E.g. a group explained "Daily" with three tasks adds five rows: spacer, title
                // and the three tasks. A group of another type with no tasks adds none.
                taskList.addAll(group.getTask_list());
            }
        }
        newcomerTask_LL.setVisibility(newcomerList.isEmpty() ? View.GONE : View.VISIBLE);
        taskAdapter.notifyDataSetChanged();
        newcomerAdapter.notifyDataSetChanged();
        sign_RL.setVisibility(signData == null ? View.GONE : View.VISIBLE);
        if (signData != null) showSign();
    }

    /** The user's coins as the server has them now (the tasks and the sign-in pay coins). */
    private void showCoins() {
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                UserInfo info = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), UserInfo.class);
                // Nothing changes when the reply does not parse or the view field is null.
                if (info == null || coinNum_TV == null) return;
                SPUtil.setUserCoinNum(info.getCoin_num());
                coinNum_TV.setNoDotString(String.valueOf(info.getCoin_num()));
            }

            // A failure is ignored, and the count shown from the cache stays.
            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    /** The seven days: signed ones lit, the day to sign (or signed today) marked by the progress. */
    private void showSign() {
        // Never null here, since showTasks keeps only groups with a task list.
        List<TaskItemData> days = signData.getTask_list();
        boolean signedToday = signData.getSign_status() == 1;
        // signed counts the run of days with status 1 from day one, stopping at the first null or
        // unsigned day: statuses 1,1,0,1 give 2.
        int signed = 0;
        while (signed < days.size() && days.get(signed) != null && days.get(signed).getStatus() == 1) signed++;
        // All seven signed and today not yet: the week starts again at day one.
        if (!signedToday && signed >= Math.min(SIGN_DAYS, days.size())) signed = 0;
        // If today is not signed, the button signs day index signed: 2 above, the third day, or 0
        // after the seven-day reset. If today is signed, it points at the last signed day, index 1
        // above, and Math.max keeps it at 0 when signed is 0.
        signDay = signedToday ? Math.max(0, signed - 1) : signed;
        ImageView[] coins = {coin_1, coin_2, coin_3, coin_4, coin_5, coin_6, coin_7};
        for (int i = 0; i < coins.length; i++) {
            // Coins past the end of the day list turn INVISIBLE so the row keeps its width. Signed
            // days are drawn opaque and the rest at 40%.
            coins[i].setVisibility(i < days.size() ? View.VISIBLE : View.INVISIBLE);
            coins[i].setAlpha(i < signed ? 1f : 0.4f);
        }
        roundProgress.setMax(SIGN_DAYS);
        roundProgress.setProgress(signed);
        // Without an explain, the count of signed days stands in, e.g. "2".
        String explain = CommonUtils.StringNotNull(signData.getExplain()) ? signData.getExplain() : String.valueOf(signed);
        continuousSign_TV.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day), explain));
        // Rewards come from the day at signDay and the day after it. Either is null past the end
        // of the list, which blanks its text.
        TaskItemData today = signDay < days.size() ? days.get(signDay) : null;
        TaskItemData tomorrow = signDay + 1 < days.size() ? days.get(signDay + 1) : null;
        awards_TV.setText(today != null ? "+" + today.getGold_num() : "");
        todayAwards.setText(today != null ? "今日 +" + today.getGold_num() : "");
        tomorrowAwards.setText(tomorrow != null ? "明日 +" + tomorrow.getGold_num() : "");
        // The two-day rewards row hides only when both days are missing.
        twoDayAwards_LL.setVisibility(today != null || tomorrow != null ? View.VISIBLE : View.GONE);
        // Once today is signed, the button is disabled and shows the days-in-a-row text instead of
        // the sign label.
        sign_Button.setEnabled(!signedToday);
        sign_Button.setText(signedToday ? String.format(UIUtils.getString(R.string.continuous_sign_in_day), explain) : "签到");
    }

    void sign_Button() {
        // The guards run in order: no sign-in group, a too-fast second tap, a failed checkLogin,
        // then a live room. Each one returns without a request.
        if (signData == null || CommonUtils.isFastClick()) return;
        if (!checkLogin()) return;
        // An anchor who is live cannot sign in.
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) return;
        Map<String, Object> params = new HashMap<>();
        params.put("task_type", 1);
        // The server counts the days from one.
        params.put("day", signDay + 1);
        // The dialog is closed in both callbacks.
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_getTask, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                // Only a reply reading true, in any case, reloads the tasks, which redraws the
                // sign-in and the coins. Any other reply leaves the screen as it was.
                if (result != null && Boolean.parseBoolean(result.toString())) {
                    getTasks();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * "Go complete" opens the main tab where the task is done: the schedule for sharing a match
     * (icon 12), the home tab with its live rooms for the others (sharing a room, chatting, ...).
     */
    private void doTask(TaskItemData item) {
        // Null rows and finished tasks (status 1) do nothing.
        if (item == null || item.getStatus() == 1) return;
        if (!checkLogin()) return;
        gotoMainActivity(item.getIcon_type() == 12 ? MainActivity.TAB_SCHEDULE : MainActivity.TAB_HOME);
    }

    void backClick() {
        finish();
    }

    void gotoDetailActivity() {
        if (checkLogin()) {
            // The records screen gets type "0" as a string.
            startClass(R.string.AmountRecordsActivity, IntentUtils.getHashObj("type", "0"));
        }
    }

    void gotoStore() {
        // The mall is started by the class's simple name rather than by a resource string.
        startClass(MallCenterActivity.class.getSimpleName());
    }
}
