/*
 * Shows the user's diamond balance and a grid of top-up packages, lets the user pick a package or
 * enter a custom amount, and starts payment. getData fetches the package data. setData updates the
 * balance and ratio on every response but rebuilds the list only when the server's version string
 * changes, each time appending a trailing custom-amount item. Selecting an item sets price, which
 * enables the pay button; payNow posts price and version and opens the returned web address.
 * Setting version to an empty string forces the next load to rebuild the list.
 */
package cn.sollator.com.app.sendgift;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.DiamondPayData;
import cn.brimetec.chat.kit.bean.PayDiamondInputDialogData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.KKPayResultData;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.mydialogkit.PayDiamondInputDialog;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.NumberAnimTextViewTypeface;
import cn.sollator.com.kit.widgets.ViewBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondPayView extends ViewBase implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.tv_diamond_num)
    NumberAnimTextViewTypeface tvDiamondNum;
    @BindView(R.id.tv_diamond_num2)
    TextView tvDiamondNum2;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.ll_live_type)
    LinearLayout llLiveType;
    @BindView(R.id.ll_page_type)
    LinearLayout llPageType;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private DiamondPayAdapter diamondPayAdapter;
    private List<DiamondPayData.PayListBean> list;
    private DiamondPayData diamondPayData;
    /**
     * 0 shows the live header layout and any other value shows the page header layout.
     */
    private int type;
    /**
     * Version of the list last shown; when a new response carries the same version, the rebuild is
     * skipped and the current selection stays.
     */
    private String version;
    private PayDiamondInputDialog payDiamondInputDialog;
    /**
     * Price of the selected item, sent as pay_money; while it is 0 the pay button stays disabled.
     */
    private int price;
    /**
     * Last balance written to the text views, so setDiamondNum touches them only on change; it
     * starts at 0, so a first balance of 0 leaves their text as it was.
     */
    private int diamondNum;

    public DiamondPayView(Context context) {
        super(context);
        init(null);
    }

    public DiamondPayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DiamondPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DiamondPayView);
        // Index 0 is the first DiamondPayView attribute; when it is absent, type stays 0.
        type = typedArray.getInteger(0, 0);
        typedArray.recycle();

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The same list instance is given to the adapter and later to diamondPayData, so all three
        // see the same items and selection flags.
        diamondPayAdapter = new DiamondPayAdapter(getContext(), list, this);
        recyclerView.setAdapter(diamondPayAdapter);

        if (type == 0) {
            llPageType.setVisibility(GONE);
            llLiveType.setVisibility(VISIBLE);
        } else {
            llPageType.setVisibility(VISIBLE);
            llLiveType.setVisibility(GONE);
        }

        // Retry taps on the error page reach onClick, which shows loading and fetches again.
        loadingLayout.setRetryListener(this);
    }

    public void getData() {
        AppService.Instance().commonGetRequest(AppService.GET_PAY_DIAMOND, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A null result or unparseable JSON is handled through onUiFailure, the same way
                // as a network error.
                if (result != null) {
                    DiamondPayData parsed = HandlerJsonUtils.handlerJson(result.toString(), DiamondPayData.class);
                    if (parsed != null) {
                        diamondPayData = parsed;
                        setData();
                        if (loadingLayout != null) {
                            loadingLayout.showContent();
                        }
                        return;
                    }
                }
                onUiFailure(0, "");
            }

            @Override
            public void onUiFailure(int errorType, String result) {
                // When data was already shown, a failure keeps the content and only shows a toast;
                // the error page appears only when nothing has loaded yet.
                if (diamondPayData != null) {
                    toast("");
                } else {
                    if (loadingLayout != null) {
                        loadingLayout.showError();
                    }
                }
            }
        });
    }

    private void setData() {
        if (diamondPayData != null) {
            String tmpV = diamondPayData.getVersion();
            int diamond_num = diamondPayData.getDiamond_num();
            int ratio = diamondPayData.getRatio();

            // Balance and ratio refresh on every response, even when the version check below
            // returns early.
            setDiamondNum(diamond_num);
            SPUtil.setUserDiamondNum(diamond_num);
            tvRatio.setText(String.format(UIUtils.getString(R.string.pay_ratio), ratio));

            // An empty or null version never matches, so such responses always rebuild the list.
            if (CommonUtils.StringNotNull(tmpV) && tmpV.equals(version)) {
                return;
            }
            version = tmpV;

            list.clear();
            if (CommonUtils.ListNotNull(diamondPayData.getPay_list()))
                list.addAll(diamondPayData.getPay_list());
            // The trailing blank item marked as last is the custom-amount entry drawn in the final
            // cell; when the server sends no packages, the list holds only this item.
            list.add(new DiamondPayData.PayListBean().setLast(true));
            diamondPayData.setPay_list(list);

            diamondPayAdapter.changeDataUi(list);
            // With real packages, the first one is selected without opening the input dialog; with
            // only the custom entry, price resets to 0 and the button is disabled.
            if (list.size() > 1) {
                closeInputDialog();
                select(0, false);
            } else {
                setPayNum(0);
            }
        } else {
            if (loadingLayout != null) {
                loadingLayout.showError();
            }
        }
    }

    private void setDiamondNum(int diamond_num) {
        if (diamondNum != diamond_num) {
            diamondNum = diamond_num;

            tvDiamondNum.setNoDotString(String.valueOf(diamond_num));
            tvDiamondNum2.setText(MoneyUtils.rahToStrNum(diamond_num));
        }
    }

    /**
     * version is cleared at once, but the data reset and loading state happen 300 ms later on the
     * posted task.
     */
    public void clearData() {
        version = "";
        MyApp.postDelayed(() -> {
            diamondPayData = null;
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
        }, 300);
    }

    /**
     * Clearing version makes the next response rebuild the list and select the first package
     * again.
     */
    public void diamondDone() {
        version = "";
        getData();
    }

    @OnClick({R.id.tv_kkpay_detail, R.id.tv_pay_course, R.id.btn_pay_now, R.id.tv_customer_service})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_kkpay_detail:
                startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", diamondPayData.getKkpay_introduce()}));
                break;
            case R.id.tv_pay_course:
                startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", diamondPayData.getKkpay_course()}));
                break;
            case R.id.btn_pay_now:
                payNow();
                break;
            case R.id.tv_customer_service:
                AppService.Instance().customerService((RRActivity) getActivity(), 0, 1);
                break;
        }
    }

    private void payNow() {
        // A second tap within the fast-click window is ignored.
        if (CommonUtils.isFastClick()) return;
        else {
            // A stored room id blocks payment with a notice before any request is sent.
            if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
                toast(UIUtils.getString(R.string.anchor_nonpayment));
                return;
            }

            showDialog("", false, false);
            Map<String, Object> map = new HashMap<>();
            map.put("pay_money", String.valueOf(price));
            // Sends the version of the package data currently held along with the chosen price.
            map.put("version_code", diamondPayData.getVersion());

            AppService.Instance().commonPostRequest(AppService.SAVE_PAY_DIAMOND, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object result) {
                    closeDialog();
                    if (result != null) {
                        KKPayResultData parentData = HandlerJsonUtils.handlerJson(result.toString(), KKPayResultData.class);
                        if (parentData != null && CommonUtils.StringNotNull(parentData.getNavurl())) {
                            // Clearing version makes the next load rebuild the list and reset the
                            // selection.
                            version = "";
                            IntentUtils.gotoDefaultWeb(getCtrl(), CommonUtils.getFinallyUrl(parentData.getNavurl()));
                            return;
                        }
                    }
                    // A success response without a navigation URL is treated as a failure of type
                    // -1.
                    onUiFailure(-1, "");
                }

                @Override
                public void onUiFailure(int errorType, String result) {
                    closeDialog();
                    toast(result);
                    // Error type 10 shows loading and reloads the package data; other errors only
                    // show the message.
                    if (errorType == 10) {
                        if (loadingLayout != null) {
                            loadingLayout.showLoading();
                        }
                        getData();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        select(position, true);
    }

    /**
     * isC is true for user taps, and only then does choosing the last item open the amount dialog,
     * so selecting it after input does not reopen the dialog. Every item's flag is rewritten,
     * leaving at most one selected. price then follows the chosen item, which is 0 for a custom
     * entry that has not been filled in yet.
     */
    private void select(int position, boolean isC) {
        // Out-of-range positions are ignored and the current selection stays.
        if (CommonUtils.ListNotNull(list) && list.size() > position) {
            if (isC && position == list.size() - 1) {
                showInputDialog();
            }
            DiamondPayData.PayListBean des = null;
            for (int i = 0; i < list.size(); i++) {
                DiamondPayData.PayListBean ob = list.get(i);
                if (ob != null) {
                    ob.setSelect(position == i);
                    if (ob.isSelect()) {
                        des = ob;
                    }
                }
            }

            diamondPayAdapter.changeDataUi(list);
            if (des != null) {
                setPayNum(des.getPrice());
            }
        }
    }

    private void setPayNum(int num) {
        price = num;
        // The button becomes clickable, with the primary color, only for a positive amount.
        CommonUtils.setCommClickable(btnPayNow, num > 0, R.color.colorPrimary, R.color.orange20);
        if (num > 0) {
            btnPayNow.setText(String.format(UIUtils.getString(R.string.pay_now_num), num));
        } else {
            btnPayNow.setText(UIUtils.getString(R.string.pay_now_num1));
        }
    }

    private void showInputDialog() {
        if (payDiamondInputDialog == null) {
            payDiamondInputDialog = new PayDiamondInputDialog(getContext());
        }
        // The dialog is created once and reused; its result comes back through setInputNum.
        payDiamondInputDialog.showDialog(new PayDiamondInputDialogData(diamondPayData, this::setInputNum));
    }

    public void closeInputDialog() {
        if (payDiamondInputDialog != null && payDiamondInputDialog.isShowing()) {
            payDiamondInputDialog.dismiss();
        }
    }

    /**
     * Expects four values in order: price, diamond count, bonus multiplier and first-pay bonus.
     * They are written into the trailing custom item, which is then selected, and arrays of any
     * other length are ignored. Example: {100, 1000, 0, 0} sets price 100 and enables the pay
     * button.
     */
    private void setInputNum(Integer[] data) {
        if (data != null && data.length == 4 && CommonUtils.ListNotNull(list)) {
            DiamondPayData.PayListBean ob = list.get(list.size() - 1);
            ob.setPrice(data[0]);
            ob.setDiamond_num(data[1]);
            ob.setDonate_mul(data[2]);
            ob.setFirst_pay_donate(data[3]);

            select(list.size() - 1, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        getData();
    }

    @Override
    public void afterViews(View view) {

    }

    @Override
    public int getViewId() {
        return R.layout.view_diamond_pay;
    }
}
