/*
 * A bottom sheet lists the coupons passed to showDialog and lets the user pick one of them. Each
 * showDialog call builds a fresh adapter over the given list. The selected flag lives on the
 * CertificateItemDate objects themselves, so a pick carries over when the caller passes the same
 * list again. A tap changes those shared items, posts the tapped one on the EventBus and then
 * closes the sheet.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.CertificateItemDate;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the coupons (securities) for a mall order. Only coupons with is_product 1 can be
 * picked. Tapping one toggles it (at most one is selected), posts it on the EventBus for the order
 * screen (OrderDetailActivity / ExchangeDetailActivity onStringEvent) and closes the sheet.
 */
public class CertificateListDialog extends DialogCommBase {

    private RecyclerView recyclerView;
    private View tvEmpty;

    public CertificateListDialog(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_certificate_list);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> myDismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A null list is treated as an empty one. An empty list shows the tv_empty text in place of
     * the list, but the sheet still opens.
     */
    public CertificateListDialog showDialog(List<CertificateItemDate> list) {
        List<CertificateItemDate> items = list != null ? list : new ArrayList<>();
        boolean empty = !CommonUtils.ListNotNull(items);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new CertificateAdapter(getContext(), items));
        show();
        return this;
    }

    /**
     * Both the close icon and a coupon tap close the sheet through this method, and the isShowing
     * check lets either one run when the sheet is already gone.
     */
    private void myDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    private class CertificateAdapter extends SimpleAdapter3<CertificateItemDate> {
        CertificateAdapter(Context context, List<CertificateItemDate> list) {
            super(context, list, R.layout.item_certificate);
        }

        @Override
        public void convert(ViewHolder holder, CertificateItemDate item, int position) {
            // An unusable coupon shows the noUse_TV label, hides its select icon, fades its title
            // to half alpha and ignores taps.
            boolean usable = item.getIs_product() == 1;
            holder.setText(R.id.title_TV, item.getTitle());
            holder.setVisible(R.id.noUse_TV, !usable);
            holder.setVisible(R.id.select_IV, usable);
            holder.setImageResource(R.id.select_IV, item.isSelected() ? R.drawable.icon_select_hot_check : R.drawable.icon_select_hot_uncheck);
            holder.getView(R.id.title_TV).setAlpha(usable ? 1f : 0.5f);
            holder.setOnClickListener(R.id.rootView, v -> {
                if (!usable) {
                    return;
                }
                // The new state is read before every flag is cleared, because clearing would also
                // reset this item. For example, tapping the coupon that is already selected gives
                // select false, so afterwards no coupon is selected.
                boolean select = !item.isSelected();
                for (CertificateItemDate other : mData) {
                    other.setSelected(false);
                }
                item.setSelected(select);
                notifyDataSetChanged();
                // The posted item carries its new isSelected value, so the order screen can tell a
                // pick from an unpick.
                EventBusUtil.post(item);
                myDismiss();
            });
        }
    }
}
