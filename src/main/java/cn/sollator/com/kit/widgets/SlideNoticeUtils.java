/*
 * Shows queued gift messages one at a time as banners that slide from right to left across a
 * RelativeLayout, using this Handler's own messages as a small state machine. show() queues the
 * data and, when nothing is on screen, posts TYPE_SHOW. TYPE_SHOW takes one item from the queue,
 * builds and fills a banner, measures it and starts its slide. When the banner leaves the screen,
 * the animator posts TYPE_CONTINUE, which either shows the next item or clears isShow. The isShow
 * flag keeps a single banner chain running, and layoutChanged lets the host swap the container
 * while a banner is moving.
 */
package cn.sollator.com.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.sendgift.bean.SystemMessageData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * desc: 礼物消息滑动通知
 */
public class SlideNoticeUtils extends Handler {

    String TAG = getClass().getSimpleName();
    RelativeLayout relativeLayout;
    LivePlayActivity activity;
    Context context;
    /**
     * Holds at most 1000 items. Once it is full, offer() returns false, so later messages are
     * dropped without blocking the caller.
     */
    Queue<SystemMessageData> queue = new ArrayBlockingQueue<>(1000);
    /**
     * Stays true from the first TYPE_SHOW until TYPE_CONTINUE finds the queue empty or the chain
     * is cancelled. While it is true, show() only queues.
     */
    boolean isShow = false;
    int[] marginTopList_1 = {UIUtils.dip2px(7),UIUtils.dip2px(77),UIUtils.dip2px(147)};
    int[] marginTopList_2 = {UIUtils.dip2px(7),UIUtils.dip2px(77),UIUtils.dip2px(147)};
    float[] speedList = {1,0.8f};
    /**
     * Set when the container is replaced while a banner is moving. The next animation frame moves
     * the banner into the new container and resets this flag.
     */
    boolean layoutChanged = false;
    int orientation = 0;
    public SlideNoticeUtils(RelativeLayout relativeLayout, LivePlayActivity activity){
        this.relativeLayout = relativeLayout;
        this.activity = activity;
        this.context = activity.getContext();
    }

