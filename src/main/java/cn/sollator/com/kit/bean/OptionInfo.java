/*
 * Holds a user's option switches as int fields, each with a getter and setter, and adds boolean
 * helpers for five of them that treat only the value 1 as on. The setters accept any int, so the
 * raw getter and the boolean helper can differ in what they suggest.
 */
package cn.sollator.com.kit.bean;

public class OptionInfo {
    /**
     * push_private, follow_privacy, fans_privacy, badge, lately_anchor and week_contribution have
     * no boolean helper, so callers compare their raw ints themselves.
     */
    private int push;
    private int follow_privacy;
    private int fans_privacy;
    private int push_match;
    private int push_room;
    private int push_plan;
    private int push_private;
    private int badge;//消息角标
    private int lately_anchor;//是否显示最近关注的主播
    private int week_contribution;//是否显示周贡献榜
    private int products_exchange;//是否显示积分兑换商品

    public int getProducts_exchange() {
        return products_exchange;
    }

    /**
     * True only when the value is exactly 1; 0, 2 and -1 all give false.
     */
    public boolean isProductsExchange(){
       return products_exchange == 1;
    }
    /**
     * Any int is stored as given, so after setProducts_exchange(2) the getter returns 2 while
     * isProductsExchange returns false.
     */
    public void setProducts_exchange(int products_exchange) {
        this.products_exchange = products_exchange;
    }

    /**
     * Same rule as isProductsExchange: only 1 counts as enabled, and any other stored value reads
     * as off.
     */
    public boolean isPush(){
        return push == 1;
    }
    public boolean isPushMatch(){
        return push_match == 1;
    }
    public boolean isPushRoom(){
        return push_room == 1;
    }
    public boolean isPushPlan(){
        return push_plan == 1;
    }
    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getPush_match() {
        return push_match;
    }

    public void setPush_match(int push_match) {
        this.push_match = push_match;
    }

    public int getPush_room() {
        return push_room;
    }

    public void setPush_room(int push_room) {
        this.push_room = push_room;
    }

    public int getFollow_privacy() {
        return follow_privacy;
    }

    public void setFollow_privacy(int follow_privacy) {
        this.follow_privacy = follow_privacy;
    }

    public int getFans_privacy() {
        return fans_privacy;
    }

    public void setFans_privacy(int fans_privacy) {
        this.fans_privacy = fans_privacy;
    }

    public int getPush_plan() {
        return push_plan;
    }

    public void setPush_plan(int push_plan) {
        this.push_plan = push_plan;
    }

    public int getPush_private() {
        return push_private;
    }

    public void setPush_private(int push_private) {
        this.push_private = push_private;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getLately_anchor() {
        return lately_anchor;
    }

    public void setLately_anchor(int lately_anchor) {
        this.lately_anchor = lately_anchor;
    }

    public int getWeek_contribution() {
        return week_contribution;
    }

    public void setWeek_contribution(int week_contribution) {
        this.week_contribution = week_contribution;
    }
}
