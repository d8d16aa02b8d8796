/*
 * Stacks a spinner, an empty page and an error page at full size in this frame and shows one at a
 * time from the single state field. Each show call stores the state and reruns update, which sets
 * the visibility of the frame and pages and picks the background. The background and cover setters
 * also rerun update, so they take effect at once. For content the whole frame turns GONE so the
 * list beneath is visible and touchable. Text, image and listener setters change only the page
 * views, never the state.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import cn.sollator.com.R;

/**
 * Laid over a list's content: shows a loading, empty or error page (with retry) and gets out of
 * the way (GONE) on showContent(). It starts loading. The error page is retry_LL (image, text and
 * the retry_button); a tap on retry_LL goes to the retry listener, one on the button to the
 * button listener.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Values of state; only show changes it, and every caller passes one of these.
     */
    private static final int LOADING = 0, CONTENT = 1, EMPTY = 2, ERROR = 3;

    private final RRLoadView loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final LinearLayout errorView;
    private final ImageView errorImage;
    private final TextView errorText;
    private final TextView retryButton;

    /**
     * A fresh layout shows the spinner until a caller picks another state.
     */
    private int state = LOADING;
    private int backgroundRes = R.color.main_bg;
    /**
     * False by default, so the first loading draws no background and the content beneath shows
     * around the spinner.
     */
    private boolean commLoading;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new RRLoadView(context);
        // The loading view is added first, then the empty and error pages; all are MATCH_PARENT in
        // the frame, so they overlap and update keeps only one visible.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = page(context);
        emptyImage = image(context, emptyView, R.drawable.no_data);
        emptyText = text(context, emptyView, R.string.no_content);

        errorView = page(context);
        // The error page gets the retry_LL id and the button the retry_button id, so both can be
        // found by those ids.
        errorView.setId(R.id.retry_LL);
        errorImage = image(context, errorView, R.drawable.no_network);
        errorText = text(context, errorView, R.string.no_network);
        retryButton = text(context, errorView, R.string.reload_button);
        retryButton.setId(R.id.retry_button);
        retryButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // With dp(10) as the unit the button gets 20 dp left and right and 10 dp top and bottom;
        // at density 2.0 that is 40 px and 20 px.
        int padding = dp(10);
        retryButton.setPadding(padding * 2, padding, padding * 2, padding);
        // Hidden until setButtonVisibility shows it.
        retryButton.setVisibility(GONE);

        // Applies the initial LOADING state, which starts the spinner.
        update();
    }

    private int dp(float value) {
        // Converts dp to pixels for this display and truncates; at density 1.5, dp(10) is 15 px
        // and dp(12) is 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout page(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private ImageView image(Context context, LinearLayout page, int drawable) {
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        page.addView(image, new LinearLayout.LayoutParams(dp(120), dp(120)));
        return image;
    }

    private TextView text(Context context, LinearLayout page, int text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        page.addView(textView, params);
        return textView;
    }

    private void show(int newState) {
        state = newState;
        update();
    }

    private void update() {
        // Content hides the whole frame rather than one page, so no background lies over the list.
        setVisibility(state == CONTENT ? GONE : VISIBLE);
        loadingView.setVisibility(state == LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == ERROR ? VISIBLE : GONE);
        if (state == LOADING) {
            loadingView.start();
            // The common loading covers what is under it; the first loading only shows the spinner.
            if (commLoading) {
                setBackgroundResource(backgroundRes);
            } else {
                setBackground(null);
            }
        } else {
            // Empty and error pages always cover what lies beneath with the background.
            setBackgroundResource(backgroundRes);
        }
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showError() {
        show(ERROR);
    }

    /** The error page; refreshLayout stops refreshing and loading and loads no more under it. */
    public void showError(RefreshLayout refreshLayout) {
        // The state is set first, so the error page shows even when refreshLayout is null.
        showError();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Nothing in this class turns load-more back on.
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean notLoading() {
        return state != LOADING;
    }

    public boolean isContent() {
        return state == CONTENT;
    }

    public boolean isEmpty() {
        return state == EMPTY;
    }

    public boolean isError() {
        return state == ERROR;
    }

    /** Whether the loading page covers what is under it with the background. */
    public void setCommLoading(boolean commLoading) {
        this.commLoading = commLoading;
        update();
    }

    /** Background colour of the loading, empty and error pages. */
    public void setAllBackground(int colorRes) {
        backgroundRes = colorRes;
        update();
    }

    public void setEmptyText(CharSequence text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    /** The failure's message; without one, the no-network text. */
    public void setErrorText(int code, String msg) {
        // The code argument is not read; e.g. (500, "") shows no_network and (500, "Timeout")
        // shows "Timeout".
        if (TextUtils.isEmpty(msg)) {
            errorText.setText(R.string.no_network);
        } else {
            errorText.setText(msg);
        }
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setRetryText(String text) {
        retryButton.setText(text);
    }

    /** Tap on the error page (retry_LL); null makes it inert. */
    public void setRetryListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
        errorView.setClickable(true);
    }

    /** Tap on the retry button (retry_button). */
    public void setButtonListener(View.OnClickListener listener) {
        // Once the button has a listener it takes its own taps, so they do not reach the retry_LL
        // listener.
        retryButton.setOnClickListener(listener);
    }

    public void setButtonVisibility(int visibility) {
        // Takes VISIBLE, INVISIBLE or GONE.
        retryButton.setVisibility(visibility);
    }
}