    /**
     * Only raises the move flag when a banner is running. Otherwise the next TYPE_SHOW simply adds
     * its banner to the new container.
     */
    public void setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
        if (isShow){
            layoutChanged = true;
        }
    }

    public final static int TYPE_SHOW = 1;
    public final static int TYPE_CONTINUE = 2;
    public final static int TYPE_CANCEL = 3;

    /**
     * Null data is not queued but still starts the chain when idle. TYPE_SHOW then finds nothing,
     * posts TYPE_CONTINUE, and the chain ends with isShow false.
     */
    public void show(SystemMessageData data){
        if (data != null){
            queue.offer(data);
        }
        if (isShow == false){
            isShow = true;
            sendEmptyMessage(TYPE_SHOW);
        }
    }

    /**
     * Handles messages on the Looper of the thread that constructed this Handler.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TYPE_SHOW:
                SystemMessageData data = queue.poll();
                // Items without a room id are skipped, and the chain moves straight on to the next
                // queued item.
                if (data == null || TextUtils.isEmpty(data.getRoom_id())){
                    sendEmptyMessage(TYPE_CONTINUE);
                    return;
                }
                View view = LayoutInflater.from(context).inflate(R.layout.item_slide_message,null);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Added at wrap-content size with no margin. startAnimat then drives the left
                // margin.
                relativeLayout.addView(view,params);
                view.requestLayout();
                HorizontalScrollView scrollView = view.findViewById(R.id.scrollView);
                // 拦截触摸，禁止手动滑动
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                TextView messageView = view.findViewById(R.id.message_TV);
                SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
                spannableStringUtils.addText(11,UIUtils.getColor(R.color.yellow41),data.getUser_nickname());
                spannableStringUtils.addText(11, UIUtils.getColor(R.color.white),UIUtils.getString(R.string.send_to));
                spannableStringUtils.addText(11,UIUtils.getColor(R.color.yellow41),data.getAnchor_name());
                String numStr = data.getGift_num()+UIUtils.getString(R.string.unit_digit);
                spannableStringUtils.addText(11,UIUtils.getColor(R.color.white),numStr + data.getGift_name());
                messageView.setText(spannableStringUtils.toSpannableString());

                ImageButton gotoWatchBtn = view.findViewById(R.id.gotoWatch_Btn);
                // The watch button appears only for rooms other than the one the activity is in.
                // The text's right padding changes with it.
                if (!data.getRoom_id().equals(activity.chatRoomId)){
                    gotoWatchBtn.setVisibility(View.VISIBLE);
                    messageView.setPadding(UIUtils.dip2px(-45),UIUtils.dip2px(3),UIUtils.dip2px(-13),0);
                }else {
                    gotoWatchBtn.setVisibility(View.GONE);
                    messageView.setPadding(UIUtils.dip2px(-45),UIUtils.dip2px(3),UIUtils.dip2px(-50),0);
                }
                messageView.requestLayout();
                view.findViewById(R.id.content_LL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For another room, a tap first leaves full screen when in portrait, then
                        // switches room, and then removes every banner and empties the queue.
                        if (activity != null && !TextUtils.isEmpty(data.getRoom_id())
                                && !data.getRoom_id().equals(activity.chatRoomId)){
                            if (activity.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                activity.setFullScreen(false);
                            }
                            activity.gotoLiveRoom(data.getRoom_id());
                            cleanAll();
                        }
                    }
                });
                // Measuring with unspecified specs gives the natural width before layout.
                // startAnimat needs this width for the end position.
                int ws = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int hs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(ws, hs);
                startAnimat(view);
                break;
            // Moves on to the next item if any remain. Otherwise it marks the chain idle, so the
            // next show() starts it again.
            case TYPE_CONTINUE:
                if (!queue.isEmpty()){
                    sendEmptyMessage(TYPE_SHOW);
                }else {
                    isShow = false;
                }
                break;
            // Ends the chain and drops the queued items, but leaves any banner already on screen.
            case TYPE_CANCEL:
                isShow = false;
                queue.clear();
                break;
        }
    }

    /**
     * Removes every child of the container, not only banners, and also empties the queue.
     */
    void cleanAll(){
        relativeLayout.removeAllViews();
        queue.clear();
        isShow = false;
    }

    /**
     * Moves the left margin linearly from the screen width, just off the right edge, to minus the
     * measured width, just off the left edge.
     */
    void startAnimat(final View view){
        final int viewWidth = view.getMeasuredWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(UIUtils.getScreenWidth(context),-viewWidth);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int margin = (int) valueAnimator.getAnimatedValue();
                // Moves the banner into the current container at the current margin, because its
                // old parent was replaced.
                if (layoutChanged){
                    layoutChanged = false;
                    ((RelativeLayout) view.getParent()).removeView(view);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = margin;
                    relativeLayout.addView(view,params);
                }
                if (view != null){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = margin;
                    view.requestLayout();
                    // A ValueAnimator's last frame yields exactly the end value, so this runs
                    // once, when the banner is fully off screen. It removes the banner and
                    // advances the queue.
                    if (margin == -viewWidth){
                        relativeLayout.removeView(view);
                        sendEmptyMessage(TYPE_CONTINUE);
                    }
                }
            }
        });
        // 队列越长，滑动越快
        int index = queue.size()/10;
        // The index is capped at the last speed entry. With 5 items waiting, 5/10 = 0 and the
        // slide takes 10000 ms. With 25 waiting, 25/10 = 2 is capped to 1, giving 0.8 × 10000 =
        // 8000 ms.
        if (index > speedList.length - 1){
            index = speedList.length - 1;
        }
        valueAnimator.setDuration((long)(speedList[index]*10000));
        valueAnimator.start();
    }

    public void setMarginTop(int index){
    }

    public void setOrientation(int oritentation) {
        this.orientation = oritentation;
    }

    /**
     * Returns a new list of the items still waiting, in queue order. The banner on screen has
     * already been taken from the queue and is not included.
     */
    public ArrayList<SystemMessageData> getData(){
        ArrayList<SystemMessageData> list = new ArrayList<>();
        if (queue != null){
            for (SystemMessageData data : queue) {
                list.add(data);
            }
        }
        return list;
    }

}
