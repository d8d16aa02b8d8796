/*
 * Shows a list of customer-service contacts in a dialog and acts on the one tapped. The
 * constructor picks the title, header padding, button text and list height from the data's show
 * type, then hands the contact list to the adapter. The adapter reports taps back through
 * onItemClick. A type 1 contact opens a private conversation once the user is logged in, and a
 * type 2 contact copies its contact text. The OK button closes the dialog before calling the
 * caller's listener. The constructor body uses the bound views at once, so they must already be
 * bound by initView when super(activity) returns.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.ContactCustomerServiceAdapter;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.me.OrderDetailActivity;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.CustomerInfo;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.widgets.MyMaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContactCustomerServiceDialog extends DialogCommBase implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.recyclerView)
    MyMaxHeightRecyclerView recyclerView;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.button_ok)
    TextView button_ok;
    @BindView(R.id.orderNotice_TV)
    TextView orderNotice_TV;
    private ContactCustomerServiceAdapter adapter;
    /**
     * The adapter receives this same list instance, and onItemClick reads from it by position, so
     * the list must only be refilled in place and never replaced.
     */
    private List<CustomerInfo> list = new ArrayList<>();
    private RRActivity activity;
    private View view;
    /**
     * Type 1 shows the order notice and runs an extra activity-manager step after a conversation
     * starts. Type 2 uses a taller list of 330 dp. Any other value gets the default layout.
     */
    private final int showType;

    protected int getViewLayoutId() {
        return R.layout.dialog_contact_customer_service;
    }

    public ContactCustomerServiceDialog(RRActivity activity, CustomerServiceDate data) {
        super(activity);
        this.activity = activity;
        // Dismisses first and then reports the button id, so the caller's listener runs with the
        // dialog already closed.
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
                if (data.getClickListener() != null) {
                    data.getClickListener().onClick(ContactCustomerServiceDialog.this, button_ok.getId());
                }
            }
        });
        showType = data.getShowType();
        // Only the top and bottom header padding change between types: 23/15 for type 1, 30/15 for
        // type 2 and 23/23 otherwise.
        if (showType == 1) {
            UIUtils.setPadding(getContext(), title_LL, 0, 23, 0, 15);
            title.setText(UIUtils.getString(R.string.exchange_success));
            orderNotice_TV.setVisibility(View.VISIBLE);
            button_ok.setText(UIUtils.getString(R.string.confirm));
            recyclerView.setMyMaxHeight(UIUtils.dip2px(220));
        } else if (showType == 2) {
            UIUtils.setPadding(getContext(), title_LL, 0, 30, 0, 15);
            title.setText(UIUtils.getString(R.string.open_account_service));
            button_ok.setText(UIUtils.getString(R.string.ok));
            recyclerView.setMyMaxHeight(UIUtils.dip2px(330));
        } else {
            UIUtils.setPadding(getContext(), title_LL, 0, 23, 0, 23);
            title.setText(UIUtils.getString(R.string.contact_customer_service));
            button_ok.setText(UIUtils.getString(R.string.ok));
            recyclerView.setMyMaxHeight(UIUtils.dip2px(220));
        }
        // The adapter is created over the still-empty list, with this dialog as its item-click
        // listener, before the list is filled and pushed with changeDataUi.
        adapter = new ContactCustomerServiceAdapter(getMyContext(), list, this);
        adapter.setShowType(showType);
        recyclerView.setAdapter(adapter);
        list.clear();
        list.addAll(data.getList());
        adapter.changeDataUi(list);
    }

    @Override
    public void initView() {
        view = setView(getViewLayoutId());
        ButterKnife.bind(this, view);
        setCancelable(true);
        // The back key can close the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
    }

    /**
     * Does not show this dialog; it queues a common two-button dialog at level THREE through
     * MyDialogManager.
     */
    public void showDialog(String title, String msg, String leftStr, String rightStr, View.OnClickListener left, View.OnClickListener right) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(title, msg, leftStr, rightStr, left, right));
    }

    /**
     * Dismisses only when the dialog is showing, so repeated clicks do nothing extra.
     */
    public void myDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    @Deprecated
    public void show() {
        super.show();
    }

    public ContactCustomerServiceDialog mSetCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }

    public ContactCustomerServiceDialog mSetCanceledOnTouchOutside(boolean isCanceled) {
        setCanceledOnTouchOutside(isCanceled);
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Every contact type except 2 needs a logged-in user. A type 3 item, for example, passes the
     * login check and then nothing else happens. The position is assumed to be within the list.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (activity == null) {
            return;
        }
        if (!CommonUtils.ListNotNull(list)) {
            return;
        }
        CustomerInfo item = list.get(position);
        if (item == null) {
            return;
        }
        if (item.getType() != 2) {
            if (!activity.checkLogin()) {
                return;
            }
        }

        if (item.getType() == 1) {
            // The dialog is dismissed only in the callback, so it stays open until the
            // conversation call reports back.
            AppService.startPrivateConversation(activity, item.getUser_id(), item.getIm_uid(), result -> {
                dismiss();
                if (showType == 1) {
                    MyActivityManager.getActivityManager().exceptActivity(OrderDetailActivity.class);
                }
            });
        } else if (item.getType() == 2) {
            CommonUtils.copyText(getContext(), item.getContact(), UIUtils.getString(R.string.copy_already));
        }
    }
}
