/*
 * Shows a prompt for users who are not logged in, with a message line and a login button that
 * opens the login screen through the controller. afterViews wires the clicks, centers the content
 * and keeps the message view so setMessage can fill it later. getViewId names the layout used.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.ViewBase;

/**
 * 滑动过程中没登录的提示布局
 */
public class ScrollNotLoginLayout extends ViewBase implements View.OnClickListener {
    private TextView message_TV;

    public ScrollNotLoginLayout(Context context) {
        super(context);
    }

    public ScrollNotLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNotLoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View rootView) {
        rootView.findViewById(R.id.tv_goto_login).setOnClickListener(this);
        // Giving the root a listener makes the whole prompt clickable, so taps on it are taken
        // here. The switch ignores them because only tv_goto_login is handled.
        rootView.setOnClickListener(this);
        LinearLayout rootView_LL = rootView.findViewById(com.king.zxing.R.id.rootView);
        rootView_LL.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        message_TV = rootView.findViewById(R.id.message_TV);
    }

    /**
     * Calls made before afterViews has found message_TV are dropped, not stored for later.
     */
    public void setMessage(String message) {
        if (null != message_TV) message_TV.setText(message);
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_login:
                getCtrl().goToLoginActivity();
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_scroll_no_login_layout;
    }
}
