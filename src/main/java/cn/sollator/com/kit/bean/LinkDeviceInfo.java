package cn.sollator.com.kit.bean;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;

/**
 * A screen-cast device found by DLNA with its link state: 0 none, 1 connecting, 2 connected,
 * 3 failed.
 */
public class LinkDeviceInfo {
    private DeviceInfo deviceInfo;
    private int status;

    public LinkDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
