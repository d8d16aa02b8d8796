/*
 * Draws a follow button whose label, colors and background come from an integer status. Statuses
 * 0, 1, 2 and 3 each get their own label, -1 is a pending state that blanks the text and shows a
 * progress bar, and 4 hides the view. Callers push the current state in through setLookStatus and
 * call startLookStatus on click. When the state needs confirmation, startLookStatus shows a dialog
 * through commIntercept instead. Once the user confirms, it replays the click with status set to
 * -2 so the second pass skips the dialog.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * 关注/取消按钮
 */
public class ConcernTextView extends ViewBase {
    public TextView tvConcern;
    private ProgressBar pbProgressBarWhite;
    private ProgressBar pbProgressBar;
    private ProgressBar pbProgressBarGrey;

    /**
     * status is the relation used for click checks and changes only through a non-pending
     * setLookStatus, setStatus or confirmation. look_status records the last value applied,
     * including -1. initLookStatus keeps the last non-pending status, which picks the progress bar
     * color in style 1.
     */
    private int status,look_status,initLookStatus;
    // style 0/1/2 分别对应 setTextViewStyle0/setTextViewStyle/setTextViewStyle2
    int style = 0,styleTextColor = UIUtils.getColor(R.color.gray_999);
    /**
     * Both flags must be true, together with status 1, before unfollowing asks for confirmation;
     * setRoomId and setAnchor set them.
     */
    boolean isAnchor = false,isOpen = false;

    public ConcernTextView(Context context) {
        super(context);
    }

