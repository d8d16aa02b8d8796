/*
 * Holds a user id and an int high_account flag. isHighAccount turns that flag into a boolean.
 */
package cn.sollator.com.kit.bean;

public class HighAccountData {
   private int high_account;
   private String user_id;

    public int getHigh_account() {
        return high_account;
    }

    public HighAccountData(){}

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public HighAccountData(int high_account) {
        this.high_account = high_account;
    }

    /**
     * True only when high_account is exactly 1. For example, 1 gives true, while 0 (the default)
     * or 2 gives false.
     */
    public boolean isHighAccount(){
        return high_account==1;
    }

    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }
}
