/*
 * Extends WebView with a thin horizontal progress bar overlaid at its top edge. Its own
 * WebChromeClient moves the bar through each page load and hides it at 100. onScrollChanged moves
 * the bar with the scroll offset, so it stays at the visible top while the content scrolls.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out children with AbsoluteLayout params, which place a child at an x/y
        // position; the bar spans the full width, is 8 pixels tall and starts at 0,0.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        mProgressBar.setProgressDrawable(UIUtils.getDrawable(R.drawable.progressbar_webview));
        addView(mProgressBar);
        // The bar is updated only by this client, so a later setWebChromeClient call with another
        // client stops the updates.
        setWebChromeClient(new WebChromeClient());// 设置进度回调
        getSettings().setSupportZoom(true);// 设置视图支持缩放
        getSettings().setBuiltInZoomControls(false);// 不启用内置的缩放控件。
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //进度条跟随webview的滚动
        LayoutParams lp = (LayoutParams) mProgressBar.getLayoutParams();
        // The bar takes the scroll offsets as its position; for example, after scrolling down 300
        // px its y becomes 300, keeping it at the top of the visible area.
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At exactly 100 the bar is hidden; any lower value shows it again, if hidden, and
            // sets its progress.
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
