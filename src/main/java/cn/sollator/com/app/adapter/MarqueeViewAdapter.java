package cn.sollator.com.app.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.main.HomeFragment;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot search words flipping one after another in the home page's search box. The marquee view
 * asks for getItemCount() items, creates each item's view with onCreateView and fills it with
 * onBindView; setData replaces the words and tells the marquee through the listener set with
 * setOnDataChangedListener. The words are light on a coloured title bar (whiteText) and grey on a
 * white one; setTextColor changes it. The items take no taps, so a tap goes to the search box.
 */
public class MarqueeViewAdapter {
    private final List<String> data = new ArrayList<>();
    private final HomeFragment fragment;
    private int textColor;
    private Runnable onDataChangedListener;

    public MarqueeViewAdapter(List<String> data, boolean whiteText, HomeFragment fragment) {
        this.fragment = fragment;
        if (data != null) this.data.addAll(data);
        textColor = UIUtils.getColor(whiteText ? R.color.white_50 : R.color.gray7);
    }

    public void setData(List<String> data) {
        this.data.clear();
        if (data != null) this.data.addAll(data);
        if (onDataChangedListener != null) onDataChangedListener.run();
    }

    public void setOnDataChangedListener(Runnable listener) {
        this.onDataChangedListener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getItemCount() {
        return data.size();
    }

    public View onCreateView(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext() != null ? parent.getContext() : fragment.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(13);
        textView.setClickable(false);
        return textView;
    }

    public void onBindView(View view, int position) {
        if (!(view instanceof TextView) || position < 0 || position >= data.size()) return;
        TextView textView = (TextView) view;
        textView.setText(data.get(position));
        textView.setTextColor(textColor);
    }
}
