package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * A view made of a layout: each constructor inflates getViewId() into this FrameLayout, binds the
 * ButterKnife views of the subclass and calls afterViews with the inflated root. The helpers
 * (toast, login checks, navigation, loading dialog) go to the screen that hosts the view.
 */
public abstract class ViewBase extends FrameLayout {

    public ViewBase(Context context) {
        this(context, null);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(getViewId(), this, false);
        addView(view);
        ButterKnife.bind(this, view);
        afterViews(view);
    }

    /** The layout of the view. */
    public abstract int getViewId();

    /** Runs once the layout is inflated and bound; view is the layout's root. */
    public abstract void afterViews(View view);

    /** The screen (activity) hosting this view, or null. */
    public ActivityIntentInterface getCtrl() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ActivityIntentInterface) {
                return (ActivityIntentInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void toast(String text) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.toast(text, -1);
        } else {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isLogin() {
        ActivityIntentInterface ctrl = getCtrl();
        return ctrl != null && ctrl.isLogin();
    }

    /** True when logged in; else opens the login page and returns false. */
    public boolean checkLogin() {
        ActivityIntentInterface ctrl = getCtrl();
        return ctrl != null && ctrl.checkLogin();
    }

    public boolean checkLogin(View view) {
        ActivityIntentInterface ctrl = getCtrl();
        return ctrl != null && ctrl.checkLogin(view);
    }

    public void goToLoginActivity() {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.goToLoginActivity();
        }
    }

    public void showDialog(String msg, boolean isCancelable, boolean outside) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.showDialog(msg, isCancelable, outside);
        }
    }

    public void closeDialog() {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.closeDialog();
        }
    }

    /** Opens a route name or route URL. */
    public void startClass(String className) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.startClass(className);
        }
    }

    public void startClass(@StringRes int className, HashMap params) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.startClass(className, params);
        }
    }
}
