// Stand-in for the PanelSwitchHelper library's PanelView: a FrameLayout holding one panel's content; the
// layout names the view whose tap opens it (app:panel_triggerView).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.sollator.com.R;

public class PanelView extends FrameLayout implements IPanelView {
    private int triggerViewId = NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PanelView, defStyleAttr, 0);
        triggerViewId = a.getResourceId(R.styleable.PanelView_panel_triggerView, NO_ID);
        a.recycle();
    }

    /** The id of the view whose tap opens this panel. */
    public int getTriggerViewId() {
        return triggerViewId;
    }
}
