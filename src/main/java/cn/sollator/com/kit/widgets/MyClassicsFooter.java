/*
 * Extends SmartRefreshLayout's ClassicsFooter with chainable setters for its state texts; each one
 * writes an inherited text field and returns this. setHasData chooses whether the no-more-data
 * state shows the load-all-data string or nothing. setNoText blanks every other state text.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyClassicsFooter extends ClassicsFooter {
    public MyClassicsFooter(Context context) {
        super(context);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyClassicsFooter setTextPulling(String text) {
        mTextPulling = text;
        return this;
    }

    public MyClassicsFooter setTextRefreshing(String text) {
        mTextRefreshing = text;
        return this;
    }

    public MyClassicsFooter setTextRelease(String text) {
        mTextRelease = text;
        return this;
    }

    public MyClassicsFooter setTextFinish(String text) {
        mTextFinish = text;
        return this;
    }

    public MyClassicsFooter setTextTextNothing(String text) {
        mTextNothing = text;
        return this;
    }

    /**
     * True puts the load-all-data string in the no-more-data text; false leaves that state blank.
     */
    public MyClassicsFooter setHasData(boolean hasData) {
        if (hasData) {
            setTextTextNothing(MyApp.getContext().getString(R.string.load_all_data));
        } else {
            setTextTextNothing("");
        }
        return this;
    }

    /**
     * Leaves text only in the no-more-data state; the loading text has no setter of its own and is
     * blanked only here.
     */
    public MyClassicsFooter setNoText() {
        mTextPulling = "";
        mTextRelease = "";
        mTextLoading = "";
        mTextRefreshing = "";
        mTextFinish = "";
        mTextNothing = MyApp.getContext().getString(R.string.load_all_data);
        return this;
    }
}
