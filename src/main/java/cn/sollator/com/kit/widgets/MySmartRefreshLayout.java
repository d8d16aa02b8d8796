package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout of the app's lists; setDataContent tells the footer whether the list holds
 * data, so its "no more data" text shows only under a list that has rows.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataContent(boolean hasData) {
        if (mRefreshFooter instanceof MyClassicsFooter) {
            ((MyClassicsFooter) mRefreshFooter).setHasData(hasData);
        }
    }
}
