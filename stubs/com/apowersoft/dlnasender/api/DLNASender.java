// Stand-in for the DLNA sender SDK's DLNASender (casting to TV sets): it initialises, but this machine has
// no render devices, so device discovery finds none, connecting fails and a cast reports failure.
package com.apowersoft.dlnasender.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.apowersoft.dlnasender.api.bean.MediaInfo;
import com.apowersoft.dlnasender.api.listener.DLNADeviceConnectListener;
import com.apowersoft.dlnasender.api.listener.DLNARegistryListener;
import com.apowersoft.dlnasender.api.listener.WXDLNAMethodCallback;
import com.apowersoft.dlnasender.api.listener.WxDlnaSenderInitCallback;

import java.util.ArrayList;
import java.util.List;

public class DLNASender {
    /** onConnect code for a device that does not answer (2000 would mean connected). */
    private static final int CONNECT_FAILED = 2001;
    /** onFailure code of a cast with no device to receive it (ScreenLinkDialog2 logs 3103 as "no response"). */
    private static final int CAST_NO_RECEIVER = 3103;

    private static DLNASender instance;

    private final List<WXDLNAMethodCallback> callbacks = new ArrayList<>();
    /** The render devices found: none on this machine. */
    private final List<DeviceInfo> renderDevices = new ArrayList<>();
    private String appId;
    private boolean initFinished;
    private boolean browsing;
    private DLNARegistryListener registryListener;
    private MediaInfo mediaInfo;

    private DLNASender() {
    }

    public static synchronized DLNASender getInstance() {
        if (instance == null) {
            instance = new DLNASender();
        }
        return instance;
    }

    public static void init(Context context, String appId, String appSecret, WxDlnaSenderInitCallback callback) {
        DLNASender sender = getInstance();
        sender.appId = appId;
        if (callback != null) {
            onMain(callback::onSuccess);
        }
    }

    /** Starts the casting service; isInitFinished is true from then on. */
    public void initService(DLNAInitCallback callback) {
        initFinished = true;
        if (callback != null) {
            onMain(() -> callback.onSuccess(0));
        }
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    public void addCallback(WXDLNAMethodCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(WXDLNAMethodCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallback() {
        callbacks.clear();
    }

    public void clearMediaList() {
        mediaInfo = null;
    }

    public void registerDeviceListener(DLNARegistryListener listener) {
        registryListener = listener;
    }

    /** Device search: nothing answers, so the listener hears of no change. */
    public void startBrowser() {
        browsing = true;
    }

    public void stopBrowser() {
        browsing = false;
    }

    public List<DeviceInfo> getRenderDeviceList() {
        return new ArrayList<>(renderDevices);
    }

    public void connectDevice(DeviceInfo deviceInfo, DLNADeviceConnectListener listener) {
        if (listener != null) {
            onMain(() -> listener.onConnect(deviceInfo, CONNECT_FAILED));
        }
    }

    /** extra: further options of the cast (the app passes null). */
    public DLNASender setDataSource(MediaInfo mediaInfo, Object extra) {
        this.mediaInfo = mediaInfo;
        return this;
    }

    /** No device is connected, so every callback hears that "Start" failed. */
    public void startDLNACast() {
        final List<WXDLNAMethodCallback> targets = new ArrayList<>(callbacks);
        onMain(() -> {
            for (WXDLNAMethodCallback callback : targets) {
                callback.onFailure("Start", CAST_NO_RECEIVER, "no device connected");
            }
        });
    }

    public interface DLNAInitCallback {
        void onSuccess(int code);

        void onFailure(int code, String msg);
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
