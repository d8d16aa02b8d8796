// Stand-in for the DLNA sender SDK's DeviceInfo: a render device found on the network.
package com.apowersoft.dlnasender.api.bean;

public class DeviceInfo {
    private final String device;
    private final String name;

    public DeviceInfo(String device, String name) {
        this.device = device;
        this.name = name;
    }

    /** The device's unique id on the network. */
    public String getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }
}
