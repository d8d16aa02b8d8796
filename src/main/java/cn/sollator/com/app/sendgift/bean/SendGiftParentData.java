package cn.sollator.com.app.sendgift.bean;

import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;

import java.util.List;

/**
 * The gift list of a type (URL_GET_SEND_GIFT_LIST) with the user's balances.
 */
public class SendGiftParentData {
    private List<SendGiftData> gift_list;
    private int coin_num;
    private int diamond_num;

    public List<SendGiftData> getGift_list() {
        return gift_list;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getDiamond_num() {
        return diamond_num;
    }
}
