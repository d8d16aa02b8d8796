/*
 * Holds two lists: game entries (QuchaiListBean) and per-room summaries (RoomQuchaiBean).
 * QuchaiListBean is read through Gson, and @SerializedName alternates let either the odds_/amount_
 * keys or the home_/away_ keys fill the same fields. setNewData merges a fresh copy into an
 * existing entry. equals and hashCode cover every field except quchai_time, and this includes the
 * isShowTimeDown flag. QuchaiListBean_status and RemoveQuchaiBean declare no members.
 */
package cn.brimetec.chat.kit.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FunGameListData {

    /**
     * Both lists stay null when the source JSON lacks them or no setter has run.
     */
    private List<QuchaiListBean> quchai_list;
    private List<RoomQuchaiBean> room_quchai;

    public List<QuchaiListBean> getQuchai_list() {
        return quchai_list;
    }

    public void setQuchai_list(List<QuchaiListBean> quchai_list) {
        this.quchai_list = quchai_list;
    }

    public List<RoomQuchaiBean> getRoom_quchai() {
        return room_quchai;
    }

    public void setRoom_quchai(List<RoomQuchaiBean> room_quchai) {
        this.room_quchai = room_quchai;
    }

    /**
     * Adds nothing; because QuchaiListBean.equals tests instanceof QuchaiListBean, an instance of
     * this subclass equals a plain QuchaiListBean that holds the same values.
     */
    public static class QuchaiListBean_status extends QuchaiListBean{

    }

    /**
     * Per-room summary: the chatroom id, the player count, and a nickname with its portrait.
     */
    public static class RoomQuchaiBean {

        private String chatroom_id;
        private int total_number; // 当前游戏房 玩家人数
        private String user_nickname;
        private String portrait;

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }
    }

    public static class QuchaiListBean {

        private String room_id;

        private String quchai_id;

        private String theme;

        private int status;

        private int quchai_result;

        private String option_one;

        private String option_two;

        /**
         * Gson fills the field from either name when it reads; if a JSON object has both, the one
         * processed last wins; when it writes, only the value name is used.
         */
        @SerializedName(value = "odds_one", alternate = {"home_odds"}) private String odds_one;
        @SerializedName(value = "odds_two", alternate = {"away_odds"}) private String odds_two;
        @SerializedName(value = "amount_one", alternate = {"home_amount"}) private int amount_one;
        @SerializedName(value = "amount_two", alternate = {"away_amount"}) private int amount_two;
        /**
         * Not compared in equals, not hashed, and not copied by setNewData.
         */
        private long quchai_time;

        private int total_number;// 当前游戏房 玩家人数

        /**
         * Kept across setNewData because that method never copies it, yet it is part of equals and
         * hashCode.
         */
        private boolean isShowTimeDown;

        /**
         * Copies only status, both odds, both amounts and the player count from s; ids, theme,
         * options, result, time and isShowTimeDown keep their current values. s must not be null.
         */
        public void setNewData(QuchaiListBean s) {
            int newStatus = s.getStatus();
            // An incoming status of 3 is stored as 2, so an update with status 3 leaves
            // getStatus() returning 2; every other status is copied unchanged.
            if (newStatus == 3){
                newStatus = 2;
            }
            setStatus(newStatus);

            setOdds_one(s.getOdds_one());
            setOdds_two(s.getOdds_two());

            setAmount_one(s.getAmount_one());
            setAmount_two(s.getAmount_two());

            setTotal_number(s.getTotal_number());
        }

        public boolean isShowTimeDown() {
            return isShowTimeDown;
        }

        public void setShowTimeDown(boolean showTimeDown) {
            isShowTimeDown = showTimeDown;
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

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getQuchai_result() {
            return quchai_result;
        }

        public void setQuchai_result(int quchai_result) {
            this.quchai_result = quchai_result;
        }

        public String getOption_one() {
            return option_one;
        }

        public void setOption_one(String option_one) {
            this.option_one = option_one;
        }

        public String getOption_two() {
            return option_two;
        }

        public void setOption_two(String option_two) {
            this.option_two = option_two;
        }

        public String getOdds_one() {
            return odds_one;
        }

        public void setOdds_one(String odds_one) {
            this.odds_one = odds_one;
        }

        public String getOdds_two() {
            return odds_two;
        }

        public void setOdds_two(String odds_two) {
            this.odds_two = odds_two;
        }

        public int getAmount_one() {
            return amount_one;
        }

        public void setAmount_one(int amount_one) {
            this.amount_one = amount_one;
        }

        public int getAmount_two() {
            return amount_two;
        }

        public void setAmount_two(int amount_two) {
            this.amount_two = amount_two;
        }

        public long getQuchai_time() {
            return quchai_time;
        }

        public void setQuchai_time(long quchai_time) {
            this.quchai_time = quchai_time;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        /**
         * String fields are compared null-safely, so two nulls match; a mismatch in any checked
         * field returns false at once.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof rather than getClass lets subclass instances compare equal to base ones.
            if (!(obj instanceof QuchaiListBean)) return false;
            QuchaiListBean s = (QuchaiListBean) obj;
            if (getStatus() != s.getStatus()) return false;
            if (getQuchai_result() != s.getQuchai_result()) return false;
            if (getAmount_one() != s.getAmount_one()) return false;
            if (getAmount_two() != s.getAmount_two()) return false;
            if (getTotal_number() != s.getTotal_number()) return false;
            if (isShowTimeDown() != s.isShowTimeDown()){
                return false;
            }
            if (getRoom_id() != null ? !getRoom_id().equals(s.getRoom_id()) : s.getRoom_id() != null)
                return false;
            if (quchai_id != null ? !quchai_id.equals(s.quchai_id) : s.quchai_id != null)
                return false;
            if (theme != null ? !theme.equals(s.theme) : s.theme != null) return false;
            if (option_one != null ? !option_one.equals(s.option_one) : s.option_one != null)
                return false;
            if (option_two != null ? !option_two.equals(s.option_two) : s.option_two != null)
                return false;
            if (getOdds_one() != null ? !getOdds_one().equals(s.getOdds_one()) : s.getOdds_one() != null)
                return false;
            return getOdds_two() != null ? getOdds_two().equals(s.getOdds_two()) : s.getOdds_two() == null;
        }

        /**
         * Mixes the same fields that equals checks, in a fixed order with multiplier 31, so equal
         * objects hash equally; for example, turning isShowTimeDown from false to true raises the
         * hash by exactly 1. Because these fields are mutable, changing one after the object is
         * stored in a hash-based collection leaves it under its old hash.
         */
        @Override
        public int hashCode() {
            int result = getRoom_id() != null ? getRoom_id().hashCode() : 0;
            result = 31 * result + (quchai_id != null ? quchai_id.hashCode() : 0);
            result = 31 * result + (theme != null ? theme.hashCode() : 0);
            result = 31 * result + getStatus();
            result = 31 * result + getQuchai_result();
            result = 31 * result + (option_one != null ? option_one.hashCode() : 0);
            result = 31 * result + (option_two != null ? option_two.hashCode() : 0);
            result = 31 * result + (getOdds_one() != null ? getOdds_one().hashCode() : 0);
            result = 31 * result + (getOdds_two() != null ? getOdds_two().hashCode() : 0);
            result = 31 * result + getAmount_one();
            result = 31 * result + getAmount_two();
            result = 31 * result + getTotal_number();
            result = 31 * result + (isShowTimeDown ? 1 : 0);
            return result;
        }
    }


    /**
     * Declares no members, so an instance carries nothing beyond its type.
     */
    public static class RemoveQuchaiBean{
    }

}
