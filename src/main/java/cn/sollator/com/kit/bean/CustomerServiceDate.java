package cn.sollator.com.kit.bean;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts shown by the customer service dialog; also the reply of a mall order (status 1 ok).
 * showType picks the dialog's title and texts; clickListener hears the dialog's confirm button.
 */
public class CustomerServiceDate {
    private int status;
    private List<CustomerInfo> list;
    private transient int showType;
    private transient DialogInterface.OnClickListener clickListener;

    public CustomerServiceDate() {
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<CustomerInfo> list) {
        this.list = list;
    }

    public CustomerServiceDate(List<CustomerInfo> list) {
        this.list = list;
    }

    /** Never null, so the dialog can add it whole. */
    public List<CustomerInfo> getList() {
        return list != null ? list : new ArrayList<>();
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public DialogInterface.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
