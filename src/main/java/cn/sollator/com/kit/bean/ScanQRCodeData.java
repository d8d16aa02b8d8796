/*
 * Holds the hint text shown for a QR scan, chosen from string resources by a numeric type.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;

public class ScanQRCodeData {
    //提示文字
    public String text = UIUtils.getString(R.string.unidentified_qrcode_touch_to_scan);
    //提示类型，决定显示的文字
    public int type;

    public ScanQRCodeData() {
    }

    /**
     * Types 1, 2 and 3 select the network-failure, identifying and invalid texts. Any other value,
     * including 0, falls back to the same unidentified text as the field default.
     */
    public ScanQRCodeData(int type) {
        this.type = type;
        switch (type) {
            case 1:
                text = MyApp.getMyString(R.string.connect_network_fail);
                break;
            case 2:
                text = UIUtils.getString(R.string.identifying_qrcode_please_wait);
                break;
            case 3:
                text = UIUtils.getString(R.string.invalid_qrcode_touch_to_scan);
                break;
            default:
                text = UIUtils.getString(R.string.unidentified_qrcode_touch_to_scan);
                break;
        }
    }
}
