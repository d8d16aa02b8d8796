// Stand-in for the RollingText library's RollingTextView (a TextView whose text changes roll like an
// odometer): a plain TextView; the change shows without the rolling animation. (Its R is in
// src/main/java from the first commit.)
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
