/*
 * Builds three TextViews in the constructor and stacks them in the frame. The back button sits at
 * the start, the title in the centre, and the function view at the end, hidden until init gives it
 * text or an icon. Each init call sets title, back text, function content and function listener
 * together, replacing earlier values. A back tap goes to the OnBackListener if one is set;
 * otherwise it walks the context chain to the Activity and calls its onBackPressed.
 */
package cn.sollator.com.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * The screens' common title bar (id comm_title): a back button on the left (with optional text),
 * the title in the middle and a function (text or icon, id tv_function) on the right. Back calls
 * the OnBackListener when one is set, else the hosting activity's back.
 */
public class CommTitle extends FrameLayout {

    public interface OnBackListener {
        void back();
    }

    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvFunction;
    private OnBackListener onBackListener;

    public CommTitle(Context context) {
        this(context, null);
    }

    public CommTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 15 dp of horizontal padding on the back and function views, which widens their touch
        // area.
        int padding = dp(15);
        tvBack = new TextView(context);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left_black, 0, 0, 0);
        tvBack.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBack.setOnClickListener(v -> back());
        // Full bar height gives the back button a tap target as tall as the bar.
        addView(tvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The width limit comes from the screen, not the bar, e.g. 1080 − 480 = 600 px at density
        // 3. This leaves room for the side buttons; longer titles end in an ellipsis.
        tvTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvFunction = new TextView(context);
        // The fixed id lets callers and layouts find the function view.
        tvFunction.setId(R.id.tv_function);
        tvFunction.setGravity(Gravity.CENTER);
        tvFunction.setPadding(padding, 0, padding, 0);
        tvFunction.setTextColor(ContextCompat.getColor(context, R.color.view_title_function));
        tvFunction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until init decides, so a bar that is never initialised shows no function.
        tvFunction.setVisibility(GONE);
        addView(tvFunction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void init(String title) {
        // This variant clears the back text, hides the function and replaces its listener with
        // null.
        init(title, "", "", 0, null);
    }

    /**
     * backText shows beside the back arrow; the function shows functionText, or the icon
     * functionIcon when that is not 0, and is hidden when it has neither. A tap on it calls
     * listener with the function view (id tv_function).
     */
    public void init(String title, String backText, String functionText, int functionIcon, View.OnClickListener listener) {
        tvTitle.setText(title);
        tvBack.setText(backText);
        tvFunction.setText(functionText);
        // The icon goes at the end of the text; 0 removes any icon set earlier.
        tvFunction.setCompoundDrawablesWithIntrinsicBounds(0, 0, functionIcon, 0);
        // Hidden only when there is neither text nor icon, e.g. ("", 0) hides it and ("", icon)
        // shows the icon alone.
        tvFunction.setVisibility(TextUtils.isEmpty(functionText) && functionIcon == 0 ? GONE : VISIBLE);
        tvFunction.setOnClickListener(listener);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvFunction() {
        return tvFunction;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    private void back() {
        // A set listener replaces the activity's back entirely; the activity is not told.
        if (onBackListener != null) {
            onBackListener.back();
            return;
        }
        Context context = getContext();
        // Unwraps wrappers such as theme wrappers until an Activity is reached. If none is found,
        // the tap does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
