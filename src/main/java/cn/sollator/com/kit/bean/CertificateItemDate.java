package cn.sollator.com.kit.bean;

/**
 * Coupon that can be used for a mall order (URL_GET_SHOP_COUPONS); is_product 1 means usable for
 * this product. selected is the user's pick and is not sent by the backend.
 */
public class CertificateItemDate {
    private int id;
    private String title;
    private int is_product;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_product() {
        return is_product;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
