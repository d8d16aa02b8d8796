/*
 * Builds the text of a red-packet grab notice from a JSON payload that holds the grabber's and
 * sender's ids. getTips and getTips_0 both parse the payload into the shared static tipsData. Each
 * then replaces both names with display names looked up by id from the chat manager. They choose a
 * case by comparing those ids with the caller's own id. getTips returns two fragments whose split
 * depends on MyApp.language, while getTips_0 fills a single format string.
 */
package cn.sollator.com.kit.bean;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;

/**
 * 1.例如：“某用户”抢到“另一用户”的红包
 *2.例如：“某用户”抢到你的红包
 *3.例如：你抢到“某用户”的红包
 *4.例如：你抢到“我”的红包
 */
public class RedPackTipsData {
    //发送的用户ID
    public String sendUserId;
    //抢红包的用户ID
    public String getUserId;

    /**
     * Both name fields are overwritten with chat-manager display names by getTips and getTips_0,
     * so any name sent in the payload is not shown.
     */
    public String sendUserName;
    public String getUserName;
    //红包ID
    public String redPackId;

    public RedPackTipsData(){}

    public RedPackTipsData(String redPackId,String getUserId,String sendUserId,String getUserName,String sendUserName){
        this.redPackId=redPackId;
        this.getUserId=getUserId;
        this.sendUserId=sendUserId;
        this.getUserName=getUserName;
        this.sendUserName=sendUserName;
    }

    /**
     * Set by the latest getTips or getTips_0 call to whatever the parse returned, including null.
     * It is left untouched when the input string fails the StringNotNull check.
     */
    public static RedPackTipsData tipsData;

    /**
     * Returns two fragments. Both stay empty when strData fails StringNotNull, when the parse
     * yields null, or when MyApp.language is neither 0 nor 1. Language 0 puts the whole sentence
     * in tips1 and leaves tips2 empty. Language 1 splits it so that tips2 starts with the
     * s_red_packet text, letting the caller render the two parts separately.
     */
    public static String[] getTips(String strData, String myId){
        String tips1 ="", tips2 = "";
        if(CommonUtils.StringNotNull(strData)) {
            tipsData = JSONUtils.fromJson(strData, RedPackTipsData.class);
            if(tipsData!=null) {
                // Names come from the chat manager by id, not from the payload.
                tipsData.getUserName = ChatManagerHolder.getChatManager().getUserDisplayName(tipsData.getUserId);
                tipsData.sendUserName = ChatManagerHolder.getChatManager().getUserDisplayName(tipsData.sendUserId);
                // The self-grab test must come first: a user grabbing their own packet also
                // matches the next branch (myId equals getUserId) and would get the wrong wording.
                if(tipsData.getUserId.equals(tipsData.sendUserId)&&tipsData.sendUserId.equals(myId)){
                    if(MyApp.language==0) {
                        tips1 = UIUtils.getString(R.string.you_u) + UIUtils.getString(R.string.receive) + UIUtils.getString(R.string.self) + UIUtils.getString(R.string.of);
                    }else if(MyApp.language==1){
                        tips1 = UIUtils.getString(R.string.you_u) + UIUtils.getSpace() + UIUtils.getString(R.string.receive)+UIUtils.getSpace();
                        tips2=UIUtils.getString(R.string.s_red_packet) + UIUtils.getString(R.string.self);
                    }
                }else if(myId.equals(tipsData.getUserId)){
                    //我抢到别人发的红包
                    if(MyApp.language==0) {
                        // Example, language 0, sender named Tom: you_u + receive + " Tom " + of.
                        tips1 = UIUtils.getString(R.string.you_u) + UIUtils.getString(R.string.receive) + " " + tipsData.sendUserName + " " + UIUtils.getString(R.string.of);
                    }else if(MyApp.language==1){
                        tips1 = UIUtils.getString(R.string.you_u) + UIUtils.getSpace() + UIUtils.getString(R.string.receive)+UIUtils.getSpace();
                        tips2=UIUtils.getString(R.string.s_red_packet) +  tipsData.sendUserName;
                    }
                }else{
                    if(MyApp.language==0) {
                        // This branch covers both someone else grabbing the caller's packet and an
                        // unrelated grab. The ternary swaps in you_l only when myId equals the
                        // sender id.
                        tips1 = tipsData.getUserName + " " + UIUtils.getString(R.string.receive) + (myId.equals(tipsData.sendUserId) ? UIUtils.getString(R.string.you_l) : " " + tipsData.sendUserName + " ") + UIUtils.getString(R.string.of);
                    }else if(MyApp.language==1){
                        tips1 =tipsData.getUserName + " " + UIUtils.getString(R.string.receive)+UIUtils.getSpace();
                        tips2=UIUtils.getString(R.string.s_red_packet) +(myId.equals(tipsData.sendUserId) ? UIUtils.getString(R.string.you_l) : tipsData.sendUserName);
                    }
                }
            }
        }
        return new String[]{tips1,tips2};
    }

    /**
     * Returns the input unchanged when it fails StringNotNull or parses to null. Otherwise it
     * returns who_receive_whos_redpacket formatted with the grabber as the first argument and the
     * sender as the second. The four cases are tested in order, self-grab first.
     */
    public static String getTips_0(String tips, String myId){
        if(CommonUtils.StringNotNull(tips)) {
            tipsData = JSONUtils.fromJson(tips, RedPackTipsData.class);
            if(tipsData!=null) {
                tipsData.getUserName = ChatManagerHolder.getChatManager().getUserDisplayName(tipsData.getUserId);
                tipsData.sendUserName = ChatManagerHolder.getChatManager().getUserDisplayName(tipsData.sendUserId);
                if(tipsData.getUserId.equals(tipsData.sendUserId)&&tipsData.sendUserId.equals(myId)){
                    //抢到自己发的红包
                     tips = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),UIUtils.getString(R.string.you_u),UIUtils.getString(R.string.self));
                }else if(myId.equals(tipsData.getUserId)){
                    //我抢到别人发的红包
                    tips = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),UIUtils.getString(R.string.you_u),UIUtils.getSpace_0()+tipsData.sendUserName+UIUtils.getSpace_0());
                }else if(myId.equals(tipsData.sendUserId)){
                    //别人抢到我的红包
                    tips = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),tipsData.getUserName+UIUtils.getSpace_0(),UIUtils.getString(R.string.you_l));
                }else{
                    //别人抢到不相关的红包
                    tips = String.format(UIUtils.getString(R.string.who_receive_whos_redpacket),tipsData.getUserName+UIUtils.getSpace_0(),tipsData.sendUserName);
                }
            }
        }
        return tips;
    }
}
