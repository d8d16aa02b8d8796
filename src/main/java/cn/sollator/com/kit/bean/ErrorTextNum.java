package cn.sollator.com.kit.bean;

/**
 * A limit of a bet amount and the text shown when the amount exceeds it.
 */
public class ErrorTextNum {
    private int limit;
    private String error;

    public ErrorTextNum(int limit, String error) {
        this.limit = limit;
        this.error = error;
    }

    public int getLimit() {
        return limit;
    }

    public String getError() {
        return error;
    }
}
