package cn.sollator.com.kit.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

/**
 * What a screen (activity or page fragment) offers to the dialogs, adapters and helpers that work
 * for it: navigation by route name, login checks, the loading dialog and toasts.
 */
public interface ActivityIntentInterface {

    FragmentActivity getActivity();

    Context getContext();

    /** Called before the screen's own onCreate work. */
    void beforeOnCreate();

    void onBefore();

    void startClass(String className);

    void startClass(@StringRes int className);

    void startClass(@StringRes int className, HashMap params);

    void startClass(String className, HashMap params, boolean small, Bundle animate, int... flags);

    void startClassWithFlag(String className, HashMap params, int... flags);

    void startClassForResult(String className, HashMap params, int requestCode, boolean small, Bundle animate, int... flags);

    void goToLoginActivity();

    /** Opens className when logged in, else the login page. */
    void checkLogin(String activityName, HashMap params);

    /** True when logged in; else opens the login page and returns false. */
    boolean checkLogin();

    boolean checkLogin(View view);

    boolean isLogin();

    HashMap<String, String> getUrlParam();

    Bundle getBundleParams();

    void setResult(int resultCode, Bundle bundle);

    String getThisHost();

    String getThisHostUrl();

    String getLastHost();

    String getLastHostUrl();

    void showDialog(String msg, boolean isCancelable, boolean outside);

    void closeDialog();

    void showCommonDialog(String title, String content, String titleLF, String titleRF,
                          View.OnClickListener rIL, View.OnClickListener lIL);

    void closeCommonDialog();

    void toast(String text, int duration);

    void toastSuccess(String text);

    void toastInfo(String text);

    void toastWarning(String text);

    void toastError(String text);
}
