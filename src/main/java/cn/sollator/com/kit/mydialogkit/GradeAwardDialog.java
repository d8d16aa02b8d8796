/*
 * Builds the grade badge list each time showDialog runs: seven rows are added to the container
 * found in initView. Each row holds a level range label on the left and the badge of that range's
 * first level on the right. The OK button or a tap outside closes the dialog.
 */
package cn.sollator.com.kit.mydialogkit;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;

/**
 * The user level badges of the level page: one row per badge class (levels 1-5, 6-10 ... 31-35,
 * as CommonUtils.getLevelClass groups them) with the badge of its first level.
 */
public class GradeAwardDialog extends DialogBase {

    /** Levels per badge class and number of classes (levels 1..35). */
    private static final int CLASS_SIZE = 5;
    /**
     * With 5 levels per class, 7 classes cover levels 1 to 35, and the loop in showDialog makes
     * one row per class.
     */
    private static final int CLASS_COUNT = 7;

    private LinearLayout llBadges;

    public GradeAwardDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_grade_award);
        llBadges = findViewById(R.id.ll_badges);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public GradeAwardDialog showDialog() {
        // Removes the earlier rows, so a second call rebuilds the list instead of adding seven
        // more rows.
        llBadges.removeAllViews();
        for (int i = 0; i < CLASS_COUNT; i++) {
            // Row i covers levels i*5+1 to i*5+5. For i = 2 that is 11 to 15, shown as LV11-15
            // with the badge of level 11.
            int first = i * CLASS_SIZE + 1;
            int last = first + CLASS_SIZE - 1;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, UIUtils.dip2px(6), 0, UIUtils.dip2px(6));
            TextView range = new TextView(getContext());
            range.setText("LV" + first + "-" + last);
            range.setTextSize(14);
            // Zero width with weight 1 lets the label take all the space the badge leaves, which
            // pushes the badge to the right edge.
            row.addView(range, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView badge = new ImageView(getContext());
            badge.setAdjustViewBounds(true);
            Drawable drawable = BadgeImageUtils.getUserBadgeDrawable(getContext(), true, first);
            badge.setImageDrawable(drawable);
            // With no drawable, the badge is INVISIBLE rather than GONE, so it still keeps its 18
            // dp height in the row.
            badge.setVisibility(drawable == null ? View.INVISIBLE : View.VISIBLE);
            row.addView(badge, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(18)));
            llBadges.addView(row);
        }
        show();
        return this;
    }
}
