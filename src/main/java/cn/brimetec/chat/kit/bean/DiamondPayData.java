/*
 * Describes a diamond purchase offer: a list of price tiers, plus text, version and ratio fields,
 * and it inherits a diamond count and user id from DiamondPayParentData. Each PayListBean tier has
 * its own diamond count, price and bonus numbers, along with two flags, isLast and isSelect, that
 * callers set.
 */
package cn.brimetec.chat.kit.bean;

import java.util.List;

public class DiamondPayData extends DiamondPayParentData{

    private String kkpay_course;
    private String version;
    private String kkpay_introduce;
    private int ratio;
    /**
     * Stays null until it is set or filled, because no default list is created.
     */
    private List<PayListBean> pay_list;

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getKkpay_introduce() {
        return kkpay_introduce;
    }

    public void setKkpay_introduce(String kkpay_introduce) {
        this.kkpay_introduce = kkpay_introduce;
    }

    public String getKkpay_course() {
        return kkpay_course;
    }

    public void setKkpay_course(String kkpay_course) {
        this.kkpay_course = kkpay_course;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<PayListBean> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<PayListBean> pay_list) {
        this.pay_list = pay_list;
    }

    /**
     * A static nested class, so a tier holds no reference to its DiamondPayData.
     */
    public static class PayListBean {

        /**
         * This is the tier's own count and is separate from the inherited
         * DiamondPayParentData.diamond_num on the outer object, because PayListBean extends
         * nothing.
         */
        private int diamond_num;
        private int first_pay_donate;
        private int donate_mul;
        private int price;
        /**
         * isLast and isSelect start false and are only changed through their setters.
         */
        private boolean isLast;
        private boolean isSelect;

        public boolean isLast() {
            return isLast;
        }

        /**
         * Returns the same instance, so a call such as new PayListBean().setLast(true) can be
         * chained; PayListBean.this is simply this here.
         */
        public PayListBean setLast(boolean last) {
            isLast = last;
            return PayListBean.this;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Returns void, unlike setLast, so it cannot be chained.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getDiamond_num() {
            return diamond_num;
        }

        public void setDiamond_num(int diamond_num) {
            this.diamond_num = diamond_num;
        }

        public int getFirst_pay_donate() {
            return first_pay_donate;
        }

        public void setFirst_pay_donate(int first_pay_donate) {
            this.first_pay_donate = first_pay_donate;
        }

        public int getDonate_mul() {
            return donate_mul;
        }

        public void setDonate_mul(int donate_mul) {
            this.donate_mul = donate_mul;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
