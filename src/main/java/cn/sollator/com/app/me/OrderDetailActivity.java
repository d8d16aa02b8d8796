/*
 * Shows a confirm-order screen for one shop item passed in the launching bundle, reloads its
 * details from the server, and lets the user pick an address, platform account, coupon and remarks
 * before exchanging the item. afterViews reads the item, then getGoodsInfo fetches fresh data,
 * sets buyType and drives showBuyButton, setAddress, setPlatform and, for types 2 and 3, a silent
 * getCertificateList. The fields shopItem, selectedCertificate, count, price and remarks are
 * shared across these steps. Coupon choices arrive as an EventBus event, and address, platform and
 * remarks come back through onActivityResult with request codes 1001, 1002 and 1000. Paying runs
 * checkPayPassword, verifyOrder, the pay-password status request, checkPayToken's dialog and
 * finally exchangeOrder, in that order.
 */
package cn.sollator.com.app.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.wildfirechat.UIUtils;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.Address;
import cn.sollator.com.kit.bean.CertificateItemDate;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.bean.PayPasswordDialogData;
import cn.sollator.com.kit.bean.PayPasswordStatusData;
import cn.sollator.com.kit.bean.PlatformData;
import cn.sollator.com.kit.bean.ShopItem;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.DINProMediumTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that commTitle.init can take this activity as the title bar
 * listener; onClick reacts only to R.id.tv_function.
 */
