/*
 * Runs the chat pane of a live room: it loads recent chat history over HTTP, joins the room over
 * the socket, and receives live messages, badge changes, withdrawals and game updates through
 * EventBus subscribers. Incoming rows either go straight into `list`, which backs a multi-type
 * adapter, or wait in `tempList` while the reader is scrolled up, the keyboard is open or the
 * screen is landscape, behind an unread banner. Consecutive "joined" notices rotate through one
 * last row using `loopList`. It also handles text input (length limits, colour choice, sending),
 * the keyboard and panel switching, hot words, gifts, the prize-draw countdown, the fun-game entry
 * and float, and fans-group features. Startup order matters: `afterViews` builds the adapter
 * first, then `initViewData` (either at once or later from the activity) calls `joinChatRoom`,
 * which loads history, adds the welcome row and enters the socket room one second later.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.widget.XLinearLayoutManager;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.ChatMsgFailAdapter;
import cn.sollator.com.app.adapter.ChatMsgGiftAdapter;
import cn.sollator.com.app.adapter.ChatMsgMeAdapter;
import cn.sollator.com.app.adapter.ChatMsgNormalAdapter;
import cn.sollator.com.app.adapter.ChatMsgOtherAdapter;
import cn.sollator.com.app.adapter.RebootMsgAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.present.ChatRoomPresent;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.app.sendgift.SendGiftFragment;
import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.app.sendgift.bean.SendGiftFinish;
import cn.sollator.com.app.sendgift.bean.TaskCompleteData;
import cn.sollator.com.app.sendgift.bean.WearBadgeData;
import cn.sollator.com.app.sendgift.mydialog.SendGiftDialog;
import cn.sollator.com.app.utils.UserInfoUtils;
import cn.sollator.com.app.view.IChatRoom;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.AnchorDataForLive;
import cn.sollator.com.kit.bean.AnchorFansGroupDialogData;
import cn.sollator.com.kit.bean.AnchorGroup;
import cn.sollator.com.kit.bean.AnchorGroupQRDialogData;
import cn.sollator.com.kit.bean.BackInputDialogData;
import cn.sollator.com.kit.bean.BlackListItemData;
import cn.sollator.com.kit.bean.ChatRecord;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.CustomerInfo;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.bean.DanMuInteractDialogData;
import cn.sollator.com.kit.bean.FunGameSocketData;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.PrizeDrawSwitchData;
import cn.sollator.com.kit.bean.SendGiftIndexData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.bean.UserInfoDialogData;
import cn.sollator.com.kit.bean.WithdrawMessageEventData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.DanMuInteractDialog;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CountDownHelper;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.InputFilterChatRoom;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.RecycleUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.UserShieldUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ActivityAdvertisingView;
import cn.sollator.com.kit.widgets.AutoFlowLayout;
import cn.sollator.com.kit.widgets.LiveFunGameFloatView;
import cn.sollator.com.kit.widgets.RRLoadView;
import cn.sollator.com.kit.widgets.SecurityEditText;
import cn.sollator.com.kit.widgets.TouchRecyclerView;
import cn.sollator.com.kit.widgets.emotion.EmotionPagerView;
import cn.sollator.com.kit.widgets.emotion.Emotions;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SwipeListener;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own text watcher, IME send handler, user-tap callback (`succeedCallBack`), hot-word
 * click listener and swipe listener, so most input events end up in methods of this class.
 */
