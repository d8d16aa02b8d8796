// Stand-in for the SVGA player's SVGAImageView (an animation renderer): it draws nothing. It keeps its
// movie, callback and frame; a movie it is asked to play has nothing to draw, so it finishes at once
// (onFinished), and stopping a running movie finishes it too.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int frame;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** Shows the frame; with andPlay the movie plays from there, which ends at once here. */
    public void stepToFrame(int frame, boolean andPlay) {
        this.frame = frame;
        if (andPlay && videoItem != null) {
            animating = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (animating) {
                    finish();
                }
            });
        }
    }

    public void stopAnimation() {
        if (animating) {
            finish();
        }
    }

    /** Drops the movie. */
    public void clear() {
        videoItem = null;
    }

    private void finish() {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
