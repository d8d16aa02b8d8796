// Stand-in for the SmartSwipe library's SmartSwipe: wraps a view (or an activity) so consumers can be
// added. A view is replaced in its parent by the wrapper, which then holds it; an activity gets one
// wrapper of its own (outside its view tree, as nothing is drawn for it).
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class SmartSwipe {
    private static final Map<Activity, SmartSwipeWrapper> ACTIVITY_WRAPPERS = new WeakHashMap<>();

    private SmartSwipe() {
    }

    public static synchronized SmartSwipeWrapper wrap(Activity activity) {
        SmartSwipeWrapper wrapper = ACTIVITY_WRAPPERS.get(activity);
        if (wrapper == null) {
            wrapper = new SmartSwipeWrapper(activity);
            ACTIVITY_WRAPPERS.put(activity, wrapper);
        }
        return wrapper;
    }

    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) view.getParent();
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return wrapper;
    }
}
