/*
 * Shows one shop item that can be exchanged for gold coins, for a selected certificate, or for
 * either, depending on the item's type. Each resume fetches the item info and the certificate list
 * for goodsId. A successful fetch fills the views, stores the coin balance and decides which
 * sections show; a failed one switches the loading layout to an empty or error state. The fields
 * shopItem, selectedCertificate, isCoinEnough and count are shared between the callbacks, the buy
 * button logic and an EventBus handler that receives the certificate choice. An exchange then
 * posts shop_type 2 with the coupon id when a certificate is selected, otherwise shop_type 1.
 */
package cn.sollator.com.app.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.UIUtils;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.Address;
import cn.sollator.com.kit.bean.CertificateItemDate;
import cn.sollator.com.kit.bean.CustomerServiceDate;
import cn.sollator.com.kit.bean.PlatformData;
import cn.sollator.com.kit.bean.ShopItem;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.mydialogkit.ContactCustomerServiceDialog;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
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
 * Views are bound through ButterKnife annotations, and the activity itself is the click listener
 * handed to the title bar, so the title's function button reaches onClick below.
 */
public class ExchangeDetailActivity extends RRActivity implements View.OnClickListener {
    @BindView(R.id.price_TV)
    TextView price_TV;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    /**
     * Last item parsed from the shop info response; it is null until the first successful fetch
     * and is replaced on every refresh.
     */
    ShopItem shopItem;
    @BindView(R.id.goodsPic)
    ImageView goodsPic;
    @BindView(R.id.goodsName_TV)
    TextView goodsName_TV;
    @BindView(R.id.goodsDetial_TV)
    TextView goodsDetial_TV;
    @BindView(R.id.buyButton)
    Button buyButton;
    @BindView(R.id.certificate_TV)
    TextView certificate_TV;
    @BindView(R.id.support_gold_LL)
    LinearLayout support_gold_LL;
    @BindView(R.id.support_certificate_LL)
    LinearLayout support_certificate_LL;
    @BindView(R.id.exchange_detail_explain_TV)
    TextView exchange_detail_explain_TV;
    @BindView(R.id.address_TV)
    TextView address_TV;
    @BindView(R.id.choose_address_LL)
    LinearLayout choose_address_LL;
    @BindView(R.id.platform_TV)
    TextView platform_TV;
    @BindView(R.id.choose_platform_LL)
    LinearLayout choose_platform_LL;
    @BindView(R.id.chooseCertificate_LL)
    LinearLayout chooseCertificate_LL;
    @BindView(R.id.ll_choose_content)
    LinearLayout ll_choose_content;
    /**
     * Sent as shop_id with every request this screen makes; read from the launching parameters in
     * afterViews.
     */
    String goodsId;
    String TAG = getClass().getSimpleName();
    /**
     * Starts true and is recomputed only in the gold branch of showBuyButton; buy() reads it to
     * choose between exchanging and opening the task center.
     */
    boolean isCoinEnough = true;
    /**
     * Number of certificates with is_product 1 from the last list fetch; the event handler reuses
     * it to restore the certificate label after a deselection.
     */
    int count = 0;
    /**
     * Null means the exchange is paid with gold; non-null means it is paid with this certificate.
     */
    CertificateItemDate selectedCertificate = null;

