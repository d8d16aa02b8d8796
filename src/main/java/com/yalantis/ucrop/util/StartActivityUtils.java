/*
 * Sends every startActivity and startActivityForResult overload through one private start method,
 * which drops any launch that comes within 800 ms of the last accepted one. The timestamp is
 * static, so one throttle window is shared by all callers in the process. The plain startActivity
 * overloads pass requestCode -1.
 */
package com.yalantis.ucrop.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * 防止快速点击
 */
public class StartActivityUtils {

    private static String TAG = "StartActivityUtils";
    /**
     * Starting at 0 means the first call is always far enough from it to pass.
     */
    private static long lastClickTime = 0;
    private static int MIN_CLICK_DELAY_TIME = 800;

    public static void startActivity(Activity activity,
                                     @SuppressLint("UnknownNullness")

                                             Intent intent) {

        startActivityForResult(activity, intent, -1);

    }

    public static void startActivity(Fragment fragment, @SuppressLint("UnknownNullness") Intent intent) {

        startActivityForResult(fragment, intent, -1);

    }

    public static void startActivity(Context context, @SuppressLint("UnknownNullness") Intent intent) {

        startActivityForResult(context, intent, -1);

    }

    public static void startActivityForResult(Activity activity,
                                              @SuppressLint("UnknownNullness")

                                                      Intent intent, int requestCode) {

        start(activity, intent, requestCode);

    }

    public static void startActivityForResult(Fragment fragment, @SuppressLint("UnknownNullness") Intent intent, int requestCode) {

        start(fragment, intent, requestCode);

    }

    public static void startActivityForResult(Context context, @SuppressLint("UnknownNullness") Intent intent, int requestCode) {

        start(context, intent, requestCode);

    }

    private static void start(Object object, @SuppressLint("UnknownNullness") Intent intent, int requestCode) {
        if (object == null) {
            Log.e(TAG, "无法跳转,object为空");
            return;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Kept so the window can be rolled back if the launch throws.
        long previousClickTime = lastClickTime;
        // Math.abs also lets a launch through after the clock jumps backwards. For example, with
        // the last launch at 1000 ms, a call at 1500 is dropped (500 ≤ 800) and a call at 1900 is
        // accepted (900). The window is claimed before the intent is checked, so a null intent
        // still blocks launches for 800 ms.
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            Log.e(TAG, "无法跳转,快速点击");
            return;
        }
        if (intent == null) {
            Log.e(TAG, "无法跳转,intent为空");
            return;
        }
        try {
            // Activity must be tested before Context, since an Activity is a Context. The Context
            // branch ignores requestCode.
            if (object instanceof Activity) {
                ((Activity) object).startActivityForResult(intent, requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).startActivityForResult(intent, requestCode);
            } else if (object instanceof Context) {
                ((Context) object).startActivity(intent);
            } else {
                Log.e(TAG, "无法跳转,object不是Activity或fragment或context:" + object);
            }

        } catch (Exception e) {
            // Restores the earlier timestamp so that a failed launch can be retried at once.
            lastClickTime = previousClickTime;
            e.printStackTrace();
        }
    }
}
