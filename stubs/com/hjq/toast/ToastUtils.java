// Stand-in for ToastUtils' ToastUtils (com.hjq.toast, old 6-8.x API, not served): one app-wide
// Android Toast whose view is styled by the IToastStyle and shown by the IToastStrategy.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {
    private static Application sApplication;
    private static IToastStyle sStyle;
    private static IToastStrategy sStrategy;
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Call once, on the main thread, before showing anything. */
    public static void init(Application application) {
        sApplication = application;
        if (sStyle == null) sStyle = new ToastBlackStyle(application);
        if (sStrategy == null) sStrategy = new ToastStrategy();
        rebuild();
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
        rebuild();
    }

    public static void setToastHandler(IToastStrategy strategy) {
        sStrategy = strategy;
        if (sToast != null) strategy.bind(sToast);
    }

    public static Toast getToast() {
        return sToast;
    }

    public static void show(CharSequence text) {
        // Before init(), or with null or empty text, this stub returns without showing anything,
        // unlike the library's ToastUtils, which throws an IllegalStateException when it is used
        // before init().
        if (sStrategy == null || sToast == null || TextUtils.isEmpty(text)) return;
        sStrategy.show(text);
    }

    public static void cancel() {
        if (sStrategy != null) sStrategy.cancel();
    }

    private static void rebuild() {
        if (sApplication == null || sStyle == null) return;
        Context context = sApplication;
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(sStyle.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sStyle.getTextSize());
        if (sStyle.getMaxLines() > 0) view.setMaxLines(sStyle.getMaxLines());
        view.setPaddingRelative(sStyle.getPaddingStart(), sStyle.getPaddingTop(), sStyle.getPaddingEnd(), sStyle.getPaddingBottom());
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius());
        view.setBackground(background);
        view.setZ(sStyle.getZ());
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        sToast = toast;
        if (sStrategy != null) sStrategy.bind(toast);
    }
}
