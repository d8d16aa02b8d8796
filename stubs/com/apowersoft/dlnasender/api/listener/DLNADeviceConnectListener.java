// Stand-in for the DLNA sender SDK's DLNADeviceConnectListener: the outcome of connectDevice
// (code 2000 = connected).
package com.apowersoft.dlnasender.api.listener;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int code);

    void onDisconnect(DeviceInfo deviceInfo, int code);
}
