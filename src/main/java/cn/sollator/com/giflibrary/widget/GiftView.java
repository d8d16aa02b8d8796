/*
 * Shows incoming gifts. start turns each ReceiveGiftData into a GiftModel and hands it to a
 * GiftControl that is bound to the gift parent layout. Full-screen SVGA effect URLs reach the view
 * through the GiftModel.Interface callbacks and go into a list, and setMaxEffects plays them one
 * at a time in the single SVGAImageView. isAnim marks an effect that is playing, and onFinished
 * pulls the next one. afterViews must run before start, because it creates the list, finds the
 * views and builds the GiftControl.
 */
package cn.sollator.com.giflibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.giflibrary.GiftControl;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.ViewBase;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.utils.SVGARect;

import java.util.ArrayList;
import java.util.List;

public class GiftView extends ViewBase implements GiftModel.Interface , SVGACallback {

    private LinearLayout giftParent;
    private GiftControl giftControl;
    private int orientation;
    private boolean isChat = true;
    private GiftModel giftModel;
    private CustormAnim custormAnim;
    private SVGAImageView animationView;
    /**
     * FIFO queue of effect URLs waiting to play. Entries are removed from index 0 and appended by
     * the model callbacks.
     */
    private List<String> EffectsUrl;
    /**
     * Reference size used by isStandard. An effect at least 750 wide and 1334 high counts as
     * standard.
     */
    private final int width = 750;
    private final int height = 1334;
    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void afterViews(View view) {
        EffectsUrl = new ArrayList<>();
        giftParent = view.findViewById(R.id.ll_gift_parent);
        animationView = view.findViewById(R.id.svga_view);
        animationView.setCallback(this);
        // init needs giftParent, so it must run after the lookups above.
        init();
    }

    @Override
    public int getViewId() {
        return R.layout.view_gift;
    }

    private void init(){
        Context context = getContext();
        if(context != null){
            giftControl = new GiftControl(context);
            giftControl.setGiftLayout(giftParent,3).setHideMode(false);
        }
    }

    public void setOrientation(int orientation,boolean hasBar) {
        this.orientation = orientation;
        // Orientation 1 drops every queued effect and stops the one on screen, so no full-screen
        // effect keeps playing in that orientation.
        if(orientation == 1){
            if(EffectsUrl != null)
                EffectsUrl.clear();
            if(animationView != null){
                animationView.stopAnimation();
            }
        }
        if(giftControl !=null)
            giftControl.setOrientation(orientation);
        setPosition(orientation,hasBar);
    }

    public void setPosition(int orientation,boolean hasBar){
        Context context = getContext();
        if(context != null){
            int width;
            int height;
            if(orientation == 0){
                width = 0;
                height = UIUtils.dip2px(hasBar ? 308f : 273f);
            }else{
                width = 0;
                // For example, a 1080x1920 screen gives 1080 / 2.3 = 469 pixels.
                height = (int) (Math.min(UIUtils.getScreenWidth(context),UIUtils.getScreenHeight(context)) / 2.3f);
            }
            // Passes 0 and the computed height as the first two margin values for the gift parent.
            UIUtils.setMargins2(giftParent,width,height,0,0);
        }
    }
    public void start(ReceiveGiftData sendGiftData, SendGiftData giftData,int orientation,boolean hasBar) {
        this.orientation = orientation;
        // When isChat is false, only orientation 0 is ignored. Other orientations still show
        // gifts.
        if(!isChat && orientation == 0)
            return;
        if(sendGiftData == null)
            return;
        // The CustormAnim is created once and reused. Later calls only update its orientation.
        if(custormAnim == null){
            custormAnim = new CustormAnim();
            giftControl.setCustormAnim(custormAnim);
        }
        custormAnim.setOrientation(orientation);
        setOrientation(orientation,hasBar);
        // The array is indexed up to 2, so it must hold at least three entries: the gift picture,
        // a video item and an effect URL.
        String[] urls = sendGiftData.getUrls();
        giftModel = new GiftModel();
        giftModel.setGiftId(sendGiftData.getGift_id())
                .setGiftCount(sendGiftData.getStreak_num())
                .setGiftPic(urls[0])
                .setSendUserId(sendGiftData.getUser_id())
                .setGiftName(sendGiftData.getGift_name())
                .setSendUserName(sendGiftData.getUser_nickname())
                .setSendUserPic(sendGiftData.getPortrait())
                .setSendGiftTime(System.currentTimeMillis())//发礼物的时间
                .setCurrentStart(false)
                .setGiftType(sendGiftData.getGiftType())
                .setGiftPrice(sendGiftData.getCoin_price())
                .setBatter_num(sendGiftData.getBatter_num())
                .setShowGiftBar(isReachThreshold(sendGiftData,giftData.getStreamer_num()))
                .setHitCombo(sendGiftData.getBatter_num());
        if(CommonUtils.StringNotNull(urls[1]))
            giftModel.setVideoItem(urls[1]);
        // In orientation 0, the effect goes into the model with this view as listener, and the
        // model's callbacks queue it. In other orientations, the entity is requested with no
        // callback and nothing is queued.
        if(CommonUtils.StringNotNull(urls[2]) && isReachThreshold(sendGiftData,giftData.getEffects_num())){
            if(orientation == 0){
                giftModel.setMaxEffects(urls[2]);
                giftModel.setListener(this);
            }else{
                SendGiftDataUtils.getInstance().getSVGAVideoEntity(urls[2],null);
            }

        }
        // Dereferences giftControl, which stays null if init found no context.
        giftControl.loadGift(giftModel);
    }

