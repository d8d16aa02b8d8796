package cn.sollator.com.kit.common;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.BettingUserData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.BetLoginView;

/**
 * The betting web page of a live room or match (LiveBetFragment). Arguments: "url" (the betting
 * page) and "web_show_progress" (1: a loading bar). The page is opened with the user's bet-site
 * account (betToken and SPUtil.getBetUserId(), fetched by reLogin) as the query parameters "token"
 * and "user_id". While a finger is on the page the host's pager does not swipe
 * (BetWebListener.scrollEnable). The page asks for the bet-site login with the JavaScript bridge
 * "betApp.showLogin()", which opens the bet dialog holding the BetLoginView.
 */
public class BetWebFragment extends PageBaseFragment {

    /** Token of the user's bet-site account; "" when there is none (cleared on login/logout). */
    public static String betToken = "";

    public interface BetWebListener {
        void scrollEnable(boolean enable);
    }

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private boolean showProgress;
    private BetWebListener betWebListener;
    private final BetDialogFragment betDialogFragment = new BetDialogFragment();

    public void setBetWebListener(BetWebListener listener) {
        this.betWebListener = listener;
    }

    public BetDialogFragment getBetDialogFragment() {
        return betDialogFragment;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_bet_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void afterViews() {
        Bundle args = getArguments();
        if (args != null) {
            // A url given through loadUrl before the views existed wins over the argument.
            if (url == null) {
                url = args.getString("url");
            }
            showProgress = args.getInt("web_show_progress", 0) == 1;
        }
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new BetJsBridge(), "betApp");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(showProgress && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                scrollEnable(false);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollEnable(true);
            }
            return false;
        });
        if (betDialogFragment.betLoginView == null) {
            betDialogFragment.betLoginView = new BetLoginView(getContext());
        }
        loadPage();
    }

    @Override
    protected void loadData() {
        if (webView != null && TextUtils.isEmpty(webView.getUrl())) {
            loadPage();
        }
    }

    /** Keeps the url and loads it now when the page exists, else once it is made. */
    public void loadUrl(String url) {
        this.url = url;
        loadPage();
    }

    /** Loads the page again, with the current account. */
    public void refreshBet() {
        loadPage();
    }

    /** Empties the page (before another url is loaded into it). */
    public void cleanWebPage() {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
    }

    /**
     * Fetches the user's bet-site account (URL_BETTING_USER) and keeps it (SPUtil.setBetData).
     * showLoading: the screen's loading dialog while it runs; reload: the page is loaded again with
     * the account afterwards. The listener gets true when an account with a token came back.
     */
    public void reLogin(boolean showLoading, boolean reload, SucceedCallBackListener<Boolean> listener) {
        if (!isLogin()) {
            SPUtil.clearBetData();
            if (listener != null) {
                listener.succeedCallBack(false);
            }
            return;
        }
        if (showLoading) {
            showDialog();
        }
        AppService.Instance().commonGetRequest(AppService.URL_BETTING_USER, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (showLoading) {
                    closeDialog();
                }
                BettingUserData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), BettingUserData.class);
                SPUtil.setBetData(data);
                boolean ok = data != null && !TextUtils.isEmpty(betToken);
                if (ok && reload) {
                    loadPage();
                }
                if (listener != null) {
                    listener.succeedCallBack(ok);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (showLoading) {
                    closeDialog();
                }
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
            }
        });
    }

    /** Closes the bet dialog; reload: the page is loaded again afterwards. */
    public void closeBetDialog(boolean reload) {
        if (betDialogFragment.isAdded()) {
            betDialogFragment.dismissAllowingStateLoss();
        }
        if (reload) {
            loadPage();
        }
    }

    /** The tab was left: the page stops its scripts and timers. */
    public void myPause() {
        if (webView != null) {
            webView.onPause();
        }
        scrollEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /** The screen closes: the page is torn down. */
    public void myDestroy() {
        closeBetDialog(false);
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("betApp");
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    private void loadPage() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(withAccount(url));
    }

    /** The url with the bet-site account as "token" and "user_id" (when there is one). */
    private String withAccount(String pageUrl) {
        if (TextUtils.isEmpty(betToken)) {
            return pageUrl;
        }
        Uri.Builder builder = Uri.parse(pageUrl).buildUpon();
        builder.appendQueryParameter("token", betToken);
        String userId = SPUtil.getBetUserId();
        if (!TextUtils.isEmpty(userId)) {
            builder.appendQueryParameter("user_id", userId);
        }
        return builder.build().toString();
    }

    private void scrollEnable(boolean enable) {
        if (betWebListener != null) {
            betWebListener.scrollEnable(enable);
        }
    }

    private void showBetDialog() {
        if (!isAdded() || betDialogFragment.isAdded() || betDialogFragment.betLoginView == null) {
            return;
        }
        betDialogFragment.show(getChildFragmentManager(), "BetDialogFragment");
    }

    /** Called by the page's scripts (on a background thread). */
    private class BetJsBridge {
        @JavascriptInterface
        public void showLogin() {
            MyApp.post(BetWebFragment.this::showBetDialog);
        }
    }

    /** The dialog of the bet-site login; its view is the fragment's BetLoginView. */
    public static class BetDialogFragment extends DialogFragment {

        public BetLoginView betLoginView;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (betLoginView != null && betLoginView.getParent() instanceof ViewGroup) {
                ((ViewGroup) betLoginView.getParent()).removeView(betLoginView);
            }
            return betLoginView;
        }
    }
}
