/*
 * Shows one page of the send-gift dialog as a four-column grid of regular gifts, couple gifts or
 * the user's gift bag, picked by the "type" argument (0, 1 or 2). afterViews reads the arguments,
 * then loadData either reuses the list cached in SendGiftDataUtils or requests one. setGiftList
 * filters the list, builds or refreshes the adapter, restores the selection and scroll position,
 * and switches between the content, loading, empty and error views. The selected id and scroll
 * state are written back into the parent SendGiftDialog's sendGiftIndexData arrays at index type.
 * EventBus events update balances and bag counts after a send. The low-balance and task flows
 * close the dialog before acting on the LivePlayActivity found through MyActivityManager.
 */
package cn.sollator.com.app.sendgift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.DiamondPayParentData;
import cn.brimetec.chat.kit.bean.NotSufficientDialogData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.live.ChatRoomFragment;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.sendgift.bean.ConfigList;
import cn.sollator.com.app.sendgift.bean.GoDoTaskDialogData;
import cn.sollator.com.app.sendgift.bean.SendGiftFinish;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.app.sendgift.mydialog.SendGiftDialog;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.TaskCenterData;
import cn.sollator.com.kit.bean.TaskData;
import cn.sollator.com.kit.bean.TaskItemData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.RRLoadView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendGiftFragment extends PageBaseFragment implements ISendGiftListListener {

    //全局变量
    private int type;//0常规礼物 1情侣礼物 2礼包
    /**
     * Read from the arguments in getViewId, which runs before afterViews, so the layout is chosen
     * first. A value of 1 also makes the close-then-act flows wait 300 ms before acting.
     */
    private int orientation;//0竖屏 1横屏
    /**
     * When true, loadData ignores any cached list and requests a fresh one. afterViews overwrites
     * it from the "init" argument, which defaults to false there, so the true default only holds
     * without arguments.
     */
    private boolean init = true;
    /**
     * When false, handlerDoTask drops task items whose icon type is 12 before offering them.
     */
    private boolean isLive;
    /**
     * Cleared and refilled in place by setGiftList and handed to the adapter on every refresh.
     * Holds only the items that passed filtering, so adapter positions index this list, not the
     * raw response.
     */
    public List<SendGiftData> sendGiftList = new ArrayList<>();
    /**
     * Scroll target from the arguments, applied once after the first stable layout. Later
     * scrolling is saved into the parent's arrays, not into these fields.
     */
    private int slidePosition, offset;//滚动到指定位置
    /**
     * For the bag page this holds id + "_" + type, as built by getSelectIdByBag. Empty means no
     * selection was requested.
     */
    private String selectId = "";
    public SendGiftData select = null;

    //视图
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;

    /**
     * Created lazily by the first setGiftList call that has a context, then reused for later
     * refreshes.
     */
    private SendGiftAdapter sendGiftAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Assigned from outside and may be null; showEmpty, setGiftList and initSelect check it before
     * use.
     */
    public SendGiftDialog parent;

    /**
     * Also stores the orientation argument, because later layout and delay choices rely on it and
     * this method runs before afterViews.
     */
    @Override
    public int getViewId() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            orientation = mBundle.getInt("orientation", 0);
        }
        if (orientation == 0) {
            return R.layout.fragment_send_gift;
        } else {
            return R.layout.fragment_send_gift_landscape;
        }

    }


    ////////////////////////////////////////////////////////////////////////////初始化//////////////////////////////////////////////////////////////

    private int getDataType() {
        return type;
    }

    /**
     * The bag page (type 2) does not load here; it only sets the inherited isReload flag instead
     * of calling loadData.
     */
    @Override
    protected void afterViews() {
        recyclerView.requestDisallowInterceptTouchEvent(true);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            init = mBundle.getBoolean("init", false);
            isLive = mBundle.getBoolean("is_live", false);
            type = mBundle.getInt("type", 0);
            selectId = mBundle.getString("id", "");
            slidePosition = mBundle.getInt("slide_position", 0);
            offset = mBundle.getInt("offset", 0);
        }

        setInit(false);
        //数据类型
        if ((type == 0 || type == 1)) {
            loadData();
        }
        if (type == 2) {//礼包数据
            isReload = true;//强制加载
        }
    }

    /**
     * Regular and couple pages use the cache only when it is non-empty and init is false. For
     * example, an "init" argument of true forces loadList even when the cache has items. The bag
     * page always shows the loader and requests again.
     */
    @Override
    public void loadData() {
        if (type == 0 || type == 1) {
            List<SendGiftData> data = SendGiftDataUtils.getInstance().getAllList(getDataType());
            if (CommonUtils.ListNotNull(data) && !init) {
                setGiftList(data);
            } else {
                loadList();
            }
        } else if (type == 2) {
            showLoad();
            loadGiftBagList();
        }
    }


    /**
     * 请求常规和情侣礼物列表
     */
    public void loadList() {
        // A null response changes nothing on screen, and a status other than 1 shows the retry
        // view. On success the balances are stored in SPUtil before the list is shown, so
        // setGiftList reads the new values.
        SendGiftDataUtils.getInstance().loadList(type, data -> {
            if (data != null) {
                if (data.status == 1) {
                    //展示列表
                    SPUtil.setUserCoinNum(data.coin_num);
                    SPUtil.setUserDiamondNum(data.diamond_num);

                    if (CommonUtils.ListNotNull(data.list)) {
                        for (SendGiftData info : data.list) {
                            // Appends one extra ConfigList with type 1 to every non-empty config
                            // list, changing the response objects themselves.
                            if (CommonUtils.ListNotNull(info.getConfig_list())) {
                                ArrayList<ConfigList> configlist = info.getConfig_list();
                                ConfigList config = new ConfigList();
                                config.setType(1);
                                configlist.add(config);
                            }
                        }
                        setGiftList(data.list);
                    } else {
                        showEmpty();
                    }
                    setCoinNum();
                    setDiamondNum();
                } else {
                    showError();
                }
            }
        });
    }

    private void loadGiftBagList() {
        // A null result shows the error view and an empty one shows the empty view. For each item,
        // the config_position of the matching entry (same id and same type) in the activity's
        // previous userGiftBag is carried over.
        SendGiftDataUtils.getInstance().loadGiftBagList(userGiftBag -> {
            if (userGiftBag != null) {
                if (CommonUtils.ListNotNull(userGiftBag)) {

                    for (SendGiftData info : userGiftBag) {
                        if (getLivePlayActivity() != null && CommonUtils.ListNotNull(getLivePlayActivity().userGiftBag)) {
                            for (SendGiftData info2 : getLivePlayActivity().userGiftBag) {
                                //礼物包
                                if (info.getId().equals(info2.getId()) && info.getType() == info2.getType()) {
                                    // The stored list already ends with the appended type-1 entry,
                                    // so its last index is skipped. For example, with 3 real
                                    // entries plus 1 appended (size 4), positions 0 to 2 are
                                    // copied but 3 is not.
                                    if (info2.getConfig_position() < info2.getConfig_list().size() - 1) {
                                        info.setConfig_position(info2.getConfig_position());
                                    }
                                }
                            }
                        }
                        if (CommonUtils.ListNotNull(info.getConfig_list())) {
                            ArrayList<ConfigList> configlist = info.getConfig_list();
                            ConfigList configList = new ConfigList();
                            configList.setType(1);
                            configlist.add(configList);
                        }
                    }
                    LivePlayActivity livePlayActivity = getLivePlayActivity();
                    if (livePlayActivity != null) {
                        // Saved on the activity so the next bag load can restore each item's
                        // config position.
                        livePlayActivity.userGiftBag = userGiftBag;
                    }
                    setGiftList(userGiftBag);
                } else {
                    showEmpty();
                }
            } else {
                showError();
            }
        });
    }

    /**
     * Shows the SPUtil coin balance in the parent dialog, only while this page is nested in a
     * SendGiftDialog whose view exists.
     */
    private void setCoinNum() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null && sendGiftDialog.tvMyGold != null) {
            sendGiftDialog.tvMyGold.setText(CommonUtils.convertNumber(SPUtil.getUserCoinNum()));
        }
    }

    private void setDiamondNum() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null && sendGiftDialog.tvMyDiamond != null) {
            sendGiftDialog.tvMyDiamond.setText(CommonUtils.convertNumber(SPUtil.getUserDiamondNum()));
        }
    }

    /**
     * Regular and couple pages keep only items with status 1, while the bag page keeps every item.
     * So a response whose items are all inactive still ends in showEmpty.
     */
    private void setGiftList(List<SendGiftData> data) {
        if (parent != null && parent.tvGiftSendNumber != null) {
            parent.tvGiftSendNumber.setVisibility(View.VISIBLE);
        }
        setCoinNum();
        setDiamondNum();

        sendGiftList.clear();
        if (type == 0 || type == 1) {
            for (SendGiftData data1 : data) {
                if (data1.getStatus() == 1) {
                    sendGiftList.add(data1);
                }
            }
        } else if (type == 2) {
            sendGiftList.addAll(data);
        }


        if (sendGiftAdapter == null) {
            Context context = getContext();
            if (context != null) {
                if (orientation == 0) {
                    gridLayoutManager = new GridLayoutManager(context, 4);
                } else {
                    gridLayoutManager = new GridLayoutManager(context, 4);
                }
                recyclerView.setLayoutManager(gridLayoutManager);
                sendGiftAdapter = new SendGiftAdapter(context, sendGiftList, orientation, type, this);
                recyclerView.setAdapter(sendGiftAdapter);
            }
        } else {
            notifyDataSetChanged();
        }
        if (CommonUtils.ListNotNull(sendGiftList)) {
            initSelect();
            // Removing before adding keeps the layout listener registered once even when the list
            // is refreshed several times.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Requires a non-empty sendGiftList, which setGiftList checks before calling. select is not
     * cleared first, so when no item matches selectId the earlier value is kept and the first-item
     * default is skipped.
     */
    private void initSelect() {
        //获取选中的
        if (CommonUtils.StringNotNull(selectId)) {
            for (int i = 0; i < sendGiftList.size(); i++) {
                SendGiftData info = sendGiftList.get(i);
                if (info != null) {
                    boolean isSelect = selectId.equals(getSelectIdByBag(info));
                    if (isSelect) {
                        select = info;
                        selectId = getSelectIdByBag(info);
                    }
                    info.setSelect(isSelect);
                    // Every item other than the match is marked finished, and the match is marked
                    // unfinished.
                    info.setFinished(!isSelect);
                }
            }
        }
        //默认选中
        if (select == null) {
            // Falls back to the first item; safe to index because the caller ensured the list is
            // not empty.
            SendGiftData info = sendGiftList.get(0);
            if (info != null) {
                select = info;
                select.setSelect(true);
                selectId = getSelectIdByBag(info);
            }
        }
        if (parent != null) {
            if (parent.sendGiftIndexData != null) {
                // Only the page whose type equals the parent's current position pushes its
                // selection, so hidden pages do not override the visible one.
                if (type == parent.sendGiftIndexData.position) {
                    parent.setSelectGift(select, false);
                }
            }
        }
        notifyDataSetChanged();
        saveSelectId();
    }

    /**
     * Looks the activity up by its simple class name and returns null when none is registered or
     * the found one is another type.
     */
    private LivePlayActivity getLivePlayActivity() {
        ActivityBase activity = MyActivityManager.getActivityManager().getActivityByName(LivePlayActivity.class.getSimpleName());
        if (activity != null && activity instanceof LivePlayActivity) {
            return (LivePlayActivity) activity;
        } else {
            return null;
        }
    }

    private void handlerLandscape() {
        // Acts only in landscape, passing 2 to setCurrentOrientation and leaving full screen.
        if (orientation == 1) {
            LivePlayActivity livePlayActivity = getLivePlayActivity();
            if (livePlayActivity != null) {
                livePlayActivity.setCurrentOrientation(2);
                livePlayActivity.setFullScreen(false);
            }
        }
    }

    private void showLoad() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            // Only regular and couple pages set a loading caption; the bag page shows the loader
            // without text.
            if (type == 0 || type == 1) {
                ivImageLoading.setVisibility(View.VISIBLE);
                ivImageLoading.setLoadText(MyApp.getMyString(R.string.send_gift_load));
            } else if (type == 2) {
                ivImageLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showContent() {
        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            // Tapping the text shows the loader and runs loadData again, so the retry follows the
            // same cache rules as the first load.
            ivImageLoading.setOnlyText(MyApp.getMyString(R.string.no_network_click_retry), v -> {
                showLoad();
                loadData();
            });
        }
    }

    private void showEmpty() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            if (type == 0 || type == 1) {
                ivImageLoading.setOnlyText(MyApp.getMyString(R.string.send_gift_empty));
            } else if (type == 2) {
                ivImageLoading.setOnlyText(MyApp.getMyString(R.string.send_gift_bag_empty));
            }

            // Also hides the parent's send-number control, which setGiftList shows again when a
            // list arrives.
            if (parent != null && parent.tvGiftSendNumber != null) {
                parent.tvGiftSendNumber.setVisibility(View.GONE);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////事件处理/////////////////////////////////////////////////////////////
    //礼物框架item点击
    @Override
    public void onItemClick(View v, int position) {
        // Clamps out-of-range taps: with 8 items, position 9 becomes 7, and a negative position
        // becomes 0.
        if (sendGiftList.size() < position) {
            position = sendGiftList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (CommonUtils.ListNotNull(sendGiftList)) {
            SendGiftData data = sendGiftList.get(position);
            if (data != null) {
                // Tapping the current selection does nothing, not even a refresh or save.
                if (data.isSelect()) {
                    return;
                }
                for (int i = 0; i < sendGiftList.size(); i++) {
                    SendGiftData info = sendGiftList.get(i);
                    if (info != null) {
                        boolean isSelect = position == i;
                        if (isSelect) {
                            select = sendGiftList.get(position);
                            selectId = getSelectIdByBag(info);
                        }
                        info.setSelect(isSelect);
                        info.setFinished(position != i);
                    }
                }
                // Passes true, unlike the false passed from initSelect, to tell the parent the
                // change came from a tap.
                parent.setSelectGift(select, true);
            }
            notifyDataSetChanged();
            saveSelectId();
        }
    }

    //缓存选中
    private void saveSelectId() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null && sendGiftDialog.sendGiftIndexData != null) {
            if (sendGiftDialog.sendGiftIndexData.selectIds != null && sendGiftDialog.sendGiftIndexData.selectIds.length == 3) {
                sendGiftDialog.sendGiftIndexData.selectIds[type] = selectId;
            }
        }
    }

    //id
    private String getSelectIdByBag(SendGiftData info) {
        String id = info.getId();
        if (type == 2) {
            id = id + "_" + info.getType();
        }
        return id;
    }

    //////////////////////////////////////////////////////////////////////////////UI处理////////////////////////////////////////////////////////////

    private ChatRoomFragment getChatRoomFragment() {
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null) {
            return livePlayActivity.chatRoomFragment;
        } else {
            return null;
        }
    }

    private void notifyDataSetChanged() {
        if (sendGiftAdapter != null) {
            sendGiftAdapter.changeDataUi(sendGiftList);
        }
    }

    //赠送成功发消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish sendGiftFinish) {
        if (sendGiftFinish != null) {
            if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(sendGiftFinish.code)) {
                //更新余额
                if (type == 0 || type == 1) {
                    if (sendGiftFinish.gift_type == 0 || sendGiftFinish.gift_type == 3) {
                        SPUtil.setUserCoinNum(sendGiftFinish.coin_num);
                        SPUtil.setUserDiamondNum(sendGiftFinish.diamond_num);
                        setCoinNum();
                        setDiamondNum();
                    }
                } else if (type == 2) {
                    //礼物包立即赠送 更新数量
                    if (sendGiftFinish.gift_type == 1 || sendGiftFinish.gift_type == 2) {
                        if (select != null && sendGiftFinish.gift_id.equals(select.getId())) {
                            // A count of zero means the selected bag item is used up, so the
                            // selection is dropped, the combo is closed and the bag is requested
                            // again.
                            if (sendGiftFinish.gift_num == 0) {
                                select = null;
                                if (getSendGiftDialog() != null) {
                                    getSendGiftDialog().closeCombo(true);
                                }
                                loadData();
                            } else {
                                select.setGift_num(sendGiftFinish.gift_num);
                                sendGiftAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            } else if (NumberUtils.stringToInt(sendGiftFinish.code) == 130002) {
                toast(sendGiftFinish.message);
                SendGiftDataUtils.getInstance().cleanAllList(getDataType());
                cancelGift();
                loadData();
            } else if (NumberUtils.stringToInt(sendGiftFinish.code) == 130003 || NumberUtils.stringToInt(sendGiftFinish.code) == 230003) {
                dismiss();
            }
        }
    }

    //余额不足
    private void showNotPayDialog(int type) {
        dismiss();
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.NotSufficientDialog, new NotSufficientDialogData(type, aBoolean -> {
            if (type == 0) {
                gotoTaskPage();
            } else {
                closeDialogLandscape(succeedCallBackListener -> showDiamondPay());
            }
        })
        );
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null) {
            ChatRoomFragment chatRoomFragment = livePlayActivity.chatRoomFragment;
            if (chatRoomFragment != null) {
                chatRoomFragment.updateGoldAndDiamond();
            }
        }
    }

    public void goToDoTask() {
        // The task request runs only after the dialog closes and the login check passes. Failures
        // are shown as a toast unless the code is -1.
        closeDialogLandscape(succeedCallBackListener -> AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                TaskCenterData data = HandlerJsonUtils.handlerJson(o.toString(), TaskCenterData.class);
                handlerDoTask(data.getTask());
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (code != -1) {
                    MyApp.toast(msg);
                }
            }
        }));
    }

    /**
     * Takes the task list of the last TaskData with type 3, since the loop does not stop at the
     * first match. It then removes icon-type-12 items when not live. Whenever that leaves nothing,
     * the task page is opened instead.
     */
    final void handlerDoTask(ArrayList<TaskData> taskDatas) {
        if (CommonUtils.ListNotNull(taskDatas)) {
            ArrayList<TaskItemData> data = null;
            for (TaskData info : taskDatas) {
                if (info != null && info.getType() == 3) {
                    data = info.getTask_list();
                }
            }
            if (CommonUtils.ListNotNull(data)) {
                if (!isLive) {//去除直播
                    Iterator<TaskItemData> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        TaskItemData item = iterator.next();
                        if (item != null && item.getIcon_type() == 12) {//去除直播
                            iterator.remove();
                        }
                    }
                }
                if (CommonUtils.ListNotNull(data)) {
                    dismiss();
                    handlerLandscape();
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GoDoTaskDialog, new GoDoTaskDialogData(data));
                } else {
                    gotoTaskPage();
                }
            } else {
                gotoTaskPage();
            }
        } else {
            gotoTaskPage();
        }
    }

    /**
     * Dismisses first, then in landscape waits 300 ms before restoring orientation and opening the
     * task center.
     */
    public void gotoTaskPage() {
        dismiss();
        MyApp.postDelayed(() -> {
            handlerLandscape();
            LivePlayActivity livePlayActivity = getLivePlayActivity();
            if (livePlayActivity != null) {
                livePlayActivity.startClass(R.string.TaskCenterActivity);
            }
        }, orientation == 1 ? 300 : 0);
    }

    /**
     * Retries every 100 ms until the activity reports orientation 0, and stops if the activity is
     * gone.
     */
    public void showDiamondPay() {
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        if (livePlayActivity != null) {
            if (livePlayActivity.orientation == 0) {
                if (livePlayActivity.livePlayWindow != null) {
                    livePlayActivity.livePlayWindow.showDiamondPay(true);
                }
            } else {
                MyApp.postDelayed(this::showDiamondPay, 100);
            }
        }
    }

    /**
     * The listener runs with true only when no LivePlayActivity is found or its checkLogin passes;
     * otherwise the flow stops quietly after dismissing.
     */
    public void closeDialogLandscape(SucceedCallBackListener<Boolean> listener) {
        dismiss();
        MyApp.postDelayed(() -> {
            handlerLandscape();
            LivePlayActivity livePlayActivity = getLivePlayActivity();
            if (livePlayActivity != null) {
                if (!livePlayActivity.checkLogin()) {
                    return;
                }
            }
            if (listener != null) {
                listener.succeedCallBack(true);
            }
        }, orientation == 1 ? 300 : 0);
    }

    private void cancelGift() {
    }

    /**
     * Only the bag page reloads after login.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        LogUtils.d("登录刷新");
        if (type == 2) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData event) {
        if (event != null) {
            setDiamondNum();
        }
    }

    /**
     * Returns null when this page is not hosted inside a SendGiftDialog, so callers can skip
     * dialog work.
     */
    private SendGiftDialog getSendGiftDialog() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof SendGiftDialog) {
            return (SendGiftDialog) fragment;
        }
        return null;
    }

    private void dismiss() {
        SendGiftDialog sendGiftDialog = getSendGiftDialog();
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    //滚动到指定位置
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Waits until two layout passes in a row report the same measured height. For example,
        // heights 0, 540, 540 lead to the scroll on the third pass. It then removes itself, so the
        // restore scroll happens once.
        int height = -1;

        @Override
        public void onGlobalLayout() {
            int measuredHeight = recyclerView.getMeasuredHeight();
            if (height != measuredHeight) {
                height = measuredHeight;
                return;
            }
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            if (gridLayoutManager != null) {
                gridLayoutManager.scrollToPositionWithOffset(slidePosition, offset);
            }
            // Attaching the scroll listener only after the restore keeps that programmatic jump
            // from being treated as a user scroll before the target is applied.
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    };

    //滑动监听器
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Saves the adapter position of the first visible child and its top edge into slot
            // type of the parent's arrays. The next page creation feeds them back as
            // slide_position and offset.
            View childAt = gridLayoutManager.getChildAt(0);//获取第一个可见view
            if (childAt != null) {
                int firstItemPosition = gridLayoutManager.getPosition(childAt);
                int itemTop = childAt.getTop();
                SendGiftDialog sendGiftDialog = getSendGiftDialog();
                if (sendGiftDialog != null && sendGiftDialog.sendGiftIndexData != null) {
                    if (sendGiftDialog.sendGiftIndexData.slidePositions != null && sendGiftDialog.sendGiftIndexData.slidePositions.length == 3) {
                        sendGiftDialog.sendGiftIndexData.slidePositions[type] = firstItemPosition;
                    }
                    if (sendGiftDialog.sendGiftIndexData.offsets != null && sendGiftDialog.sendGiftIndexData.offsets.length == 3) {
                        sendGiftDialog.sendGiftIndexData.offsets[type] = itemTop;
                    }
                }
            }
        }
    };
}
