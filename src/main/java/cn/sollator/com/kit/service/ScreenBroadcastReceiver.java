/*
 * Reports lock state changes to one listener. registerScreenBroadcastReceiver subscribes to the
 * screen on, screen off and user present broadcasts, and onReceive turns each into a boolean. The
 * registered flag keeps registration and unregistration paired.
 */
package cn.sollator.com.kit.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * Tells whether the screen is locked: true when it turns off, false once the user has unlocked it;
 * when it turns on, whether the lock screen is still showing.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final SucceedCallBackListener<Boolean> listener;
    private boolean registered;

    public ScreenBroadcastReceiver(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener or no action there is nothing to report, so the broadcast is dropped.
        if (listener == null || intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                listener.succeedCallBack(true);
                break;
            case Intent.ACTION_USER_PRESENT:
                listener.succeedCallBack(false);
                break;
            case Intent.ACTION_SCREEN_ON:
                KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // Turning the screen on with no lock screen, or with no keyguard service
                // available, reports false.
                listener.succeedCallBack(keyguard != null && keyguard.isKeyguardLocked());
                break;
            default:
                break;
        }
    }

    public void registerScreenBroadcastReceiver(Context context) {
        // Keeps a repeated call from registering the same receiver a second time.
        if (registered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unRegisterScreenBroadcastReceiver(Context context) {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so an early call or a repeated call returns here. Pass the same context that
        // was used to register.
        if (!registered) return;
        context.unregisterReceiver(this);
        registered = false;
    }
}
