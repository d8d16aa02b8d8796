/*
 * Binds rows for betting items and runs a once-per-second countdown for them. startTimeDown
 * collects items whose status is 1 into timeData and starts run, which reposts itself through
 * MyApp.postDelayed. Each tick lowers every tracked item's quchai_time by one, switches it to
 * status 2 at zero and advances each countdown view that convert registered. notifyData merges
 * fresh server beans into the tracked items by id, and clearTimes stops the loop. Tapping either
 * side of a running item fetches the game config and queues a bet dialog carrying the room id
 * given to startTimeDown.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;
import android.os.SystemClock;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.FunGamesConfig;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.FunGameBetDialogData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LiveFunGameProgressView;
import cn.sollator.com.kit.widgets.LiveFunGameTimeDownView;

import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunGameListAdapter extends SimpleAdapter3<FunGameListData.QuchaiListBean> {
    /**
     * startTime is the monotonic base from SystemClock.elapsedRealtime. mCurrentMS starts at the
     * wall-clock time and loses 1000 per tick, so allTimes minus mCurrentMS is the time the ticks
     * so far should have taken.
     */
    private long startTime, mCurrentMS;
    private long allTimes;
    /**
     * Holds items that had status 1 when startTimeDown ran, keyed by quchai id. Entries stay after
     * reaching status 2 until clearTimes empties the map.
     */
    private LinkedHashMap<String, FunGameListData.QuchaiListBean> timeData = new LinkedHashMap<>();
    /**
     * Countdown views bound to running items in convert. Being a set, a recycled view bound again
     * is held once, and run calls showNext on each every tick.
     */
    private HashSet<LiveFunGameTimeDownView> timeDownViews = new HashSet<>();
    /**
     * True until the first tick has aligned startTime in run.
     */
    private boolean startInit;
    private String room_id;

    public FunGameListAdapter(Context context, List<FunGameListData.QuchaiListBean> mData) {
        super(context, mData, R.layout.item_fun_game_list);

    }

    /**
     * Only beans already in timeData are updated, matched by key; response entries with no tracked
     * key are ignored. Returns without refreshing when either map is empty, for example before
     * startTimeDown or after clearTimes.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> responseData) {
        if (!CommonUtils.MapNotNull(responseData) || !CommonUtils.MapNotNull(timeData)) {
            return;
        }

        for (Map.Entry<String, FunGameListData.QuchaiListBean> entry : timeData.entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                FunGameListData.QuchaiListBean listBean = entry.getValue();
                if (CommonUtils.StringNotNull(key)) {
                    FunGameListData.QuchaiListBean responseBean = responseData.get(key);
                    if (responseBean != null && listBean != null) {
                        listBean.setNewData(responseBean);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes any pending tick first, so a second call does not run two chains at once. timeData
     * is not cleared; an item with the same id replaces the old entry.
     */
    public void startTimeDown(String room_id) {
        this.room_id = room_id;
        MyApp.removeCallbacks(timeDown);
        startInit = true;
        if (CommonUtils.ListNotNull(mData)) {
            for (FunGameListData.QuchaiListBean data : mData) {
                if (data != null && data.getStatus() == 1) {
                    timeData.put(data.getQuchai_id(), data);
                }
            }
        }
        startTime = SystemClock.elapsedRealtime();
        allTimes = mCurrentMS = Calendar.getInstance().getTimeInMillis();
        // The first tick runs at once, so each running item loses one second immediately.
        run();
    }

    private Runnable timeDown = () -> {
        run();
    };

    private void run() {
        boolean needNotify = false;
        if (CommonUtils.MapNotNull(timeData)) {
            for (Map.Entry<String, FunGameListData.QuchaiListBean> entry : timeData.entrySet()) {
                if (entry != null) {
                    FunGameListData.QuchaiListBean listBean = entry.getValue();
                    if (listBean != null) {
                        if (listBean.getStatus() == 1) {
                            long quChaiTime = listBean.getQuchai_time();
                            quChaiTime--;
                            listBean.setQuchai_time(quChaiTime);
                            // An item at zero or below moves to status 2, which convert shows as
                            // stopped with no bet taps. The list refreshes once per tick however
                            // many items expire.
                            if (quChaiTime <= 0) {
                                listBean.setStatus(2);
                                needNotify = true;
                            }
                        }
                    }
                }
            }
        }

        if (timeDownViews != null && timeDownViews.size() > 0) {
            for (LiveFunGameTimeDownView timeDownView : timeDownViews) {
                if (timeDownView != null) {
                    timeDownView.showNext();
                }
            }
        }

        // Rescheduling continues while anything is tracked or any view is registered. With both
        // empty the loop ends, and only startTimeDown restarts it.
        if (CommonUtils.MapNotNull(timeData) || (timeDownViews != null && timeDownViews.size() > 0)) {
            if (needNotify) {
                notifyDataSetChanged();
            }
            //头尾时间同步
            ComputeTime();
            //开始时间同步
            long alreadyTimes = SystemClock.elapsedRealtime() - startTime;
            // leftTimes is how far real elapsed time runs ahead of the expected time. Example: on
            // the first tick, 2 ms after start, expected is 1000 after ComputeTime, so leftTimes
            // is 2 - 1000 = -998.
            long nowAllTimes = allTimes - mCurrentMS;
            long leftTimes = alreadyTimes - nowAllTimes;

            // A lag over one second is folded into mCurrentMS as whole seconds so the next tick
            // expects them, and only the remainder shortens the delay. Example: 2500 moves
            // mCurrentMS back by 2000 and leaves 500, giving a 500 ms delay. Exactly 1000 is not
            // folded and gives a delay of 0.
            if (leftTimes > 1000) {
                long leftSeconds = leftTimes / 1000;
                long leftLastTimes = leftSeconds * 1000;
                mCurrentMS = mCurrentMS - leftLastTimes;
                leftTimes = leftTimes - leftLastTimes;
            }

            // First tick only: moves startTime back so that tick counts as a full second already
            // passed, then waits 1000 ms. Continuing the example, 998 is subtracted, and a second
            // later real and expected times are both about 2000, so leftTimes is 0. Later negative
            // values are not reset and make the delay longer than 1000.
            if (leftTimes < 0 && startInit) {
                startInit = false;
                startTime = startTime - (1000 - Math.abs(alreadyTimes));
                leftTimes = 0;
            }

            long showDelay = 1000 - leftTimes;
            MyApp.postDelayed(timeDown, showDelay);
        }
    }

    /**
     * Advances the expected schedule by one 1000 ms tick. run calls it before measuring drift.
     */
    private void ComputeTime() {
        mCurrentMS = mCurrentMS - 1 * 1000;
    }

    /**
     * Empties timeData, cancels the pending tick, and switches off and forgets each registered
     * view. notifyData then returns early until startTimeDown is called again.
     */
    public void clearTimes() {
        if (timeData != null) {
            timeData.clear();
        }
        if (timeDown != null) {
            MyApp.removeCallbacks(timeDown);
        }
        if (timeDownViews != null) {
            Iterator<LiveFunGameTimeDownView> iterator = timeDownViews.iterator();
            while (iterator.hasNext()) {
                LiveFunGameTimeDownView timeDownView = iterator.next();
                if (timeDownView != null) {
                    timeDownView.setRun(false);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Status 1 shows the countdown and enables bet taps, status 2 shows the stopped text, and any
     * other value hides both status and countdown. For 1 and 2, quchai_result is forced to -1, so
     * the result switch below hides the marks.
     */
    @Override
    public void convert(ViewHolder holder, FunGameListData.QuchaiListBean t, int position) {
        holder.setVisible(R.id.view_line_first, position == 0);

        holder.setText(R.id.tv_fun_game_title, t.getTheme());
        holder.setText(R.id.tv_join_num, String.format(UIUtils.getString(R.string.fun_game_join_num), t.getTotal_number()));

        switch (t.getStatus()) {
            case 1:
                t.setQuchai_result(-1);
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.afterwards_stop));
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.tv_time_down, true);
                LiveFunGameTimeDownView timeDownView = holder.getView(R.id.tv_time_down);
                // quchai_time is in seconds and the view takes milliseconds, so 30 is shown as
                // 30000.
                timeDownView.showTime(t.getQuchai_time() * 1000);
                timeDownViews.add(timeDownView);
                holder.setOnClickListener(R.id.rl_home_content, v -> goBet(true, t));
                holder.setOnClickListener(R.id.rl_away_content, v -> goBet(false, t));
                break;
            case 2:
                t.setQuchai_result(-1);
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.matchStatus_stop));
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.tv_time_down, false);
                // Listeners are cleared because a recycled holder may still carry ones set for a
                // running item.
                holder.setOnClickListener(R.id.rl_home_content, null);
                holder.setOnClickListener(R.id.rl_away_content, null);
                break;
            default:
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.matchStatus_end));
                holder.setVisible(R.id.tv_status, false);
                holder.setVisible(R.id.tv_time_down, false);
                holder.setOnClickListener(R.id.rl_home_content, null);
                holder.setOnClickListener(R.id.rl_away_content, null);
                break;
        }

        //投注内容
        holder.setText(R.id.tv_home_name, t.getOption_one());
        holder.setText(R.id.tv_away_name, t.getOption_two());

        holder.setText(R.id.tv_home_odds, UIUtils.getString(R.string.odds), FunGameOddsManager.getManager().getOdds(t.getOdds_one()));
        holder.setText(R.id.tv_away_odds, UIUtils.getString(R.string.odds), FunGameOddsManager.getManager().getOdds(t.getOdds_two()));

        holder.setText(R.id.tv_home_num, CommonUtils.convertNumber(t.getAmount_one(), RoundingMode.HALF_DOWN));
        holder.setText(R.id.tv_away_num, CommonUtils.convertNumber(t.getAmount_two(), RoundingMode.HALF_DOWN));

        //进度条
        LiveFunGameProgressView progressView = holder.getView(R.id.progress_fun_game);
        progressView.setProgressViewData(t);

        // Any value other than 0, 1 or 2, including the -1 set above, hides both icons and the
        // mask and keeps the normal backgrounds.
        switch (t.getQuchai_result()) {
            case 0: //主胜
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_fun_game_away_lose);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_fun_game_win);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_fun_game_lose);
                break;
            case 1: //客胜
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_fun_game_home_lose);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_fun_game_away);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_fun_game_lose);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_fun_game_win);
                break;
            case 2: //平
                holder.setVisible(R.id.view_flat_mask, true);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_fun_game_away);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_fun_game_flat);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_fun_game_flat);
                break;
            default:
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, false);
                holder.setVisible(R.id.iv_away_status, false);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_fun_game_away);
                break;
        }
    }

    /**
     * Returns when anInterface reports no login. With a null anInterface the login check and
     * dialogs are skipped, but the request still goes out. The loading dialog is closed on both
     * success and failure.
     */
    private void goBet(boolean isHome, FunGameListData.QuchaiListBean quchaiListBean) {
        if (anInterface != null && !anInterface.checkLogin()) {
            return;
        }
        if (quchaiListBean == null) {
            return;
        }

        if (anInterface != null) {
            anInterface.showDialog("", false, false);
        }

        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (anInterface != null) {
                    anInterface.closeDialog();
                }

                // The parsed config goes to the dialog manager at level THREE, together with the
                // item, the chosen side and the room_id last passed to startTimeDown.
                FunGamesConfig boundQueueConfig = HandlerJsonUtils.handlerJson(obj.toString(), FunGamesConfig.class);
                FunGameBetDialogData data = new FunGameBetDialogData();
                data.setConfig(boundQueueConfig)
                        .setRoom_id(room_id)
                        .setQuchaiListBean(quchaiListBean)
                        .setHome(isHome);

                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameBetDialog, data);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (anInterface != null) {
                    anInterface.closeDialog();
                    anInterface.toast(msg, -1);
                }
            }
        });
    }

}
