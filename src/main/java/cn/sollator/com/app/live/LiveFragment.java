/*
 * Runs the live-room video player inside LivePlayActivity and keeps the activity's copy of the
 * room data in sync through setLiveData. Room details come from the activity when it already holds
 * them; otherwise two chained HTTP requests fetch them, first the room detail and then the betting
 * data. The stream URL chosen in initDataView goes to the SuperPlayerView, and a self-rescheduling
 * runnable on handler retries playback every loopTime milliseconds while nothing is playing.
 * EventBus subscribers turn chat messages into danmu and react to live-status changes, socket
 * reconnects and token expiry. Each danmu setting changed from the player controls is applied to
 * the view and written to SPUtil at once.
 */
package cn.sollator.com.app.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.ScreenLinkDialogData;
import cn.sollator.com.kit.bean.BetData;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.FollowData;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.LiveRoomOtherData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchDataForLive;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.events.FloatWindowEvent;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.events.LiveStatusData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LiveDefinitionUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.apowersoft.dlnasender.api.DLNASender;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.bean.DanmuConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends PageBaseFragment {

    protected GroupViewModel groupViewModel;
    String TAG = "LiveFragment";
    String anchorId = "";
    LiveRoomDetailData data;
    LiveRoomOtherData otherData;
    LivePlayActivity activity;

    String chatRoomId;
    /**
     * Static, so every instance of this fragment shares one guard. getLiveRoomDetail sets it
     * before a request, and the first request's callbacks, retry, liveStatus and afterViews clear
     * it.
     */
    static boolean isDataLoading = false;

    String matchId;
    String sport_id;

    /**
     * Carries playVideoRunable and the delay in retry. onDestroy clears and nulls it, which is why
     * the runnable checks it for null before rescheduling.
     */
    Handler handler = new Handler();
    Handler videoHandler = new Handler();
    @BindView(R.id.playerView)
    public SuperPlayerView playerView;
    /**
     * Stream URL chosen in initDataView, either the match info's pull URL or the room's RTMP URL.
     * It is empty until room data arrives, and showScreenLinkDialog passes it on.
     */
    String pullUrl = "";

    /**
     * False until initDataView finishes once, or until the detail request fails with code 26.
     * While it is false, initDataView may start playback and show the controller window, and
     * setCollect refuses to run.
     */
    public boolean dataReady = false;

    /**
     * Blocks overlapping follow requests. setCollect sets it, and both request callbacks and
     * onResume clear it.
     */
    boolean isheeding = false;

    /**
     * Delay in milliseconds between playVideoRunable runs, and before its first run in afterViews.
     */
    int loopTime = 30000;

    /**
     * True when afterViews takes data from the activity. initDataView then plays pullUrl directly,
     * skipping its status and dataReady checks, and clears the flag.
     */
    boolean isFromFloat = false;

    // Periodically retries playback while the room is live and nothing is playing yet
    private Runnable playVideoRunable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("playVideoRunable", "pullUrl ----- " + pullUrl);
            // Rescheduling comes before the checks, so a check that returns early only skips this
            // round. The loop stops only when onResume removes it or onDestroy clears the handler.
            if (handler != null)
                handler.postDelayed(playVideoRunable, loopTime);

            if (MyApp.isPlaySuccess) {
                LogUtils.e("playVideoRunable  MyApp.isPlaySuccess " + MyApp.isPlaySuccess);
                return;
            }
            if (data == null || data.getRoom_status() != 2) {
                LogUtils.e("playVideoRunable  no data or not inLive");
                return;
            }
            if (!(MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity)) {
                LogUtils.e("playVideoRunable  not in LiveActivity");
                return;
            }
            if (playerView == null) {
                LogUtils.e("playVideoRunable  playerView = null");
                return;
            }
            // While the app is not shown, playback waits unless background play is allowed or the
            // shared player is in its float window.
            if (!CommonUtils.isAppShow(getContext()) && !SuperPlayerView.canPlayBackground
                    && !MyApp.superPlayerView.isFloatPlay()) {
                LogUtils.e("playVideoRunable  isAppShow false canPlayBackground false");
                return;
            }
            // Playback never starts while a dialog from MyDialogManager is on screen; the next
            // round tries again.
            if (MyDialogManager.getManager().currentDialog != null
                    && MyDialogManager.getManager().currentDialog.isShowing()) {
                LogUtils.e("playVideoRunable have dialog");
                return;
            }
            // On network type 1, playback waits until SPUtil.getWifiPlay or MyApp.confirm_4G_play
            // is true. The continuePlay_Buton handler sets the latter.
            if (NetWorkUtils.netWorkType == 1 && !SPUtil.getWifiPlay(false) && !MyApp.confirm_4G_play) {
                LogUtils.e("playVideoRunable  cant 4g play " + SPUtil.getWifiPlay(false) + ", "
                        + MyApp.confirm_4G_play);
                return;
            }
            playVideo();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void afterViews() {

        LogUtils.e("afterViews ");
        // The cast assumes the host is LivePlayActivity; any other host throws ClassCastException
        // here.
        activity = (LivePlayActivity) getActivity();

        isReload = true;
        // Resets the shared static guard, so a request left pending by another instance does not
        // block this instance's first load.
        isDataLoading = false;
        // Listeners and danmu config are wired before any data can reach initDataView and start
        // playback.
        initPlayer();

        playerView.showLoading();

        // The activity already holds room data, so this instance reuses it and skips the network
        // request.
        if (activity != null && activity.liveData != null) {
            data = activity.liveData;
            otherData = activity.otherData;
        }

        if (data != null) {
            chatRoomId = data.getRoom_id();
            if (data.getMatch_info() != null) {
                matchId = data.getMatch_info().getMatch_id();
                sport_id = data.getMatch_info().getSport_id();
            }
            isFromFloat = true;
            initDataView(data);
            // Posted with zero delay, so setLiveData runs after afterViews returns rather than in
            // the middle of it.
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.setLiveData(data);
                    }
                }
            },0);

        } else {
            isFromFloat = false;

            // Fresh entry: marks global playback as not successful, pauses the shared live player
            // and posts FloatWindowEvent(0) before loading the room named by the fragment
            // arguments.
            MyApp.isPlaySuccess = false;
            MyApp.getLivePlayer().pause();

            EventBusUtil.post(new FloatWindowEvent(0));

            chatRoomId = getStringParam("live_room_id");
            matchId = getStringParam("match_id");
            sport_id = getStringParam("sport_id");
            getLiveRoomDetail();
        }

        // Starts the retry loop; its first run comes loopTime (30 s) later.
        if (handler != null)
            handler.postDelayed(playVideoRunable, loopTime);

            groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (playerView != null) {
            // Re-reads the play_background preference on each resume; playVideoRunable and
            // playVideo both consult it.
            SuperPlayerView.canPlayBackground = SPUtil.getBooleanValue("play_background", false);
            playerView.stopPlayerService();

            playerView.setVoiceStatus(false);
        }


        // If the shared player is floating, its float window is closed with
        // closeFloatViewAndPause(false) when this screen returns.
        if (MyApp.superPlayerView != null && MyApp.superPlayerView.isFloatPlay()) {
            MyApp.superPlayerView.closeFloatViewAndPause(false);
        }


        // Clears the follow guard so a follow request cut short while paused does not lock the
        // button.
        isheeding = false;

        LogUtils.e("onResume  pullUrl = " + pullUrl);

        // Acts only when the room status is 2 and the player's liveStatus is not -2.
        if (data != null && data.getRoom_status() == 2  && playerView.liveStatus != -2) {
            if (MyApp.superPlayerView!= null)
                MyApp.superPlayerView.showliveStatus(data.getRoom_status());

            if (!MyApp.isPlaySuccess) {
                if (MyApp.superPlayerView!= null)
                    MyApp.superPlayerView.showMatchInfo(0);
                if (handler != null) {
                    // The runnable reschedules itself, so the pending copy is removed before
                    // posting one at zero delay. Without the removal, two loops would run side by
                    // side.
                    handler.removeCallbacks(playVideoRunable);
                    handler.postDelayed(playVideoRunable, 0);
                }
            } else {
                // Already playing, so the shared view is only resumed instead of restarting the
                // stream.
                if (MyApp.superPlayerView!= null){
                    MyApp.superPlayerView.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(ChatRoomData chatRoomData) {
        if (chatRoomData == null)
            return;

        // Accepts the plain room id or the composite id room_sport_match. For example, with
        // chatRoomId "100", sport_id "1" and matchId "55", messages for "100_1_55" also become
        // danmu.
        if ((CommonUtils.StringNotNull(chatRoomId) && chatRoomId.equals(chatRoomData.getRoomId()))
                || (chatRoomId + "_" + sport_id + "_" + matchId)
                .equals(chatRoomData.getRoomId())) {
            // Only normal chat messages become danmu, and only while the room status is 2.
            if (data != null && data.getRoom_status() == 2) {
                    if(chatRoomData.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()){
                        if (playerView != null) {
                            // A negative color index, or one at or beyond textColorList.length,
                            // falls back to entry 0 instead of throwing.
                            if (chatRoomData.getColorIndex() >= 0 && chatRoomData.getColorIndex() < CommonUtils.textColorList.length){
                                playerView.sendDanmu(chatRoomData.getMessage(), CommonUtils.textColorList[chatRoomData.getColorIndex()]);
                            }  else {
                                playerView.sendDanmu(chatRoomData.getMessage(), CommonUtils.textColorList[0]);
                            }
                        }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatus(LiveStatusData liveStatusData) {

        LogUtils.e("liveStatus  change");

        if (liveStatusData != null && activity != null && data != null) {
            // Moving from status 1 to type 2 triggers a full reload. Both guards are cleared so
            // the request is not skipped and initDataView treats the data as fresh, which lets it
            // start playback. Any other change only stamps the new status and an empty
            // MatchDataForLive, then pushes the data to the activity.
            if (data.getRoom_status() == 1 && liveStatusData.type == 2) {
                isDataLoading = false;
                dataReady = false;
                getLiveRoomDetail();
            } else {
                data.setRoom_status(liveStatusData.type);
                data.setMatch_info(new MatchDataForLive());
                activity.setLiveData(data);
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData socketParams) {

        LogUtils.e("enterChatRoom");
        if (socketParams == null)
            return;

        // Refreshes only when SocketPresent.isConnectSuccess(false) reports a connection. A
        // refresh that arrives while a request is in flight is dropped by getLiveRoomDetail's
        // guard.
        if (SocketPresent.isConnectSuccess(false)) {
            LogUtils.e("Socket EnterChat");
            getLiveRoomDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(TokenTimeOutEvent timeOutEvent) {

        LogUtils.e("onTokenLoss");
        if (data != null) {
            // setCollect treats heed status 1 or 3 as followed, so 0 makes the next tap send a
            // follow request.
            data.setHeed_status(0);
            if (activity != null)
                activity.setLiveData(data);
        }
        // Once the token is lost, the guest blur timer may start if the room has fuzzy_open set
        // and is in status 2.
        showLiveDefinitionDialog();
    }


    /**
     * Text sizes in dp for the three danmu size buttons, matched index for index with
     * danmuSize_px.
     */
    int[] danmuSize = new int[]{14, 16, 18};
    /**
     * initPlayer overwrites each entry with UIUtils.dip2px of the danmuSize entry at the same
     * index.
     */
    int[] danmuSize_px = new int[]{28, 32, 36};

    DanmuConfig danmuConfig;

    private void initPlayer() {

        for (int i = 0; i < danmuSize.length; i++) {
            LogUtils.e("danmuSize_px", "danmuSize[i]  = " + UIUtils.dip2px(danmuSize[i]));
            danmuSize_px[i] = UIUtils.dip2px(danmuSize[i]);
        }
        // Bridges player events to the activity: full-screen changes, float-window start, taps and
        // login requests.
        playerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                activity.setPlayerFullScreen(true);
            }

            @Override
            public void onStopFullScreenPlay() {
                activity.setPlayerFullScreen(false);
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {
                // The activity is finished only when MyApp.isFront is true; otherwise it stays
                // open behind the float window.
                openFloatSucceed = true;
                if (!MyApp.isFront)
                    return;
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onStartFloatToNormalPlay() {
            }

            @Override
            public boolean onPlayerClicked() {
                if (activity != null && activity.livePlayWindow != null) {
                    // Returns whatever livePlayWindow.backPress reports, and false when there is
                    // no window.
                    return activity.livePlayWindow.backPress();
                }
                return false;
            }

            @Override
            public int onBeforeFloatWindowPlay() {
                // Returns a SuperPlayerView.floatRequest_* value. With no network it is finish;
                // otherwise it is the result of showSmallWindowDialog.
                if (!NetWorkUtils.isNetworkConnected()) {
                    return SuperPlayerView.floatRequest_finish;
                }
                int request = showSmallWindowDialog();
                // When the app is not in front, the float window always continues, whatever the
                // dialog decided.
                if (!MyApp.isFront)
                    request = SuperPlayerView.floatRequest_contintue;
                if (request == SuperPlayerView.floatRequest_contintue) {
                    //修改直播小窗口大小
                    SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
                    SuperPlayerGlobalConfig.TXRect mWindowRect = config.floatViewRect;
                    // Sets the float window to 216 × 121 dp, a ratio of about 1.79, close to 16:9.
                    // This happens only when the float will actually open.
                    mWindowRect.width = UIUtils.dip2px(216);
                    mWindowRect.height = UIUtils.dip2px(121);
                }
                return request;
            }

            @Override
            public void onBeforeFullScreenPlay() {
                if (activity != null && activity.chatRoomFragment != null) {
                    activity.chatRoomFragment.hookOnBackPressed();
                }
            }

            // Login prompts from the player reuse the base fragment's checkLogin.
            @Override
            public void gotoLogin() {
                checkLogin();
            }
        });

        //分享
        playerView.setOnViewClickListener(R.id.share_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        //关注
        playerView.setOnViewClickListener(R.id.tv_concern, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCollect();
            }
        });
        playerView.setOnViewClickListener(R.id.retry_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
        playerView.setOnViewClickListener(R.id.back_ib, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.backPress();
                }

            }
        });
        playerView.setOnViewClickListener(R.id.back2_ib, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.backPress();
                }
            }
        });
        // One danmuConfig object is shared by all the handlers below. Each handler mutates it,
        // pushes it to the player and persists it.
        danmuConfig = SPUtil.getDanmuConfig();
        playerView.setDanmuConfig(danmuConfig);

        playerView.setOnViewClickListener(R.id.danmuTextSize1_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dp and px sizes come from the same index so they stay consistent; the next
                // two buttons do the same with indexes 1 and 2.
                danmuConfig.setTextSize(danmuSize[0]);
                danmuConfig.setTextSize_px(danmuSize_px[0]);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.danmuTextSize2_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                danmuConfig.setTextSize(danmuSize[1]);
                danmuConfig.setTextSize_px(danmuSize_px[1]);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.danmuTextSize3_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                danmuConfig.setTextSize(danmuSize[2]);
                danmuConfig.setTextSize_px(danmuSize_px[2]);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnSeekBarChangeListener(R.id.danmuOpacity_SeekBar, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is offset by 10. For example, progress 40 shows "50%" and alpha 0.5,
                // and progress 0 gives 10%, so danmu never become fully transparent. While
                // dragging, only the view's alpha changes.
                playerView.setText(R.id.danmuOpacity_TV, (i + 10) + "%");
                float opacity = (seekBar.getProgress() + 10) * 1.0F / 100.0F;
                playerView.setDanmuAlpha(opacity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only when the drag ends is the opacity stored in danmuConfig and persisted.
                float opacity = (seekBar.getProgress() + 10) * 1.0F / 100.0F;
                LogUtils.e("onStopTrackingTouch", "opacity = " + opacity);
                danmuConfig.setOpacity(opacity);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnCheckedChangeListener(R.id.shieldingGiftAnimat_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                danmuConfig.setShieldingGiftAnimat(b);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
                // Turning gift-animation shielding on also clears any animations already running
                // in giftView.
                if (b && activity != null && activity.giftView != null)
                    activity.giftView.cleaAllAnim();
            }
        });
        playerView.setOnViewClickListener(R.id.shieldingGiftAnimat_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerView == null || playerView.mControllerWindow == null)
                    return;
                // The text label toggles the matching checkbox inside mControllerWindow, which
                // fires the checkbox listener above to save the setting.
                CompoundButton compoundButton = playerView.mControllerWindow.findViewById(R.id.shieldingGiftAnimat_CB);
                compoundButton.setChecked(!compoundButton.isChecked());
            }
        });

        playerView.setOnCheckedChangeListener(R.id.shieldingGiftMsg_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                danmuConfig.setShieldingGiftMsg(b);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.shieldingGiftMsg_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerView == null || playerView.mControllerWindow == null)
                    return;
                CompoundButton compoundButton = playerView.mControllerWindow.findViewById(R.id.shieldingGiftMsg_CB);
                compoundButton.setChecked(!compoundButton.isChecked());
            }
        });

        playerView.setOnCheckedChangeListener(R.id.shieldingJoinMsg_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                danmuConfig.setShieldingJoinMsg(b);
                // Turning join-message shielding on also calls setLastByLoop on the chat room
                // fragment.
                if (b && activity != null && activity.chatRoomFragment != null)
                    activity.chatRoomFragment.setLastByLoop();
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.shieldingJoinMsg_TV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerView == null || playerView.mControllerWindow == null)
                    return;
                CompoundButton compoundButton = playerView.mControllerWindow.findViewById(R.id.shieldingJoinMsg_CB);
                compoundButton.setChecked(!compoundButton.isChecked());
            }
        });

        playerView.setOnViewClickListener(R.id.danmuType_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles the mode: 0 goes to 2, 2 goes to 1 and 1 goes to 0. Starting from 1, taps
                // give 0, 2, 1, 0 and so on. An unknown value becomes 1 with no toast.
                int type = 1;
                switch (danmuConfig.getType()) {
                    case 0:
                        toast(UIUtils.getString(R.string.gorgeous_danmu_mode));
                        type = 2;
                        break;
                    case 1:
                        toast(UIUtils.getString(R.string.danmu_closed));
                        type = 0;
                        break;
                    case 2:
                        toast(UIUtils.getString(R.string.simple_danmu_mode));
                        type = 1;
                        break;
                }
                danmuConfig.setType(type);
                playerView.setDanmuConfig(danmuConfig);
                playerView.showBar();
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.danmuArea1_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three area buttons set modes 0, 1 and 2 directly, each with the same toast
                // the cycle button shows for that mode.
                toast(UIUtils.getString(R.string.danmu_closed));
                danmuConfig.setType(0);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.danmuArea2_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast(UIUtils.getString(R.string.simple_danmu_mode));
                danmuConfig.setType(1);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.danmuArea3_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast(UIUtils.getString(R.string.gorgeous_danmu_mode));
                danmuConfig.setType(2);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        //礼物
        playerView.setOnViewClickListener(R.id.gift_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendGift();
            }
        });
        //TV连接
        playerView.setOnViewClickListener(R.id.TV_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The TV button and screenLinkSwitch_IB both start DLNA initialisation, and the
                // dialog appears only once it succeeds.
                showScreenLinkDialogInit();
            }
        });

        playerView.setOnViewClickListener(R.id.screenLinkSwitch_IB, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showScreenLinkDialogInit();
            }
        });


        playerView.setOnViewClickListener(R.id.liveStatusBackground, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                closeOtherView();
            }
        });

        playerView.setOnViewClickListener(R.id.ll_anchor_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击跳转到用户详情页
                if (activity != null) {
                    // In play mode 2, backPress runs first so the screen leaves that mode before
                    // the user page opens.
                    if (playerView != null && playerView.getPlayMode() == 2)
                        activity.backPress();
                    activity.gotoUserInfo();
                }

            }
        });

        playerView.setOnViewClickListener(R.id.continuePlay_Buton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the global confirmation so the network check in playVideoRunable passes
                // from now on. It then resets liveStatus to 0 and resumes the shared player.
                MyApp.confirm_4G_play = true;
                playerView.liveStatus = 0;
                playerView.showliveStatus(data.getRoom_status());
                playerView.showMatchInfo(0);
                MyApp.getLivePlayer().resume();
                MyApp.toast(UIUtils.getString(R.string.use_4g_now_please_pay_attention));
            }
        });


    }

    /**
     * Dismisses the livePlayWindow overlay and the chat room fragment's back-press state; a tap on
     * the live-status background calls it.
     */
    void closeOtherView() {

        if (activity != null) {
            if (activity.livePlayWindow != null) {
                activity.livePlayWindow.backPress();
            }
            if (activity.chatRoomFragment != null)
                activity.chatRoomFragment.hookOnBackPressed();
        }
    }

    /**
     * Opens the gift dialog from the chat room fragment and hides the player's control bar.
     */
    private void showSendGift() {
        if (activity != null && activity.chatRoomFragment != null) {
            activity.chatRoomFragment.showGiftDialog();
        }

        if (playerView != null)
            playerView.hideBar();

    }

    /**
     * Reused across screen-link dialogs, so only the first show keeps its initial init state.
     */
    private ScreenLinkDialogData dialogData;

    void showScreenLinkDialogInit() {
        // DLNASender initialises asynchronously. On success, the dialog is posted to the main
        // handler 100 ms later; on failure, it is only logged.
        DLNASender.getInstance().initService(new DLNASender.DLNAInitCallback() {
            @Override
            public void onSuccess(int i) {
                LogUtils.e("initDLNA_Screen initService success");
                MyApp.getMainHandler().postDelayed(LiveFragment.this::showScreenLinkDialog, 100);

            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.e("initDLNA_Screen initService onFail " + i + " - " + s);
            }
        });
    }

    void showScreenLinkDialog() {
        if (dialogData == null)
            dialogData = new ScreenLinkDialogData();
        else
            dialogData.setInit(false);
        // The URL is refreshed on each show, so the dialog always gets the current stream.
        dialogData.setUrl(pullUrl);

        // Outside play mode 1, the player is switched to mode 1 first and the dialog waits 500 ms,
        // so it appears after the mode change. In mode 1 it shows at once.
        if (playerView != null && playerView.getPlayMode() != 1) {
            playerView.requestPlayMode(1);
            if (handler != null) {
                handler.postDelayed(() -> MyDialogManager.getManager().
                        putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ScreenLinkDialog2, dialogData), 500);
            }


        } else
            MyDialogManager.getManager().
                    putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ScreenLinkDialog2, dialogData);

        if (playerView != null) {
            playerView.hideBar();
        }
    }

    public void getLiveRoomDetail() {
        // Rejects an empty id and the literal string "null"; both would send an unusable room_id.
        if (TextUtils.isEmpty(chatRoomId) || "null".equals(chatRoomId)) {
            LogUtils.e("获取直播间ID失败");
            return;
        }
        // Only one detail request runs at a time; calls made while one is in flight return without
        // effect.
        if (isDataLoading)
            return;

        isDataLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatRoomId);
        // The match and sport ids are sent only when they are non-empty and not "0".
        if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId))
            map.put("match_id", matchId);
        if (!TextUtils.isEmpty(sport_id) && !"0".equals(sport_id))
            map.put("sport_id", sport_id);

        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomDetail, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object reply) {
                isDataLoading = false;

                // The reply replaces the data field outright; earlier fields such as heed status
                // are not merged.
                data = HandlerJsonUtils.handlerJson(reply.toString(), LiveRoomDetailData.class);

                //获取最新的投注数据
                Map<String, String> map = new HashMap<>();
                map.put("room_id", chatRoomId);
                if (data.getMatch_info() != null && !TextUtils.isEmpty(data.getMatch_info().getMatch_id())) {
                    map.put("sport_id", data.getMatch_info().getSport_id());
                    map.put("match_id", data.getMatch_info().getMatch_id());
                }
                AppService.Instance().commonGetRequest(AppService.URL_ROOM_BETTING, map, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object reply) {
                        BetData betData = HandlerJsonUtils.handlerJson(reply.toString(), BetData.class);
                        // Only betting_switch and betting_url are copied onto the room data before
                        // it goes to the activity.
                        data.setBetting_switch(betData.getBetting_switch());
                        data.setBetting_url(betData.getBetting_url());
                        if (activity != null)
                            activity.setLiveData(data);
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        // On a betting failure the room data still goes to the activity, so only
                        // the betting fields are missing.
                        toast(msg);
                        if (activity != null)
                            activity.setLiveData(data);
                    }
                });
            }

            @Override
            public void onUiFailure(int code, String msg) {
                isDataLoading = false;
                dataReady = false;

                // Code 26 marks the data ready and sets room status 3 on any existing data before
                // pushing it. Any other failure shows player status -1, which the retry button
                // recovers from.
                if (code ==26) {
                    dataReady = true;
                    if (data != null)
                    data.setRoom_status(3);
                    if (activity != null)
                        activity.setLiveData(data);
                } else {
                    dataReady = false;
                    if (playerView != null)
                        playerView.showliveStatus(-1);
                }
            }
        });
    }


    void initDataView(LiveRoomDetailData data) {
        // Null data shows player status -1 and changes nothing else.
        if (data == null) {
            if (playerView != null)
                playerView.showliveStatus(-1);
            return;
        }
        LogUtils.e("live  initDataView   ");


        this.data = data;

        if (data.getAnchor_info() != null) {
            anchorId = data.getAnchor_info().getAnchor_id();
        }
        // original is true only when chatRoomId equals this fixed id. Such rooms take their stream
        // from the match info and hide the gift button.
        original = "888888888".equals(chatRoomId);
        boolean changedPullUrl = false;

        if (original) {
            // Compared before pullUrl is overwritten. For example, an old "a" and a new "a" give
            // false, while an old "" and a new "b" give true.
            changedPullUrl = !(pullUrl != null && pullUrl.equals(data.getMatch_info().getPull_url()));
            pullUrl = data.getMatch_info().getPull_url();
        } else {
            changedPullUrl = !(pullUrl != null && pullUrl.equals(data.getPull_rtmp_url()));
            pullUrl = data.getPull_rtmp_url();
        }
        if (playerView != null)
            playerView.setOnViewVisibility(R.id.gift_IB, original ? View.GONE : View.VISIBLE);

        if (isFromFloat) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = pullUrl;
            if (playerView != null)
                playerView.playWithModel(model);
            isFromFloat = false;
        } else {
            // Plays only on the first pass (dataReady false), in status 2, with a URL. It also
            // requires either that nothing is playing or that the URL changed while playing.
            if (!dataReady && data.getRoom_status() == 2 && !TextUtils.isEmpty(pullUrl)) {
                if (!MyApp.isPlaySuccess
                        || (MyApp.isPlaySuccess && changedPullUrl))
                    playVideo();
            }

            // If a stream is playing but the new data has no URL, the player pauses and shows
            // showMatchInfo(1).
            if (MyApp.isPlaySuccess && TextUtils.isEmpty(pullUrl)) {
                if (playerView != null) {
                    playerView.pause();
                    playerView.showMatchInfo(1);
                }
            }
        }

        if (playerView != null)
            playerView.setData(data);

        // The controller window opens only on the first pass. dataReady becomes true just after,
        // so later refreshes do not reopen it.
        if (playerView != null && !dataReady && playerView.mControllerWindow != null) {
            playerView.mControllerWindow.show();
        }


        dataReady = true;

        showLiveDefinitionDialog();
    }


    /**
     * A guest in a room that blurs (fuzzy_open) watches it clearly for five minutes
     * (LiveDefinitionUtils); then the picture blurs and LiveDefinitionDialog asks to log in.
     */
    void showLiveDefinitionDialog() {
        if (isLogin() || definitionTimed || data == null || !data.isFuzzy_open() || data.getRoom_status() != 2)
            return;
        // Set before the timer starts, so later calls from initDataView or onTokenLoss do not
        // start a second one.
        definitionTimed = true;
        LiveDefinitionUtils.start(chatRoomId, timeUp -> {
            // Checks login again, because the user may have logged in during the countdown.
            if (isLogin())
                return;
            handlerVague(true);
            LiveDefinitionUtils.showDialog();
        });
    }

    /**
     * Mirrors the blurred state through handlerVague. Clearing it on login lets
     * showLiveDefinitionDialog start a new timer later.
     */
    boolean definitionTimed;

    private void playVideo() {

        // Repeats the status, URL and visibility gates at call time, because callers such as
        // initDataView do not check them all.
        if (data != null && data.getRoom_status() == 2
                && playerView != null && !TextUtils.isEmpty(pullUrl)
                && (CommonUtils.isAppShow(getContext()) || SuperPlayerView.canPlayBackground || MyApp.superPlayerView.isFloatPlay())
        ) {
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = pullUrl;
            if (playerView != null)
                playerView.playWithModel(model);
        }
    }

    public void setCollect() {
        if (activity == null)
            return;
        // A guest who is refused here is taken out of full screen, so the login flow appears in
        // the normal layout.
        if (!checkLogin(activity.slConcerned)) {
            activity.setCurrentOrientation(2);
            activity.setFullScreen(false);
            return;
        }
        // Both the room data and the anchor id must be loaded; otherwise a network-failure toast
        // is shown.
        if (!dataReady || TextUtils.isEmpty(anchorId)) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        // 关注主播
        if (anchorId.equals(SPUtil.getUserId())) {
            toast(UIUtils.getString(R.string.cant_concern_self));
            return;
        }

        if (isheeding)
            return;
        isheeding = true;
        showDialog();

        // Heed status 1 or 3 sends type 0, which unfollows; any other status sends type 1. For
        // example, status 0 sends 1.
        int toFollow = (data.getHeed_status() == 1 || data.getHeed_status() == 3) ? 0 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("anchor_id", anchorId);
        map.put("type", toFollow);
        map.put("room_id", chatRoomId);
        AppService.Instance().commonPatchRequest(AppService.URL_setFollowAnchor, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object reply) {
                closeDialog();
                isheeding = false;
                FollowData followData = HandlerJsonUtils.handlerJson(reply.toString(), FollowData.class);
                // When the server's status is false, the reply is routed to onUiFailure(-1, "").
                // That pushes the unchanged data to the activity so its UI reverts, and toasts the
                // empty message.
                if (followData.isStatus()) {
                    data.setHeed_status(followData.getFollow_status());
                    data.setHeed_num(followData.getFollow_num());
                    if (toFollow == 1)
                        toast(UIUtils.getString(R.string.concern_success));
                    else
                        toast(UIUtils.getString(R.string.concern_canceled));
                    // Broadcasts the anchor id, new heed status and follower count to other
                    // subscribers.
                    EventBusUtil.post(new FollowStatusEvent(data.getAnchor_info().getAnchor_id(), data.getHeed_status(), followData.getFollow_num()));
                } else
                    onUiFailure(-1, "");
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                isheeding = false;
                if (activity != null)
                    activity.setLiveData(data);
                toast(msg);
            }
        });
    }


    void retry() {
        // Fast repeated taps are ignored.
        if (CommonUtils.isFastClick())
            return;
        // Clearing both guards lets the reload run and lets initDataView start playback again.
        // Status 5 is shown for the 2000 ms wait.
        isDataLoading = false;
        dataReady = false;
        playerView.showliveStatus(5);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLiveRoomDetail();
            }
        }, 2000);

    }

    void share() {
        if (activity == null)
            return;
        // In play mode 2 a locked player ignores the tap; otherwise full screen is exited before
        // the activity shares.
        if (playerView != null && playerView.getPlayMode() == 2) {
            if (playerView.isLocked())
                return;
            activity.setCurrentOrientation(2);
            activity.setFullScreen(false);
        }
        activity.share();
    }


    void backIB() {
        // Re-reads the activity, since this path can run with a stale or null field.
        activity = (LivePlayActivity) getActivity();
        if (activity == null)
            return;
        // Mode 2 drops back to mode 1 unless the player is locked. In mode 1 the player moves to
        // the float window if it can, and otherwise the activity finishes.
        if (playerView != null && playerView.getPlayMode() == 2) {
            if (playerView.isLocked())
                return;
            if (activity != null) {
                activity.setCurrentOrientation(2);
                activity.setFullScreen(false);

                playerView.requestPlayMode(1);
            }
        } else if (playerView != null && playerView.getPlayMode() == 1) {
            if (showWindowFloat()) return;
            activity.finishAndLeave();
        }
    }

    public boolean showWindowFloat() {
        // A float window needs status 2, a network connection and one of: Wi-Fi, the wifi-play
        // setting, or the mobile-data confirmation. Returning true tells backIB not to finish the
        // activity.
        if (data != null && data.getRoom_status() == 2
                && NetWorkUtils.isNetworkConnected() && (CommonUtils.isWifiConnected(MyApp.getContext())
                || SPUtil.getWifiPlay(false) || MyApp.confirm_4G_play)) {
            playerView.requestPlayMode(3);
            return true;
        }
        return false;
    }

    /**
     * Set by the onStartFloatWindowPlay callback once the float window starts.
     */
    boolean openFloatSucceed;

    public void destroy() {
        if (playerView != null) {
            playerView.destroy();
        }
        // After the player is destroyed, the leave message built by getLeaveMatch(1) is sent over
        // the socket.
        SocketParams.sendParams(SocketParams.getLeaveMatch(1));
    }

    int showSmallWindowDialog() {
        int closeRequest;
        // Without overlay permission, the prompt is shown once. Its preference flag is cleared
        // before showing, so later calls return finish at once.
        if (!CommonUtils.canDrawOverlays()) {
            if (SPUtil.getNeedSmallWindowDialog(true)) {
                SPUtil.setNeedSmallWindowDialog(false);
                LivePlayActivity activity = (LivePlayActivity) getActivity();
                if (activity != null) {
                    CommDialogData commDialogData = new CommDialogData("", UIUtils.getString(R.string.after_exit_can_watch_from_small_window), UIUtils.getString(R.string.not_open_now), UIUtils.getString(R.string.open), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first button finishes and leaves the activity.
                            if (activity != null)
                                activity.finishAndLeave();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The second button opens the permission screen if permission is still
                            // missing, falling back to MainActivity when the captured activity is
                            // null.
                            if (!CommonUtils.canDrawOverlays()) {
                                if (activity != null)
                                    startFloatPermission(activity);
                                else {
                                    ActivityBase mainActivity = MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
                                    startFloatPermission(mainActivity);
                                }
                            }
                        }
                    });

                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, commDialogData);
                }
                // Returns stopToRequest while the permission prompt is showing.
                closeRequest = SuperPlayerView.floatRequest_stopToRequest;
            } else {
                closeRequest = SuperPlayerView.floatRequest_finish;
            }
        } else {
            // With permission granted, the small-window preference (default true) decides between
            // continue and finish.
            closeRequest = SPUtil.getSmallWindow(true) ? SuperPlayerView.floatRequest_contintue : SuperPlayerView.floatRequest_finish;
        }
        return closeRequest;
    }

    private void startFloatPermission(ActivityBase activity) {
        if (activity != null) {
            // Opens the system overlay-permission screen scoped to this app's package.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + UIUtils.getPackageName()));
            activity.startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // Request codes 0 to 2 are swallowed here and never reach the base fragment.
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                // Code 3 with RESULT_OK runs setCollect again, repeating the follow attempt.
                if (resultCode == Activity.RESULT_OK) {
                    setCollect();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // Removes every pending callback, including the self-rescheduling runnable, before the
        // handlers are nulled.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        videoHandler.removeCallbacksAndMessages(null);
        videoHandler = null;

        if (playerView != null) {
            playerView = null;
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent == null)
            return;

        // Resets the definition timer state for this room and removes the blur, which also clears
        // definitionTimed.
        LiveDefinitionUtils.reSet(chatRoomId);

        handlerVague(false);
    }

    public boolean isLiveActivityShow() {
        // True only when the app is visible and the current activity is LivePlayActivity.
        return CommonUtils.isAppShow(getContext()) && MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity;
    }

    private void handlerVague(boolean vague) {
        // Keeps definitionTimed equal to the blurred state, so unblurring also allows a new timer.
        definitionTimed = vague;
        if (playerView != null)
            playerView.setVague(vague);
    }


    /**
     * Set in initDataView by comparing chatRoomId with the fixed id; it also decides the gift
     * button's visibility.
     */
    public boolean original;
}
