/*
 * Holds the outcome of a prize draw: draw and room ids, anchor name and portrait, coin_num and
 * shop_title as strings, a status code, a list of PrizeDrawWinnerData, a type code and a public
 * showType field. Every private-style field is package-private with a pass-through getter and
 * setter; showType has none.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

public class PrizeDrawResultData {
    String draw_id;
    String room_id;
    String anchor_name;
    String anchor_portrait;
    /**
     * coin_num is a String, so it must be parsed before arithmetic and may be null until set.
     */
    String coin_num;
    String shop_title;
    int status;
    /**
     * The winner list is stored and returned by reference, null until set, and its accessors keep
     * the lowercase l in prizeWinnerlist.
     */
    List<PrizeDrawWinnerData> prizeWinnerlist;
    int type;
    /**
     * showType is public with no accessors and starts at 0, so callers change it by direct
     * assignment.
     */
    public int showType=0;

    /**
     * The type accessors come first in the class but behave like all the others, returning and
     * storing the field as is.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getAnchor_portrait() {
        return anchor_portrait;
    }

    public void setAnchor_portrait(String anchor_portrait) {
        this.anchor_portrait = anchor_portrait;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PrizeDrawWinnerData> getPrizeWinnerlist() {
        return prizeWinnerlist;
    }

    public void setPrizeWinnerlist(List<PrizeDrawWinnerData> prizeWinnerlist) {
        this.prizeWinnerlist = prizeWinnerlist;
    }
}
