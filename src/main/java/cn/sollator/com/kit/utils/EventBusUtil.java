package cn.sollator.com.kit.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through EventBus' default bus.
 */
public class EventBusUtil {

    /** Registers the subscriber once; registering it again is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
