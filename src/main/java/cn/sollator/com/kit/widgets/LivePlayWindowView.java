/*
 * Hosts the slide-up panels of the live-play screen and routes open, close and data requests to
 * them by name. afterViews registers ten panels in a LinkedHashMap keyed by WindowName strings.
 * init then hands each one the activity and this window, which every panel needs before showView
 * does anything. Panels add themselves to showViews when they start showing and drop out when they
 * start hiding, so the list's last entry is the most recently opened panel, which backPress
 * closes. When the last panel finishes hiding, the fun-game odds cache is cleared except for the
 * game in the visible floating view.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.FunGameHistoryData;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LivePlayWindowView extends ViewBase {

    @BindView(R.id.fans_group)
    LivePlayFansView fansGroup;
    @BindView(R.id.diamond_view)
    LivePlayDiamondView diamondView;
    @BindView(R.id.msg_report_view)
    MsgReportView msgReportView;
    @BindView(R.id.fun_game_list_view)
    FunGameListView funGameListView;
    @BindView(R.id.fun_game_appeal_view)
    FunGameAppealView funGameAppealView;
    @BindView(R.id.fun_game_history_view)
    FunGameHistoryView funGameHistoryView;
    @BindView(R.id.fun_game_rule_view)
    FunGameRuleView funGameRuleView;
    @BindView(R.id.prize_draw_view)
    PrizeDrawTabView prize_draw_view;
    @BindView(R.id.prize_draw_records_view)
    PrizeDrawRecordsView prize_draw_records_view;
    @BindView(R.id.prize_draw_rule_view)
    PrizeDrawRuleView prize_draw_rule_view;

    protected LivePlayActivity activity;

    /**
     * Insertion order is the registration order in afterViews, which decides which key currentShow
     * reports when several panels are visible.
     */
    private LinkedHashMap<String, LivePlayWindowChildParentView> views;
    /**
     * Ordered by showStart calls; the last element is the panel backPress will close.
     */
    public List<LivePlayWindowChildParentView> showViews;

    public LivePlayWindowView(Context context) {
        super(context);
    }

    public LivePlayWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_liveplay_window;
    }

    @Override
    public void afterViews(View root) {
        // Created only once, so a second afterViews call overwrites the same ten keys instead of
        // adding entries.
        if (views == null) views = new LinkedHashMap<>();
        if (showViews == null) showViews = new ArrayList<>();

        views.put(WindowName.FANS_GROUP.name, fansGroup);
        views.put(WindowName.DIAMOND_PAY.name, diamondView);
        views.put(WindowName.MSG_REPORT.name, msgReportView); // 消息举报
        views.put(WindowName.FUN_GAME.name, funGameListView); // 游戏列表
        views.put(WindowName.FUN_GAME_HISTORY.name, funGameHistoryView); // 游戏历史列表
        views.put(WindowName.FUN_GAME_RULE.name, funGameRuleView); // 游戏规则
        views.put(WindowName.FUN_GAME_APPEAL.name, funGameAppealView); // 游戏申述
        views.put(WindowName.PRIZE_DRAW.name, prize_draw_view); // 抽奖
        views.put(WindowName.PRIZE_DRAW_RECORDS.name, prize_draw_records_view); // 抽奖记录
        views.put(WindowName.PRIZE_DRAW_RULES.name, prize_draw_rule_view); // 抽奖规则
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Empties both collections on detach, after which lookups by name find no panel.
        if (views != null) views.clear();
        if (showViews != null) showViews.clear();
    }

    /**
     * Must follow afterViews: with an empty map no panel receives its activity, and showView on
     * such a panel returns false.
     */
    public void init(LivePlayActivity activity) {
        this.activity = activity;

        if (CommonUtils.MapNotNull(views) && activity != null) {
            for (Map.Entry<String, LivePlayWindowChildParentView> entry : views.entrySet()) {
                LivePlayWindowChildParentView value = entry.getValue();
                if (value != null) value.init(activity, this);
            }
        }
    }

    public enum WindowName {
        FANS_GROUP("fans_group"), // 我的粉丝团 和 我的徽章
        DIAMOND_PAY("diamond_pay"), // 钻石支付
        MSG_REPORT("msg_report"), // 消息举报
        FUN_GAME("fun_game"), // 游戏列表
        FUN_GAME_HISTORY("fun_game_history"), // 游戏历史列表
        FUN_GAME_RULE("fun_game_rule"), // 游戏规则
        FUN_GAME_APPEAL("fun_game_appeal"), // 游戏申述

        PRIZE_DRAW("prize_draw_view"), // 抽奖
        PRIZE_DRAW_RECORDS("prize_draw_records_view"), // 抽奖记录
        PRIZE_DRAW_RULES("prize_draw_rules_view"); // 抽奖规则

        /**
         * This string is the map key used by showByName, getViewByName and currentShow.
         */
        public String name;

        WindowName(String name) {
            this.name = name;
        }
    }

    public void hideStart() {

    }

    /**
     * Each panel calls this at the end of its slide-out, after its hideStart has already removed
     * it from showViews. With two panels open, closing the top one leaves one entry and skips the
     * cleanup; closing the second empties the list and runs it.
     */
    public void hideDone() {
        // 所有窗口关闭后，只保留浮窗中游戏的id缓存
        if (!CommonUtils.ListNotNull(showViews)) {
            String keepFunGameId = "";

            // keepFunGameId keeps its initial value unless the floating game view exists and is
            // visible, in which case its id is taken.
            if (activity != null &&
                    activity.chatRoomFragment != null &&
                    activity.chatRoomFragment.viewFunGameFloat != null &&
                    activity.chatRoomFragment.viewFunGameFloat.getVisibility() == VISIBLE) {
                keepFunGameId = activity.chatRoomFragment.viewFunGameFloat.getQuchaiId();
            }

            FunGameOddsManager.getManager().keepIdAndRemoveAll(keepFunGameId);
        }
    }

    public void showStart() {

    }

    public void showDone() {

    }

    /**
     * Acts only while the game list panel is visible; a hidden list is left alone.
     */
    public void showNewGameList() {
        // 游戏列表显示中时刷新
        if (funGameListView != null &&
                funGameListView.getRootContent() != null &&
                funGameListView.getRootContent().getVisibility() == VISIBLE) {
            funGameListView.onClick(null);
        }
    }

    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> map) {
        // Each of the two game panels is updated on its own, and only while its root is visible.
        if (CommonUtils.MapNotNull(map) && CommonUtils.MapNotNull(views)) {
            // 游戏列表没隐藏，刷新数据
            if (funGameListView != null &&
                    funGameListView.getRootContent() != null &&
                    funGameListView.getRootContent().getVisibility() == VISIBLE) {
                funGameListView.notifyData(map);
            }

            // 游戏记录没隐藏，刷新数据
            if (funGameHistoryView != null &&
                    funGameHistoryView.getRootContent() != null &&
                    funGameHistoryView.getRootContent().getVisibility() == VISIBLE) {
                funGameHistoryView.notifyData(map);
            }
        }
    }

    /**
     * Judged by visibility rather than by showViews: a panel in mid slide-out stays VISIBLE until
     * its animation ends, so it still counts here.
     */
    public boolean hasShow() {
        if (CommonUtils.MapNotNull(views)) {
            for (Map.Entry<String, LivePlayWindowChildParentView> entry : views.entrySet()) {
                LivePlayWindowChildParentView value = entry.getValue();
                if (value != null) {
                    View rootContent = value.getRootContent();
                    if (rootContent != null && rootContent.getVisibility() == VISIBLE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the key of the first visible panel in registration order, or null when none is
     * visible.
     */
    public String currentShow() {
        if (CommonUtils.MapNotNull(views)) {
            for (Map.Entry<String, LivePlayWindowChildParentView> entry : views.entrySet()) {
                LivePlayWindowChildParentView value = entry.getValue();
                if (value != null) {
                    View rootContent = value.getRootContent();
                    if (rootContent != null && rootContent.getVisibility() == VISIBLE) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing name or an unregistered key yields false; otherwise the result is whatever
     * showView reports.
     */
    private boolean showByName(String name, boolean show) {
        if (CommonUtils.MapNotNull(views) && CommonUtils.StringNotNull(name)) {
            LivePlayWindowChildParentView view = views.get(name);
            if (view != null) {
                return view.showView(show);
            }
        }
        return false;
    }

    public LivePlayWindowChildParentView getViewByName(String name) {
        if (CommonUtils.MapNotNull(views) && CommonUtils.StringNotNull(name)) {
            LivePlayWindowChildParentView view = views.get(name);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Closes only the most recently shown panel, with the normal animation; returns false when
     * nothing is listed or showView does not start a slide-out.
     */
    public boolean backPress() {
        if (CommonUtils.ListNotNull(showViews)) {
            LivePlayWindowChildParentView view = showViews.get(showViews.size() - 1);
            if (view != null) {
                return view.showView(false);
            }
        }
        return false;
    }

    public boolean showFansGroup(boolean show) {
        return showByName(WindowName.FANS_GROUP.name, show);
    }

    public boolean showDiamondPay(boolean show) {
        return showByName(WindowName.DIAMOND_PAY.name, show);
    }

    public boolean showMsgReport(ChatRoomData chatRoomData, String userId, boolean show) {
        // The report data is set before the show or hide call, whichever flag is passed.
        msgReportView.setData(chatRoomData, userId); // 设置举报的数据
        return showByName(WindowName.MSG_REPORT.name, show);
    }

    public boolean showFunGameList(LiveRoomDetailData liveRoomDetailData, boolean show) {
        // Live room data is passed on only when opening; closing leaves the list's data as it was.
        if (show) {
            funGameListView.setData(liveRoomDetailData); // 设置直播间数据
        }

        return showByName(WindowName.FUN_GAME.name, show);
    }

    public boolean showPrizeDrawTab(LiveRoomDetailData liveData, boolean show) {
        return showByName(WindowName.PRIZE_DRAW.name, show);
    }

    public boolean showPrizeDrawRecords(boolean show) {
        return showByName(WindowName.PRIZE_DRAW_RECORDS.name, show);
    }

    public boolean showPrizeDrawRules(boolean show) {
        return showByName(WindowName.PRIZE_DRAW_RULES.name, show);
    }

    public boolean showFunGameHistoryList(boolean show) {
        return showByName(WindowName.FUN_GAME_HISTORY.name, show);
    }

    public boolean showFunGameRule(boolean show) {
        return showByName(WindowName.FUN_GAME_RULE.name, show);
    }

    public boolean showFunGameAppeal(FunGameHistoryData funGameHistoryData, boolean show) {
        // Like the report panel, the appeal panel receives its data even when closing.
        funGameAppealView.setData(funGameHistoryData); // 设置游戏申述 游戏数据
        return showByName(WindowName.FUN_GAME_APPEAL.name, show);
    }

    /**
     * Requests the pay data only while the diamond pay layout is visible and both of its child
     * views exist.
     */
    public void getDiamondViewData() {
        // 调接口 - 支付配置列表
        if (diamondView != null &&
                diamondView.diamond_pay_LL != null &&
                diamondView.view_diamond_pay != null &&
                diamondView.diamond_pay_LL.getVisibility() == View.VISIBLE) {
            diamondView.view_diamond_pay.getData();
        }
    }

    public void closeDiamondInputDialog() {
        // 关闭 充值输入弹窗
        if (diamondView != null && diamondView.view_diamond_pay != null) {
            diamondView.view_diamond_pay.closeInputDialog();
        }
    }

    public void diamondDone() {
        // 充值结束回调，页面处理
        if (diamondView != null && diamondView.view_diamond_pay != null) {
            diamondView.view_diamond_pay.diamondDone();
        }
    }

    /**
     * Uses now=true, so every open panel closes with zero duration; panels already GONE return
     * early, and each closing panel removes itself from showViews in hideStart.
     */
    public void closeAllView() {
        if (CommonUtils.MapNotNull(views)) {
            for (Map.Entry<String, LivePlayWindowChildParentView> entry : views.entrySet()) {
                LivePlayWindowChildParentView value = entry.getValue();
                if (value != null) {
                    value.showView(false, true);
                }
            }
        }
    }
}