    public ConcernTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConcernTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View rootView) {
        tvConcern = rootView.findViewById(R.id.tv_concern);
        // Pixel units are used because getDimensionPixelSize has already converted the dimension,
        // so sp scaling is not applied twice.
        tvConcern.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UIUtils.getResource().getDimensionPixelSize(R.dimen.concern_button_text_size));
        pbProgressBar = rootView.findViewById(R.id.pb_progress_bar);
        pbProgressBarWhite = rootView.findViewById(R.id.pb_progress_bar_white);
        pbProgressBarGrey = rootView.findViewById(R.id.pb_progress_bar_grey);
    }

    public void setLayoutParams(int width,int height){
        // tvConcern is assigned only in afterViews, so before that this call does nothing.
        if (tvConcern != null) {
            ViewGroup.LayoutParams params = tvConcern.getLayoutParams();
            params.width = width;
            params.height = height;
            tvConcern.setLayoutParams(params);
        }
    }

    /**
     * 点击后首先判断是否可点击
     */
    public boolean startLookStatus() {
        // Status 3, or status 1 with both isAnchor and isOpen set, needs a confirmation dialog
        // first, so false is returned and the UI is left as is. Any other status enters the
        // pending state through setLookStatus(-1).
        if (status == 3 || (status == 1 && isAnchor && isOpen)) {
            intercept();
            return false;
        }
        return setLookStatus(-1);
    }

    // 判断是否可点击
    private void intercept() {
        commIntercept(status, isAnchor, isOpen, succeed -> checkPerformClick());
    }

    public static void commIntercept(int status, boolean isAnchor, boolean isOpen,
                               SucceedCallBackListener listener) {
        if (status == 3 || (status == 1 && isAnchor && isOpen)) {
            String text;
            // The dialog text depends only on the anchor flags. For example, status 3 with
            // isAnchor false shows the mutual-follow warning, while both flags set shows the
            // live-notification warning.
            if (isAnchor && isOpen) {
                text = UIUtils.getString(R.string.cancel_concern_wont_receive_live);
            } else {
                text = UIUtils.getString(R.string.cancel_concern_now_concern_eachother);
            }

            // The listener is handed to the dialog as its confirm action, queued at level THREE;
            // states needing no confirmation get the callback at once with true.
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.SimpleDialog, new SimpleDialogData(text, UIUtils
                            .getString(R.string.confirm), o -> listener.succeedCallBack(true)));
        } else {
            listener.succeedCallBack(true);
        }
    }

    private void checkPerformClick(){
        // -2 matches neither confirmation condition, so the replayed click passes startLookStatus
        // without reopening the dialog.
        status = -2;
        performClick();
    }


    /**
     * 依据状态，设置UI
     */
    public boolean setLookStatus(int status) {
        // Status 4 hides the button and returns false without changing the stored status.
        if (status == 4) {
            setVisibility(View.GONE);
            return false;
        }
        setVisibility(View.VISIBLE);
        // -1 marks a request in progress. It needs a logged-in user; otherwise the login screen
        // opens and false is returned. The stored status field is not changed in this branch.
        if (status == -1) {
            if (!isLogin()) {
                goToLoginActivity();
                return false;
            }
            pbProgressBarWhite.setVisibility(View.GONE);
            pbProgressBar.setVisibility(View.GONE);
            pbProgressBarGrey.setVisibility(View.GONE);
            // Style 0 uses the default bar. Style 1 uses white over the shape_concern background
            // of states 0 and 2, and grey over shape_unconcern for the rest. Style 2 shows no bar.
            if (style == 0) {
                pbProgressBar.setVisibility(View.VISIBLE);
            } else if (style == 1) {
                if (initLookStatus == 0 || initLookStatus == 2) {
                    pbProgressBarWhite.setVisibility(View.VISIBLE);
                } else {
                    pbProgressBarGrey.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A real status updates both status and initLookStatus and removes any progress bar.
            this.status = initLookStatus = status;
            pbProgressBar.setVisibility(View.GONE);
            pbProgressBarWhite.setVisibility(View.GONE);
            pbProgressBarGrey.setVisibility(View.GONE);
        }
        // look_status always takes the passed value, so during a request it reads -1 while status
        // still holds the previous relation.
        look_status = status;
        if (style == 0) {
            setTextViewStyle0(tvConcern, status);
        } else if (style == 1) {
            setTextViewStyle(tvConcern, status);
        } else if (style == 2) {
            setTextViewStyle2(tvConcern, status);
        }
        return true;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyleTextColor(int styleTextColor) {
        this.styleTextColor = styleTextColor;
    }

    public void setTextViewStyle(TextView textView, int status) {
        // Followed states 1 and 3 use the configurable styleTextColor; every other status uses
        // white.
        if (status == 1 || status == 3) {
            textView.setTextColor(styleTextColor);
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.white));
        }
        if (status == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concerned));
            textView.setBackgroundResource(R.drawable.shape_unconcern);
        } else if (status == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_back));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_each_other));
            textView.setBackgroundResource(R.drawable.shape_unconcern);
        } else if (status == -1) {
            // The text is made transparent rather than cleared, so the button keeps its previous
            // size while the progress bar shows.
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public void setTextViewStyle0(TextView textView, int status) {
        // Style 0 shows only the follow actions 0 and 2. Statuses 1, 3 and other values hide the
        // label, and -1 shows it again with transparent text.
        if (status == 0 || status == 2) {
            textView.setTextColor(UIUtils.getColor(R.color.orange5));
        } else {
            textView.setVisibility(View.GONE);
        }
        if (status == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern));
            textView.setBackgroundResource(R.drawable.shape_corner99_stroke_orange);
        } else if (status == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_back));
            textView.setBackgroundResource(R.drawable.shape_corner99_stroke_orange);
        } else if (status == -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public void setTextViewStyle2(TextView textView, int status) {
        // Same labels as setTextViewStyle, but the text is always white and followed states use
        // shape_unconcern2.
        textView.setTextColor(UIUtils.getColor(R.color.white));
        if (status == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concerned));
            textView.setBackgroundResource(R.drawable.shape_unconcern2);
        } else if (status == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_back));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_each_other));
            textView.setBackgroundResource(R.drawable.shape_unconcern2);
        } else if (status == -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public void setRoomId(String on_sale_roomid, boolean off) {
        isOpen = off;
        // A non-empty room id marks the user as an anchor, and off becomes isOpen; both feed the
        // confirmation check in startLookStatus.
        if (!TextUtils.isEmpty(on_sale_roomid)) {
            isAnchor = true;
        } else {
            isAnchor = false;
        }
    }

    public void setAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getStatus() {
        return status;
    }

    public int getLook_status() {
        return look_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getViewId() {
        return R.layout.view_concern;
    }
}
