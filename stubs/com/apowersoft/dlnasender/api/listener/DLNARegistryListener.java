// Stand-in for the DLNA sender SDK's DLNARegistryListener: told when the set of devices found changes.
// A class, since the app's subclass calls super.
package com.apowersoft.dlnasender.api.listener;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;

import java.util.List;

public class DLNARegistryListener {
    /** All devices found. */
    public void onDeviceChanged(List<DeviceInfo> deviceInfoList) {
    }

    /** The render devices (those that can play a cast) found. */
    public void onRenderDeviceChanged(List<DeviceInfo> deviceInfoList) {
    }
}
