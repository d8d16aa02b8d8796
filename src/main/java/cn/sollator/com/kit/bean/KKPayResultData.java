package cn.sollator.com.kit.bean;

/**
 * Reply of a diamond payment; navurl is the payment page to open.
 */
public class KKPayResultData {
    private String navurl;

    public String getNavurl() {
        return navurl;
    }
}
