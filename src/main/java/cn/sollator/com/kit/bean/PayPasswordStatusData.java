package cn.sollator.com.kit.bean;

/**
 * Pay password state (GET_PAY_PASSWORD_STATUS): paypwd 1 means set; coin_num the gold balance.
 */
public class PayPasswordStatusData {
    private int paypwd;
    private int coin_num;

    public int getPaypwd() {
        return paypwd;
    }

    public int getCoin_num() {
        return coin_num;
    }
}
