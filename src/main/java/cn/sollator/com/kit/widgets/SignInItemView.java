/*
 * Stacks name, coin and gold in a column, built in the constructor. text() adds each TextView as
 * it creates it, so the call order fixes the order in the column. The selected and signed flags
 * are kept apart from the data. Every setter ends in update(), which maps the two flags to
 * background and alpha.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.TaskItemData;

/**
 * One day of the sign-in week: its name, a coin and the gold it gives. Today's day is marked
 * selected; a signed day is greyed.
 */
public class SignInItemView extends LinearLayout {

    private final TextView tvName;
    private final TextView tvGold;
    private boolean selected;
    private boolean signed;

    public SignInItemView(Context context) {
        this(context, null);
    }

    public SignInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // The name is made and added before the coin, and the gold after it, which puts the coin
        // in the middle.
        tvName = text(context);
        ImageView coin = new ImageView(context);
        coin.setImageResource(R.drawable.icon_gold_coin);
        // The coin is four times the 6 dp padding, 24 dp square.
        int size = padding * 4;
        addView(coin, new LayoutParams(size, size));
        tvGold = text(context);
    }

    private TextView text(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** Name and gold of the day; status 1 marks it signed. */
    public void setData(TaskItemData data) {
        tvName.setText(data.getName());
        tvGold.setText("+" + data.getGold_num());
        // Any status other than 1 counts as unsigned. The selected flag is left as it was.
        signed = data.getStatus() == 1;
        update();
    }

    /** Marks this day as today's. */
    public void setSelected() {
        selected = true;
        update();
    }

    public void clearnSelected() {
        selected = false;
        update();
    }

    /** Marks this day signed. */
    public void signThis() {
        signed = true;
        update();
    }

    public void clearnSigned() {
        signed = false;
        update();
    }

    private void update() {
        // Selected wins for the background, whatever signed is. Selected and signed gives the
        // orange background at half alpha. Neither flag gives resource 0, which clears the
        // background.
        setBackgroundResource(selected ? R.drawable.shape_corner5_orange : signed ? R.drawable.shape_corner5_grey : 0);
        // Alpha depends only on signed, so a signed day is faded even while selected.
        setAlpha(signed ? 0.5f : 1f);
    }
}