public class OrderDetailActivity extends RRActivity implements View.OnClickListener {
    /**
     * Set to true on the first successful goods load and never reset; once true, onUiFailure only
     * finishes the refresh, so a failed reload does not replace content already shown with an
     * empty or error state.
     */
    boolean dataReady = false;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.price_item_TV)
    DINProMediumTextView priceItemTV;
    @BindView(R.id.tv_goods_describe)
    TextView tvGoodsDescribe;
    @BindView(R.id.certificate_TV)
    TextView certificateTV;
    @BindView(R.id.sl_select_certificate)
    ShadowLayout slSelectCertificate;
    /**
     * Coupon the user has chosen, or null. It is set by onStringEvent, kept by getCertificateList
     * only while its id is still in the fetched list, and cleared after exchange failure codes 6
     * or 7. When non-null, verifyOrder and exchangeOrder send shop_type 2 with coupons_id, and
     * showBuyButton shows a price of "0".
     */
    CertificateItemDate selectedCertificate = null;

    @BindView(R.id._tv_order_remarks)
    TextView TvOrderRemarks;
    @BindView(R.id.ll_address_content)
    LinearLayout llAddressContent;
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_take_goods_name)
    TextView tvTakeGoodsName;
    @BindView(R.id.tv_take_goods_phone)
    TextView tvTakeGoodsPhone;
    @BindView(R.id.tv_take_goods_address)
    TextView tvTakeGoodsAddress;
    @BindView(R.id.btn_go_pay)
    Button btn_go_pay;
    @BindView(R.id.ll_gold_content)
    LinearLayout llGoldContent;
    @BindView(R.id.price_TV)
    DINProMediumTextView priceTV;
    @BindView(R.id.chooseCertificate_LL)
    LinearLayout chooseCertificateLL;
    @BindView(R.id.sl_support_certificate)
    ShadowLayout slSupportCertificate;
    @BindView(R.id.choose_platform_LL)
    LinearLayout choosePlatformLL;
    @BindView(R.id.platform_TV)
    TextView platformTV;

    /**
     * Taken from the bundle item in afterViews and sent as shop_id in every goods, coupon, verify
     * and exchange request.
     */
    private String goodsId;
    /**
     * Replaced by every successful getGoodsInfo. Address and platform edits are stored on this
     * object, so a reload swaps them for whatever the server returns.
     */
    private ShopItem shopItem;
    /**
     * Display string of gold_num, for example gold_num 300 gives "300". showBuyButton shows it
     * when no coupon applies.
     */
    private String price;
    /**
     * Returned by the remarks screen. exchangeOrder sends it only when non-empty.
     */
    private String remarks;
    /**
     * Item type from the server. 1 shows only the gold section, 2 shows only the coupon chooser
     * and blocks paying without a coupon, and 3 shows both.
     */
    private int buyType;


    @Override
    public int getViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void afterViews() {

        // Without a bundle, or without a ShopItem under "data", there is no shop id to load, so
        // the screen closes before any request is made.
        Bundle bundle = getBundleParams();
        if (bundle == null) {
            finish();
            return;
        }
        shopItem = bundle.getParcelable("data");
        if (shopItem == null) {
            finish();
            return;
        }
        goodsId = shopItem.getId();
        // Passes this activity as the listener, so a tap on the title's function view reaches
        // onClick and opens customer service.
        commTitle.init(UIUtils.getString(R.string.confirm_order), "", "", R.drawable.icon_customer_service, this);
        // Retry from the error or empty state puts the spinner back before reloading.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getGoodsInfo();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGoodsInfo();
            }
        });
        // Pull-to-refresh and load-more start disabled. Each load response calls openRefresh and
        // then disables load-more again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        loadingLayout.showLoading();
        getGoodsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reload without a completion callback, used for the first load, retry, pull-to-refresh and
     * the reloads after failed orders.
     */
    void getGoodsInfo() {
        getGoodsInfo(null);
    }

    /**
     * Fetches shop info by shop_id and rebuilds the whole screen from the parsed ShopItem. price
     * and buyType are assigned before showBuyButton because it reads both. The optional callback
     * runs only after a non-null item has been shown; a null parse shows the empty state and skips
     * it.
     */
    void getGoodsInfo(SucceedCallBackListener<ShopItem> callBackListener) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                dataReady = true;
                refreshLayout.finishRefresh();
                shopItem = HandlerJsonUtils.handlerJson(obj.toString(), ShopItem.class);
                if (shopItem != null) {
                    GlideUtil.loadRoundedImage(ivGoodsPic.getContext(), shopItem.getImg(), ivGoodsPic, UIUtils.dip2px(5), R.drawable.shape_goods_item_def_image);
                    tvGoodsName.setText(shopItem.getTitle());
                    tvGoodsDescribe.setText(shopItem.getIntroduction());
                    // priceItemTV keeps the full gold price even when a coupon zeroes priceTV,
                    // because checkPayPassword reads the number back from priceItemTV's text.
                    price = String.valueOf(shopItem.getGold_num());
                    priceItemTV.setText(price);
                    // Stores the server coin count locally. A successful gold purchase in
                    // exchangeOrder later subtracts gold_num from this stored value.
                    SPUtil.setUserCoinNum(shopItem.getCoin_num());
                    buyType = shopItem.getType();
                    showBuyButton();
                    setAddress();
                    setPlatform();
                    btn_go_pay.setVisibility(View.VISIBLE);
                    // Section visibility by type: 1 shows gold and hides both coupon views; 2
                    // hides gold and shows the coupon badge and chooser; 3 shows gold and the
                    // chooser without the badge. Any other type leaves the sections as they were.
                    if (buyType == 1) {
                        llGoldContent.setVisibility(View.VISIBLE);
                        slSupportCertificate.setVisibility(View.GONE);
                        chooseCertificateLL.setVisibility(View.GONE);
                    } else if (buyType == 2) {
                        llGoldContent.setVisibility(View.GONE);
                        slSupportCertificate.setVisibility(View.VISIBLE);
                        chooseCertificateLL.setVisibility(View.VISIBLE);
                    } else if (buyType == 3) {
                        llGoldContent.setVisibility(View.VISIBLE);
                        slSupportCertificate.setVisibility(View.GONE);
                        chooseCertificateLL.setVisibility(View.VISIBLE);
                    }
                    // Only a flag value of 1 shows each section; checkPayPassword uses the same
                    // two flags to decide which inputs are required.
                    llAddressContent.setVisibility(shopItem.getNeed_address() == 1 ? View.VISIBLE : View.GONE);
                    choosePlatformLL.setVisibility(shopItem.getNeed_platform() == 1 ? View.VISIBLE : View.GONE);
                    // A silent coupon fetch, with no dialog, refreshes the usable-count label and
                    // drops a selection the server no longer lists.
                    if (buyType == 2 || buyType == 3) {
                        getCertificateList(false);
                    }
                    loadingLayout.showContent();
                    if (callBackListener != null) {
                        callBackListener.succeedCallBack(shopItem);
                    }
                } else {
                    loadingLayout.showEmpty();
                }
                // Runs after both the content and the empty branch, so pull-to-refresh is set up
                // the same way either way.
                openRefresh(refreshLayout, loadingLayout);
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Once data is shown, a failed refresh only finishes the refresh. For codes other
                // than 0 and 41414, the refresh is finished but the loading layout keeps its current state.
                refreshLayout.finishRefresh();
                if (dataReady) {
                    return;
                }
                // 0: no network, 41414: request exception
                if (code == 0) {
                    loadingLayout.setEmptyImage(R.drawable.no_network);
                    loadingLayout.setEmptyText(msg);
                    loadingLayout.showEmpty();
                    openRefresh(refreshLayout, loadingLayout);
                    refreshLayout.setEnableLoadMore(false);
                } else if (code == NumberConstants.REQUEST_OTHER_ERROR) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_function) {
            customerService();
        }
    }

    void customerService() {
        AppService.Instance().customerService(this, 1, 0);
    }

    /**
     * Number of coupons with is_product 1 from the last list load. onStringEvent reuses it to
     * restore the label after a coupon is deselected.
     */
    int count = 0;

    /**
     * Fetches this shop's coupons, recounts the usable ones and marks the current selection in the
     * list when its id is still present. For example, with three coupons, two having is_product 1,
     * and the selected id missing, the selection is cleared, the label reads 2 followed by
     * can_use_count, and showBuyButton reruns so a type 2 item disables paying. When isShowDialog
     * is true the marked list goes to the dialog manager; on failure a toast appears only then.
     */
    void getCertificateList(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_SHOP_COUPONS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<CertificateItemDate> certificateItemDateList = HandlerJsonUtils.handlerJson(obj.toString(), CertificateItemDate.class);
                // Becomes true when the current selection's id is found in the fetched list.
                boolean isNoSelect = false;
                count = 0;
                for (CertificateItemDate certificateItemDate : certificateItemDateList) {
                    if (certificateItemDate.getIs_product() == 1) {
                        count++;
                    }
                    if (selectedCertificate != null && selectedCertificate.getId() == certificateItemDate.getId()) {
                        certificateItemDate.setSelected(true);
                        isNoSelect = true;
                    }
                }
                if (!isNoSelect) {
                    selectedCertificate = null;
                    if (count > 0) {
                        certificateTV.setText(count + UIUtils.getString(R.string.can_use_count));
                        certificateTV.setTextColor(UIUtils.getColor(R.color.black_333));
                    } else {
                        certificateTV.setText(UIUtils.getString(R.string.no_use));
                        certificateTV.setTextColor(UIUtils.getColor(R.color.gray7));
                    }
                    certificateTV.setVisibility(View.VISIBLE);
                    slSelectCertificate.setVisibility(View.GONE);
                    showBuyButton();
                } else {
                    certificateTV.setVisibility(View.GONE);
                    slSelectCertificate.setVisibility(View.VISIBLE);
                }
                if (isShowDialog)
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CertificateListDialog, certificateItemDateList);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (isShowDialog)
                    toast(msg);
            }
        });
    }

    /**
     * Always refetches before opening the dialog, so the marks and counts it shows match the
     * server.
     */
    @OnClick(R.id.chooseCertificate_LL)
    void chooseCertificate_LL() {
        getCertificateList(true);
    }

    /**
     * Passes the current address so the editor can prefill it. The result returns as request 1001
     * in onActivityResult.
     */
    @OnClick(R.id.choose_address_LL)
    void choose_address_LL() {
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getAddress() != null) {
            bundle.putParcelable("data", shopItem.getAddress());
        }
        startClassForResult(MyApp.getMyString(R.string.AddAddressActivity), null, 1001, true, bundle);
    }


    /**
     * Receives a coupon from the certificate dialog on the main thread. A selected coupon is
     * stored and its badge shown. A deselected one clears the selection and restores the count
     * label exactly as getCertificateList does. Either way showBuyButton reruns so the price and
     * pay button follow the choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(CertificateItemDate date) {
        if (date.isSelected()) {
            selectedCertificate = date;
            slSelectCertificate.setVisibility(View.VISIBLE);
            certificateTV.setVisibility(View.GONE);
        } else {
            selectedCertificate = null;
            slSelectCertificate.setVisibility(View.GONE);
            certificateTV.setVisibility(View.VISIBLE);
            if (count > 0) {
                certificateTV.setText(count + UIUtils.getString(R.string.can_use_count));
                certificateTV.setTextColor(UIUtils.getColor(R.color.black_333));
            } else {
                certificateTV.setText(UIUtils.getString(R.string.no_use));
                certificateTV.setTextColor(UIUtils.getColor(R.color.gray7));
            }
        }
        showBuyButton();
    }

    /**
     * Sets the shown price and the pay button from buyType and selectedCertificate. Type 2 without
     * a coupon shows "0", the coupon-only text and a disabled button. Types 2 or 3 with a coupon
     * show "0" with paying enabled. Otherwise the gold price is shown; for example, type 3 with
     * gold 300 and no coupon shows "300". It returns early until an item is loaded.
     */
    void showBuyButton() {
        if (shopItem == null)
            return;
        if (buyType == 2 && selectedCertificate == null) {
            priceTV.setText("0");
            btn_go_pay.setText(UIUtils.getString(R.string.this_good_only_support_securities));
            CommonUtils.setCommClickable(btn_go_pay, false, R.color.colorPrimary, R.color.red_ffa);
        } else {
            if ((buyType == 2 || buyType == 3) && selectedCertificate != null) {
                priceTV.setText("0");
            } else
                priceTV.setText(price);
            btn_go_pay.setText(UIUtils.getString(R.string.go_pay));
            CommonUtils.setCommClickable(btn_go_pay, true);
        }
    }


    /**
     * Opens the remarks editor with the current remarks under "data". onActivityResult handles
     * request 1000, and only once an item is loaded.
     */
    @OnClick(R.id.ll_order_remarks)
    void ll_order_remarks() {
        if (shopItem != null)
            startClassForResult(MyApp.getMyString(R.string.OrderRemarksActivity), (IntentUtils.getHashObj(new String[]{"data", remarks})), 1000);
    }

    @OnClick(R.id.btn_go_pay)
    void btn_go_pay() {
        checkPayPassword();
    }

    /**
     * Pay entry point. Fast repeated taps are dropped. When an item is loaded, need_address 1
     * requires an address whose province, city, area and detail joined are non-empty, the same
     * join setAddress uses. need_platform 1 requires non-empty platform and account. Only after
     * these checks does the loading dialog open and verifyOrder start.
     */
    private void checkPayPassword() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (shopItem != null) {
            if (shopItem.getNeed_address() == 1) {
                if (shopItem.getAddress() == null) {
                    toast(UIUtils.getString(R.string.please_fill_consignee_info));
                    return;
                } else {
                    Address address = shopItem.getAddress();
                    if (TextUtils.isEmpty(
                            ((CommonUtils.StringNotNull(address.getProvince()) ? address.getProvince() : "")
                                    + (CommonUtils.StringNotNull(address.getCity()) ? address.getCity() : "")
                                    + (CommonUtils.StringNotNull(address.getArea()) ? address.getArea() : "")
                                    + (CommonUtils.StringNotNull(address.getDetailed_address()) ? address.getDetailed_address() : "")))) {
                        toast(UIUtils.getString(R.string.please_fill_consignee_info));
                        return;
                    }
                }
            }
            if (shopItem.getNeed_platform() == 1) {
                if (shopItem.getPlatform_data() == null || TextUtils.isEmpty(shopItem.getPlatform_data().getPlatform()) || TextUtils.isEmpty(shopItem.getPlatform_data().getAccount())) {
                    toast(UIUtils.getString(R.string.please_fill_platform_account));
                    return;
                }
            }
        }
        // The loading dialog stays open through verifyOrder's success and is closed by the
        // pay-password status callbacks, or by verifyOrder's failure path.
        showDialog();
        verifyOrder(new SucceedCallBackListener<Boolean>() {
            @Override
            public void succeedCallBack(@Nullable Boolean o) {
                AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object obj) {
                        closeDialog();
                        PayPasswordStatusData statusData = HandlerJsonUtils.handlerJson(obj.toString(), PayPasswordStatusData.class);
                        // A null status parse closes the dialog and does nothing more.
                        if (statusData != null) {
                            // paypwd 1 means a password is set, so checkPayToken gets the gold
                            // price parsed from priceItemTV and the server's coin_num; any other
                            // value offers a dialog that opens the password setup.
                            if (statusData.getPaypwd() == 1) {
                                checkPayToken(NumberUtils.stringToInt(priceItemTV.getText().toString().trim()), statusData.getCoin_num());
                            } else {
                                final SimpleDialogData dialogData = new SimpleDialogData(UIUtils.getString(R.string.sorry_you_havent_set_pay_password), UIUtils.getString(R.string.goto_setting),
                                        (view) -> {
                                            gotoSetPayPassword();
                                        });
                                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, dialogData);
                            }
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        closeDialog();
                        toast(msg);
                    }
                });
            }
        });
    }

    /**
     * Pre-checks the order with the fields exchangeOrder sends, apart from the pay token and
     * remarks: shop_type 2 with coupons_id when a coupon is chosen, otherwise 1. It reads
     * shopItem, so it needs a loaded item. On success the response is cast to Boolean and passed
     * on; the caller ignores its value. On failure the dialog closes, the message is toasted, and
     * code 6 reloads the goods.
     */
    private void verifyOrder(SucceedCallBackListener<Boolean> callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", goodsId);
        map.put("need_address", shopItem.getNeed_address());
        map.put("need_platform", shopItem.getNeed_platform());
        if (selectedCertificate != null) {
            map.put("shop_type", 2);
            map.put("coupons_id", selectedCertificate.getId());
        } else
            map.put("shop_type", 1);
        AppService.Instance().commonPostRequest(AppService.VERIFY_ORDER_INFO, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                callBackListener.succeedCallBack((Boolean) obj);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                if (code == 6) {
                    getGoodsInfo();
                }
            }
        });
    }

    /**
     * Chooses payType 1 for type 2, or for type 3 with a coupon, and 0 otherwise. For example,
     * type 3 with a coupon gives 1, and without one gives 0. The dialog gets the price and coin
     * strings with checkMoney off, and the token it returns goes to exchangeOrder with the same
     * price.
     */
    private void checkPayToken(int priceValue, String coinNum) {
        int payType = 0;
        if (buyType == 2 || (buyType == 3 && selectedCertificate != null)) {
            payType = 1;
        }
        PayPasswordDialogData date = new PayPasswordDialogData(payType, String.valueOf(priceValue), coinNum, payToken -> exchangeOrder(priceValue, payToken));
        date.checkMoney = false;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, date);
    }

    /**
     * Submits the exchange with the pay token in both the body as pay_token and the header as
     * pay-token. Remarks are added only when non-empty. Status 1 counts as success; any other
     * status toasts exchange_fail.
     */
    void exchangeOrder(int priceValue, String payToken) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", goodsId);
        map.put("need_address", shopItem.getNeed_address());
        map.put("need_platform", shopItem.getNeed_platform());

        if (selectedCertificate != null) {
            map.put("shop_type", 2);
            map.put("coupons_id", selectedCertificate.getId());
        } else
            map.put("shop_type", 1);
        map.put("pay_token", payToken);
        if (CommonUtils.StringNotNull(remarks))
            map.put("remarks", remarks);
        Map<String, String> headers = new HashMap<>();
        headers.put("pay-token", payToken);
        AppService.Instance().commonPostRequest(AppService.URL_ExchangeOrder, map, headers, false, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                CustomerServiceDate customerServiceDate = HandlerJsonUtils.handlerJson(obj.toString(), CustomerServiceDate.class);
                if (customerServiceDate.getStatus() == 1) {
                    // Only a gold purchase without a coupon deducts locally: stored 1000 with
                    // gold_num 300 leaves 700.
                    if (selectedCertificate == null)
                        SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() - shopItem.getGold_num());
                    customerServiceDate.setShowType(1);
                    // The result dialog's OK button closes this screen; other buttons leave it
                    // open.
                    customerServiceDate.setClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == R.id.button_ok) {
                                finish();
                            }
                        }
                    });
                    new ContactCustomerServiceDialog(getActivity(), customerServiceDate).show();
                } else {
                    toast(UIUtils.getString(R.string.exchange_fail));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                // Code 1101 reloads the goods and then shows a pay-password dialog with payType 0,
                // the fresh gold and coin values and a null callback, so no exchange follows from
                // that dialog. The return skips the toast.
                if (code == 1101) {
                    getGoodsInfo(new SucceedCallBackListener<ShopItem>() {
                        @Override
                        public void succeedCallBack(@Nullable ShopItem o) {
                            PayPasswordDialogData date = new PayPasswordDialogData(0, String.valueOf(shopItem.getGold_num()), String.valueOf(shopItem.getCoin_num()), null);
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, date);
                        }
                    });
                    return;
                }
                toast(msg);
                // Codes 6 and 7 clear the coupon before reloading, so the silent coupon fetch
                // resets the label and showBuyButton sees no selection.
                if (code == 6 || code == 7) {
                    selectedCertificate = null;
                    getGoodsInfo();
                }
            }
        });
    }

    /**
     * Opens the pay-password setup screen with type "0".
     */
    private void gotoSetPayPassword() {
        startClass(R.string.ChangePayPasswordActivity, IntentUtils.getHashObj(new String[]{"type", "0"}));
    }


    /**
     * Shows the address block only when the item has an address whose province, city, area and
     * detail joined are non-empty. For example, province "A" with the other parts null gives "A".
     * Otherwise the no-address hint is shown. A missing name or phone is shown blank.
     */
    private void setAddress() {

        if (shopItem == null || shopItem.getAddress() == null) {
            llHasAddress.setVisibility(View.GONE);
            tvNoAddress.setVisibility(View.VISIBLE);
        } else {
            Address address = shopItem.getAddress();
            String detailedAddress = (CommonUtils.StringNotNull(address.getProvince()) ? address.getProvince() : "")
                    + (CommonUtils.StringNotNull(address.getCity()) ? address.getCity() : "")
                    + (CommonUtils.StringNotNull(address.getArea()) ? address.getArea() : "")
                    + (CommonUtils.StringNotNull(address.getDetailed_address()) ? address.getDetailed_address() : "");
            if (CommonUtils.StringNotNull(detailedAddress)) {
                llHasAddress.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                String consignee = address.getConsignee();
                String mobile = address.getMobile();
                if (tvTakeGoodsName != null) {
                    tvTakeGoodsName.setText(!CommonUtils.StringNotNull(consignee) ? "" : consignee);
                }
                if (tvTakeGoodsPhone != null) {
                    tvTakeGoodsPhone.setText(!CommonUtils.StringNotNull(mobile) ? "" : mobile);
                }
                if (tvTakeGoodsAddress != null) {
                    tvTakeGoodsAddress.setText(!CommonUtils.StringNotNull(detailedAddress) ? "" : detailedAddress);
                }
            } else {
                llHasAddress.setVisibility(View.GONE);
                tvNoAddress.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Handles the three editors. Remarks need resultCode 1000 rather than RESULT_OK, and empty
     * remarks restore the gray placeholder. Address (1001) and platform (1002) results build new
     * objects from the intent extras, store them on shopItem and redraw. Both are ignored while
     * shopItem is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000 && data != null) {
            remarks = data.getStringExtra("data");
            if (CommonUtils.StringNotNull(remarks)) {
                TvOrderRemarks.setText(remarks);
                TvOrderRemarks.setTextColor(UIUtils.getColor(R.color.black_333));
            } else {
                TvOrderRemarks.setText(UIUtils.getString(R.string.not_remarks));
                TvOrderRemarks.setTextColor(UIUtils.getColor(R.color.gray_999));
            }
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            if (shopItem == null)
                return;
            Address address = new Address();
            address.setProvince(data.getStringExtra("province"));
            address.setCity(data.getStringExtra("city"));
            address.setArea(data.getStringExtra("area"));
            address.setDetailed_address(data.getStringExtra("detailed_address"));
            address.setConsignee(data.getStringExtra("consignee"));
            address.setMobile(data.getStringExtra("mobile"));
            shopItem.setAddress(address);
            setAddress();
        }
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            if (shopItem == null)
                return;
            PlatformData platformData = new PlatformData();
            platformData.setPlatform(data.getStringExtra("platform"));
            platformData.setAccount(data.getStringExtra("account"));
            shopItem.setPlatform_data(platformData);
            setPlatform();
        }
    }

    /**
     * Passes the current platform data and shop_id to the selector. The result returns as request
     * 1002.
     */
    @OnClick(R.id.choose_platform_LL)
    void choose_platform_LL() {
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getPlatform_data() != null) {
            bundle.putParcelable("data", shopItem.getPlatform_data());
        }
        bundle.putString("shop_id", goodsId);
        startClassForResult(MyApp.getMyString(R.string.SelectPlatformActivity), null, 1002, true, bundle);
    }

    /**
     * Shows "platform/account", for example "X/abc", when CommonUtils.StringNotNull accepts both
     * values. Otherwise it shows not_filled in gray.
     */
    private void setPlatform() {

        String detailedAddress = "";
        if (shopItem != null && shopItem.getPlatform_data() != null) {
            PlatformData platform_data = shopItem.getPlatform_data();
            if (CommonUtils.StringNotNull(platform_data.getPlatform(), platform_data.getAccount())) {
                detailedAddress = platform_data.getPlatform() +
                        "/" +
                        platform_data.getAccount();
            }
        }
        if (platformTV != null) {
            platformTV.setText(!CommonUtils.StringNotNull(detailedAddress) ? MyApp.getMyString(R.string.not_filled) : detailedAddress);
            platformTV.setTextColor(MyApp.getMyColor(!CommonUtils.StringNotNull(detailedAddress) ? R.color.gray_999 : R.color.black_333));
        }

    }

}
