package cn.sollator.com.app.sendgift.bean;

/**
 * Result of sending a gift: code "200" is success (balances and the gift left), anything else an
 * error with message.
 */
public class SendGiftFinish {
    public String code;
    public String message;
    public int coin_num;
    public int diamond_num;
    public String gift_id;
    public int gift_type;
    public int gift_num;
    public int gift_tag;

    public SendGiftFinish(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public SendGiftFinish(String code, int coin_num, int diamond_num, String gift_id, int gift_type,
                          int gift_num, int gift_tag) {
        this.code = code;
        this.coin_num = coin_num;
        this.diamond_num = diamond_num;
        this.gift_id = gift_id;
        this.gift_type = gift_type;
        this.gift_num = gift_num;
        this.gift_tag = gift_tag;
    }
}
