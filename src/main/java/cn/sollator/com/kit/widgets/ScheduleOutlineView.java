package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sollator.com.R;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * The collapsed sport tab at the screen's edge: the current sport's tag, which can be tapped to
 * open the tabs again. Only touches on the tag are taken; the rest pass to the page.
 */
public class ScheduleOutlineView extends FrameLayout {

    private final ImageView tagView;
    private final Rect hit = new Rect();

    public ScheduleOutlineView(Context context) {
        this(context, null);
    }

    public ScheduleOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagView = new ImageView(context);
        int size = (int) getResources().getDimension(R.dimen.schedule_outline_width);
        addView(tagView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Shows the tag of sportId. */
    public void setShowTag(String sportId) {
        CommonUtils.setSportBigTag(sportId, tagView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tagView.getHitRect(hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
