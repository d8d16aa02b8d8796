/*
 * Lets the user pick an exchange platform from a list loaded from the server and type an account
 * name, then saves the pair and returns it to the calling screen as the activity result.
 * afterViews seeds platform and account from the launch bundle. After that, the text watcher and
 * the platform dialog both write the shared fields platform, account and isSelectPlatform, and
 * checkInput recomputes whether Save is enabled after each change. save() posts both values and
 * finishes with RESULT_OK only when the server reports success.
 */
package cn.sollator.com.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.utils.EnInputFilter;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.PlatformData;
import cn.sollator.com.kit.bean.SimpleDialogData2;
import cn.sollator.com.kit.bean.SimpleDialogData2Bean;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.widgets.CleanEditTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * (选择平台页面&兑换方式页面(编辑账号)
 */
public class SelectPlatformActivity extends RRActivity implements TextWatcher {
    @BindView(R.id.platform_TV)
    TextView platformTV;
    @BindView(R.id.et_account)
    CleanEditTextView etAccount;
    @BindView(R.id.tv_save)
    Button tvSave;

    /**
     * Current platform name; setPlatformTV only ever assigns a non-empty value to it.
     */
    private String platform;
    /**
     * Trimmed account text, seeded from the bundle and then refreshed on every keystroke by
     * onTextChanged.
     */
    private String account;
    /**
     * Set to true by setPlatformTV and never set back to false in this class.
     */
    private boolean isSelectPlatform;//是否选择了平台
    private String goodsId = "";//商品id
    /**
     * Last platform list loaded; the dialog click handler indexes into it by position, so its
     * order must match the dialog entries.
     */
    private List<PlatformData> platformDataList;

    @Override
    public int getViewId() {
        return R.layout.activity_select_platform;
    }

    @Override
    public void afterViews() {
        commTitle.init(getString(R.string.exchange_platform_account));
        Bundle bundle = getBundleParams();
        // Both extras are optional; a missing or null "data" leaves platform and account null, so
        // Save starts disabled.
        if (bundle.containsKey("data")) {
            PlatformData playAddData = bundle.getParcelable("data");
            if (playAddData != null) {
                platform = playAddData.getPlatform();
                account = playAddData.getAccount();
            }
        }
        if (bundle.containsKey("shop_id")) {
            goodsId = bundle.getString("shop_id");
        }
        setPlatformTV(platform);
        if (CommonUtils.StringNotNull(account)) {
            etAccount.setEditText(account);
        }
        // Typed text passes through the emoji filter, EnInputFilter, then a length cap read from
        // the consignee_name_length integer resource.
        etAccount.setFilters(new InputFilter[]{
                new EmojiFilter(), new EnInputFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.consignee_name_length))
        });
        etAccount.addTextChangedListener(this);
        // The watcher is attached after the prefill, so it never fires for the bundled account;
        // this direct call sets Save's initial state.
        checkInput();
        etAccount.setMyFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (CommonUtils.StringNotNull(account)) {
                    // When the field gains focus with an account already present, moving the
                    // cursor to the end is queued through MyApp.post rather than run inside the
                    // focus callback.
                    MyApp.post(() -> KeyBoardUtils.setCursorRight(etAccount));
                }
            }
        });
    }

    /**
     * Ignores null or empty names, so a blank choice neither clears the current platform nor marks
     * one as selected.
     */
    private void setPlatformTV(String platform) {
        if (CommonUtils.StringNotNull(platform)) {
            this.platform = platform;
            platformTV.setText(platform);
            isSelectPlatform = true;
            platformTV.setTextColor(MyApp.getMyColor(R.color.black_333));
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_no_account, R.id.choose_platform_LL})
    public void onViewClicked(View view) {
        // Returns early when CommonUtils.isFastClick reports a rapid repeat, so one tap cannot
        // start two requests.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.choose_platform_LL://选择平台
                selectPlatform();
                break;
            case R.id.tv_save://保存
                save();
                break;
            case R.id.tv_no_account://没有账号
                customerService();
                break;
        }
    }

    /**
     * Fetches the platforms for goodsId, shows the loading dialog until either callback closes it,
     * then builds a picker from the result.
     */
    private void selectPlatform() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", goodsId);
        AppService.Instance().commonGetRequest(AppService.GET_PLATFORM, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                platformDataList = (List<PlatformData>) HandlerJsonUtils.handlerJson(object.toString(), PlatformData.class);
                // A list that fails ListNotNull or whose first element is null is reported with
                // the no_platform toast.
                if (CommonUtils.ListNotNull(platformDataList) && platformDataList.get(0) != null) {
                    // One slot per list element; null elements or blank names leave their slot
                    // null. For a list of three where only the second has a name, only index 1 is
                    // filled and hasData becomes true.
                    SimpleDialogData2Bean[] simpleDialogData2Datas = new SimpleDialogData2Bean[platformDataList.size()];
                    int color = UIUtils.getColor(R.color.black_333);
                    boolean hasData = false;
                    for (int i = 0; i < platformDataList.size(); i++) {
                        PlatformData platformData = platformDataList.get(i);
                        if (platformData != null) {
                            if (CommonUtils.StringNotNull(platformData.getPlatform())) {
                                hasData = true;
                                simpleDialogData2Datas[i] = new SimpleDialogData2Bean(platformData.getPlatform(), color);
                            }
                        }
                    }
                    if (!hasData) {
                        toast(UIUtils.getString(R.string.no_platform));
                        return;
                    }
                    // The dialog position is used directly as a list index, which holds because
                    // the array was filled in list order.
                    SimpleDialogData2 simpleDialogData2 = new SimpleDialogData2((viewHolder, position) -> {
                        PlatformData platformData1 = platformDataList.get(position);
                        if (platformData1 != null) {
                            setPlatformTV(platformData1.getPlatform());
                            checkInput();
                        }
                    }, simpleDialogData2Datas);
                    simpleDialogData2.cancelColor = UIUtils.getColor(R.color.colorPrimary);
                    // The picker is handed to MyDialogManager at level THREE instead of being
                    // shown directly.
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);
                } else {
                    toast(UIUtils.getString(R.string.no_platform));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so text made only of spaces leaves account
        // empty and Save disabled.
        account = etAccount.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkInput() {
        if (CommonUtils.StringNotNull(account) && isSelectPlatform) {//账号和平台都输入后保存按键才能高亮
            CommonUtils.setCommClickable(tvSave, true);
        } else {
            // The disabled state also passes two color resources to setCommClickable.
            CommonUtils.setCommClickable(tvSave, false, R.color.colorPrimary, R.color.red_ffa);
        }
    }

    /**
     * (客服
     */
    void customerService() {
        AppService.Instance().customerService(this, 1, 0);
    }

    /**
     * (保存设置的平台数据
     */
    private void save() {
        // Does nothing further when checkLogin returns false.
        if (!checkLogin()) return;
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("account", account);
        AppService.Instance().commonPostRequest(AppService.SAVE_PLATFORM_ACCOUNT, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // The caller reads the saved values from the "platform" and "account" extras; on
                // failure the screen stays open and only shows a toast.
                Intent intent = new Intent();
                intent.putExtra("platform", platform);
                intent.putExtra("account", account);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }
}
