// Stand-in for the player UI module's SuperPlayerView (the Tencent SuperPlayer demo module, customised):
// a RelativeLayout that layouts can hold. It decodes no video: its "picture" is a text naming the stream it
// plays, with the bullet comment last sent over it. It keeps what it is given (the URL, play/pause state and
// played time, play mode, bars, live status, bullet-comment settings), shows the room's title and heat (updated
// by the room's heat pushes), holds the controls whose ids the app hooks (back, share, follow, gift, TV, bullet
// type, retry, and in full screen the bullet-comment settings: size, opacity, area, shields) next to its own
// play/pause, full-screen and floating-window buttons, and calls
// OnSuperPlayerViewCallback on mode changes as the player does. Like the module it keeps the app's shared play
// state: MyApp.superPlayerView is the player that played last, MyApp.isPlaySuccess whether its stream is open.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.bean.DanmuConfig;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.LiveRoomHeat;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperPlayerView extends RelativeLayout {

    /** The room this player shows (the app reads it back when the floating window is reopened). */
    public LiveRoomDetailData data;

    /** Answers of OnSuperPlayerViewCallback.onBeforeFloatWindowPlay. */
    public static final int floatRequest_finish = 0;
    public static final int floatRequest_contintue = 1;
    public static final int floatRequest_stopToRequest = 2;

    public static boolean canPlayBackground;

    private static final int MODE_WINDOW = 1;
    private static final int MODE_FULLSCREEN = 2;
    private static final int MODE_FLOAT = 3;

    /** -2 while playback waits for consent to use mobile data (on4Gchange), else 0. */
    public int liveStatus;

    public final ControllerCallback mControllerCallback = new ControllerCallback() {
        @Override
        public void onSwitchPlayMode(int mode) {
            requestPlayMode(mode);
        }
    };
    public final WindowController mControllerWindow;
    public final FullScreenController mControllerFullScreen;

    private OnSuperPlayerViewCallback callback;
    private int playMode = MODE_WINDOW;
    private boolean floatPlay;
    /** This stand-in has no lock button, so the screen is never locked. */
    private boolean locked;

    private String url;
    private boolean playing;
    private long playStartedAt;
    private long playedMs;
    private boolean loading;
    private boolean barShown;
    private boolean matchInfoShown;
    private int shownLiveStatus;
    private boolean voiceStatus;
    private boolean vague;

    private DanmuConfig danmuConfig;
    private float danmuAlpha = 1f;
    private String lastDanmu;
    private int lastDanmuColor;
    private ArrayList<String> hotwords;

    /** The picture: the stream played (empty while paused or stopped) and the last bullet comment. */
    private final TextView screen;
    private final TextView danmu;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        danmu = new TextView(context);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(danmu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mControllerWindow = new WindowController(context);
        mControllerFullScreen = new FullScreenController(context);
        mControllerFullScreen.setVisibility(GONE);
        addView(mControllerWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mControllerFullScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
        if (data != null) {
            mControllerWindow.title.setText(data.getRoom_title());
            mControllerWindow.heat.setText(String.valueOf(data.getHeat_number()));
        }
    }

    // ---- playback ----

    public void playWithModel(SuperPlayerModel model) {
        url = model.url;
        loading = false;
        playedMs = 0;
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
        MyApp.superPlayerView = this;
        MyApp.isPlaySuccess = true;
        showPicture();
    }

    public void pause() {
        if (playing) {
            playedMs += SystemClock.elapsedRealtime() - playStartedAt;
            playing = false;
        }
        showPicture();
    }

    public void onResume() {
        if (url != null && !playing && liveStatus != -2) {
            playing = true;
            playStartedAt = SystemClock.elapsedRealtime();
        }
        showPicture();
    }

    public void destroy() {
        pause();
        url = null;
        floatPlay = false;
        if (MyApp.superPlayerView == this) {
            MyApp.superPlayerView = null;
            MyApp.isPlaySuccess = false;
        }
        showPicture();
    }

    public void stopPlayerService() {
        // No background-play service runs in this stand-in, so there is nothing to stop.
    }

    public void setVoiceStatus(boolean voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    /** Switching to mobile data while playing pauses and waits for consent (liveStatus -2). */
    public void on4Gchange(boolean mobile) {
        if (mobile) {
            pause();
            liveStatus = -2;
        }
    }

    /** A lower, blurred picture (the app's free-HD time of a guest is up) or the clear one again. */
    public void setVague(boolean vague) {
        this.vague = vague;
        showPicture();
    }

    private void showPicture() {
        screen.setText(playing && url != null ? url : "");
        screen.setAlpha(vague ? 0.3f : 1f);
        mControllerWindow.playPause.setContentDescription(playing ? "暂停" : "播放");
    }

    // ---- play modes: 1 window, 2 full screen, 3 floating window ----

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        if (mode == MODE_FLOAT) {
            requestFloat();
            return;
        }
        int old = playMode;
        if (mode == MODE_FULLSCREEN && callback != null) {
            callback.onBeforeFullScreenPlay();
        }
        playMode = mode;
        floatPlay = false;
        mControllerWindow.setVisibility(mode == MODE_WINDOW ? VISIBLE : GONE);
        mControllerFullScreen.setVisibility(mode == MODE_FULLSCREEN ? VISIBLE : GONE);
        if (old == MODE_FLOAT) {
            backFromFloat();
        }
        if (callback == null) {
            return;
        }
        if (old == MODE_FLOAT) {
            callback.onStartFloatToNormalPlay();
        }
        if (mode == MODE_FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (old == MODE_FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
    }

    /** The callback decides: continue floats, finish closes the page, stopToRequest stays put. */
    private void requestFloat() {
        if (!SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        int request = callback != null ? callback.onBeforeFloatWindowPlay() : floatRequest_contintue;
        if (request == floatRequest_contintue) {
            playMode = MODE_FLOAT;
            floatPlay = true;
            MyApp.superPlayerView = this;
            mControllerWindow.setVisibility(GONE);
            mControllerFullScreen.setVisibility(GONE);
            if (callback != null) {
                callback.onStartFloatWindowPlay();
            }
        } else if (request == floatRequest_finish) {
            Activity activity = activityOf(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Leaving the floating window for the page: the page it floated from is opened again with the
     * room it plays ("liveData"), as the module's floating window does when it is tapped.
     */
    private void backFromFloat() {
        Activity activity = activityOf(getContext());
        if (activity != null && activity.isFinishing() && data != null) {
            Intent intent = new Intent(activity.getIntent()).putExtra("liveData", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
        }
    }

    public boolean isFloatPlay() {
        return floatPlay;
    }

    /** Closes the floating window and stops playback, as its close button does. */
    public void closeFloatPlay() {
        closeFloatViewAndPause(true);
    }

    /** Closes the floating window and pauses; closedByUser reports it as a tap on the close button. */
    public void closeFloatViewAndPause(boolean closedByUser) {
        if (!floatPlay) {
            return;
        }
        floatPlay = false;
        playMode = MODE_WINDOW;
        pause();
        if (closedByUser && callback != null) {
            callback.onClickFloatCloseBtn();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    // ---- bars and overlays ----

    public void showBar() {
        barShown = true;
        currentController().setVisibility(VISIBLE);
    }

    public void hideBar() {
        barShown = false;
        currentController().setVisibility(GONE);
    }

    public void showLoading() {
        loading = true;
    }

    /** 1 shows the match information in place of the video, 0 hides it. */
    public void showMatchInfo(int show) {
        matchInfoShown = show == 1;
    }

    /**
     * Shows the room status; the mobile-data prompt (liveStatus -2) stays until it is answered. A
     * room that failed to load (-1) offers the retry button.
     */
    public void showliveStatus(int status) {
        if (liveStatus != -2) {
            shownLiveStatus = status;
            mControllerWindow.retry.setVisibility(status == -1 ? VISIBLE : GONE);
        }
    }

    // ---- bullet comments and hot words ----

    /** Type 0 means bullet comments are closed, so the comment is dropped. */
    public void sendDanmu(String text, int color) {
        if (danmuConfig != null && danmuConfig.getType() == 0) {
            return;
        }
        lastDanmu = text;
        lastDanmuColor = color;
        danmu.setText(text);
        danmu.setTextColor(color);
    }

    public void setDanmuAlpha(float alpha) {
        danmuAlpha = alpha;
        danmu.setAlpha(alpha);
    }

    public void setDanmuConfig(DanmuConfig config) {
        danmuConfig = config;
        if (config != null) {
            setDanmuAlpha(config.getOpacity());
            danmu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getTextSize());
            danmu.setVisibility(config.getType() == 0 ? GONE : VISIBLE);
            mControllerFullScreen.showDanmuConfig(config);
        }
    }

    public void setCurentColorIndex() {
        // The colour index lives in the app (LivePlayActivity); this stand-in's full-screen input has
        // no colour row to update.
    }

    public void setHotwords(ArrayList<String> hotwords) {
        this.hotwords = hotwords;
    }

    public EditText getFullScreenEditText() {
        return mControllerFullScreen.input;
    }

    /** The room's heat pushed to the room (heat.message). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeat(LiveRoomHeat heat) {
        if (data != null && heat.getRoom_id().startsWith(data.getRoom_id())) {
            data.setHeat_number(heat.getHeat_num());
            mControllerWindow.heat.setText(String.valueOf(heat.getHeat_num()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    // ---- control hooks: applied to the views with that id inside the player ----

    public void setOnViewClickListener(int id, OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setOnCheckedChangeListener(int id, CompoundButton.OnCheckedChangeListener listener) {
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener);
        }
    }

    public void setOnSeekBarChangeListener(int id, SeekBar.OnSeekBarChangeListener listener) {
        View view = findViewById(id);
        if (view instanceof SeekBar) {
            ((SeekBar) view).setOnSeekBarChangeListener(listener);
        }
    }

    public void setOnViewVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private View currentController() {
        return playMode == MODE_FULLSCREEN ? mControllerFullScreen : mControllerWindow;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static ImageButton button(Context context, LinearLayout bar, int id, String description, OnClickListener listener) {
        ImageButton button = new ImageButton(context);
        button.setId(id);
        button.setContentDescription(description);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public interface ControllerCallback {
        void onSwitchPlayMode(int mode);
    }

    /**
     * The controls shown in window mode: the room's title and heat, back, share, play/pause,
     * bullet type, gift, TV, full screen and floating window, and the retry button of a failed load.
     */
    public class WindowController extends RelativeLayout {
        final TextView title, heat;
        final ImageButton playPause;
        final TextView retry;

        public WindowController(Context context) {
            super(context);
            LinearLayout top = new LinearLayout(context);
            title = new TextView(context);
            heat = new TextView(context);
            top.addView(title);
            top.addView(heat);
            addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout bar = new LinearLayout(context);
            button(context, bar, R.id.back_ib, "返回", null);
            button(context, bar, R.id.share_IB, "分享", null);
            playPause = button(context, bar, View.NO_ID, "播放", v -> {
                if (playing) {
                    pause();
                } else {
                    onResume();
                }
            });
            button(context, bar, R.id.danmuType_IB, "弹幕", null);
            button(context, bar, R.id.gift_IB, "礼物", null);
            button(context, bar, R.id.TV_IB, "投屏", null);
            button(context, bar, View.NO_ID, "小窗", v -> requestPlayMode(MODE_FLOAT));
            button(context, bar, View.NO_ID, "全屏", v -> requestPlayMode(MODE_FULLSCREEN));
            LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            barParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(bar, barParams);
            retry = new TextView(context);
            retry.setId(R.id.retry_button);
            retry.setText("重试");
            retry.setVisibility(GONE);
            LayoutParams retryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            retryParams.addRule(CENTER_IN_PARENT);
            addView(retry, retryParams);
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }

    /**
     * The controls shown in full screen: back, follow, the bullet-comment input, and the bullet-comment
     * settings that the settings button opens (text size, opacity, area, and the three shields).
     */
    public static class FullScreenController extends RelativeLayout {
        final EditText input;
        final LinearLayout settings;

        public FullScreenController(Context context) {
            super(context);
            settings = new LinearLayout(context);
            settings.setOrientation(LinearLayout.VERTICAL);
            settings.setVisibility(GONE);
            LinearLayout sizes = new LinearLayout(context);
            text(new TextView(context), sizes, R.id.danmuTextSize1_TV, "小");
            text(new TextView(context), sizes, R.id.danmuTextSize2_TV, "中");
            text(new TextView(context), sizes, R.id.danmuTextSize3_TV, "大");
            settings.addView(sizes);
            LinearLayout opacity = new LinearLayout(context);
            SeekBar seekBar = new SeekBar(context);
            seekBar.setId(R.id.danmuOpacity_SeekBar);
            seekBar.setMax(90);
            opacity.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            text(new TextView(context), opacity, R.id.danmuOpacity_TV, "100%");
            settings.addView(opacity);
            LinearLayout areas = new LinearLayout(context);
            button(context, areas, R.id.danmuArea1_IB, "关闭弹幕", null);
            button(context, areas, R.id.danmuArea2_IB, "简洁弹幕", null);
            button(context, areas, R.id.danmuArea3_IB, "华丽弹幕", null);
            settings.addView(areas);
            text(new CheckBox(context), settings, R.id.shieldingGiftAnimat_CB, "屏蔽礼物特效");
            text(new CheckBox(context), settings, R.id.shieldingGiftMsg_CB, "屏蔽礼物消息");
            text(new CheckBox(context), settings, R.id.shieldingJoinMsg_CB, "屏蔽进场消息");
            LinearLayout top = new LinearLayout(context);
            button(context, top, R.id.back2_ib, "返回", null);
            TextView concern = new TextView(context);
            concern.setId(R.id.tv_concern);
            concern.setText("关注");
            top.addView(concern);
            button(context, top, View.NO_ID, "弹幕设置", v -> settings.setVisibility(settings.getVisibility() == VISIBLE ? GONE : VISIBLE));
            addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LayoutParams settingsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            settingsParams.addRule(CENTER_IN_PARENT);
            addView(settings, settingsParams);
            input = new EditText(context);
            input.setVisibility(GONE);
            LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            inputParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(input, inputParams);
        }

        /** The settings' controls show the config (as saved when the room opens). */
        void showDanmuConfig(DanmuConfig config) {
            ((SeekBar) findViewById(R.id.danmuOpacity_SeekBar)).setProgress(Math.round(config.getOpacity() * 100) - 10);
            ((TextView) findViewById(R.id.danmuOpacity_TV)).setText(Math.round(config.getOpacity() * 100) + "%");
            ((CompoundButton) findViewById(R.id.shieldingGiftAnimat_CB)).setChecked(config.isShieldingGiftAnimat());
            ((CompoundButton) findViewById(R.id.shieldingGiftMsg_CB)).setChecked(config.isShieldingGiftMsg());
            ((CompoundButton) findViewById(R.id.shieldingJoinMsg_CB)).setChecked(config.isShieldingJoinMsg());
        }

        private static void text(TextView view, ViewGroup parent, int id, String text) {
            view.setId(id);
            view.setText(text);
            parent.addView(view);
        }

        public void dismissInputDialog() {
            input.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onStartFloatToNormalPlay();

        /** True when the click was consumed. */
        boolean onPlayerClicked();

        /** One of floatRequest_finish, floatRequest_contintue, floatRequest_stopToRequest. */
        int onBeforeFloatWindowPlay();

        void onBeforeFullScreenPlay();

        void gotoLogin();
    }
}
