package cn.sollator.com.kit.third.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollator.com.kit.utils.StatusBarUtil;

import java.lang.reflect.Method;

/**
 * Resource, size and main-thread helpers on the application context, the app object that
 * BaseApp.getContext() also returns (MyApp, whose resources carry the app's language: MyApp and
 * every page put MyApp.locale into them). Sizes given as dp are turned into px with the display
 * density.
 */
public class UIUtils {

    /** 0 Chinese, 1 Vietnamese (MyApp.language), set once at start by setLanguage. */
    private static int language = 0;
    private static Method currentApplication;

    public static void setLanguage(int lang) {
        language = lang;
    }

    /**
     * The running application. It is asked from the process itself (the framework's current
     * application) so that these helpers work without the app class being loaded first.
     */
    public static Context getContext() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Context) currentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** The application's resources (in the app's language, see above). */
    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResource().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getResource().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return getResource().getColor(id, null);
    }

    public static Drawable getDrawable(int id) {
        return getResource().getDrawable(id, null);
    }

    public static int getInteger(int id) {
        return getResource().getInteger(id);
    }

    public static float getDimension(int id) {
        return getResource().getDimension(id);
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB", "#RGB" or the same without "#" (colours sent by the server).
     * Text that is no colour gives Color.TRANSPARENT.
     */
    public static int myParseColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.TRANSPARENT;
        String value = color.trim();
        if (!value.startsWith("#")) value = "#" + value;
        if (value.length() == 4) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
                    + value.charAt(3) + value.charAt(3);
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /** The space put between words and numbers: none in Chinese, one in Vietnamese. */
    public static String getSpace() {
        return language == 0 ? "" : " ";
    }

    /** The space put around a name inside a Chinese sentence: one in Chinese, none otherwise. */
    public static String getSpace_0() {
        return language == 0 ? " " : "";
    }

    /** A separator as written in the language: without its spaces in Chinese, as given otherwise. */
    public static String getSeparator(String separator) {
        if (separator == null) return "";
        return language == 0 ? separator.trim() : separator;
    }

    public static int dip2px(float dp) {
        return (int) (dp * getResource().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / getResource().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return getResource().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** Margins in dp; the view must sit in a layout with margins. */
    public static void setMargins(Context context, View view, float left, float top, float right, float bottom) {
        setMargins2(view, dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /** Margins in px; the view must sit in a layout with margins. */
    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** Padding in dp. */
    public static void setPadding(Context context, View view, float left, float top, float right, float bottom) {
        setPadding2(view, dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /** Padding in px. */
    public static void setPadding2(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /** Width and height in px (or MATCH_PARENT / WRAP_CONTENT). */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** The drawable above the text, 5 dp from it. */
    public static void setTopDrawable(Context context, TextView textView, Integer resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId == null ? 0 : resId, 0, 0);
        textView.setCompoundDrawablePadding(dip2px(context, 5));
    }

    /** The drawable right of the text, 5 dp from it. */
    public static void setRightDrawable(Context context, TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        textView.setCompoundDrawablePadding(dip2px(context, 5));
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postTaskDelay(Runnable task, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
