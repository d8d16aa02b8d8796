/*
 * Adds an integer status, with a getter and setter, to the shared CommData item type.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommData;

public class ScreenDeviceItemData extends CommData {
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
