package cn.sollator.com.giflibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.giflibrary.widget.AnimGiftNumView;
import cn.sollator.com.giflibrary.widget.CustormAnim;
import cn.sollator.com.giflibrary.widget.GiftModel;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The gift bar queue of a live room. setGiftLayout puts a fixed number of bars into a layout;
 * loadGift shows a gift on the first free bar or queues it until one frees up. A gift of the same
 * sender and gift id as a bar on screen (or a queued one) is a combo: its number is counted on that
 * bar, which then stays SHOW_TIME longer. A bar leaves SHOW_TIME after its last combo step.
 */
public class GiftControl {

    /** How long a bar stays after it came in or after its last combo step, in milliseconds. */
    private static final long SHOW_TIME = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<GiftModel> queue = new LinkedList<>();
    private final List<GiftBar> bars = new ArrayList<>();
    private CustormAnim custormAnim = new CustormAnim();
    /** true: a free bar is GONE and the others close up; false: INVISIBLE, keeping its place. */
    private boolean hideMode = true;
    private int orientation;

    public GiftControl(Context context) {
        this.context = context;
    }

    /** Replaces the children of giftLayout with count free bars. */
    public GiftControl setGiftLayout(LinearLayout giftLayout, int count) {
        cleanAll();
        bars.clear();
        giftLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < count; i++) {
            View view = inflater.inflate(R.layout.item_gift_anim, giftLayout, false);
            giftLayout.addView(view);
            GiftBar bar = new GiftBar(view);
            bar.view.setVisibility(freeVisibility());
            bars.add(bar);
        }
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        for (GiftBar bar : bars) {
            if (bar.model == null) {
                bar.view.setVisibility(freeVisibility());
            }
        }
        return this;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        custormAnim.setOrientation(orientation);
    }

    public void setCustormAnim(CustormAnim custormAnim) {
        if (custormAnim != null) {
            this.custormAnim = custormAnim;
            custormAnim.setOrientation(orientation);
        }
    }

    public void loadGift(GiftModel model) {
        if (model == null) {
            return;
        }
        // Below the bar threshold only the full-screen effect (if the gift carries one) is played.
        if (!model.isShowGiftBar()) {
            startEffect(model, false);
            return;
        }
        for (GiftBar bar : bars) {
            if (bar.model != null && bar.model.isCurrentStart() && bar.model.isSameCombo(model)) {
                bar.combo(model);
                return;
            }
        }
        for (GiftModel queued : queue) {
            if (queued.isSameCombo(model)) {
                queued.setGiftCount(model.getGiftCount()).setHitCombo(model.getHitCombo());
                startEffect(model, true);
                return;
            }
        }
        queue.add(model);
        showNext();
    }

    /** Empties the queue and frees every bar at once, without animation. */
    public void cleanAll() {
        queue.clear();
        for (GiftBar bar : bars) {
            bar.free();
        }
    }

    private void showNext() {
        while (!queue.isEmpty()) {
            GiftBar bar = null;
            for (GiftBar b : bars) {
                if (b.model == null) {
                    bar = b;
                    break;
                }
            }
            if (bar == null) {
                return;
            }
            bar.show(queue.removeFirst());
        }
    }

    private void startEffect(GiftModel model, boolean combo) {
        String url = model.getMaxEffects();
        if (TextUtils.isEmpty(url) || model.getListener() == null) {
            return;
        }
        if (combo) {
            model.getListener().comBoStart(url);
        } else {
            model.getListener().onStart(url);
        }
    }

    private int freeVisibility() {
        return hideMode ? View.GONE : View.INVISIBLE;
    }

    private class GiftBar {
        final View view;
        final ImageView portrait;
        final ImageView giftPic;
        final SVGAImageView giftSvga;
        final TextView userName;
        final TextView giftName;
        final AnimGiftNumView numView;
        GiftModel model;
        Animator barAnim;
        Animator numAnim;
        final Runnable hideRunnable = this::hide;

        GiftBar(View view) {
            this.view = view;
            portrait = view.findViewById(R.id.iv_user_portrait);
            giftPic = view.findViewById(R.id.iv_gift_pic);
            giftSvga = view.findViewById(R.id.svga_gift);
            userName = view.findViewById(R.id.tv_user_name);
            giftName = view.findViewById(R.id.tv_gift_name);
            numView = view.findViewById(R.id.gift_num_view);
        }

        void show(GiftModel m) {
            model = m;
            m.setCurrentStart(true);
            GlideUtil.loadCircleImage(m.getSendUserPic(), portrait);
            userName.setText(m.getSendUserName());
            giftName.setText(m.getGiftName());
            GlideUtil.loadImage(m.getGiftPic(), giftPic);
            showGiftPicture(m);
            numView.setText(m.getShowNum());
            resetView();
            view.setVisibility(View.VISIBLE);
            barAnim = custormAnim.startAnim(view, giftPic);
            barAnim.start();
            startEffect(m, false);
            scheduleHide();
        }

        /** The animated picture replaces the static one once it has been decoded. */
        private void showGiftPicture(GiftModel m) {
            giftSvga.stopAnimation();
            giftSvga.setVisibility(View.GONE);
            giftPic.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(m.getVideoItem())) {
                return;
            }
            SendGiftDataUtils.getInstance().getSVGAVideoEntity(m.getVideoItem(), entity -> {
                if (entity != null && model == m) {
                    giftPic.setVisibility(View.INVISIBLE);
                    giftSvga.setVisibility(View.VISIBLE);
                    giftSvga.setVideoItem(entity);
                    giftSvga.stepToFrame(0, true);
                }
            });
        }

        void combo(GiftModel m) {
            model.setGiftCount(m.getGiftCount()).setHitCombo(m.getHitCombo());
            numView.setText(model.getShowNum());
            if (numAnim != null) {
                numAnim.cancel();
            }
            numAnim = custormAnim.comboAnim(numView);
            numAnim.start();
            startEffect(m, true);
            scheduleHide();
        }

        private void scheduleHide() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, SHOW_TIME);
        }

        private void hide() {
            if (model == null || !model.isCurrentStart()) {
                return;
            }
            // From here on a gift of the same combo queues for a new bar.
            model.setCurrentStart(false);
            Animator out = custormAnim.endAnim(view);
            barAnim = out;
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (barAnim == animation) {
                        free();
                        showNext();
                    }
                }
            });
            out.start();
        }

        void free() {
            handler.removeCallbacks(hideRunnable);
            Animator a = barAnim;
            barAnim = null;
            if (a != null) {
                a.cancel();
            }
            if (numAnim != null) {
                numAnim.cancel();
                numAnim = null;
            }
            if (model != null) {
                model.setCurrentStart(false);
                model = null;
            }
            giftSvga.stopAnimation();
            resetView();
            view.setVisibility(freeVisibility());
        }

        private void resetView() {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setAlpha(1f);
            giftPic.setScaleX(1f);
            giftPic.setScaleY(1f);
            numView.setScaleX(1f);
            numView.setScaleY(1f);
        }
    }
}
