// Stand-in for the player UI module's SuperPlayerView (the Tencent SuperPlayer demo module, customised):
// a RelativeLayout that layouts can hold. It draws no video and no floating window; it keeps what it is
// given (the URL, play/pause state and played time, play mode, bars, live status, bullet-comment settings)
// and calls OnSuperPlayerViewCallback on mode changes as the player does.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.bean.DanmuConfig;

import cn.sollator.com.kit.bean.LiveRoomDetailData;

import java.util.ArrayList;

public class SuperPlayerView extends RelativeLayout {

    /** The room this player shows (the app reads it back when the floating window is reopened). */
    public LiveRoomDetailData data;

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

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

    private DanmuConfig danmuConfig;
    private float danmuAlpha = 1f;
    private String lastDanmu;
    private int lastDanmuColor;
    private ArrayList<String> hotwords;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mControllerWindow = new WindowController(context);
        mControllerFullScreen = new FullScreenController(context);
        mControllerFullScreen.setVisibility(GONE);
        addView(mControllerWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mControllerFullScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    // ---- playback ----

    public void playWithModel(SuperPlayerModel model) {
        url = model.url;
        loading = false;
        playedMs = 0;
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (playing) {
            playedMs += SystemClock.elapsedRealtime() - playStartedAt;
            playing = false;
        }
    }

    public void onResume() {
        if (url != null && !playing && liveStatus != -2) {
            playing = true;
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public void destroy() {
        pause();
        url = null;
        floatPlay = false;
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

    /** Shows the room status; the mobile-data prompt (liveStatus -2) stays until it is answered. */
    public void showliveStatus(int status) {
        if (liveStatus != -2) {
            shownLiveStatus = status;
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
    }

    public void setDanmuAlpha(float alpha) {
        danmuAlpha = alpha;
    }

    public void setDanmuConfig(DanmuConfig config) {
        danmuConfig = config;
        if (config != null) {
            danmuAlpha = config.getOpacity();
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

    public interface ControllerCallback {
        void onSwitchPlayMode(int mode);
    }

    /** The controls shown in window mode (empty in this stand-in). */
    public static class WindowController extends RelativeLayout {
        public WindowController(Context context) {
            super(context);
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }

    /** The controls shown in full screen, with the bullet-comment input. */
    public static class FullScreenController extends RelativeLayout {
        final EditText input;

        public FullScreenController(Context context) {
            super(context);
            input = new EditText(context);
            input.setVisibility(GONE);
            addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
