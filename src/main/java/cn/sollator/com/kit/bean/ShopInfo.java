package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * The mall (URL_getShopList): status picks the greeting, coin_num the gold balance.
 */
public class ShopInfo {
    private int status;
    private int coin_num;
    private ArrayList<ShopItem> shop_list;

    public int getStatus() {
        return status;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public ArrayList<ShopItem> getShop_list() {
        return shop_list;
    }
}