public class ChatRoomFragment extends PageBaseFragment implements TextWatcher, TextView.OnEditorActionListener, IChatRoom, SucceedCallBackListener<ChatRoomData>, AutoFlowLayout.OnTextViewClickListener, SwipeListener {
    @BindView(R.id.message_recycler_View)
    TouchRecyclerView recyclerView;
    @BindView(R.id.ll_root_content)
    LinearLayout llRootContent;
    @BindView(R.id.view_activity_ad)
    ActivityAdvertisingView viewActivityAd;
    @BindView(R.id.edit_message)
    SecurityEditText editMessage;
    @BindView(R.id.gift_RL)
    RelativeLayout gift_RL;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_fun_games)
    RelativeLayout rl_fun_games;
    @BindView(R.id.tv_fun_games_num)
    TextView tv_fun_games_num;
    @BindView(R.id.ib_face_delete)
    ImageButton ibFaceDelete;
    @BindView(R.id.ib_face_send)
    ImageButton ibFaceSend;
    @BindView(R.id.rl_more_unread)
    View rlMoreUnread;
    @BindView(R.id.rl_face_content)
    View rlFaceContent;
    @BindView(R.id.iv_fans_qr)
    ImageView iv_fans_qr;
    @BindView(R.id.iv_fans_group)
    ImageView iv_fans_group;
    @BindView(R.id.action)
    View action;
    @BindView(R.id.ll_fans_content)
    View ll_fans_content;
    @BindView(R.id.fansBadge_IM)
    ImageView fansBadge_IM;
    @BindView(R.id.hotwords_IV)
    ImageView hotwords_IV;
    @BindView(R.id.hotwords_AFL)
    AutoFlowLayout hotwords_AFL;
    @BindView(R.id.hotwords_loading)
    RRLoadView hotwords_loading;
    @BindView(R.id.noHotwords_TV)
    TextView noHotwords_TV;
    @BindView(R.id.inputButtons_LL)
    LinearLayout inputButtons_LL;
    @BindView(R.id.prizeDraw_IM)
    ImageView prizeDraw_IM;
    @BindView(R.id.prizeDraw_TV)
    TextView prizeDraw_TV;
    @BindView(R.id.prizeDraw_RL)
    RelativeLayout prizeDraw_RL;
    @BindView(R.id.emotion_btn)
    ImageView emotionBtn;
    @BindView(R.id.textColor_1)
    ImageButton textColor_1;
    @BindView(R.id.textColor_2)
    ImageButton textColor_2;
    @BindView(R.id.textColor_3)
    ImageButton textColor_3;
    @BindView(R.id.textColor_4)
    ImageButton textColor_4;
    @BindView(R.id.textColor_5)
    ImageButton textColor_5;
    @BindView(R.id.textColor_6)
    ImageButton textColor_6;
    @BindView(R.id.textColor_7)
    ImageButton textColor_7;
    @BindView(R.id.textColor_8)
    ImageButton textColor_8;
    @BindView(R.id.textColor_RL)
    RelativeLayout textColor_RL;
    @BindView(R.id.openAccountService_ICON)
    ImageView openAccountService_ICON;

    @BindView(R.id.view_fun_game_float)
    public LiveFunGameFloatView viewFunGameFloat;

    /**
     * Log tag used by the `Log.e` traces in the notify and withdraw paths.
     */
    String TAG = getClass().getSimpleName();
    /**
     * The eight colour buttons in index order 0..7. Each index is the same value stored in
     * `activity.curentColorIndex` and used to look up `CommonUtils.textColorList`.
     */
    private ArrayList<ImageButton> textColorList = new ArrayList<>();
    private ChatMsgNormalAdapter chatMsgNormalAdapter;
    private ChatMsgOtherAdapter chatMsgOtherAdapter;
    private ChatMsgGiftAdapter chatMsgGiftAdapter;
    private ChatRoomPresent present = new ChatRoomPresent(this);
    /**
     * Rows currently bound to the adapter. New rows are appended at the end, and old rows are
     * trimmed from the front by `handlerMaxList` (200 rows down to 100) or by the delayed 400-row
     * trim in the batch notify path.
     */
    public ArrayList<ChatRoomData> list = new ArrayList<>();
    /**
     * Buffer of rows not yet shown: history before the first flush, rows handed over from the
     * floating window, and live messages that arrive while the reader is not at the bottom. It is
     * flushed in one batch by `addAllTemp` or the unread banner.
     */
    private ArrayList<ChatRoomData> tempList = new ArrayList<>();
    /**
     * Queue of "joined" notices waiting to take their turn in the last row. Every entry has its
     * loop flag set by `addLoopWaitShow`.
     */
    private ArrayList<ChatRoomData> loopList = new ArrayList<>();
    private String chatId = "";
    private String matchId = "";
    private String sport_id;
    private ViewGroup.MarginLayoutParams params;
    private int sendMessageColorHeight;
    /**
     * Set from `RecycleUtils` on every scroll callback. It stays -1 until the first scroll, which
     * several checks treat differently from 0.
     */
    private int scrollYDistance = -1;
    /**
     * True when the list can still scroll down, meaning the reader is not at the bottom. Many
     * buffering and auto-scroll decisions hinge on this flag.
     */
    private boolean canScrollY;
    private MultiItemTypeAdapter adapter;
    private String sendMessage, text;
    private LiveRoomDetailData data;
    private boolean needJoinChat;
    private LivePlayActivity activity;
    /**
     * Snapshot of the input taken in `beforeTextChanged`. `afterTextChanged` rebuilds the text
     * from it when a change exceeds the length limit.
     */
    SpannableString temp;
    public SendGiftDialog sendGiftDialog;
    private int selectGiftNum = 1;
    private int dp15;
    private int dp10;
    private int dp30;

    /**
     * Drives the prize-draw countdown. The tick listener is registered in `afterViews`, and the
     * timer is cleared in `onDestroy`.
     */
    public CountDownHelper countDownHelper = new CountDownHelper();
    /**
     * Time of the last accepted `openMoreUnread` call. It throttles banner toggles to one per 300
     * ms, and is reset to 0 to force the next toggle through.
     */
    private long lastClickTime;
    /**
     * Load state shared by the three request methods below: 0 means not loaded or failed, -1 means
     * a request is in flight (a second call returns early), and 1 means loaded. `initViewData`
     * only starts a request while the state is 0, but `onResume` and the click handlers can
     * refresh from 1.
     */
    int funGamesReady = 0;
    int prizeDrawReady = 0;
    int accountServiceDataReady = 0;
    @Override
    public int getViewId() {
        return R.layout.fragment_chat_room2;
    }
    @Override
    public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) { }
    private SmartSwipeWrapper wrap;
    @Override
    public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) { }
    @Override
    protected void loadData() { }
    @Override
    protected void afterViews() {
        // Cleared first, then set to true further down when the activity has no live data yet. A
        // later `initViewData` call sees it and joins the chat at that point.
        needJoinChat = false;
        viewActivityAd.setViewFunGameFloat(viewFunGameFloat);
        if (getActivity() != null) {
            activity = (LivePlayActivity) getActivity();
            initInputLength();
            activity.noTouchKeyboard = true;
            if (activity.liveFragment != null) {
                SuperPlayerView playerView = activity.liveFragment.playerView;
                if (playerView != null) {
                    // The full-screen player's own text field. `setEditMessage_2` keeps it showing
                    // the same draft or hint as the portrait input.
                    editMessage_2 = playerView.getFullScreenEditText();
                }
            }
            wrap = activity.getSwipeWrapper();
            // Listens on every swipe consumer, so that a drag closes the keyboard and a completed
            // swipe leaves the room (see `onSwipeStateChanged` and `onSwipeOpened`).
            if (wrap != null && CommonUtils.ListNotNull(wrap.getAllConsumers())) {
                for (SwipeConsumer consumer : wrap.getAllConsumers()) {
                    if (consumer != null)
                        consumer.addListener(this);
                }
            }
            // Left swipe is allowed only when the small-window prompt is not needed or the app
            // already has overlay permission. `checkAndNotify` applies the same rule together with
            // its `canSwipe` flag.
            if (wrap != null)
                wrap.enableDirection(SwipeConsumer.DIRECTION_LEFT, !(SPUtil.getNeedSmallWindowDialog(true)) || CommonUtils.canDrawOverlays());
            Bundle arguments = getArguments();
            if (arguments != null) {
                chatId = arguments.getString("chatId");
                matchId = arguments.getString("match_id");
                sport_id = arguments.getString("sport_id");
                // `MultiItemTypeAdapter` chooses one of the registered delegates for each row by
                // its item type, so every message type needs its delegate added below before the
                // adapter is set.
                adapter = new MultiItemTypeAdapter<ChatRoomData>(activity, list);
                linearLayoutManager = new XLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.closeDefaultAnimator();
                // The recycler reports touches here. A `true` value closes any open keyboard or
                // panel through `hookOnBackPressed`.
                recyclerView.setListener(aBoolean -> {
                    if (aBoolean != null && aBoolean)
                        hookOnBackPressed();
                });
                String userId = SPUtil.getUserId();
                chatMsgNormalAdapter = new ChatMsgNormalAdapter(activity, userId, this);
                chatMsgNormalAdapter.setMsgClickedListener(this::danmuDialog);
                adapter.addItemViewDelegate(chatMsgNormalAdapter);
                adapter.addItemViewDelegate(new ChatMsgMeAdapter(activity));
                RebootMsgAdapter _adapter = new RebootMsgAdapter(activity);
                _adapter.setMsgClickedListener(this::danmuDialog);
                adapter.addItemViewDelegate(_adapter);
                chatMsgOtherAdapter = new ChatMsgOtherAdapter(activity, userId, this);
                adapter.addItemViewDelegate(chatMsgOtherAdapter);
                adapter.addItemViewDelegate(new ChatMsgFailAdapter(activity));
                chatMsgGiftAdapter = new ChatMsgGiftAdapter(activity, userId, this);
                adapter.addItemViewDelegate(chatMsgGiftAdapter);
                // Keyboard delete events are routed to `myDelete`, which sends a synthetic DEL key
                // so the field removes text as it would on a hardware delete.
                editMessage.setInterceptor(true);
                editMessage.setDelKeyEventListener(delKeyEventListener);
                editMessage.addTextChangedListener(this);
                editMessage.setOnEditorActionListener(this);
                // The delete and send buttons start disabled. `onTextChanged` enables them only
                // while the trimmed text is non-empty.
                ibFaceDelete.setEnabled(false);
                ibFaceSend.setEnabled(false);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Any non-idle scroll state is forwarded as a scroll with `dy` of 1, so
                        // the bottom check in `onScrolled` also runs when a drag starts or the
                        // list settles.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE)
                            onScrolled(recyclerView, 0, 1);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        scrollYDistance = RecycleUtils.getScrollYDistance(linearLayoutManager);
                        if (dy != 0) {
                            canScrollY = recyclerView.canScrollVertically(1);
                            // Reaching the bottom while the unread banner shows flushes the buffer
                            // into the list. This is skipped while `needLoad` is set, which
                            // happens when messages arrived with the keyboard open.
                            if (!needLoad && rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE && !canScrollY) {
                                addAllTemp();
                            }
                            // Once the reader scrolls away from the bottom, the pending
                            // join-notice rotation collapses to its newest entry instead of
                            // continuing to tick.
                            if (canScrollY && CommonUtils.ListNotNull(loopList))
                                setLastByLoop();
                        }
                    }
                });
            }
            if (activity != null) {
                if (activity.liveData != null) {
                    // Rows carried over from the floating player window are passed to
                    // `initViewData`, which moves them into `tempList` so they appear after the
                    // history.
                    ArrayList<ChatRoomData> floatChatDataList = getFloatChatDataList();
                    needJoinChat = false;
                    initViewData(activity.liveData, floatChatDataList);
                } else {
                    needJoinChat = true;
                }
            }
            LogUtils.d("直播间__初始");
            // Starts in the idle layout: the gift button is shown and the input buttons are
            // hidden.
            setGiftIcon(true);
        }
        dp15 = UIUtils.dip2px(getContext(), 15);
        dp10 = UIUtils.dip2px(getContext(), 10);
        dp30 = UIUtils.dip2px(getContext(), 30);
        // One shared layout-params object, 30 dp high with 15 dp top and left margins, that every
        // hot-word chip reuses.
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp30);
        params.setMargins(dp15, dp15, 0, 0);
        // `original` is true only when `chatId` equals this fixed id. That mode hides the colour
        // row, the prize draw and the fun games, and it changes how the room id is built for
        // withdrawals.
        original = "888888888".equals(chatId);
        getSendMessageColorHeight();
        textColorList.clear();
        textColorList.add(textColor_1);
        textColorList.add(textColor_2);
        textColorList.add(textColor_3);
        textColorList.add(textColor_4);
        textColorList.add(textColor_5);
        textColorList.add(textColor_6);
        textColorList.add(textColor_7);
        textColorList.add(textColor_8);
        // Clears the local block list before `joinChatRoom` refills it from the server.
        UserShieldUtils.clearBlack();
        // Countdown ticks are pushed to the UI thread. A positive count shows the remaining time,
        // and zero or less switches to the ready icon with empty text.
        countDownHelper.addListener(new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer count) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count > 0) {
                                prizeDraw_TV.setText(DateUtils.converTimeToHour_1(count));
                            } else {
                                prizeDraw_IM.setImageResource(R.drawable.icon_prize_draw_0);
                                prizeDraw_TV.setText("");
                            }
                        }
                    });
            }
        });
        GlideUtil.loadImage(R.drawable.open_account_service, openAccountService_ICON, R.drawable.open_account_service, true);
        // Asks the float view for a current game in this room. Any result goes through
        // `showFunGameFloat` just like a socket event.
        viewFunGameFloat.getNewGame(chatId,this::showFunGameFloat);
    }
    /**
     * Chooses the input limit by account type. Privileged, operator and anchor accounts get the
     * VIP maximum with only a length filter. Everyone else also gets the emoji and chat-room
     * filters. `inputMax` is stored separately because `afterTextChanged` compares it against
     * `present.getStringLength`, which is a different measure from the character count the length
     * filter uses.
     */
    private void initInputLength() {
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || SPUtil.isAnchor()) {
            inputMax = activity.getResources().getInteger(R.integer.chatroom_msg_input_vip_max);
            editMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.chatroom_msg_input_vip_max))});
        } else {
            inputMax = activity.getResources().getInteger(R.integer.chatroom_msg_input_max);
            editMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.chatroom_msg_input_max)), new EmojiFilter(), new InputFilterChatRoom()});
        }
    }

    /**
     * Loads the number of open guess games for this room and shows the entry if one exists. It
     * does nothing in `original` mode or while a request is in flight. A failure resets the state
     * to 0 so the next call retries.
     */
    public void getFunGames() {
        if (original)
            return;
        if (funGamesReady == -1)
            return;
        funGamesReady = -1;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatId);
        AppService.Instance().commonGetRequest(AppService.GET_LIVE_FUN_GAMES, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                funGamesReady = 1;
                int num = 0;
                if (o != null) {
                    FunGameSocketData data = HandlerJsonUtils.handlerJson(o.toString(), FunGameSocketData.class);
                    num = data.getGuess_num();
                }
                // An empty body leaves `num` at 0, so the entry shows without a badge. For
                // example, `num` 3 shows "3", `num` 12 shows "9+", and a negative value hides the
                // entry.
                if (num >= 0) {
                    rl_fun_games.setVisibility(View.VISIBLE);
                    tv_fun_games_num.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    tv_fun_games_num.setText(num > 9 ? "9+" : String.valueOf(num));
                } else {
                    rl_fun_games.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUiFailure(int code, String message) {
                funGamesReady = 0;
            }
        });
    }

    /**
     * Loads the prize-draw switch for this room. In `original` mode the entry is hidden and no
     * request is made. A success without a body marks the state loaded but leaves the views
     * unchanged.
     */
    public void getPrizeDraw() {
        if (original) {
            prizeDraw_RL.setVisibility(View.GONE);
            return;
        }
        if (prizeDrawReady == -1)
            return;
        prizeDrawReady = -1;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatId);
        AppService.Instance().commonGetRequest(AppService.GET_LIVE_PRIZE_DRAW, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                prizeDrawReady = 1;
                if (o != null) {
                    PrizeDrawSwitchData data = HandlerJsonUtils.handlerJson(o.toString(), PrizeDrawSwitchData.class);
                    setPrizeDrawSwitchData(data);
                }
            }

            @Override
            public void onUiFailure(int code, String message) {
                prizeDrawReady = 0;
            }
        });
    }

    /**
     * Fetches the open-account service contacts without parameters. Each entry is tagged with type
     * 1 before being cached in `openAccountdata`, and the icon is shown only when the list is
     * non-empty. A success with no body leaves the icon as it was, while a failure hides it.
     */
    public void getAccountServiceInfo() {
        if (accountServiceDataReady == -1)
            return;
        accountServiceDataReady = -1;
        HashMap<String, String> map = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.GET_OPEN_ACCOUNT,
                map, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object object) {
                        accountServiceDataReady = 1;
                        if (object != null) {
                            openAccountdata = HandlerJsonUtils.handlerJson(object.toString(), CustomerInfo.class);
                            if (CommonUtils.ListNotNull(openAccountdata)) {
                                for (CustomerInfo info : openAccountdata) {
                                    info.setType(1);
                                }
                                openAccountService_ICON.setVisibility(View.VISIBLE);
                            } else {
                                openAccountService_ICON.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        openAccountService_ICON.setVisibility(View.GONE);
                        accountServiceDataReady = 0;
                    }
                });
    }

    @OnClick(R.id.openAccountService_ICON)
    void openAccountService_ICON() {
        if (CommonUtils.ListNotNull(openAccountdata)) {
            CustomerServiceDate data = new CustomerServiceDate();
            data.setShowType(2);
            data.setList(openAccountdata);
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ContactCustomerServiceDialog, data);
        } else {
            getAccountServiceInfo();
        }
    }

    List<CustomerInfo> openAccountdata;

    /**
     * Status 1 shows the entry. A positive countdown (in the unit `startCountDown` expects) shows
     * the waiting icon and starts the timer; zero or less shows the ready icon and stops any
     * running timer. Any other status hides the entry.
     */
    public void setPrizeDrawSwitchData(PrizeDrawSwitchData data) {
        if (data.getStatus() == 1) {
            prizeDraw_RL.setVisibility(View.VISIBLE);
            if (data.getCountdown() > 0) {
                prizeDraw_IM.setImageResource(R.drawable.icon_prize_draw);
                countDownHelper.startCountDown(data.getCountdown());
            } else {
                prizeDraw_IM.setImageResource(R.drawable.icon_prize_draw_0);
                countDownHelper.clearTimer();
                prizeDraw_TV.setText("");
            }
        } else {
            prizeDraw_RL.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.prizeDraw_RL)
    void prizeDraw_RL() {
        if (activity != null && activity.livePlayWindow != null)
            activity.livePlayWindow.showPrizeDrawTab(data, true);
    }

    /**
     * Opens the long-press menu for a message only when the network is up. The dialog reports an
     * action code: 0 opens the report form, 1 asks for confirmation and then withdraws the message
     * (offered only when it has a snow id), and 2 re-sends the same text. A null code does
     * nothing.
     */
    private void danmuDialog(ChatRoomData data) {
        if (NetWorkUtils.isNetworkConnected())
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.DanMuInteractDialog, new DanMuInteractDialogData(data, room_manage, integer -> {
                if (integer == null)
                    return;
                if (integer == 0) {
                    report(data);
                } else if (integer == 1) {
                    if (!TextUtils.isEmpty(data.getSnow_id()))
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.are_you_sure_recall_this_message),
                                UIUtils.getString(R.string.confirm_recall), o1 -> removeMessage(data)));
                } else if (integer == 2) {
                    sendAddOneMore(data);
                }
            }));
        else
            toast(UIUtils.getString(R.string.connect_network_fail));
    }


    /**
     * Passes the anchor's nickname to the report form, or an empty string when room data is not
     * loaded. In `original` mode a fixed string resource replaces the name.
     */
    private void report(ChatRoomData data) {
        if (activity != null && activity.livePlayWindow != null) {
            String anchorName = (activity.liveData != null && activity.liveData.getAnchor_info() != null) ? activity.liveData.getAnchor_info().getNickname() : "";
            if (original)
                anchorName = UIUtils.getString(R.string.original_live2);
            activity.livePlayWindow.showMsgReport(data, anchorName, true);
        }
    }

    /**
     * Closes the menu, then reuses the normal send path by overwriting `text`. When the socket is
     * connected, `sendMessage` therefore also clears whatever draft is in the input box and its
     * full-screen mirror.
     */
    private void sendAddOneMore(ChatRoomData data) {
        DanMuInteractDialog danMuInteractDialog = MyDialogManager.getManager().getDanMuInteractDialog();
        if (danMuInteractDialog != null && danMuInteractDialog.isShowing())
            danMuInteractDialog.dismiss();

        text = data.getMessage();
        sendMessage();
    }

    private Runnable loopListRunnable = () -> handlerJoinLoopList();

    /**
     * Cancels the next rotation tick and keeps only the newest queued join notice. Because every
     * queued entry already carries its loop flag, `addLoopWaitShow` writes it straight into the
     * last row instead of re-queuing it.
     */
    public void setLastByLoop() {
        MyApp.removeCallbacks(loopListRunnable);
        if (CommonUtils.ListNotNull(loopList)) {
            ChatRoomData chatRoomData = loopList.get(loopList.size() - 1);
            loopList.clear();
            loopRun = false;
            addLoopWaitShow(chatRoomData);
        }
    }

    /**
     * For logged-in users, the block list is loaded first and every listed user is marked
     * shielded, so the history filter can skip their messages. History is loaded whether or not
     * that step returns data.
     */
    public void joinChatRoom() {
        if (isLogin()) {
            AppService.Instance().getBlackList(o -> {
                if (o != null) {
                    List<BlackListItemData> list = (List<BlackListItemData>) o;
                    for (BlackListItemData item : list) {
                        UserShieldUtils.setShield(item.getUser_id(), 1);
                    }
                    getChatMsgList(chatMsgListListener);
                } else {
                    getChatMsgList(chatMsgListListener);
                }
            });
        } else {
            getChatMsgList(chatMsgListListener);
        }
    }

    /**
     * Requires login (`checkLogin` gets the tapped view). If the user already belongs to any of
     * the anchor's groups, it opens the first such group directly. Otherwise it shows a picker of
     * the groups, and an empty result shows a "no group" toast. The progress dialog is closed on
     * both outcomes.
     */
    private void getAnchorGroup() {
        if (!checkLogin(iv_fans_group))
            return;
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatId);
        AppService.Instance().commonGetRequest(AppService.GET_ANCHOR_GROUP, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                closeDialog();
                List<AnchorGroup> list = HandlerJsonUtils.handlerJson(o.toString(), AnchorGroup.class);
                if (CommonUtils.ListNotNull(list)) {
                    for (AnchorGroup group : list) {
                        if (group != null && group.isIs_join()) {
                            if (activity != null)
                                activity.joinGroup(group.getGroup_id(), SPUtil.getImId(), null);
                            return;
                        }
                    }
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AnchorFansGroupDialog, new AnchorFansGroupDialogData(list, group -> {
                        if (activity != null && group != null)
                            activity.joinGroup(group.getGroup_id(), MyDialogManager.getManager().getAnchorFansGroupDialog());
                    }));
                } else {
                    toast(MyApp.getMyString(R.string.no_anchor_group));
                }
            }

            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                toast(message);
            }
        });
    }

    /**
     * Requests the latest 30 records for this room, sport and match. A failure shows the message
     * and still calls the listener with null, so the caller always goes on to enter the room.
     */
    public void getChatMsgList(SucceedCallBackListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatId);
        map.put("sport_id", sport_id);
        map.put("match_id", matchId);
        map.put("page_size", "30");
        AppService.Instance().commonGetRequest(AppService.URL_getChatRecord, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                ArrayList<ChatRecord> list = HandlerJsonUtils.handlerJson(o.toString(), ChatRecord.class);
                listener.succeedCallBack(list);
            }

            @Override
            public void onUiFailure(int code, String message) {
                toast(message);
                listener.succeedCallBack(null);
            }
        });
    }

    /**
     * Turns history records into rows. Type 1 becomes a join notice, type 2 a normal chat message
     * (skipped when its author is shielded), and type 3 a gift row built from a new
     * `ReceiveGiftData`. Any other type still becomes a row carrying only the snow id and
     * identity. Everything is staged in `tempList` and then flushed.
     */
    SucceedCallBackListener chatMsgListListener = new SucceedCallBackListener() {
        @Override
        public void succeedCallBack(@Nullable Object object) {
            if (object != null) {
                // `addWellcome` empties `list` first, so the history replaces anything already
                // shown. It is followed by the welcome row when one is pending.
                addWellcome();
                ArrayList<ChatRecord> messageData = (ArrayList<ChatRecord>) object;
                for (ChatRecord record : messageData) {
                    ChatRoomData chatRoomData = new ChatRoomData();
                    chatRoomData.setSnow_id(record.getSnow_id());
                    chatRoomData.setIdentity(record.getIdentity_type());
                    if (record.getType() == 1 || record.getType() == 2) {
                        // The welcome key is only a starting value. Types 1 and 2 both overwrite
                        // it before it is used.
                        int _type = ChatRoomData.Type.MESSAGE_WELCOME.getKey();
                        if (record.getType() == 1) {
                            _type = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
                        } else if (record.getType() == 2) {
                            // 普通聊天，跳过已屏蔽用户的历史记录
                            if (UserShieldUtils.isShield(record.getUser_id(), record.getNickname())) {
                                continue;
                            }
                            _type = ChatRoomData.Type.MESSAGE_NORMAL.getKey();
                        }
                        chatRoomData.setItemTypes(_type);
                        chatRoomData.setMessage(record.getMessage());
                        chatRoomData.setUserName(record.getNickname());
                        chatRoomData.setRoomId(chatId);
                        chatRoomData.setUserId(record.getUser_id());
                        chatRoomData.setColorIndex(record.getColor());
                        chatRoomData.setGrade(record.getGrade());
                        chatRoomData.setBadge_grade(record.getFans_grade());
                        chatRoomData.setFans_name(record.getFans_name());
                        chatRoomData.setPlatform(record.getPlatform());
                    } else if (record.getType() == 3) {
                        int _type = ChatRoomData.Type.MESSAGE_GIFT.getKey();
                        chatRoomData.setItemTypes(_type);
                        chatRoomData.setRoomId(chatId);
                        ReceiveGiftData giftData = new ReceiveGiftData();
                        giftData.setType(3);
                        giftData.setUser_id(record.getUser_id());
                        giftData.setUser_nickname(record.getNickname());
                        giftData.setGift_id(record.getGift_id());
                        giftData.setStreak_num(record.getGift_num());
                        giftData.setRoom_id(chatId);
                        giftData.setPlatform(record.getPlatform());
                        chatRoomData.setReceiveGiftData(giftData);
                    }
                    // The presenter decides how each row is merged into the buffer, so live
                    // messages and history share the same merge rule.
                    ChatRoomPresent.addTempList(chatRoomData, tempList);
                }
                // Appends the buffered rows after the welcome row in a single batch, then
                // schedules the socket enter command.
                addAllTemp();
                enterRoom();
            } else {
                addWellcome();
                enterRoom();
            }
        }
    };
    private boolean original;

    /**
     * Sends the room-enter command one second later. It passes a non-null dummy event because
     * `enterChatRoom` ignores null.
     */
    private void enterRoom() {
        MyApp.getMainHandler().postDelayed(() -> enterChatRoom(new SocketMessageData()), 1000);
    }

    /**
     * Unlocks colour buttons by fans level: buttons 0..max stay usable and the rest show a lock.
     * For example, level class 2 unlocks buttons 0, 1 and 2 and locks 3 to 7. Privileged accounts
     * and users with their own room get max 35, which unlocks all eight. The room's anchor with
     * `is_fans` 2 also gets all of them. Nothing runs until room data with an anchor id exists.
     */
    public void initTextColorButtons() {
        if (activity == null)
            return;
        if (data == null || data.getAnchor_info() == null || TextUtils.isEmpty(data.getAnchor_info().getAnchor_id()))
            return;
        int max = CommonUtils.getLevelClass(data.getFans_grade());
        boolean isAnchor = data.getAnchor_info().getAnchor_id().equals(SPUtil.getUserId()) && data.getIs_fans() == 2;
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || CommonUtils.StringNotNull(SPUtil.getUserRoomId()))
            max = 35;
        for (int i = 0; i < textColorList.size(); i++) {
            ImageButton button = textColorList.get(i);
            if (i < max + 1 || isAnchor) {
                button.setImageResource(R.color.no_color);
                button.setTag(true);
                int finalI = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTextColor(finalI);
                    }
                });
            } else {
                button.setImageResource(R.drawable.icon_color_lock);
                button.setTag(false);
                int finalI = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data != null) {
                            // A locked tap explains why. With `is_fans` 2, level 0 prompts the
                            // user to join the fans group, and a higher level shows the grade that
                            // unlocks this button, computed as (i-1)*5+1; for example, button 4
                            // needs grade 16. Any other `is_fans` value shows the "fans group not
                            // opened" message.
                            int level = CommonUtils.getLevelClass(data.getFans_grade());
                            if (data.getIs_fans() == 2) {
                                if (level == 0) {
                                    toast(UIUtils.getString(R.string.join_fans_group_can_use_colorful_danmu));
                                } else if (level > 0) {
                                    toast(String.format(UIUtils.getString(R.string.fans_badge_level_low_and_send_gift_to_upgrade), "" + ((finalI - 1) * 5 + 1)));
                                }
                            } else {
                                toast(UIUtils.getString(R.string.anchor_doesnt_open_fans_group_cant_use_danmu));
                            }
                        }
                    }
                });
            }
        }
        // Re-applies the colour index stored on the activity, so the selection survives a rebuild
        // of the buttons.
        if (activity != null)
            selectTextColor(activity.curentColorIndex);
        else
            selectTextColor(0);
    }

    /**
     * Clears the marker on the currently stored index, marks button `i`, saves `i` on the activity
     * and colours the input text. Index 0 uses the default text colour, and other indices use
     * `CommonUtils.textColorList[i]`. An `i` outside 0..7 changes neither the stored index nor the
     * text colour.
     */
    private void selectTextColor(int i) {
        if (activity != null) {
            if (-1 < activity.curentColorIndex && activity.curentColorIndex < textColorList.size())
                textColorList.get(activity.curentColorIndex).setImageResource(R.color.no_color);
            if (-1 < i && i < textColorList.size()) {
                textColorList.get(i).setImageResource(R.drawable.icon_color_select);
                activity.setCurentColorIndex(i);
                if (i == 0) {
                    editMessage.setTextColor(UIUtils.getColor(R.color.chat_room_send_msg_text_default));
                } else {
                    editMessage.setTextColor(CommonUtils.textColorList[i]);
                }
            }
        }
    }

    /**
     * After a session timeout, re-evaluates which colours are unlocked and falls back to colour 0.
     */
    public void tokenTimeOut(TokenTimeOutEvent event) {
        initTextColorButtons();
        selectTextColor(0);
    }


    /**
     * Once a list reaches 200 rows, it keeps only the newest 100. For example, 200 rows become
     * rows 100..199. It returns true so the caller redraws everything rather than sending one
     * insert.
     */
    private boolean handlerMaxList(List<ChatRoomData> list) {
        if (list.size() >= 200) {//限制最大显示行数
            LogUtils.d("达到max_200移除");
            list.subList(0, list.size() - 100).clear();
            return true;
        }
        return false;
    }

    /**
     * Reads the rows handed over by the floating window under the `live_chat_data_list` key. It
     * returns null when there is no activity or no bundle.
     */
    ArrayList<ChatRoomData> getFloatChatDataList() {
        if (activity == null)
            return null;
        Bundle bundleParams = activity.getBundleParams();
        if (bundleParams == null)
            return null;
        return bundleParams.getParcelableArrayList("live_chat_data_list");
    }

    /**
     * Reads the same `live_chat_data_list` entry as `getFloatChatDataList`, so both return the
     * same list.
     */
    ArrayList<ChatRoomData> getFloatChatData() {
        if (activity == null)
            return null;
        Bundle bundleParams = activity.getBundleParams();
        if (bundleParams == null)
            return null;
        return bundleParams.getParcelableArrayList("live_chat_data_list");
    }

    /**
     * Cancels any pending focus request and lets the panel helper close the keyboard or panel. It
     * returns whether the helper consumed the back press, and false before `onStart` has built the
     * helper.
     */
    public boolean hookOnBackPressed() {
        setFocus(false);
        if (mHelper != null)
            return mHelper.hookSystemBackByPanelSwitcher();
        else
            return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The panel helper is built here, not in `afterViews`, so panel handling starts with
        // `onStart`.
        initKeyboardHelper();
    }

    /**
     * When set to true, the next `onStart` rebuilds the panel helper even though one already
     * exists.
     */
    public boolean needInitKeyboardHelper = false;

    private void initKeyboardHelper() {
        if (mHelper == null || needInitKeyboardHelper) {
            needInitKeyboardHelper = false;
            mHelper = new PanelSwitchHelper.Builder(this)
                    //可选
                    .addKeyboardStateListener((visible, height) -> LogUtils.d("系统键盘是否可见 : " + visible + " 高度为：" + height))
                    //可选
                    .addEditTextFocusChangeListener((v, hasFocus) -> {
                        LogUtils.d("输入框是否获得焦点 : " + hasFocus);
                        if (hasFocus) {
                            SecurityEditText editText = editMessage;
                        }
                    })
                    //可选
                    .contentScrollOutsideEnable(true)
                    //可选
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            int result;
                            // Decides how far the message list shifts up when the keyboard opens.
                            // While the keyboard is visible and the reader is not pinned at the
                            // bottom, it is the library's default plus the colour-row height; for
                            // example, 600 + 40 = 640 px. The result is 0 when the reader is
                            // scrolled up with buffered unread rows, so the view they are reading
                            // is left where it is.
                            if ((canScrollY || scrollYDistance > 0) && isKeyboardVisible) {
                                result = defaultDistance + sendMessageColorHeight;
                            } else result = 0;
                            if (canScrollY && scrollYDistance >= 0 && CommonUtils.ListNotNull(tempList))
                                result = 0;

                            // When the list is going to shift but the last row is not fully
                            // visible, it jumps to the bottom right away so the newest message
                            // sits above the keyboard.
                            if (result > 0 && (list.size() - 1 != linearLayoutManager.findLastCompletelyVisibleItemPosition()))
                                scrollBottom(false);
                            return result;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.message_recycler_View;
                        }
                    })
                    //可选
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            // Keyboard events are ignored while the fragment is not visible. A
                            // shown keyboard clears both panel indicators, marks input as open and
                            // asks for focus after a delay.
                            if (!isVisible)
                                return;
                            LogUtils.d("唤起系统输入法");
                            setEmotionBtn(false);
                            setHotwordsSelect(false);
                            onKeyboardVisibility(true);
                            setFocus(true);
                        }

                        @Override
                        public void onNone() {
                            LogUtils.d("隐藏所有面板");
                            setEmotionBtn(false);
                            setHotwordsSelect(false);
                            onKeyboardVisibility(false);
                        }

                        @Override
                        public void onPanel(IPanelView view) {
                            LogUtils.d("唤起面板 : " + view);
                            // Only one of the emotion and hot-word indicators is set, matched by
                            // the opened panel's view id. Both states count as input open.
                            if (view instanceof PanelView) {
                                int id = ((PanelView) view).getId();
                                setEmotionBtn(id == R.id.panel_emotion);
                                setHotwordsSelect(id == R.id.panel_hotWords);
                            }
                            onKeyboardVisibility(true);
                        }

                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            // The emoji pages are rebuilt for the new panel size, so the grid fits
                            // after a rotation or a change in keyboard height.
                            if (panelView instanceof PanelView && ((PanelView) panelView).getId() == R.id.panel_emotion) {
                                EmotionPagerView emotionPagerView = llRootContent.findViewById(R.id.view_pager);
                                emotionPagerView.buildEmotionViews(editMessage, Emotions.getEmotions(), width, height);
                            }
                        }
                    })
                    //可选
                    .logTrack(false)
                    .build();
        }
    }

    /**
     * Uses `INVISIBLE` rather than `GONE`, so the face controls keep their layout space while
     * hidden.
     */
    private void setEmotionBtn(boolean isSelected) {
        emotionBtn.setSelected(isSelected);
        rlFaceContent.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void setHotwordsSelect(boolean isSelected) {
        hotwords_IV.setSelected(isSelected);
        hotwords_AFL.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hides the unread banner, subject to the 300 ms throttle, and moves every buffered row into
     * the list in one batch.
     */
    private void addAllTemp() {
        openMoreUnread(false);
        if (CommonUtils.ListNotNull(tempList)) {
            notifyDataSetChanged(null, tempList);
            tempList.clear();
        }
    }

    /**
     * Entry point for the activity once room details arrive. It passes no floating-window rows.
     */
    public void initViewData(LiveRoomDetailData data) {
        initViewData(data, null);
    }

    /**
     * Stores the room data and pushes the anchor id and manager list into the row adapters. Rows
     * handed over from the floating window go to the buffer, and that passed list is cleared. A
     * deferred chat join runs here. The fans badge, group icon and QR icon are refreshed only once
     * the views are bound. Finally, any of the three side requests still in state 0 is started,
     * even when `data` is null.
     */
    private void initViewData(LiveRoomDetailData data, ArrayList<ChatRoomData> list) {
        if (data != null) {
            this.data = data;
            present.setData(data);
            AnchorDataForLive anchorInfo = data.getAnchor_info();
            if (anchorInfo != null)
                anchorId = anchorInfo.getAnchor_id();
            setAdapterIdentity(anchorInfo, data.getRoom_manage());
            if (CommonUtils.ListNotNull(list)) {
                // The parameter `list` shadows the field here, so these rows go into `tempList`
                // and not into the shown list.
                tempList.addAll(list);
                list.clear();
            }
            LogUtils.d("直播间__接口__" + needJoinChat);
            if (needJoinChat) {
                needJoinChat = false;
                joinChatRoom();
            }
            scrollBottom(true);
            if (fansBadge_IM != null) {
                original = "888888888".equals(chatId);
                getSendMessageColorHeight();
                // The plain default badge is shown when, outside `original` mode, there is no
                // anchor or the user is the anchor, or when no badge is worn or the fans name is
                // empty. Otherwise the badge is drawn from the worn grade and name.
                if ((!original && (data.getAnchor_info() == null || SPUtil.getUserId().equals(data.getAnchor_info().getAnchor_id()))) ||
                        data.getWear_grade() <= 0 || TextUtils.isEmpty(data.getFans_name())) {
                    fansBadge_IM.setImageResource(R.drawable.fans_badge_default);
                } else {
                    Drawable drawable = BadgeImageUtils.getFansBadgeDrawable(getContext(), false, data.getWear_grade(), data.getFans_name());
                    fansBadge_IM.setImageDrawable(drawable);
                }
                if (!original) {
                    iv_fans_group.setVisibility(!CommonUtils.StringNotNull(data.getGroup_id()) ? View.GONE : View.VISIBLE);
                    handlerAnchor();
                }
            }
        }
        if (accountServiceDataReady == 0) {
            getAccountServiceInfo();
        }
        if (funGamesReady == 0) {
            getFunGames();
        }
        if (prizeDrawReady == 0) {
            getPrizeDraw();
        }
    }

    private void handlerAnchor() {
        // Shows the QR icon only when the anchor has a code image, and caches the dialog data that
        // `showFansQR` opens.
        if (data.getAnchor_info() != null && iv_fans_qr != null) {
            AnchorDataForLive anchor_info = data.getAnchor_info();
            if (!TextUtils.isEmpty(anchor_info.getCode_img())) {
                iv_fans_qr.setVisibility(View.VISIBLE);
                anchorGroupQRDialogData = new AnchorGroupQRDialogData(anchor_info.getGroup_name(), anchor_info.getCode_img());
            } else {
                iv_fans_qr.setVisibility(View.GONE);
            }
        }
    }

    private AnchorGroupQRDialogData anchorGroupQRDialogData;


    /**
     * In `original` mode the colour row is never shown, so it adds no height to the keyboard shift
     * in the scroll measurer.
     */
    private void getSendMessageColorHeight() {
        if (original) {
            sendMessageColorHeight = 0;
        } else {
            sendMessageColorHeight = (int) MyApp.getMyDimension(R.dimen.send_message_color_height);
        }
    }

    /**
     * Always empties the shown list. The welcome text is added only once, because it is blanked on
     * the room data after use. A full adapter refresh follows in both cases.
     */
    void addWellcome() {
        list.clear();
        String welcome = data != null ? data.getWelcome() : "";
        if (CommonUtils.StringNotNull(welcome) && list.size() == 0 && getActivity() != null) {
            data.setWelcome("");
            list.add(new ChatRoomData(ChatRoomData.Type.MESSAGE_WELCOME.getKey(), welcome));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives the chat, join and gift adapters the anchor id and manager list so they can mark those
     * users' rows. A null manager list only empties the local `room_manage` list.
     */
    public void setAdapterIdentity(AnchorDataForLive dataForLive, List<String> room_manage) {
        if (dataForLive != null) {
            if (chatMsgNormalAdapter != null) {
                chatMsgNormalAdapter.setAnchorId(dataForLive.getAnchor_id());
            }
            if (chatMsgOtherAdapter != null) {
                chatMsgOtherAdapter.setAnchorId(dataForLive.getAnchor_id());
            }
            if (chatMsgGiftAdapter != null) {
                chatMsgGiftAdapter.setAnchorId(dataForLive.getAnchor_id());
            }
        }
        if (room_manage != null) {
            this.room_manage = room_manage;
            if (chatMsgNormalAdapter != null)
                chatMsgNormalAdapter.setManages(room_manage);
            if (chatMsgOtherAdapter != null)
                chatMsgOtherAdapter.setManages(room_manage);
            if (chatMsgGiftAdapter != null)
                chatMsgGiftAdapter.setManages(room_manage);
        } else {
            this.room_manage.clear();
        }
    }

    /**
     * Ids of room managers, as used by the row adapters, the message menu and
     * `CommonUtils.getIdentity` when building outgoing messages.
     */
    public List<String> room_manage = new ArrayList<>();
    String anchorId = "";

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        initInputLength();
        enterRoom();
        if (event != null && event.data != null && chatMsgNormalAdapter != null && chatMsgOtherAdapter != null && chatMsgGiftAdapter != null) {
            chatMsgNormalAdapter.setUserId(event.data.getUserid());
            chatMsgOtherAdapter.setUserId(event.data.getUserid());
            chatMsgGiftAdapter.setUserId(event.data.getUserid());
            if (CommonUtils.ListNotNull(list)) {
                int CHAT = ChatRoomData.Type.MESSAGE_NORMAL.getKey();
                int OTHER = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
                int GIFT = ChatRoomData.Type.MESSAGE_GIFT.getKey();
                for (ChatRoomData data : list) {
                    if (data != null && (data.getItemTypes() == CHAT || data.getItemTypes() == OTHER || data.getItemTypes() == GIFT)) {
                        data.setJointMessage(null);
                        data.setNormalMessage(null);
                    }
                }
            }
            notifyDataSetChanged(null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData data) {
        if (data != null) {
            SocketParams.sendParams(SocketParams.getEnterChat(chatId, matchId, sport_id));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(ChatRoomData message) {
        LogUtils.d("socket  onChatRoomMessage  " + message.getMessage());
        if (message != null) {
            if (message.getItemTypes() != ChatRoomData.Type.MESSAGE_FAIL.getKey()
                    && !((CommonUtils.StringNotNull(chatId) && chatId.equals(message.getRoomId()))
                    || (chatId + "_" + sport_id + "_" + matchId).equals(message.getRoomId()))) {
                return;
            }
            if (message.getItemTypes() == ChatRoomData.Type.MESSAGE_GIFT.getKey()) {
                if (message.getReceiveGiftData().getShow_status() == 0)
                    return;//连击结束不显示
                if (activity != null && activity.liveFragment != null
                        && activity.liveFragment.danmuConfig != null
                        && activity.liveFragment.danmuConfig.isShieldingGiftMsg()
                        && !SPUtil.getUserId().equals(message.getUserId())) {
                    return;
                }
            }
            if (activity != null && activity.liveFragment != null
                    && activity.liveFragment.danmuConfig != null
                    && !SPUtil.getUserId().equals(message.getUserId())) {
                if (message.getItemTypes() == ChatRoomData.Type.MESSAGE_GIFT.getKey()
                        && activity.liveFragment.danmuConfig.isShieldingGiftMsg()) {
                    return;
                }
                if (message.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()
                        && activity.liveFragment.danmuConfig.isShieldingJoinMsg()) {
                    return;
                }
            }
            boolean isPortrait = isPortrait();
            if (list != null) {
                // Rows are buffered when the reader has scrolled up or the screen is landscape.
                // With the keyboard open, `needLoad` is set instead of showing the banner, and the
                // banner appears only in portrait. The buffer is capped through `handlerMaxList`.
                if ((canScrollY && (scrollYDistance >= 0)) || !isPortrait) {
                    if (isKeyboardVisible) {
                        needLoad = true;
                    } else if (isPortrait)
                        openMoreUnread(true);
                    ChatRoomPresent.addTempList(message, tempList);
                    handlerMaxList(tempList);
                } else {
                    // At the bottom, a non-empty buffer gets the new row appended and the whole
                    // buffer is flushed, which keeps the order. Otherwise only the single row goes
                    // through the notify path.
                    openMoreUnread(false);
                    if (CommonUtils.ListNotNull(tempList)) {
                        ChatRoomPresent.addTempList(message, tempList);
                        notifyDataSetChanged(null, tempList);
                        tempList.clear();
                    } else
                        notifyDataSetChanged(message, null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wearBadgeMessage(WearBadgeData data) {
        Log.e(TAG, "wearBadgeMessage");
        if ((!original && (this.data == null || this.data.getAnchor_info() == null || this.data.getAnchor_info().getAnchor_id().equals(SPUtil.getUserId())))
                ||
                data.getType() != 1 || data.getFans_grade() <= 0 || TextUtils.isEmpty(data.getFans_name())) {
            fansBadge_IM.setImageResource(R.drawable.fans_badge_default);
        } else {
            Drawable drawable = BadgeImageUtils.getFansBadgeDrawable(getContext(), false, data.getFans_grade(), data.getFans_name());
            fansBadge_IM.setImageDrawable(drawable);
            if (activity != null && this.data != null) {
                this.data.setWear_grade(data.getFans_grade());
                this.data.setFans_name(data.getFans_name());
                activity.setLiveData(this.data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withdrawMessageEvent(WithdrawMessageEventData data) {
        Log.e(TAG, "WithdrawMessageEventData " + data.getSnow_id());
        if (TextUtils.isEmpty(data.getSnow_id()) && TextUtils.isEmpty(data.getUser_id()))
            return;
        withdrawMsg(list, data, true);
        withdrawMsg(tempList, data, false);
    }

    //撤回   屏蔽
    private void withdrawMsg(ArrayList<ChatRoomData> list, WithdrawMessageEventData data, boolean isRealList) {
        int type = data.getType();
        if (list != null && list.size() > 0) {
            Iterator<ChatRoomData> iterator = list.iterator();
            ChatRoomData temp;
            while (iterator.hasNext()) {
                temp = iterator.next();
                if (type == 6 && data.getSnow_id().equals(temp.getSnow_id())) {
                    iterator.remove();
                    if (isRealList)
                        adapter.notifyDataSetChanged();
                    break;
                }
                if ((type == 7) && temp.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey() && data.getUser_id().equals(temp.getUserId())) {
                    if ("admin".equals(data.getUser_id())) {
                        if (data.getUser_nickname().equals(temp.getUserName()) && data.getGrade() == temp.getGrade()) {
                            iterator.remove();
                            if (isRealList)
                                adapter.notifyDataSetChanged();
                        }
                    } else {
                        iterator.remove();
                        if (isRealList)
                            adapter.notifyDataSetChanged();
                    }
                }
            }
            if (!CommonUtils.ListNotNull(list) && !isRealList)
                openMoreUnread(false);
        }

    }

    private boolean isPortrait() {
        // Returns false when the configuration cannot be read, so in that case messages are
        // buffered as they are in landscape.
        try {
            int orientation = getResources().getConfiguration().orientation;
            return orientation == Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param canSwipe 是否可侧滑返回（竖屏直播间 / 横屏直播间）
     */
    public void checkAndNotify(boolean canSwipe) {
        // Applies the left-swipe rule only when `canSwipe` is true. In that case, one second
        // later, it flushes the buffered rows unless the unread banner is showing.
        if (wrap != null)
            wrap.enableDirection(SwipeConsumer.DIRECTION_LEFT, canSwipe && (!(SPUtil.getNeedSmallWindowDialog(true)) || CommonUtils.canDrawOverlays()));
        if (!canSwipe)
            return;
        MyApp.getMainHandler().postDelayed(() -> {
            if (rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE)
                return;
            addAllTemp();
        }, 1000);
    }

    /**
     * Three modes: a batch merges rows into the list, a single message goes through the
     * join-notice rules, and two nulls trigger a full refresh. List changes happen right away,
     * while adapter notifications are posted to the main thread. Each call ends with a scroll to
     * the bottom that is skipped when the reader has scrolled up.
     */
    private synchronized void notifyDataSetChanged(ChatRoomData message, ArrayList<ChatRoomData> multiMessage) {
        if (adapter != null && list != null) {
            if (CommonUtils.ListNotNull(multiMessage)) {
                int lastIndex = 1;
                int finalLastIndex;
                // Two "joined" notices in a row are collapsed. The previous one is dropped before
                // the batch is appended, and its removal is reported together with the insert.
                if (multiMessage.get(0).getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey() && CommonUtils.ListNotNull(list) && list.get(list.size() - 1).getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {//连续两条加入提示时，去除掉前一条
                    list.remove(list.size() - 1);
                    lastIndex = 2;
                }
                // Insert start is the list size after any collapse and before the append. Example:
                // 10 items gives start 10, or 9 after a collapse. It is clamped to 0 below.
                finalLastIndex = list.size();
                // Captured before the posted runnable runs, because the list has already changed
                // by the time it executes. For example, 10 rows ending in a join notice plus a
                // batch that starts with one drops row 9, reports "removed 9", then reports the
                // inserts starting at 9.
                boolean collapsed = lastIndex == 2;
                int insertCount = multiMessage.size();
                list.addAll(multiMessage);

                Log.e(TAG, adapter.getItemCount() + ",  lastIndex " + lastIndex);
                Log.e(TAG, "finalLastIndex " + finalLastIndex);
                Log.e(TAG, "notifyList size " + multiMessage.size());

                MyApp.post(() -> {
                    if (collapsed)
                        adapter.notifyItemRemoved(finalLastIndex);
                    adapter.notifyItemRangeInserted(finalLastIndex <= 0 ? 0 : finalLastIndex, insertCount);
                });
                MyApp.postDelayed(() -> {
                    // Half a second later, anything over 400 rows is trimmed from the front. For
                    // example, 450 rows lose the first 50, and the adapter is told about that
                    // range.
                    if (list.size() >= 400) {//限制最大显示行数
                        int lastSize = list.size() - 400;
                        list.subList(0, lastSize).clear();
                        adapter.notifyItemRangeRemoved(0, lastSize);
                    }
                }, 500);
            } else if (message != null) {
                LogUtils.d("socket  notifyDataSetChanged  " + message.getMessage());
                if (!CommonUtils.ListNotNull(list))
                    addLastNotify(message);
                else if (list.get(list.size() - 1).getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {//最后一条是加入提示时，轮流替换显示
                    if (message.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()) {
                        addLoopWaitShow(message);
                    } else {
                        //正常消息可能较多，直接显示
                        if (!CommonUtils.ListNotNull(loopList)) {
                            addLastNotify(message);
                        } else {
                            int last = list.size() - 1;
                            list.add(last, message);
                            MyApp.post(() -> adapter.notifyItemInserted(last));
                        }
                    }
                } else {
                    addLastNotify(message);
                }
            } else {
                MyApp.post(() -> adapter.notifyDataSetChanged());
            }
        }
        scrollBottom(true);
    }

    private void addLoopWaitShow(ChatRoomData message) {
        // A fresh join notice is flagged and queued. If the queue was empty and no rotation is
        // running, it is shown at once; later ones follow at 500 ms steps. A flagged notice, when
        // it comes back through `notifyDataSetChanged`, overwrites the last row, so successive
        // joins replace each other in place.
        if (!message.isLoop()) {
            boolean isFirst = !CommonUtils.ListNotNull(loopList);
            loopList.add(message.setLoop(true));
            if (loopRun)
                return;
            startJoinLoopList(isFirst);
        } else {
            int last = list.size() - 1;
            list.set(last, message);
            MyApp.post(() -> adapter.notifyItemChanged(list.size() - 1));
        }
    }

    /**
     * Appends at the end. If that reaches the 200-row cap, the list is trimmed and fully redrawn;
     * otherwise only the new last position is inserted.
     */
    private void addLastNotify(ChatRoomData message) {
        list.add(message);
        if (handlerMaxList(list))
            adapter.notifyDataSetChanged();
        else
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
    }

    /**
     * True while a rotation chain is running, so `addLoopWaitShow` queues new notices without
     * starting a second chain.
     */
    private boolean loopRun;

    private void startJoinLoopList(boolean isFirst) {
        // The first notice of an empty queue is shown immediately. Later steps wait 500 ms each,
        // using the runnable that `setLastByLoop` and `onDestroy` cancel.
        if (isFirst) {
            handlerJoinLoopList();
        } else {
            MyApp.postDelayed(loopListRunnable, 500);
        }
    }

    private void handlerJoinLoopList() {
        // Shows the oldest queued notice and schedules the next step. When the queue is empty,
        // `loopRun` drops to false and the chain stops.
        loopRun = CommonUtils.ListNotNull(loopList);
        if (loopRun) {
            notifyDataSetChanged(loopList.remove(0), null);
            startJoinLoopList(false);
        }
    }

    /**
     * Takes the target position from the current item count. With `onlyCanScrollY` it waits 300 ms
     * and then does nothing if the reader has scrolled up; otherwise it scrolls on the next pass
     * with no delay. An empty adapter does nothing.
     */
    private void scrollBottom(boolean onlyCanScrollY) {
        if (adapter == null)
            return;
        int itemCount = adapter.getItemCount() - 1;
        if (itemCount < 0)
            return;
        MyApp.getMainHandler().postDelayed(() -> {
            if (onlyCanScrollY && canScrollY)
                return;
            if (linearLayoutManager != null)
                linearLayoutManager.scrollToPosition(itemCount);
        }, onlyCanScrollY ? 300 : 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME "send" action sends. All other actions fall through to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return sendMessage();
        }
        return false;
    }


    /**
     * Sends the current draft. Empty text just clears both inputs and closes the panels. A
     * logged-out user is sent to login. A connected socket clears the inputs and sends the
     * payload, which carries the chosen colour index, the user's identity and the activity's chat
     * room id. A disconnected socket shows a toast and keeps the draft. It always returns true so
     * the IME action counts as handled.
     */
    private boolean sendMessage() {
        if (!CommonUtils.StringNotNull(text)) {
            editMessage.setText("");
            setEditMessage_2("");
            hookOnBackPressed();
            return true;
        }
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        if (activity == null)
            return true;
        sendMessage = SocketParams.getSendMessage(text, activity.curentColorIndex, CommonUtils.getIdentity(chatId, room_manage), activity.getChatRoomId());
        if (!SPUtil.isLogin()) {
            goToLoginActivity();
            return true;
        }
        if (MyApp.isDebug) {
            // In debug builds, a draft containing the marker string lifts the input limit. A draft
            // containing both of the other markers reads a repeat count from the characters
            // between index 1 and the first marker. For example, "x5数次" gives 5, and a
            // non-positive count becomes 10. The repeated send then starts instead of a normal
            // send.
            if (text.contains("字数")) {
                inputMax = Integer.MAX_VALUE;
            }
            if (text.contains("次") && text.contains("数")) {
                count = NumberUtils.stringToInt(text.substring(1, text.indexOf("数")));
                if (count <= 0)
                    count = 10;
                testSend(text);
                hookOnBackPressed();
                return true;
            }
        }
        if (SocketPresent.isConnectSuccess()) {
            editMessage.setText("");
            setEditMessage_2("");
            SocketParams.sendParams(sendMessage);
        } else {
            toast(activity.getString(R.string.connect_network_fail));
        }
        hookOnBackPressed();
        return true;
    }

    private int count;

    private void testSend(String s) {
        // Sends `s` with the remaining count appended and decrements the count. The next send
        // follows after 10 ms, or after a random 1–3 s when `s` contains the marker. For example,
        // count 3 sends s3, s2 and s1, then stops at 0.
        if (count <= 0) return;
        sendMessage = SocketParams.getSendMessage(s + count, activity.curentColorIndex, CommonUtils.getIdentity(chatId, room_manage), activity.getChatRoomId());
        SocketParams.sendParams(sendMessage);
        count--;

        int delay = 10;
        if (s.contains("随机")) {
            Random r = new Random();
            delay = (r.nextInt(3) + 1) * 1000;

        }
        MyApp.postDelayed(() -> testSend(s), delay);
    }

    /**
     * Send path for hot words. It leaves the input box and its mirror untouched, and checks login
     * before building the payload.
     */
    private boolean sendMessage(String text) {
        if (!CommonUtils.StringNotNull(text))
            return true;
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        if (activity == null)
            return true;
        if (!SPUtil.isLogin()) {
            goToLoginActivity();
            return true;
        }
        sendMessage = SocketParams.getSendMessage(text, activity.curentColorIndex, CommonUtils.getIdentity(chatId, room_manage), activity.getChatRoomId());
        if (SocketPresent.isConnectSuccess()) {
            SocketParams.sendParams(sendMessage);
        } else {
            toast(activity.getString(R.string.connect_network_fail));
        }
        hookOnBackPressed();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = new SpannableString(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps `text` as the trimmed draft that the send methods read, and enables the delete and
        // send buttons only while it is non-empty.
        try {
            text = editMessage.getText().toString().trim();
            boolean canSend = CommonUtils.StringNotNull(text);
            ibFaceDelete.setEnabled(canSend);
            ibFaceSend.setEnabled(canSend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int inputMax;

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString();
            if (CommonUtils.StringNotNull(text)) {
                // When the measured length goes over `inputMax`, the text is rebuilt from the
                // pre-change snapshot plus as much of the new tail as still fits. The tail is
                // taken as everything past the old length, so the change is treated as appended at
                // the end. For example, with a limit of 20, a measured 18 before and a 5-character
                // paste, only the first 2 new characters are kept. If nothing fits, the snapshot
                // is restored unchanged.
                if (present.getStringLength(text) > inputMax) {
                    String temp = this.temp.toString();
                    int tempLength = inputMax - present.getStringLength(temp);
                    // The watcher is detached while `setText` runs so the rebuild does not trigger
                    // itself. It is re-attached after the cursor is moved to the end.
                    editMessage.removeTextChangedListener(this);
                    if (tempLength > 0) {
                        String etsString = text.length() > temp.length() ? text.substring(temp.length()) : "";
                        int count = present.getStringLength(etsString);
                        SpannableStringBuilder builder = new SpannableStringBuilder(this.temp);
                        if ((count <= tempLength)) {
                            builder.append(etsString);
                        } else {
                            builder.append(etsString.substring(0, tempLength));
                        }
                        editMessage.setText(builder);
                    } else {
                        editMessage.setText(this.temp);
                    }
                    this.text = editMessage.getText().toString().trim();
                    KeyBoardUtils.setCursorRight(editMessage);
                    editMessage.addTextChangedListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_more_unread, R.id.ib_face_delete, R.id.ib_face_send, 2131297542, 2131296333, R.id.iv_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_face_send:
                sendMessage();
                break;
            case R.id.ib_face_delete:
                myDelete();
                break;
            case R.id.iv_gift:
                showGiftDialog();
                break;
            case R.id.rl_more_unread:
                // Resetting `lastClickTime` lets the banner hide even if it was toggled less than
                // 300 ms ago. The buffered rows are then flushed.
                lastClickTime = 0;
                openMoreUnread(false);
                if (CommonUtils.ListNotNull(tempList)) {
                    notifyDataSetChanged(null, tempList);
                    tempList.clear();
                }
                break;
        }
    }

    @OnClick(R.id.fansBadge_IM)
    void fansBadge_IM() {
        if (CommonUtils.isFastClick())
            return;
        if (activity != null) {
            hookOnBackPressed();
            if (activity.livePlayWindow != null) {
                activity.livePlayWindow.showFansGroup(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskComplete(TaskCompleteData data) {
        if (data != null && isLogin()) {
            if (isGiftDialogShow()) {
                SendGiftFragment giftFragment = sendGiftDialog.getSendGiftFragment();
                if (giftFragment != null) {
                    giftFragment.loadList();
                }
            } else {
                updateGoldAndDiamond();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish event) {
        if (event != null && sendGiftDialog != null) {
            sendGiftDialog.isSending = false;
            if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(event.code)) {
                sendGiftDialog.startCombo();
            }
        }
    }

    public void updateGoldAndDiamond() {
        UserInfoUtils.getUserInfoUtils().updateUserInfo();
    }

    public void showGiftDialog() {
        // Builds a new dialog on every open, carrying over the last tab index. A logged-out user
        // on tab 2 is moved back to tab 0. The second constructor flag is true only for the first
        // dialog, and the third is true when the room status is 2.
        if (CommonUtils.isFastClick())
            return;
        if (activity != null) {
            SendGiftIndexData sendGiftIndexData;
            if (sendGiftDialog != null && sendGiftDialog.sendGiftIndexData != null) {
                sendGiftIndexData = sendGiftDialog.sendGiftIndexData;
                if (!isLogin() && sendGiftIndexData.position == 2) {
                    sendGiftIndexData.position = 0;
                }
            } else {
                sendGiftIndexData = new SendGiftIndexData();
            }
            sendGiftDialog = new SendGiftDialog((ActivityIntentInterface) getActivity(),
                    sendGiftDialog == null, data != null && data.getRoom_status() == 2,
                    activity.orientation, sendGiftIndexData);
            sendGiftDialog.show(getChildFragmentManager(), "gift");
        }
    }

    public void dismissAllGiftDialog() {
        if (sendGiftDialog != null)
            sendGiftDialog.dismiss();
    }

    /**
     * True only while the dialog exists and its window is actually showing.
     */
    public boolean isGiftDialogShow() {
        return sendGiftDialog != null && sendGiftDialog.getDialog() != null && sendGiftDialog.getDialog().isShowing();
    }


    private SecurityEditText.OnDelKeyEventListener delKeyEventListener = () -> myDelete();

    /**
     * Sends a synthetic DEL key-down to the input, so it deletes the same way the keyboard's
     * delete key would.
     */
    private void myDelete() {
        if (editMessage != null) {
            editMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * Throttled: a call less than 300 ms after the last accepted one is ignored, whether it opens
     * or closes. For example, an open at 0 ms followed by a close at 200 ms leaves the banner
     * open. Hiding also clears `canScrollY`.
     */
    private void openMoreUnread(boolean isOpen) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        if (timeInMillis - lastClickTime > 300) {
            lastClickTime = timeInMillis;
            if (rlMoreUnread != null)
                if (isOpen) {
                    if (rlMoreUnread.getVisibility() == View.GONE) {
                        rlMoreUnread.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlMoreUnread.getVisibility() == View.VISIBLE) {
                        canScrollY = false;
                        rlMoreUnread.setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) { }

    @Override
    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int state, int direction, float progressToEnd) {
        // Closes the keyboard or panel as soon as a swipe drag begins.
        if (state == SwipeConsumer.STATE_DRAGGING) {
            hookOnBackPressed();
        }
    }

    @Override
    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) { }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) { }

    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
        if (activity != null)
            activity.backPress();
    }

    @Override
    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float xVelocity, float yVelocity, float progressToEnd) { }

    /**
     * Makes the input focusable and requests focus. `setFocus(true)` posts it with a 400 ms delay,
     * and `setFocus(false)` cancels it.
     */
    private Runnable editRunnable = () -> {
        if (editMessage != null) {
            editMessage.setFocusable(true);
            editMessage.setFocusableInTouchMode(true);
            editMessage.requestFocus();
        }
    };


    private PanelSwitchHelper mHelper;
    /**
     * Set when unread rows arrive or the banner is hidden while the keyboard is open. The banner
     * then reappears when the keyboard closes, provided the buffer still holds rows.
     */
    private boolean needLoad;
    /**
     * True while the system keyboard or any input panel is open.
     */
    public boolean isKeyboardVisible;
    private XLinearLayoutManager linearLayoutManager;

    /**
     * The fans row hides at once when input opens and reappears 300 ms after it closes. The colour
     * row follows the input state except in `original` mode. On close, the gift button returns;
     * the buffer is flushed if the list can no longer scroll down and its scroll offset is not
     * positive, and otherwise a deferred banner is shown. On open, the input buttons replace the
     * gift button, and a visible banner is hidden and remembered in `needLoad`.
     */
    private void onKeyboardVisibility(boolean visibility) {
        isKeyboardVisible = visibility;
        MyApp.postDelayed(() -> ll_fans_content.setVisibility(isKeyboardVisible ? View.GONE : View.VISIBLE), isKeyboardVisible ? 0 : 300);
        if (!original) {
            if (visibility) {
                textColor_RL.setVisibility(View.VISIBLE);
            } else {
                textColor_RL.setVisibility(View.GONE);
            }
        }
        canScrollY = recyclerView.canScrollVertically(1);
        if (!isKeyboardVisible) {
            setGiftIcon(true);
            if (scrollYDistance <= 0 && !canScrollY) {
                addAllTemp();
            } else {
                if (CommonUtils.ListNotNull(tempList)) {
                    if (needLoad) {
                        needLoad = false;
                        openMoreUnread(true);
                    }
                }
            }
        } else {
            setGiftIcon(false);
            if (rlMoreUnread != null && rlMoreUnread.getVisibility() == View.VISIBLE) {
                rlMoreUnread.setVisibility(View.GONE);
                needLoad = true;
            }
        }
    }

    /**
     * The gift button and the input buttons are shown one at a time, never both. In the activity's
     * `original` mode neither is changed.
     */
    public void setGiftIcon(boolean isShow) {
        if (activity != null && !activity.original) {
            if (isShow) {
                gift_RL.setVisibility(View.VISIBLE);
                inputButtons_LL.setVisibility(View.GONE);
            } else {
                gift_RL.setVisibility(View.GONE);
                inputButtons_LL.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes the fun-game count and the prize draw each time the page resumes, but only
        // once room data exists.
        super.onResume();
        if (data == null)
            return;
        getFunGames();
        getPrizeDraw();
    }

    @Override
    public void onPause() {
        // Cancels a pending focus request so the keyboard does not pop up after the page is left.
        super.onPause();
        setFocus(false);
    }

    /**
     * Focus is requested 400 ms later rather than at once. Passing `false` only cancels a pending
     * request.
     */
    public void setFocus(boolean focus) {
        if (editMessage != null) {
            if (focus)
                editMessage.postDelayed(editRunnable, 400);
            else
                editMessage.removeCallbacks(editRunnable);
        }
    }

    @Override
    public void succeedCallBack(@Nullable ChatRoomData chatRoomData) {
        if (present == null || data == null || chatRoomData == null)
            return;
        if ((chatRoomData.getIdentity() == 5) || "admin".equals(chatRoomData.getUserId())) {
            UserInfoDialogData userInfoDialog = new UserInfoDialogData();
            userInfoDialog.setRoom_id(data.getRoom_id());
            userInfoDialog.setPortrait("");
            userInfoDialog.setUser_id(chatRoomData.getUserId());
            userInfoDialog.setUser_nickname(chatRoomData.getUserName());
            userInfoDialog.setPlatform(chatRoomData.getPlatform());
            userInfoDialog.setGrade(chatRoomData.getGrade());
            userInfoDialog.setFans_grade(chatRoomData.getBadge_grade());
            userInfoDialog.setFans_name(chatRoomData.getFans_name());
            userInfoDialog.setManage_status(5);
            userInfoDialog.setSport_id(sport_id);
            userInfoDialog.setMatch_id(matchId);
            present.showShotUpDialog(userInfoDialog, data.getRoom_id());
        } else present.showShotUpDialog(chatRoomData.getUserId(),
                chatRoomData.getUserName(), chatRoomData.getPlatform(), data.getRoom_id(), sport_id, matchId);
    }

    public int getSelectGiftNum() {
        return selectGiftNum;
    }

    public void setSelectGiftNum(int selectGiftNum) {
        this.selectGiftNum = selectGiftNum;
    }

    @Override
    public void changeManage(LiveRoomDetailData data) {
        if (data != null) {
            initViewData(data);
        }
    }


    private TextView editMessage_2;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void landscapeInput(BackInputDialogData data) {
        if (data != null) {
            if (data.type == 0) {
                if (editMessage_2 != null) {
                    setEditMessage_2(data.string);
                }
                selectTextColor(data.curentColorIndex);
            } else if (data.type == 1) {
                text = data.string;
                sendMessage();
            } else if (data.type == 2) {
                showGiftDialog();
            }
        }
    }

    private void setEditMessage_2(String message) {
        // An empty message shows the hint in grey instead of blank text.
        if (editMessage_2 != null) {
            if (CommonUtils.StringNotNull(message)) {
                editMessage_2.setText(message);
                editMessage_2.setTextColor(UIUtils.getColor(R.color.white));
            } else {
                editMessage_2.setText(MyApp.getMyString(R.string.send_text_hint));
                editMessage_2.setTextColor(UIUtils.getColor(R.color.gray33));
            }
        }
    }

    /**
     * Null means the last load failed and a tap retries. An empty list means there are no hot
     * words.
     */
    List<String> hotwordsList;

    /**
     * A null list shows a retry prompt, and an empty one shows a "no hot words" message. Otherwise
     * each non-blank word becomes a chip in the flow layout, followed by a 15 dp spacer. It
     * returns early once the fragment has no context.
     */
    public void setHotwords(List<String> hotwordsList) {
        if (getContext() == null)
            return;
        this.hotwordsList = hotwordsList;
        hotwords_loading.setVisibility(View.GONE);
        if (hotwordsList == null) {
            noHotwords_TV.setText(UIUtils.getString(R.string.no_network_click_retry));
            noHotwords_TV.setVisibility(View.VISIBLE);
            return;
        }
        if (CommonUtils.ListNotNull(hotwordsList)) {
            noHotwords_TV.setVisibility(View.GONE);
            if (hotwords_AFL != null) {
                hotwords_AFL.removeAllTextView();
                for (String hotword : hotwordsList) {
                    if (CommonUtils.StringNotNull(hotword)) {
                        TextView textView = getCategoryTextView(hotword);
                        if (textView != null) {
                            setAutoList(hotwords_AFL, textView);
                        }
                    }
                }
                View view = new View(getContext());
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp15));
                hotwords_AFL.addView(view);
            }
        } else {
            noHotwords_TV.setText(UIUtils.getString(R.string.no_hot_word));
            noHotwords_TV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.noHotwords_TV)
    void noHotwords_TV() {
        if (hotwordsList == null) {
            noHotwords_TV.setText("");
            hotwords_loading.setVisibility(View.VISIBLE);
            if (activity != null)
                activity.getHotwords();
        }
    }

    /**
     * Every chip shares the 30 dp layout params from `afterViews` and is limited to one ellipsized
     * line no wider than the screen minus 30 dp.
     */
    private TextView getCategoryTextView(String hotword) {
        Context context = getContext();
        TextView tv = new TextView(context);
        tv.setText(hotword);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setMaxLines(1);
        tv.setHeight(dp30);
        tv.setTextColor(UIUtils.getColor(R.color.gray15));
        tv.setBackgroundResource(R.drawable.shape_hotwords);
        tv.setLayoutParams(params);
        tv.setMaxWidth(UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(30));
        tv.setPadding(dp15, 0, dp15, 0);
        tv.setLines(1);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Sets this fragment as the click listener on every add, so taps on any chip reach
     * `onGetText`.
     */
    private void setAutoList(AutoFlowLayout autoLayout, TextView textView) {
        if (autoLayout != null && textView != null) {
            autoLayout.addView(textView);
            autoLayout.setOnTextViewClickListener(this);
        }
    }

    @Override
    public void onGetText(TextView view, int index) {
        sendMessage(view.getText().toString());
    }

    /**
     * Withdraws one of the user's messages on the server. In `original` mode the room id is
     * "chatId_sport_match", as in the inbound filter. On a `true` result, the first shown row with
     * the same snow id is removed and the list redrawn. On failure, the user info and room details
     * are reloaded.
     */
    private void removeMessage(ChatRoomData chatRoomData) {
        Map map = new HashMap<>();
        if ("888888888".equals(chatId)) {
            map.put("room_id", chatId + "_" + sport_id + "_" + matchId);
        } else {
            map.put("room_id", chatId);
        }
        map.put("user_id", chatRoomData.getUserId());
        map.put("snow_id", chatRoomData.getSnow_id());
        map.put("platform", chatRoomData.getPlatform());
        AppService.Instance().commonPatchRequest(AppService.URL_WITHDRAW_MESSAGE,
                map, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object object) {
                        // The success body is cast straight to a boolean, so the service must
                        // return a boolean value here.
                        if ((boolean) object) {
                            for (int i = 0; i < list.size(); i++) {
                                ChatRoomData data = list.get(i);
                                if (chatRoomData.getSnow_id().equals(data.getSnow_id())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            toast(UIUtils.getString(R.string.recall_success));
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String message) {
                        toast(message);
                        UserInfoUtils.getUserInfoUtils().updateUserInfo();
                        if (activity != null && activity.liveFragment != null) {
                            activity.liveFragment.getLiveRoomDetail();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_fans_qr)
    void showFansQR() {
        if (anchorGroupQRDialogData != null) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AnchorGroupQRDialog, anchorGroupQRDialogData);
        }
    }

    @OnClick(R.id.rl_fun_games)
    void showFunGames() {
        if (activity != null && activity.livePlayWindow != null) {
            activity.livePlayWindow.showFunGameList(data, true);
            getFunGames();
        }
    }

    @OnClick(R.id.iv_fans_group)
    void getFansGroup() {
        if (CommonUtils.isFastClick())
            return;
        getAnchorGroup();

    }

    /**
     * Stops a pending rotation step and the prize-draw countdown from running after the fragment
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.removeCallbacks(loopListRunnable);
        countDownHelper.clearTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameFloat(FunGameListData.QuchaiListBean data) {
        if (data != null) {
            if (CommonUtils.StringNotNull(data.getRoom_id()) && data.getRoom_id().equals(chatId)) {
                if (activity != null && activity.livePlayWindow != null) {
                    activity.livePlayWindow.showNewGameList();
                }
                getFunGames();
                if (viewFunGameFloat != null) {
                    if (viewFunGameFloat.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (this.data != null) {
                        viewFunGameFloat.showFloatView(activity, data, chatId, false);
                    } else {
                        MyApp.postDelayed(() -> showFunGameFloat(data), 2000);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameFloatStatus(FunGameListData.QuchaiListBean_status data) {
        if (data != null) {
            if (CommonUtils.StringNotNull(data.getRoom_id()) && data.getRoom_id().equals(chatId)) {
                if (activity != null && activity.livePlayWindow != null) {
                    activity.livePlayWindow.showNewGameList();
                }
                if (this.data != null)
                    if (viewFunGameFloat != null && viewFunGameFloat.quchaiListBean != null
                            && data != null && data.getQuchai_id().equals(viewFunGameFloat.quchaiListBean.getQuchai_id())) {
                        viewFunGameFloat.quchaiListBean.setStatus(data.getStatus());
                        viewFunGameFloat.showFloatView(activity, viewFunGameFloat.quchaiListBean, chatId, false);
                    }
            }
        }
    }
}
