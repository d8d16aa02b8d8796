// Stand-in for the ClipPathLayout library's TransitionFragmentContainer: a FrameLayout that switches to
// one of its views with a circular reveal (see TransitionAdapter; nothing is clipped here).
package com.yxf.clippathlayout.transition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TransitionFragmentContainer extends FrameLayout {

    public TransitionFragmentContainer(Context context) {
        super(context);
    }

    public TransitionFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransitionFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reveals target. */
    public TransitionAdapter switchView(View target) {
        return switchView(target, false);
    }

    /** With reverse the reveal runs backwards and hides target. */
    public TransitionAdapter switchView(View target, boolean reverse) {
        return new TransitionAdapter(target, reverse);
    }
}
