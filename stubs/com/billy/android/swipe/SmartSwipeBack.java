// Stand-in for the SmartSwipe library's SmartSwipeBack: gives every new activity (unless the filter
// excludes it) the swipe-back consumer the factory makes, on the activity's wrapper (SmartSwipe.wrap).
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    public static void activityBack(Application application, ActivitySwipeBackFactory factory, ActivitySwipeBackFilter filter) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (filter != null && filter.onFilter(activity)) {
                    return;
                }
                SwipeConsumer consumer = factory.createSwipeBackConsumer(activity);
                if (consumer != null) {
                    // In this stub the activity's wrapper is never placed in its window, so the
                    // added consumer gets no touches and nothing moves; the library wraps the
                    // activity's content, so the swipe-back gesture works there.
                    SmartSwipe.wrap(activity).addConsumer(consumer);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface ActivitySwipeBackFactory {
        SwipeConsumer createSwipeBackConsumer(Activity activity);
    }

    /** True keeps swipe-back away from that activity. */
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }
}
