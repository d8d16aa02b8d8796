package cn.sollator.com.kit.bean;

/**
 * Pay password state (GET_PAY_PASSWORD_STATUS): paypwd 1 means set; coin_num the gold balance.
 */
public class PayPasswordStatusData {
    private int paypwd;
    private String coin_num;

    public int getPaypwd() {
        return paypwd;
    }

    public String getCoin_num() {
        return coin_num;
    }
}