    @Override
    public void afterViews() {
        // Passing this as the listener routes the customer service icon's click into onClick.
        commTitle.init(UIUtils.getString(R.string.exchange_detail), "", "", R.drawable.icon_customer_service, this);
        goodsId = getStringParam("shop_id");
        // Retry shows the loading state again before refetching, so the error view is replaced
        // while the request runs.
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
        // The detail page has no paging, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // The loading view stays up until getGoodsInfo answers; the fetch itself is triggered from
        // onResume.
        loadingLayout.showLoading();
        exchange_detail_explain_TV.setText(String.format(UIUtils.getString(R.string.exchange_detail_explain_2_7), UIUtils.getString(R.string.app_name)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume picks up an address or platform edited in the activities opened
        // from this screen.
        getGoodsInfo();
    }

    /**
     * Fires two independent requests, item info and the certificate list; their responses may
     * arrive in either order, and both can recompute the buy button.
     */
    void getGoodsInfo() {
        Map<String, String> req = new HashMap<>();
        req.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, req, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                refreshLayout.finishRefresh();
                // A null parse result is treated as no item and shows the empty view.
                shopItem = HandlerJsonUtils.handlerJson(obj.toString(), ShopItem.class);
                if (shopItem != null) {
                    /// 设置详情
                    loadingLayout.showContent();
                    GlideUtil.loadImage(shopItem.getImg(), goodsPic);
                    goodsName_TV.setText(shopItem.getTitle());
                    goodsDetial_TV.setText(shopItem.getIntroduction());
                    price_TV.setText(shopItem.getGold_num() + "");
                    /// 保存全局的帛金值
                    SPUtil.setUserCoinNum(shopItem.getCoin_num());
                    // Must come after shopItem is assigned above, since it reads the type and the
                    // coin and gold amounts.
                    showBuyButton();
                    /// 设置收货地址
                    setAddress();
                    /// 设置接收平台数据
                    setPlatform();
                    /// 底部兑换按钮
                    buyButton.setVisibility(View.VISIBLE);
                    /// shop_type 1 全是帛金 2 全是有价证券 3 混合
                    if (shopItem.getType() == 1){
                        support_gold_LL.setVisibility(View.VISIBLE);
                        support_certificate_LL.setVisibility(View.GONE);
                        chooseCertificate_LL.setVisibility(View.GONE);
                        // A gold-only item cannot use a certificate, so any earlier choice is
                        // dropped.
                        selectedCertificate = null;
                    } else if (shopItem.getType() == 2){
                        support_gold_LL.setVisibility(View.GONE);
                        support_certificate_LL.setVisibility(View.VISIBLE);
                        chooseCertificate_LL.setVisibility(View.VISIBLE);
                    } else if (shopItem.getType() == 3){
                        support_gold_LL.setVisibility(View.VISIBLE);
                        support_certificate_LL.setVisibility(View.VISIBLE);
                        chooseCertificate_LL.setVisibility(View.VISIBLE);
                    }
                    // These checks only ever set VISIBLE, so a section shown once stays shown for
                    // the life of the screen.
                    if (shopItem.getNeed_address() == 1){
                        /// 显示收货地址栏
                        ll_choose_content.setVisibility(View.VISIBLE);
                        choose_address_LL.setVisibility(View.VISIBLE);
                    }
                    if (shopItem.getNeed_platform() == 1){
                        /// 显示接收平台栏
                        ll_choose_content.setVisibility(View.VISIBLE);
                        choose_platform_LL.setVisibility(View.VISIBLE);
                    }
                    // Fallback: if the container is still hidden but one of its children is
                    // visible, the container is shown too, otherwise that child could not be seen.
                    if (ll_choose_content.getVisibility() != View.VISIBLE){
                        /// 如果父View自身没显示 判断子View是否有显示 有子View有显示 父View也等于显示
                        for (int i=0;i<ll_choose_content.getChildCount();i++){
                            if (ll_choose_content.getChildAt(i).getVisibility() == View.VISIBLE){
                                ll_choose_content.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                } else {
                    loadingLayout.showEmpty();
                }
                openRefresh(refreshLayout, loadingLayout);
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // Code 0 is shown as a network problem with the no_network image and the returned
                // message; REQUEST_OTHER_ERROR shows the error view in pure scroll mode; any other
                // code only stops the refresh animation.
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
        // Fetched quietly, without the dialog, to refresh the certificate label and drop a
        // selection the server no longer lists.
        getCertificateList(false);
    }

    /**
     * 设置接收平台数据
     */
    private void setPlatform() {
        // Both platform and account must be non-empty to show "platform/account", e.g. "A" and
        // "42" give "A/42"; otherwise the gray not-filled text is shown.
        String platform = "";
        if (shopItem != null && shopItem.getPlatform_data() != null){
            PlatformData platformData = shopItem.getPlatform_data();
            if (CommonUtils.StringNotNull(platformData.getPlatform(), platformData.getAccount())){
                platform = platformData.getPlatform() + "/" + platformData.getAccount();
            }
        }
        // Guarded in case the bound view is absent.
        if (platform_TV != null){
            platform_TV.setText(CommonUtils.StringNotNull(platform) ? platform : MyApp.getMyString(R.string.not_filled));
            platform_TV.setTextColor(MyApp.getMyColor(CommonUtils.StringNotNull(platform) ? R.color.black_333 : R.color.gray_999));
        }
    }

    /**
     * 设置收货地址
     */
    private void setAddress(){
        String address = "";
        if (shopItem != null && shopItem.getAddress() != null){
            Address addressData = shopItem.getAddress();
            // Parts are joined with no separator and empty parts skipped, e.g. province "P", city
            // "C", area empty and detail "D" give "PCD"; all empty falls back to not-filled.
            address = (CommonUtils.StringNotNull(addressData.getProvince()) ? addressData.getProvince() : "") +
                    (CommonUtils.StringNotNull(addressData.getCity()) ? addressData.getCity() : "" )+
                    (CommonUtils.StringNotNull(addressData.getArea()) ? addressData.getArea() : "") +
                    (CommonUtils.StringNotNull(addressData.getDetailed_address()) ? addressData.getDetailed_address() : "");
        }
        if (address_TV != null){
            address_TV.setText(CommonUtils.StringNotNull(address) ? address : MyApp.getMyString(R.string.not_filled));
            address_TV.setTextColor(MyApp.getMyColor(CommonUtils.StringNotNull(address) ? R.color.black_333 : R.color.gray_999));
        }
    }

    /**
     * Order of precedence: a selected certificate always enables confirm; a certificate-only item
     * without one is disabled; otherwise the coin balance decides.
     */
    void showBuyButton(){
        if (shopItem == null)
            return;
        // Clickable state and background are reset on every call because an earlier call may have
        // disabled the button.
        buyButton.setClickable(true);
        buyButton.setBackground(getDrawable(R.drawable.shape_corner22_orange));
        if (selectedCertificate != null){
            buyButton.setText(UIUtils.getString(R.string.confirm_exchange));
        } else if (shopItem.getType()==2){
            buyButton.setText(UIUtils.getString(R.string.this_good_only_support_securities));
            buyButton.setClickable(false);
            buyButton.setBackground(getDrawable(R.drawable.shape_corner99_grey2));
        } else {
            // Enough when coin_num minus gold_num is not negative, e.g. 80 and 80 gives 0, which
            // is enough, while 50 and 80 gives -30 and shows the make-gold label.
            isCoinEnough = shopItem.getCoin_num()-shopItem.getGold_num() < 0 ? false : true;
            if (isCoinEnough) {
                buyButton.setText(UIUtils.getString(R.string.confirm_exchange));
            } else {
                buyButton.setText(UIUtils.getString(R.string.gold_not_enough_and_to_make_gold));
            }
        }
    }

    @OnClick(R.id.buyButton)
    void buy() {
        // Repeated quick taps are ignored so one click cannot post the order twice.
        if (CommonUtils.isFastClick())
            return;
        // A non-empty stored room id blocks the exchange with the anchor account message.
        String roomId = SPUtil.getUserRoomId();
        if (!TextUtils.isEmpty(roomId)) {
            toast(UIUtils.getString(R.string.anchor_account_cant_exchange_commodity));
            return;
        }
        if (selectedCertificate != null){
            exchangeOrder();
        }else if (shopItem.getType() == 2){
            // A certificate-only item with no certificate chosen does nothing; the button was
            // already made unclickable.
            return;
        }else {
            if (isCoinEnough) {
                exchangeOrder();
            } else {
                // Not enough coins sends the user to the task center instead of ordering.
                startClass(R.string.TaskCenterActivity);
            }
        }
    }

    void exchangeOrder() {
        showDialog();
        // The progress dialog opened here is closed in both callbacks.
        Map<String, Object> req = new HashMap<>();
        req.put("shop_id", goodsId);
        /// need_address 1需要收货地址 need_platform 1需要接收平台id
        req.put("need_address", shopItem.getNeed_address());
        req.put("need_platform", shopItem.getNeed_platform());
        // shop_type reports how this order is paid rather than the item's type, so a mixed item
        // posts 1 or 2 depending on the selection.
        if (selectedCertificate != null){
            req.put("shop_type", 2);
            req.put("coupons_id", selectedCertificate.getId());
        } else {
            req.put("shop_type", 1);
        }
        AppService.Instance().commonPostRequest(AppService.URL_ExchangeOrder, req, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                CustomerServiceDate serviceDate = HandlerJsonUtils.handlerJson(obj.toString(), CustomerServiceDate.class);
                // Status 1 is success; the stored balance drops only for a gold payment, e.g. 100
                // stored and gold_num 30 leave 70.
                if (serviceDate.getStatus() == 1) {
                    if (selectedCertificate == null){
                        SPUtil.setUserCoinNum(SPUtil.getUserCoinNum() - shopItem.getGold_num());
                    }
                    serviceDate.setShowType(1);
                    serviceDate.setClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the OK button finishes the screen; other dialog buttons leave
                            // it open.
                            if (which == R.id.button_ok) {
                                finish();
                            }
                        }
                    });
                    new ContactCustomerServiceDialog(getActivity(), serviceDate).show();
                } else {
                    toast(UIUtils.getString(R.string.exchange_fail));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                Log.e(TAG, "exchangeOrder return  code = " + code + " msg = " + msg);
                closeDialog();
                toast(msg);
                // Codes 6 and 7 clear the selection and refetch, which reloads both the item and
                // the certificate list.
                if (code == 6 || code == 7){
                    /// 清除已选的券并重新获取
                    selectedCertificate = null;
                    getGoodsInfo();
                }
            }
        });
    }

    /**
     * 获取有价证券
     */
    void getCertificateList(boolean showDialog){
        Map<String, String> req = new HashMap<>();
        req.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_SHOP_COUPONS, req, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The parsed result is cast to a list of certificates; each entry is checked below
                // against the current selection by id.
                List<CertificateItemDate> certificateItemDates = (List) HandlerJsonUtils.handlerJson(obj.toString(), CertificateItemDate.class);
                // Reset before counting so repeated fetches do not add up.
                count = 0;
                boolean isExist = false;
                for (CertificateItemDate item : certificateItemDates){
                    if (item.getIs_product() == 1){
                        count ++;
                    }
                    // Marking the matching entry selected lets the dialog show the current choice
                    // as checked.
                    if (selectedCertificate != null && selectedCertificate.getId() == item.getId()){
                        item.setSelected(true);
                        isExist = true;
                    }
                }
                certificate_TV.setVisibility(View.VISIBLE);
                // A selection missing from the new list is cleared and the button recomputed; the
                // label then shows the usable count or the no-use text.
                if (!isExist){
                    selectedCertificate = null;
                    showBuyButton();
                    if (count > 0){
                        certificate_TV.setText(count + UIUtils.getString(R.string.can_use_count));
                        certificate_TV.setTextColor(UIUtils.getColor(R.color.gray7));
                    }else {
                        certificate_TV.setText(UIUtils.getString(R.string.no_use));
                        certificate_TV.setTextColor(UIUtils.getColor(R.color.gray7));
                    }
                }else {
                    certificate_TV.setText(selectedCertificate.getTitle());
                    certificate_TV.setTextColor(UIUtils.getColor(R.color.gray7));
                }
                // Only a tap on the chooser passes true, so background fetches never open the list
                // dialog.
                if (showDialog)
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CertificateListDialog, certificateItemDates);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Background fetches fail silently; only a user-triggered fetch shows the error
                // message.
                if (showDialog)
                    toast(msg);
            }
        });
    }

    /**
     * 选择有价证券
     */
    @OnClick(R.id.chooseCertificate_LL)
    void chooseCertificate_LL(){
        getCertificateList(true);
    }

    /**
     * 选择接收地址
     */
    @OnClick(R.id.choose_address_LL)
    void choose_address_LL(){
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getAddress() != null){
            // The current address, when present, is passed as "data" so the next screen can show
            // it.
            bundle.putParcelable("data", shopItem.getAddress());
        }
        startClass(MyApp.getMyString(R.string.AddAddressActivity),null, true, bundle);
    }

    /**
     * 选择接收平台
     */
    @OnClick(R.id.choose_platform_LL)
    void choose_platform_LL(){
        Bundle bundle = new Bundle();
        if (shopItem != null && shopItem.getPlatform_data() != null){
            bundle.putParcelable("data", shopItem.getPlatform_data());
        }
        // The platform screen also gets shop_id, unlike the address screen.
        bundle.putString("shop_id", goodsId);
        startClass(MyApp.getMyString(R.string.SelectPlatformActivity), null, true, bundle);
    }

    /**
     * Receives the certificate chosen or cleared in the list dialog; a deselection restores the
     * count label, e.g. count 3 shows "3" followed by the can-use text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(CertificateItemDate itemDate) {
        /// 获取选择的有价证券
        if (itemDate.isSelected()){
            selectedCertificate = itemDate;
            certificate_TV.setText(selectedCertificate.getTitle());
            certificate_TV.setTextColor(UIUtils.getColor(R.color.black_333));
        }else {
            selectedCertificate = null;
            if (count > 0){
                certificate_TV.setText(count + UIUtils.getString(R.string.can_use_count));
                certificate_TV.setTextColor(UIUtils.getColor(R.color.gray7));
            }else {
                certificate_TV.setText(UIUtils.getString(R.string.no_use));
                certificate_TV.setTextColor(UIUtils.getColor(R.color.gray7));
            }

        }
        // Recomputed last so the button reflects the new selection.
        showBuyButton();
    }

    @Override
    public void onClick(View view) {
        // Only tv_function opens customer service; other views routed here are ignored.
        switch (view.getId()) {
            case R.id.tv_function:
                customerService();
                break;
        }
    }

    void customerService() {
        AppService.Instance().customerService(this, 1,0);
    }

    @Override
    public int getViewId() {
        // Layout inflated for this activity; every @BindView id above must exist in it.
        return R.layout.activity_exchange_detail;
    }
}
