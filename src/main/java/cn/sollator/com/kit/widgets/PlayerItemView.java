/*
 * Builds its view tree in code, in a column. First comes a 36 dp square frame holding the circular
 * portrait, with a 16 dp number badge at its bottom-end corner. The name line sits under it.
 * setValue fills all three from a FormationLineup and can be called again to rebind the same view.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.FormationLineup;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * A player on the line-up court: the portrait with the shirt number on it (orange for the home
 * side, blue for the away side) and the name under it.
 */
public class PlayerItemView extends LinearLayout {

    private final ImageView ivLogo;
    private final TextView tvNumber;
    private final TextView tvName;

    public PlayerItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // All sizes go through dp(), so they scale with screen density: 36 dp is 72 px at density
        // 2.
        int size = dp(36);
        FrameLayout head = new FrameLayout(context);
        addView(head, new LayoutParams(size, size));
        ivLogo = new ImageView(context);
        head.addView(ivLogo, new FrameLayout.LayoutParams(size, size));
        tvNumber = new TextView(context);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvNumber.setGravity(Gravity.CENTER);
        // END|BOTTOM inside the frame makes the badge overlap the portrait's lower corner.
        head.addView(tvNumber, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.END | Gravity.BOTTOM));
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvName.setGravity(Gravity.CENTER);
        tvName.setSingleLine(true);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // The pixel value is truncated by the int cast, so 40.5 px becomes 40.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** index: 1 home, 2 away; maxLines: the lines the name may take. */
    public void setValue(FormationLineup player, int index, int maxLines) {
        GlideUtil.loadCircleImage(player.getLogo(), ivLogo, R.drawable.default_header);
        tvNumber.setText(player.getShirt_number());
        // Any index other than 1 gets the blue badge, not only 2.
        tvNumber.setBackgroundResource(index == 1 ? R.drawable.shape_corner99_orange : R.drawable.shape_corner99_blue1);
        // maxLines of 0 or less acts as 1: single-line, and setMaxLines gets at least 1. maxLines
        // 2 turns single-line off and allows two lines.
        tvName.setSingleLine(maxLines <= 1);
        tvName.setMaxLines(Math.max(1, maxLines));
        tvName.setText(player.getName_zh());
    }
}
