/*
 * Join button that shows a group-join state in a text view with two progress spinners.
 * setAddGroupStatus drives it: value 2 hides the whole view, and -1 (also sent by
 * startAddGroupStatus) marks a pending request. A pending request needs login and shows a spinner
 * chosen by the last real status. Any other value is stored as the current status and hides both
 * spinners. Every visible case passes the value to CommonUtils.setAddGroupStatus to update the
 * text.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.utils.CommonUtils;

public class AddGroupTextView extends ViewBase {

    private TextView tvConcern;
    private ProgressBar pbProgressBar, pbProgressBarWhite;
    /**
     * The last value other than -1 or 2; it defaults to 0, and 0 selects the white spinner while a
     * request is pending.
     */
    private int status;
    /**
     * The latest value applied, including -1; 2 is never stored because that case returns early.
     */
    private int add_status;

    public AddGroupTextView(Context context) {
        super(context);
    }

    public AddGroupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddGroupTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View inflate) {
        tvConcern = inflate.findViewById(R.id.tv_concern);
        tvConcern.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        pbProgressBar = inflate.findViewById(R.id.pb_progress_bar);
        pbProgressBarWhite = inflate.findViewById(R.id.pb_progress_bar_white);
    }

    /**
     * Returns false when the user is redirected to login instead.
     */
    public boolean startAddGroupStatus() {
        return setAddGroupStatus(-1);
    }

    public boolean setAddGroupStatus(int addStatus) {
        if (addStatus == 2) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        if (addStatus == -1) {
            // If the user is not logged in, the view stays visible and no state changes.
            if (!isLogin()) {
                goToLoginActivity();
                return false;
            }
            // For example, a stored status of 0 shows the white spinner, and any other stored
            // status shows the regular one.
            pbProgressBar.setVisibility(status == 0 ? GONE : VISIBLE);
            pbProgressBarWhite.setVisibility(status == 0 ? VISIBLE : GONE);
        } else {
            status = addStatus;
            pbProgressBar.setVisibility(GONE);
            pbProgressBarWhite.setVisibility(GONE);
        }
        add_status = addStatus;
        CommonUtils.setAddGroupStatus(tvConcern, addStatus);
        return true;
    }

    public int getStatus() {
        return status;
    }

    public int getAdd_status() {
        return add_status;
    }

    @Override
    public int getViewId() {
        return R.layout.view_join_button;
    }
}
