/*
 * Shows a room's anchor notice as a banner that slides in from the right, stays five seconds,
 * slides out to the left, and repeats at the interval the server gives. setChatRoomId fetches the
 * notice, and setAnchorNoticeData stores its text and interval and starts the cycle. Two runnables
 * posted through MyApp drive the repeats and the retries. The shared showType field tracks the
 * phase, so a new start waits while a banner is still on screen. clear, orientationChange and
 * detaching from the window cancel or reset that cycle.
 */
package cn.sollator.com.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.AnchorNoticeData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AnchorNoticeView extends ViewBase {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Hold time in ms between the end of the entrance and the start of the exit.
     */
    private final int SHOW_TIME = 5000;
    /**
     * Duration in ms of the entrance, and separately of the exit.
     */
    private final int ANIMATOR_TIME = 500;

    int showType;// 0 没播放，1 播放结束准备退场，2在播放入场动画，3在播放退场动画
    private String chatRoomId;

    private String content;
    /**
     * Repeat gap in ms, converted from the minutes in AnchorNoticeData; reset to 0 by clear.
     */
    private int time;

    /**
     * Kept so orientationChange can cancel a running entrance or exit.
     */
    private ObjectAnimator animatorIn;
    ObjectAnimator animatorOut;

    public AnchorNoticeView(Context context) {
        super(context);
    }

    public AnchorNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_anchor_notice;
    }

    @Override
    public void afterViews(View rootView) {
    }

    /**
     * The current banner is cleared only when the old and new ids both pass StringNotNull and
     * differ; the notice is refetched in every case.
     */
    public void setChatRoomId(String chatRoomId) {
        if (CommonUtils.StringNotNull(this.chatRoomId, chatRoomId) && !this.chatRoomId.equals(chatRoomId)) {
            clear();
        }
        this.chatRoomId = chatRoomId;
        getWindowsNotice();
    }

    public void setAnchorNoticeData(AnchorNoticeData anchorNoticeData) {
        if (anchorNoticeData == null) return;

        String contentTemp = anchorNoticeData.getContent();
        // The server gives minutes, so 2 becomes 2 × 60 × 1000 = 120000 ms.
        int timeTemp = anchorNoticeData.getTime() * 60 * 1000;

        // The same valid content and interval as already held: return, so the running cycle is not
        // restarted.
        if (CommonUtils.StringNotNull(contentTemp) && timeTemp > 0 && CommonUtils.StringNotNull(this.content) && this.content.equals(contentTemp) && time == timeTemp)
            return;

        // Drops the pending repeat so two repeat cycles never overlap; invalid data only stops
        // repeating and leaves the stored content as it was.
        MyApp.removeCallbacks(runnable);

        if (CommonUtils.StringNotNull(contentTemp) && timeTemp > 0) {
            content = contentTemp;
            time = timeTemp;

            showStartDelayed();
        }
    }

    /**
     * Hides the banner and cancels both posted runnables. Emptying content makes any later
     * showStart return at once, and showType 0 lets the next notice start immediately.
     */
    public void clear() {
        setVisibility(GONE);

        removeCallback();

        time = 0;
        showType = 0;
        if (content != null) {
            content = "";
        }
    }

    private void removeCallback() {
        if (runnable != null) {
            MyApp.removeCallbacks(runnable);
        }

        if (runnableShowStart != null) {
            MyApp.removeCallbacks(runnableShowStart);
        }
    }

    //region 使用系统动画效果
    private void getWindowsNotice() {
        java.util.Map<String, String> params = new HashMap<>();
        params.put("room_id", chatRoomId);
        AppService.Instance().commonGetRequest(AppService.GET_ANCHOR_WINDOWS_NOTICE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // A null response, or a failure below, leaves the current notice as it is.
                if (object == null) return;

                AnchorNoticeData anchorNoticeData = HandlerJsonUtils.<AnchorNoticeData>handlerJson(object.toString(), AnchorNoticeData.class);

                setAnchorNoticeData(anchorNoticeData);
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops posted starts from running after the view leaves the window.
        removeCallback();
    }

    public void orientationChange() {
        switch (showType) {
            // Mid-entrance: cancel the entrance and snap the banner to its resting place, fully
            // opaque.
            case 2:
                if (animatorIn != null) {
                    animatorIn.cancel();
                }
                rlContent.setTranslationX(0);
                rlContent.setAlpha(1f);
                break;
            // Mid-exit: cancel the exit, hide the view and replay the notice after ANIMATOR_TIME.
            // Any queued retry is removed first, so only one stays pending.
            case 3:
                if (animatorOut != null) {
                    animatorOut.cancel();
                }
                setVisibility(GONE);
                MyApp.removeCallbacks(runnableShowStart);
                MyApp.postDelayed(runnableShowStart, ANIMATOR_TIME);
                break;
        }
    }

    /**
     * Repeat tick: shows the notice again and schedules the next tick.
     */
    private Runnable runnable = () -> {
        showStartDelayed();
    };

    private void showStartDelayed() {
        showStart();

        // The period counts from each start. For example, time 60000 gives 60000 + 5000 + 2 × 500
        // = 66000 ms, which is a 60 s gap after each 6 s showing.
        MyApp.postDelayed(runnable, time + SHOW_TIME + ANIMATOR_TIME * 2);
    }

    /**
     * One-off start, used to retry when a banner is busy and to replay after a rotation.
     */
    private Runnable runnableShowStart = () -> {
        showStart();
    };

    private void showStart() {
        // Empty content, as after clear, shows nothing.
        if (!CommonUtils.StringNotNull(content)) return;

        if (showType > 0) {
            MyApp.removeCallbacks(runnableShowStart);
            // Busy: retry after 5000 + 1000 + 100 = 6100 ms, which is one full entrance, hold and
            // exit plus a small margin.
            MyApp.postDelayed(runnableShowStart, SHOW_TIME + ANIMATOR_TIME * 2 + ANIMATOR_TIME / 5);
            return;
        }
        showType = 2;

        tvContent.setText(content);

        // Entrance: from one screen width to the right to rest, with alpha going from 0.5 to 1.
        PropertyValuesHolder holderTranslateX = PropertyValuesHolder.ofFloat("translationX", UIUtils.getScreenWidth(getContext()), 0);
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
        animatorIn = ObjectAnimator.ofPropertyValuesHolder(rlContent, holderTranslateX, holderAlpha);
        animatorIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 1 means on screen and waiting for the hold to end.
                showType = 1;

                MyApp.postDelayed(() -> {
                    // If the view was hidden during the hold, for example by clear, skip the exit.
                    // showType is reset only if no other phase has started meanwhile.
                    if (getVisibility() != View.VISIBLE) {
                        if (showType == 1) showType = 0;
                        return;
                    }

                    showType = 3;

                    // Exit: from rest to one screen width to the left.
                    PropertyValuesHolder holderTranslateX = PropertyValuesHolder.ofFloat("translationX", 0, -UIUtils.getScreenWidth(getContext()));
                    PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);

                    animatorOut = ObjectAnimator.ofPropertyValuesHolder(rlContent, holderTranslateX, holderAlpha);
                    animatorOut.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showType = 0;

                            if (rlContent != null) {
                                // Parks the banner off-screen to the left until the next entrance
                                // moves it.
                                rlContent.setTranslationX(-UIUtils.getScreenWidth(getContext()));
                            }
                            setVisibility(View.GONE);
                        }
                    });
                    animatorOut.setDuration(ANIMATOR_TIME);
                    animatorOut.setInterpolator(new AnticipateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animatorOut);
                    animatorSet.start();
                }, SHOW_TIME);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible at the start, so the slide-in is seen even after the view was GONE.
                setVisibility(View.VISIBLE);
            }
        });
        animatorIn.setDuration(ANIMATOR_TIME);
        animatorIn.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorIn);
        animatorSet.start();
    }
    //endregion 使用系统动画效果


}
