/*
 * Holds one bet history record, with ids, option, odds, amount, status and time. setNewData
 * refreshes odds and status from a live QuchaiListBean. getQuchaiListBean works the other way: it
 * hands back a cached bean rebuilt from this record's status, room_id and quchai_id. The two
 * methods share status, so calling setNewData before getQuchaiListBean passes the live status back
 * out.
 */
package cn.sollator.com.kit.bean;

import cn.brimetec.chat.kit.bean.FunGameListData;

public class FunGameHistoryData {


    private String bet_id;               //string  投注ID
    private int bet_status;               //int    赛果 1,2,3 1-胜，2-负，3-和
    private String option_name;           //string  投注选项
    /**
     * Held as long although its note says int, so stake values beyond the int range fit.
     */
    private long amount;                 //int    投注金额
    private String quchai_id;        //string  题目ID
    /**
     * A string, unlike amount, so it must be parsed before any arithmetic.
     */
    private String loss_amount;           //string  亏损币数
    private int bet_option;               //int    投注选项-1或者2
    private String odds;                  //string  投注赔率
    private String theme;                 //string  投注项目
    private String room_nickname;        //string  主播昵称
    private int status;             //int    游戏状态
    private String room_id;         //string  主播房间ID
    private long create_time;  //int    投注时间
    private int is_appeal;                //int  0-可申诉、1-不可申诉

    /**
     * Picks the odds by bet_option: 1 takes odds_one, and any other value, including 2 or the 0
     * default, takes odds_two. It then copies the bean's status. bean must be non-null, or the
     * first getter call throws.
     */
    public void setNewData(FunGameListData.QuchaiListBean bean){
        if(getBet_option()==1){
            setOdds(bean.getOdds_one());
        }else{
            setOdds(bean.getOdds_two());
        }
        setStatus(bean.getStatus());
    }
    /**
     * Created on the first getQuchaiListBean call and reused afterwards.
     */
    private FunGameListData.QuchaiListBean listBean;

    /**
     * Each call overwrites status, room_id and quchai_id on the same cached object, so a caller
     * holding an earlier reference sees the new values. Other fields that a caller set on that
     * bean are kept.
     */
    public FunGameListData.QuchaiListBean getQuchaiListBean(){
        if(listBean==null){
            listBean = new FunGameListData.QuchaiListBean();
        }
        listBean.setStatus(getStatus());
        listBean.setRoom_id(getRoom_id());
        listBean.setQuchai_id(getQuchai_id());
        return listBean;
    }

    public int getBet_option() {
        return bet_option;
    }

    public void setBet_option(int bet_option) {
        this.bet_option = bet_option;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getQuchai_id() {
        return quchai_id;
    }

    public void setQuchai_id(String quchai_id) {
        this.quchai_id = quchai_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getLoss_amount() {
        return loss_amount;
    }

    public void setLoss_amount(String loss_amount) {
        this.loss_amount = loss_amount;
    }

    public int getBet_status() {
        return bet_status;
    }

    public void setBet_status(int bet_status) {
        this.bet_status = bet_status;
    }

    public String getRoom_nickname() {
        return room_nickname;
    }

    public void setRoom_nickname(String room_nickname) {
        this.room_nickname = room_nickname;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_appeal() {
        return is_appeal;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }

    public String getBet_id() {
        return bet_id;
    }

    public void setBet_id(String bet_id) {
        this.bet_id = bet_id;
    }
}
