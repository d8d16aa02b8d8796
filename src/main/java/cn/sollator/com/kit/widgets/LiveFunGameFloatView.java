/*
 * Shows a floating two-option betting card in a live room, with each side's stake count, share bar
 * and odds. showFloatView fills the card and, on a first show, registers with the SocketPresent
 * timer. onTimer counts the game's time down while its status is 1, leaves the card on screen at
 * status 2 and hides it for any other status. notifyData refreshes the shown game from a map of
 * updates keyed by game id, and taps on either side go through goBet to open a bet dialog.
 * getNewGame fetches the room's first game for the caller, and timer registration is dropped when
 * the view goes GONE or is detached.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.FunGamesConfig;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.FunGameBetDialogData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.ArithUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 直播间猜大小浮动窗
 */
public class LiveFunGameFloatView extends ViewBase implements SocketPresent.TimerListener {

    @BindView(R.id.progressBar_home)
    ProgressBar progressBarHome;
    @BindView(R.id.progressBar_away)
    ProgressBar progressBarAway;
    @BindView(R.id.tv_fun_game_title)
    TextView tvFunGameTitle;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_home_num)
    DINProMediumTextView tvHomeNum;
    @BindView(R.id.tv_away_name)
    TextView tvAwayName;
    @BindView(R.id.tv_away_num)
    DINProMediumTextView tvAwayNum;
    @BindView(R.id.tv_home_odds)
    TextView tvHomeOdds;
    @BindView(R.id.tv_away_odds)
    TextView tvAwayOdds;

    /**
     * Set by showFloatView; used to hide the view through runOnUiThread and to reach its
     * livePlayWindow.
     */
    private LivePlayActivity activity;
    /**
     * Room id passed to showFloatView; it becomes the room_id of the bet dialog data.
     */
    private String chatId;
    /**
     * The game on display. notifyData merges updates into this same object, and onTimer changes
     * its remaining time and status in place.
     */
    public FunGameListData.QuchaiListBean quchaiListBean;
    /**
     * Told true whenever setVisibility receives VISIBLE, and false for any other value.
     */
    public SucceedCallBackListener<Boolean> showListener;

    public LiveFunGameFloatView(Context context) {
        super(context);
    }

    public LiveFunGameFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFunGameFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_fun_game_float;
    }

    @Override
    public void afterViews(View view) {

    }

    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> quchaiListLink) {
        // Updates are ignored while the card is hidden, and also when no game is shown yet or its
        // id is empty.
        if (getVisibility() != VISIBLE)
            return;
        if (!CommonUtils.MapNotNull(quchaiListLink) || quchaiListBean == null || !CommonUtils.StringNotNull(quchaiListBean.getQuchai_id()))
            return;

        // This local variable shadows the field: it is the fresh entry from the map, which
        // setNewData merges into the field's object.
        FunGameListData.QuchaiListBean quchaiListBean = quchaiListLink.get(this.quchaiListBean.getQuchai_id());
        if (quchaiListBean != null) {
            this.quchaiListBean.setNewData(quchaiListBean);
            // Passing reFresh as true redraws the card without touching its visibility or timer
            // registration.
            showFloatView(activity, this.quchaiListBean, this.quchaiListBean.getRoom_id(), true);
        }
    }

    public void showFloatView(LivePlayActivity activity, FunGameListData.QuchaiListBean quchaiListBean, String chatId, boolean reFresh) {
        if (quchaiListBean == null)
            return;

        // Status 3 returns before the new game is stored, so onTimer(0) judges the previously
        // stored game and closes the view only when that game's status is neither 1 nor 2.
        if (quchaiListBean.getStatus() == 3) {
            onTimer(0);
            return;
        }

        this.activity = activity;

        this.chatId = chatId;
        this.quchaiListBean = quchaiListBean;
        int homeNum = this.quchaiListBean.getAmount_one();
        int awayNum = this.quchaiListBean.getAmount_two();
        int totalNum = homeNum + awayNum;
        int homeW = 0;
        int awayW = 0;
        if (totalNum > 0) {
            double total = totalNum;
            // The int cast truncates each share, so a third becomes 33 and the two bars need not
            // add up to 100; with no stakes at all both stay 0.
            homeW = (int) (ArithUtils.div(homeNum, total) * 100);
            awayW = (int) (ArithUtils.div(awayNum, total) * 100);
        }

        // A side with any stake shows at least 5 percent: home 2 of 100 gives 2, which becomes 5
        // against 95. The away check runs second, so its result wins if both checks apply.
        if (homeNum != 0 && homeW <= 5) {
            homeW = 5;
            awayW = 95;
        }

        if (awayNum != 0 && awayW <= 5) {
            awayW = 5;
            homeW = 95;
        }

        tvFunGameTitle.setText(CommonUtils.StringNotNull(this.quchaiListBean.getTheme()) ? this.quchaiListBean.getTheme() : "");
        tvHomeName.setText(CommonUtils.StringNotNull(this.quchaiListBean.getOption_one()) ? this.quchaiListBean.getOption_one() : "");
        progressBarHome.setProgress(homeW);
        tvHomeNum.setText(CommonUtils.convertNumber(homeNum, RoundingMode.HALF_DOWN));
        tvHomeOdds.setText(UIUtils.getString(R.string.odds) + FunGameOddsManager.getManager().getOdds(this.quchaiListBean.getOdds_one()));

        tvAwayName.setText(CommonUtils.StringNotNull(this.quchaiListBean.getOption_two()) ? this.quchaiListBean.getOption_two() : "");
        progressBarAway.setProgress(awayW);
        tvAwayNum.setText(CommonUtils.convertNumber(awayNum, RoundingMode.HALF_DOWN));
        tvAwayOdds.setText(UIUtils.getString(R.string.odds) + FunGameOddsManager.getManager().getOdds(this.quchaiListBean.getOdds_two()));

        // A refresh stops here; only a first show makes the view visible and registers the timer.
        if (reFresh)
            return;
        setVisibility(View.VISIBLE);

        setTimeDown();
    }

    private void setTimeDown() {
        // The contains check keeps repeated shows from registering the same listener twice.
        if (SocketPresent.getSocketPresent().contains(this))
            return;
        SocketPresent.getSocketPresent().addTimerListener(this);
    }

    @Override
    public void onTimer(long timer) {
        if (quchaiListBean == null)
            return;
        int status = quchaiListBean.getStatus();
        // At status 1, each tick lowers quchai_time by one and switches to status 2 once the time
        // reaches zero or below; later ticks then leave the view as it is.
        if (status == 1) {
            long quchaiTime = quchaiListBean.getQuchai_time();
            quchaiTime -= 1;
            quchaiListBean.setQuchai_time(quchaiTime);
            if (quchaiTime <= 0)
                quchaiListBean.setStatus(2);
        } else if (status != 2) {
            closeFloatView();
        }
    }

    private void closeFloatView() {
        // runOnUiThread makes the visibility change run on the UI thread whatever thread delivers
        // the tick; without an activity, the view is not hidden here.
        if (activity != null)
            activity.runOnUiThread(() -> setVisibility(GONE));
        // keepIdAndRemoveAll runs when there is no activity, no livePlayWindow, or the window is
        // not showing.
        if (activity == null || activity.livePlayWindow == null || !activity.livePlayWindow.hasShow()) {
            FunGameOddsManager.getManager().keepIdAndRemoveAll("");
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_home_content, R.id.rl_away_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The close button hides the view directly, and the setVisibility override then
                // unregisters the timer.
                setVisibility(GONE);
                FunGameOddsManager.getManager().keepIdAndRemoveAll("");
                break;
            case R.id.rl_home_content:
                goBet(true);
                break;
            case R.id.rl_away_content:
                goBet(false);
                break;
        }
    }

    public String getQuchaiId() {
        if (quchaiListBean != null)
            return quchaiListBean.getQuchai_id();
        // Returns an empty string when no game has been shown.
        return "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so the timer singleton stops calling a view that has left the window.
        SocketPresent.getSocketPresent().removeTimerListener(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (showListener != null)
            showListener.succeedCallBack(visibility == VISIBLE);
        // Only GONE unregisters; INVISIBLE keeps the countdown running.
        if (visibility == GONE)
            SocketPresent.getSocketPresent().removeTimerListener(this);
    }

    public void setShowListener(SucceedCallBackListener<Boolean> showListener) {
        this.showListener = showListener;
    }

    /**
     * @param isHome true，主/top        false，客/bottom
     */
    private void goBet(boolean isHome) {
        // checkLogin is inherited; when it returns false, the method returns without doing
        // anything.
        if (!checkLogin())
            return;

        if (quchaiListBean == null)
            return;

        // Bets are taken only at status 1. Otherwise the card closes and, if available, the room's
        // game list window opens instead.
        if (quchaiListBean.getStatus() != 1) {
            closeFloatView();
            if (activity != null && activity.livePlayWindow != null)
                activity.livePlayWindow.showFunGameList(activity.liveData, true);
            return;
        }

        // A progress dialog stays up until the config request finishes, whether it succeeds or
        // fails.
        showDialog("", false, false);

        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                // Checked again because the request completes later and the public field may have
                // been cleared in the meantime.
                if (quchaiListBean == null)
                    return;
                FunGamesConfig bonusData = HandlerJsonUtils.handlerJson(data.toString(), FunGamesConfig.class);
                FunGameBetDialogData funGameBetDialogData = new FunGameBetDialogData();
                funGameBetDialogData
                        .setConfig(bonusData)
                        .setRoom_id(chatId)
                        .setQuchaiListBean(quchaiListBean)
                        .setHome(isHome);

                // The bet dialog is queued through MyDialogManager at level THREE rather than
                // shown here.
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameBetDialog, funGameBetDialogData);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * 获取最新的一条数据
     */
    public void getNewGame(String room_id, SucceedCallBackListener<FunGameListData.QuchaiListBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        // Asks for page 0 with page_size 1000, but only the first entry of the returned list is
        // used.
        params.put("page_size", "1000");
        params.put("page", String.valueOf(0));
        AppService.Instance().commonGetRequest(AppService.GET_FUN_GAME_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (object == null) return;
                FunGameListData data = HandlerJsonUtils.handlerJson(object.toString(), FunGameListData.class);
                if (data == null)
                    return;
                List<FunGameListData.QuchaiListBean> quchaiList = data.getQuchai_list();
                if (!CommonUtils.ListNotNull(quchaiList))
                    return;
                FunGameListData.QuchaiListBean quchaiListBean = quchaiList.get(0);
                if (quchaiListBean == null)
                    return;
                int status = quchaiListBean.getStatus();
                // Only games at status 1 or 2 are passed on. For other statuses, empty lists or
                // unparsable replies the listener is never called, while a request failure calls
                // it with null.
                if (status != 1 && status != 2) {
                    return;
                }
                // The room id is stamped on the bean because notifyData later reads it back
                // through getRoom_id as the chat id.
                quchaiListBean.setRoom_id(room_id);
                if (listener != null)
                    listener.succeedCallBack(quchaiListBean);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (listener != null)
                    listener.succeedCallBack(null);
            }
        });
    }
}
