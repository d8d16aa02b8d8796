// Stand-in for the SVGA player's SVGAListImageView (a variant of SVGAImageView for list rows): draws
// nothing, like SVGAImageView, and can drop its movie when stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

public class SVGAListImageView extends SVGAImageView {

    public SVGAListImageView(Context context) {
        super(context);
    }

    public SVGAListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAListImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops; with clear the movie is dropped too. */
    public void stopAnimation(boolean clear) {
        stopAnimation();
        if (clear) {
            clear();
        }
    }
}
