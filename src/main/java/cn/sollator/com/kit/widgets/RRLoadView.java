package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * The app's loading indicator: a spinner with an optional line of text under it, or only a text
 * (empty / failed states), which can be tapped when a listener is given.
 */
public class RRLoadView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public RRLoadView(Context context) {
        this(context, null);
    }

    public RRLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RRLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Spinning, with text under it (none when empty). */
    public void setLoadText(String text) {
        start();
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Only the text, no spinner; taps do nothing. */
    public void setOnlyText(String text) {
        setOnlyText(text, null);
    }

    /** Only the text, no spinner; a tap calls listener. */
    public void setOnlyText(String text, View.OnClickListener listener) {
        progressBar.setVisibility(GONE);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        setOnClickListener(listener);
        setClickable(listener != null);
    }

    /** Shows the spinner again; taps do nothing while loading. */
    public void start() {
        progressBar.setVisibility(VISIBLE);
        setOnClickListener(null);
        setClickable(false);
    }
}
