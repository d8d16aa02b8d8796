package cn.sollator.com.kit.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * Follows how the phone is held and reports each change to the listener: 1 portrait, 0 landscape
 * (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), 8 reverse landscape
 * (SCREEN_ORIENTATION_REVERSE_LANDSCAPE). Nothing is reported while the user has locked the
 * screen rotation.
 */
public class MyOrientationListener extends OrientationEventListener {
    public static final int PORTRAIT = 1;
    /** Set by the page when it turned itself back to portrait while the phone is still held sideways. */
    public static final int PORTRAIT_BY_APP = 2;

    private final Context context;
    private final SucceedCallBackListener<Integer> listener;
    private int currentOrientation = PORTRAIT;

    public MyOrientationListener(Context context, SucceedCallBackListener<Integer> listener) {
        super(context);
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The orientation the page now shows. After PORTRAIT_BY_APP, landscape is reported again only
     * once the phone has been held upright in between.
     */
    public void setCurrentOrientation(int orientation) {
        currentOrientation = orientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN || !isAutoRotateOn()) return;
        int orientation;
        if (degrees >= 330 || degrees <= 30) {
            orientation = PORTRAIT;
        } else if (degrees >= 240 && degrees <= 300) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (degrees >= 60 && degrees <= 120) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (currentOrientation == PORTRAIT_BY_APP) {
            if (orientation == PORTRAIT) currentOrientation = PORTRAIT;
            return;
        }
        if (orientation != currentOrientation) {
            currentOrientation = orientation;
            if (listener != null) listener.succeedCallBack(orientation);
        }
    }

    private boolean isAutoRotateOn() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
