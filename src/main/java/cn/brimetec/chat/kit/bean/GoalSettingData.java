/*
 * Keeps match alert preferences for two sports, football and basketball, each record holding eight
 * flags and levels. Reads try an in-memory map first, then the JSON stored with SPUtil under the
 * GOAL_SETTING name, and if that gives null they build defaults and save them at once. Writes
 * store the JSON, replace the cached instance and then post the record on the event bus. init
 * separately splits two resource strings into the option label arrays.
 */
package cn.brimetec.chat.kit.bean;

import cn.babalive.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.LinkedHashMap;

public class GoalSettingData {
    /**
     * Set to 0 in the football defaults and 1 in the basketball defaults; the storage slot a
     * record lands in is chosen by the type argument of setBallSetting, not by this field.
     */
    private int type;                         //类型, 0足球, 1篮球
    private boolean needRedYellowCard;        //是否关注红黄牌
    private boolean needPreMatchRanking;      //是否展示赛前排名
    private int tipsRange;                    //消息提示范围
    private int voicePrompt;                  //语音提示设置
    private boolean needGoalVibration;        //入球是否震动提示
    private boolean needRedCardVoice;         //红牌是否语音提示
    private boolean needRedVibration;         //红牌是否震动提示


    /**
     * Key "1" holds football and "2" basketball. Callers get the cached instance itself, so
     * changing a returned record changes what later reads see, but it is written to storage only
     * through setBallSetting.
     */
    public static LinkedHashMap<String,GoalSettingData> cacheMap = new LinkedHashMap<>();
    public static String[] tipsRangeString;      //消息提示范围
    public static String[] voicePromptString;    //语音提示设置

    /**
     * Fills each label array only while it is null or empty, so later calls keep the first result.
     * A resource such as "a、b、c" gives three labels; a string without the separator leaves the
     * array null.
     */
    public static void init(){
        if(tipsRangeString == null || tipsRangeString.length<=0){
            String tips = UIUtils.getString(R.string.goal_dada_match);
            if(CommonUtils.StringNotNull(tips) && tips.contains("、")){
                tipsRangeString = tips.split("、");
            }
        }
        if(voicePromptString == null || voicePromptString.length<=0){
            String voice = UIUtils.getString(R.string.goal_dada_voice);
            if(CommonUtils.StringNotNull(voice) && voice.contains("、")){
                voicePromptString = voice.split("、");
            }
        }
    }

    /**
     * An int type of 0 selects football and any other value basketball, unlike the String getter,
     * which uses "1" and "2".
     */
    public static void setBallSetting(int type,GoalSettingData data){
        if(type==0){
            setFootballSetting(data);
        }else{
            setBasketballSetting(data);
        }
        // Posted only after the JSON and the cache are updated, so a subscriber that calls a
        // getter gets the new record.
        EventBusUtil.post(data);
    }

    /**
     * Returns null for any value other than "1" or "2", including null, because the comparison is
     * made on the literal.
     */
    public static GoalSettingData getBallSetting(String type){
        if("1".equals(type)){
            return getFootballSetting();
        }else if("2".equals(type)){
            return getBasketballSetting();
        }
        return null;
    }

    public static GoalSettingData getBallSetting(int type){
        if(type==0){
            return getFootballSetting();
        }else{
            return getBasketballSetting();
        }
    }

    private static void setFootballSetting(GoalSettingData data){
        SPUtil.setStringValue("GOAL_SETTING","football",JSONUtils.toJson(data));
        cacheMap.put("1",data);
    }

    private static void setBasketballSetting(GoalSettingData data){
        SPUtil.setStringValue("GOAL_SETTING","basketball",JSONUtils.toJson(data));
        cacheMap.put("2",data);
    }

    public static GoalSettingData getFootballSetting(){
        GoalSettingData data = cacheMap.get("1");
        if(data!=null) {
            return data;
        }
        data = JSONUtils.fromJson(SPUtil.getStringValue("GOAL_SETTING","football"), GoalSettingData.class);
        if (data == null) {
            // Defaults are type 0, card alerts and pre-match ranking on, tipsRange 1, voicePrompt
            // 1, goal vibration off, red card voice on and red card vibration off; they are saved
            // so the next cold read finds JSON.
            data = new GoalSettingData(0, true, true, 1, 1, false, true, false);
            setFootballSetting(data);
        }
        // Needed on the stored-JSON path; on the default path setFootballSetting has already put
        // this same instance.
        cacheMap.put("1",data);
        return data;
    }

    public static GoalSettingData getBasketballSetting(){
        GoalSettingData data = cacheMap.get("2");
        if(data!=null) {
            return data;
        }
        data = JSONUtils.fromJson(SPUtil.getStringValue("GOAL_SETTING","basketball"), GoalSettingData.class);
        if (data == null) {
            // Same defaults as football except type 1 and red/yellow card alerts off.
            data = new GoalSettingData(1, false, true, 1, 1, false, true, false);
            setBasketballSetting(data);
        }
        cacheMap.put("2",data);
        return data;
    }

    public GoalSettingData() {
    }

    public GoalSettingData(int type, boolean needRedYellowCard, boolean needPreMatchRanking, int tipsRange, int voicePrompt, boolean needGoalVibration, boolean needRedCardVoice, boolean needRedVibration) {
        this.type = type;
        this.needRedYellowCard = needRedYellowCard;
        this.needPreMatchRanking = needPreMatchRanking;
        this.tipsRange = tipsRange;
        this.voicePrompt = voicePrompt;
        this.needGoalVibration = needGoalVibration;
        this.needRedCardVoice = needRedCardVoice;
        this.needRedVibration = needRedVibration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedRedYellowCard() {
        return needRedYellowCard;
    }

    public void setNeedRedYellowCard(boolean needRedYellowCard) {
        this.needRedYellowCard = needRedYellowCard;
    }

    public boolean isNeedPreMatchRanking() {
        return needPreMatchRanking;
    }

    public void setNeedPreMatchRanking(boolean needPreMatchRanking) {
        this.needPreMatchRanking = needPreMatchRanking;
    }

    public int getTipsRange() {
        return tipsRange;
    }

    public void setTipsRange(int tipsRange) {
        this.tipsRange = tipsRange;
    }

    public int getVoicePrompt() {
        return voicePrompt;
    }

    public void setVoicePrompt(int voicePrompt) {
        this.voicePrompt = voicePrompt;
    }

    public boolean isNeedGoalVibration() {
        return needGoalVibration;
    }

    public void setNeedGoalVibration(boolean needGoalVibration) {
        this.needGoalVibration = needGoalVibration;
    }

    public boolean isNeedRedCardVoice() {
        return needRedCardVoice;
    }

    public void setNeedRedCardVoice(boolean needRedCardVoice) {
        this.needRedCardVoice = needRedCardVoice;
    }

    public boolean isNeedRedVibration() {
        return needRedVibration;
    }

    public void setNeedRedVibration(boolean needRedVibration) {
        this.needRedVibration = needRedVibration;
    }
}
