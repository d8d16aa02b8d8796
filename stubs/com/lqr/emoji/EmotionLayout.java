// Stand-in for the LQREmojiLibrary's EmotionLayout (an emoji and sticker picker panel): it ships no emoji
// set, so it shows nothing to pick; it keeps its settings and listeners.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmotionLayout extends LinearLayout {
    private boolean emotionAddVisible = true;
    private boolean emotionSettingVisible = true;
    private boolean stickerVisible = true;
    private IEmotionSelectedListener selectedListener;
    private IEmotionExtClickListener extClickListener;

    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmotionAddVisiable(boolean visible) {
        emotionAddVisible = visible;
    }

    public void setEmotionSettingVisiable(boolean visible) {
        emotionSettingVisible = visible;
    }

    public void setStickerVisible(boolean visible) {
        stickerVisible = visible;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        selectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        extClickListener = listener;
    }
}
