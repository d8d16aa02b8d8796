/*
 * Counts the app's started activities through one lifecycle callback that register adds to the
 * Application, and tells the listener when that count goes from 0 to 1 (onFront) and when it comes
 * back to 0 (onBack). Nothing is reported before register is called.
 */
package cn.sollator.com.kit.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (its first activity started) and goes to the
 * background (its last started activity stopped).
 */
public class AppFrontBackHelper {
    private OnAppStatusListener listener;
    /**
     * Activities started and not yet stopped. Moving between two screens starts the next one
     * before the last one stops, so the count goes 1, 2, 1 and no onBack fires in between.
     */
    private int startedActivities = 0;

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count at zero or above. If a stop comes for an activity started
            // before register, the count stays 0 and onBack still fires.
            if (startedActivities > 0) startedActivities--;
            if (startedActivities == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
