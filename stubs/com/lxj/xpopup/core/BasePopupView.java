// Stand-in for XPopup's core.BasePopupView (com.lxj.xpopup, not served): a full-screen layer that
// holds the popup's content (inflated from getImplLayoutId() when the popup is made), shown over
// the activity in a dialog or, in view mode, in the activity's own window. onCreate runs once, on
// the first show; a touch outside the content or Back dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    private static final int STATE_DISMISS = 0;
    private static final int STATE_SHOW = 1;
    private static final int STATE_DISMISSING = 2;
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** The part of the popup that is placed and animated. */
    protected View popupContentView;
    private Dialog dialog;
    private boolean created;
    private int state = STATE_DISMISS;
    private PopupAnimator shownAnimator;
    private boolean touchDownOutside;

    private final Runnable placeAndShow = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_SHOW) return;
            doPosition();
            shownAnimator = popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
            if (shownAnimator != null) {
                shownAnimator.targetView = popupContentView;
                shownAnimator.initAnimator();
                shownAnimator.animateShow();
            } else {
                popupContentView.setAlpha(1f);
            }
        }
    };

    private final Runnable afterDismiss = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_DISMISSING) return;
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            detach();
            state = STATE_DISMISS;
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(BasePopupView.this);
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getImplLayoutId();
        popupContentView = layoutId != 0
                ? LayoutInflater.from(context).inflate(layoutId, this, false)
                : new FrameLayout(context);
        addView(popupContentView);
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show, after the popup is on screen; set up the content here. */
    protected void onCreate() {
    }

    /** Runs after each dismiss. */
    protected void onDismiss() {
    }

    /** The content's show / hide animation; null shows it at once. Default: fade. */
    protected PopupAnimator getPopupAnimator() {
        return new FadeAnimator(popupContentView);
    }

    /** Places popupContentView once the layer is laid out; by default the content's gravity does it. */
    protected void doPosition() {
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public boolean isShow() {
        return state == STATE_SHOW;
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (state == STATE_DISMISSING) {
            removeCallbacks(afterDismiss);
            afterDismiss.run();
        }
        if (state == STATE_SHOW) {
            // already on screen: place it again (e.g. for a new anchor)
            post(placeAndShow);
            return this;
        }
        detach();
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        Activity activity = XPopupUtils.findActivity(getContext());
        if (popupInfo.isViewMode && activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
                return true;
            });
            dialog.show();
        }
        state = STATE_SHOW;
        if (!created) {
            created = true;
            onCreate();
        }
        post(placeAndShow);
        return this;
    }

    public void dismiss() {
        if (state != STATE_SHOW) return;
        state = STATE_DISMISSING;
        removeCallbacks(placeAndShow);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (shownAnimator != null) {
            shownAnimator.animateDismiss();
            postDelayed(afterDismiss, shownAnimator.getDuration());
        } else {
            afterDismiss.run();
        }
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private boolean isInContent(MotionEvent event) {
        Rect rect = new Rect();
        popupContentView.getHitRect(rect); // includes the content's translation
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = !isInContent(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && !isInContent(event) && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** Fades the content in and out. */
    private static class FadeAnimator extends PopupAnimator {
        FadeAnimator(View target) {
            super(target, 200);
        }

        @Override
        public void initAnimator() {
            targetView.setAlpha(0f);
        }

        @Override
        public void animateShow() {
            targetView.animate().alpha(1f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().alpha(0f).setDuration(animationDuration).start();
        }
    }
}
