package cn.sollator.com.app.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.events.MainActivityIndexEvent;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: inflates getViewId(), binds the ButterKnife views, then runs superViews()
 * and afterViews(). It keeps the screen in MyActivityManager, knows whether it is shown, lets
 * MyDialogManager park and restore its dialogs, and hides the keyboard on a touch outside the
 * focused input.
 */
public abstract class ActivityBase extends AppCompatActivity {

    /** A dialog parked on this screen by MyDialogManager while another screen was on top. */
    public DialogCommBase currentDialog;
    /** Data a screen hands to its pages. */
    protected Bundle bundle = new Bundle();
    /** Back moves the task to the background instead of closing the screen. */
    protected boolean isOnKeyBack;
    /** Set by screens that keep the system density; this build adapts no screen size. */
    protected boolean needAutoSize = true;
    /** A touch outside the focused input leaves the keyboard open. */
    public boolean noTouchKeyboard;

    private boolean isShow;
    private Unbinder unbinder;

    /** Layout of the screen; 0 for none. */
    public abstract int getViewId();

    /** Runs once the views are bound. */
    protected abstract void afterViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getActivityManager().pushActivity(this);
        int viewId = getViewId();
        if (viewId != 0) {
            setContentView(viewId);
        }
        unbinder = ButterKnife.bind(this);
        superViews();
        afterViews();
    }

    /** Between binding and afterViews: the common views of a base screen. */
    public void superViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        MyDialogManager.getManager().checkDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        MyDialogManager.getManager().checkDestroy(this);
        MyActivityManager.getActivityManager().popActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** True while the screen is in the foreground. */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /** Reloads the screen's data; screens that can reload override it. */
    public void refresh(boolean isRefresh) {
    }

    /** Puts fragment into the container viewId. */
    public void replace(int viewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
    }

    /**
     * Shows tab tabId of the main screen: an open one is brought back (the screens above it close),
     * else it is opened on that tab.
     */
    public void gotoMainActivity(int tabId) {
        String main = getString(R.string.MainActivity);
        ActivityBase mainActivity = MyActivityManager.getActivityManager().getActivityByName(main);
        if (mainActivity != null) {
            EventBusUtil.post(new MainActivityIndexEvent(tabId));
            MyActivityManager.getActivityManager().popAllActivityExceptOne(mainActivity.getClass());
        } else {
            Intent intent = IntentUtils.getIntent(this, main, IntentUtils.getHashObj("index", String.valueOf(tabId)));
            if (intent != null) {
                intent.putExtra("index", tabId);
                startActivity(intent);
            }
        }
    }

    /**
     * Start of a page view of the page statistics (the analytics service is absent in this build,
     * so page views are only logged).
     */
    public void onPageStart(String name) {
        LogUtils.d("page", "start " + name);
    }

    /** End of the page view started with the same name. */
    public void onPageEnd(String name) {
        LogUtils.d("page", "end " + name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isOnKeyBack) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!noTouchKeyboard && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isTouchInside(focus, ev)) {
                KeyBoardUtils.hideInput(this, focus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
