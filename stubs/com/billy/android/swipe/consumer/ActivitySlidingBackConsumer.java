// Stand-in for the SmartSwipe library's ActivitySlidingBackConsumer: swipe an activity away to go back.
// The stand-in tracks no gestures; it keeps its settings.
package com.billy.android.swipe.consumer;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

public class ActivitySlidingBackConsumer extends SwipeConsumer {
    private final Activity activity;
    private float relativeMoveFactor;
    private int scrimColor;
    private int shadowColor;
    private int shadowSize;
    private int edgeSize;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
    }

    /** How fast the page below moves relative to the finger (0 to 1). */
    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        relativeMoveFactor = factor;
        return this;
    }

    public ActivitySlidingBackConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public ActivitySlidingBackConsumer setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public ActivitySlidingBackConsumer setShadowSize(int px) {
        shadowSize = px;
        return this;
    }

    /** Width of the edge strip a swipe must start in, px. */
    public ActivitySlidingBackConsumer setEdgeSize(int px) {
        edgeSize = px;
        return this;
    }
}