    // true when the latest combo step crosses a multiple of num
    public boolean isReachThreshold(ReceiveGiftData sendGiftData,int num){
        // Example with streak 1 and num 5: batter 5 gives 5/5 = 1 against 4/5 = 0, so it returns
        // true. Batter 6 gives 1 against 1, so it returns false. A num of 0 or below always gives
        // false.
        if(num > 0 && sendGiftData.getStreak_num() * sendGiftData.getBatter_num()/num != sendGiftData.getStreak_num() * (sendGiftData.getBatter_num()-1)/num)
            return true;
        return false;
    }


    public void setChat(boolean chat) {
        isChat = chat;
        if(!isChat)
            cleaAllAnim();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleaAllAnim();
    }

    public void cleaAllAnim() {
        if(giftControl != null){
            giftControl.cleanAll();
        }
        if(EffectsUrl != null)
            EffectsUrl.clear();
        // stopAnimation is called only while an effect is marked as playing. isAnim is reset
        // either way, so the next queued effect can start.
        if(isAnim && animationView != null)
            animationView.stopAnimation();
        isAnim = false;
    }

    @Override
    public void onStart(String url) {
        if(EffectsUrl != null && CommonUtils.StringNotNull(url)){
            EffectsUrl.add(url);
        }
        setMaxEffects();
    }

    /**
     * True from the moment setMaxEffects takes a URL until onFinished runs. It keeps more than one
     * effect from loading at once.
     */
    boolean isAnim;

    @Override
    public void onFinished() {
        // Clearing the flag before setMaxEffects lets the next queued URL start straight away.
        isAnim = false;
        setMaxEffects();
    }

    @Override
    public void comBoStart(String url) {
        if(EffectsUrl != null && CommonUtils.StringNotNull(url)){
            EffectsUrl.add(url);
        }
        setMaxEffects();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }

    private void setMaxEffects() {
        // Does nothing while an effect is playing. The URL stays queued until onFinished calls
        // this method again.
        if(CommonUtils.ListNotNull(EffectsUrl) && !isAnim){
            animationView.clear();
            String url = EffectsUrl.remove(0);
            isAnim = true;
            SendGiftDataUtils.getInstance().getSVGAVideoEntity(url,svgaVideoEntity -> {
                // If the orientation changed to 1 while loading, the entity is dropped and
                // onFinished moves on to the next queued URL.
                if(orientation == 1 ){
                    onFinished();
                    return;
                }
                if(svgaVideoEntity != null){
                    DisplayMetrics cm = UIUtils.getResource().getDisplayMetrics();
                    float density = cm != null ? cm.density : 2.0f;
                    SVGARect videoSize = svgaVideoEntity.getVideoSize();
                    ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                    // The size is halved and scaled by density. For example, 750x1334 at density 3
                    // gives 1125x2001 pixels.
                    int w =(int) (videoSize.getWidth()/2 * density);
                    int h =(int) (videoSize.getHeight()/2 * density);
                    layoutParams1.width = w;
                    layoutParams1.height = h;
                    // Standard-sized effects are pinned to the bottom center. Smaller ones are
                    // centered in the parent. The opposite rule is removed first so the two
                    // placements never combine.
                    if(isStandard(videoSize.getWidth(),videoSize.getHeight())){
                        layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }else{
                        layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }
                    animationView.setLayoutParams(layoutParams1);
                    animationView.setVideoItem(svgaVideoEntity);
                    animationView.stepToFrame(0, true);
                }else{
                    // A failed load counts as finished, so the queue keeps draining.
                    onFinished();
                }
            });
        }
    }
    private boolean isStandard(double gifWidht,double gifHeight){
        // Both dimensions must reach the reference size. For example, 750x1000 fails on height and
        // is centered.
        if(this.width <= gifWidht && this.height <= gifHeight){
            return true;
        }else {
            return false;
        }
    }

}
