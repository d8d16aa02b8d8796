package cn.sollator.com.kit.utils;

import cn.sollator.com.app.base.ActivityBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's open activities, oldest first. ActivityBase adds each activity when it is created
 * (pushActivity) and removes it when destroyed (popActivity); the newest one is the current one.
 */
public class MyActivityManager {
    private static final MyActivityManager instance = new MyActivityManager();

    private final List<ActivityBase> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getActivityManager() {
        return instance;
    }

    public synchronized void pushActivity(ActivityBase activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void popActivity(ActivityBase activity) {
        activities.remove(activity);
    }

    /** The newest activity that is not finishing, or null. */
    public synchronized ActivityBase getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityBase activity = activities.get(i);
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }

    /** The newest activity whose class has this simple name, or null. */
    public synchronized ActivityBase getActivityByName(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityBase activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) return activity;
        }
        return null;
    }

    public synchronized int getActivityStackSize() {
        return activities.size();
    }

    public synchronized boolean isContains(Class<?> cls) {
        for (ActivityBase activity : activities) {
            if (activity.getClass() == cls) return true;
        }
        return false;
    }

    /** Finishes every open activity of this class. */
    public synchronized void exceptActivity(Class<?> cls) {
        List<ActivityBase> finish = new ArrayList<>();
        for (ActivityBase activity : activities) {
            if (activity.getClass() == cls) finish.add(activity);
        }
        finishAll(finish);
    }

    /** Finishes every open activity except those of the given class. */
    public void popAllActivityExceptOne(Class<?> cls) {
        popAllActivityExceptMore(cls);
    }

    /** Finishes every open activity except those of the given classes. */
    public synchronized void popAllActivityExceptMore(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        List<ActivityBase> finish = new ArrayList<>();
        for (ActivityBase activity : activities) {
            if (!kept.contains(activity.getClass())) finish.add(activity);
        }
        finishAll(finish);
    }

    /** Finishes every open activity. */
    public synchronized void cleanAll() {
        finishAll(new ArrayList<>(activities));
    }

    /** Takes the activities off the list first, so their finish may call popActivity safely. */
    private void finishAll(List<ActivityBase> finish) {
        activities.removeAll(finish);
        for (ActivityBase activity : finish) {
            activity.finish();
        }
    }
}
