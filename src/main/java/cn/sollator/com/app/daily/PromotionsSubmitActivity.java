/*
 * Screen where a logged-in user files a promotion request by picking a promotion type and a
 * platform from server lists, typing an account name, then posting all three. Both pickers fetch
 * their list through AppService and build a dialog whose rows line up with the list indexes. On a
 * choice, the picker stores the value, sets a selected flag and recolours the label. Every change
 * to a selection or to the account text goes through checkInput, which keeps the confirm button
 * enabled only while all three values are present. commit relies on that enabled state, so the
 * button click and the keyboard search action share one gate, and a successful submit resets the
 * form.
 */
package cn.sollator.com.app.daily;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.AnchorNoticeData;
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
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.CleanEditTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠申请提交
 */

public class PromotionsSubmitActivity extends RRActivity implements TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_platform_name)
    TextView tvPlatformName;
    @BindView(R.id.cet_platform_account)
    CleanEditTextView cetPlatformAccount;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    @BindView(R.id.rl_head_content)
    RelativeLayout rlHeadContent;

    /**
     * Filled by the latest successful platform request; the picker callback reads this field, not
     * a local copy, when it maps a chosen row back to an item.
     */
    private List<PlatformData> platformDataList;//平台列表

    /**
     * content, platformName and platformAccount are the three values posted by commit; the first
     * two are set only through setContentTV and setPlatformTV.
     */
    private String content;//优惠类型
    private String platformName;//平台名称
    private String platformAccount;//平台账号
    /**
     * Gate flags read by checkInput. clearInput resets them to false but leaves content and
     * platformName holding the old text, so the button stays disabled until new choices are made.
     */
    private boolean isSelectContent;//是否选择了优惠类型
    private boolean isSelectPlatform;//是否选择了平台


    @Override
    public int getViewId() {
        return R.layout.activity_promotions_submit;
    }

    @Override
    public void onResume() {
        // Runs each time the screen comes back to the front, so the status bar hiding and white
        // text are reapplied every time.
        super.onResume();
        //隐藏状态栏
        hintStatusBar();
        setWhiteText();
    }

    /**
     * Called once the layout is bound. Pushes the header down by 5 dp plus the status bar height,
     * wires the account field and sets the initial button state.
     */
    @Override
    public void afterViews() {
        //设置toolbar距离顶部距离
        UIUtils.setMargins2(rlHeadContent, 0, UIUtils.dip2px(5.0F) + StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        GlideUtil.loadImageTransformation(getContext(), R.drawable.bg_promotion_head, ivHeadBg, (drawable -> {
            // The load callback can arrive after the views are unbound, when ivHeadBg is null; the
            // check keeps requestLayout off a cleared field.
            if (drawable != null && ivHeadBg != null) {
                ivHeadBg.requestLayout();
            }
        }));
        //设置输入过滤,20长度
        InputFilter[] filters = {new EnInputFilter(), new InputFilter.LengthFilter(20)};
        // The length filter caps typed or pasted account text at 20 characters.
        cetPlatformAccount.setFilters(filters);
        cetPlatformAccount.setOnEditorActionListener(this);
        cetPlatformAccount.addTextChangedListener(this);
        // Nothing is selected yet and the account is still null, so this first call leaves the
        // confirm button disabled.
        checkInput();
    }

    /**
     * One handler serves all five clickable views. The picker rows only start a request here; the
     * actual choice arrives later in the dialog callback.
     */
    @OnClick({R.id.ll_content, R.id.ll_platform_name, R.id.tv_confirm, R.id.tv_customer_service, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭界面
                finish();
                break;
            case R.id.ll_content://选择优惠类型
                selectContent();
                break;
            case R.id.ll_platform_name://选择平台类型
                selectPlatform();
                break;
            case R.id.tv_confirm://提交优惠
                commit();
                break;
            case R.id.tv_customer_service://联系客服
                AppService.Instance().customerService(getActivity(), 0, 1);
                break;
        }
    }

    //选择平台类型
    private void selectPlatform() {
        // The loading dialog is closed in both callback branches, including the early returns for
        // an empty list.
        showDialog();
        AppService.Instance().commonGetRequest(AppService.PROMOTIONS_PLATFORM_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object s) {
                closeDialog();
                platformDataList = (List<PlatformData>) HandlerJsonUtils.handlerJson(s.toString(), PlatformData.class);
                if (!CommonUtils.ListNotNull(platformDataList)) {
                    toast(UIUtils.getString(R.string.no_get_platform));
                    return;
                }
                // The array has one slot per list item, and slot i is filled only when item i has
                // a non-blank name. A dialog position therefore equals the list index used in the
                // click callback, and blank items leave null slots.
                SimpleDialogData2Bean[] dataBean = new SimpleDialogData2Bean[platformDataList.size()];
                // Stays true only when no item had a name. For example, a list of two entries that
                // both have empty platform names shows the same toast as an empty list.
                boolean isNull = true;
                int color = UIUtils.getColor(R.color.black_333);
                for (int i = 0; i < platformDataList.size(); i++) {
                    PlatformData label = platformDataList.get(i);
                    if (label != null && CommonUtils.StringNotNull(label.getPlatform())) {
                        dataBean[i] = new SimpleDialogData2Bean(label.getPlatform(), color);
                        isNull = false;
                    }
                }
                if (isNull) {
                    toast(UIUtils.getString(R.string.no_get_platform));
                    return;
                }
                SimpleDialogData2 data = new SimpleDialogData2((view, state) -> {
                    //选择平台
                    PlatformData model = platformDataList.get(state);
                    // state is the picked position, used directly as the list index because of the
                    // slot alignment above.
                    if (model != null) {
                        setPlatformTV(model.getPlatform());
                        checkInput();
                    }
                }, dataBean);
                data.cancelColor = UIUtils.getColor(R.color.colorPrimary);
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, data);
            }

            @Override
            public void onUiFailure(int errorCode, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    //选择优惠类型
    private void selectContent() {
        showDialog();
        AppService.Instance().commonGetRequest(AppService.PROMOTIONS_CONTENT, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object s) {
                closeDialog();
                // Same flow as the platform picker, but here the parsed list is a local that the
                // click callback captures, so a later request cannot change which item a position
                // refers to.
                List<AnchorNoticeData> rooms = (List<AnchorNoticeData>) HandlerJsonUtils.handlerJson(s.toString(), AnchorNoticeData.class);
                if (!CommonUtils.ListNotNull(rooms)) {
                    toast(UIUtils.getString(R.string.no_promotion_type));
                    return;
                }
                SimpleDialogData2Bean[] dataBean = new SimpleDialogData2Bean[rooms.size()];
                boolean isNull = true;
                int color = UIUtils.getColor(R.color.black_333);
                for (int i = 0; i < rooms.size(); i++) {
                    AnchorNoticeData room = rooms.get(i);
                    if (room != null && CommonUtils.StringNotNull(room.getContent())) {
                        dataBean[i] = new SimpleDialogData2Bean(room.getContent(), color);
                        isNull = false;
                    }
                }
                if (isNull) {
                    toast(UIUtils.getString(R.string.no_promotion_type));
                    return;
                }
                SimpleDialogData2 data = new SimpleDialogData2((view, state) -> {
                    //选择优惠类型
                    AnchorNoticeData model = rooms.get(state);
                    if (model != null) {
                        setContentTV(model.getContent());
                        checkInput();
                    }
                }, dataBean);
                data.cancelColor = UIUtils.getColor(R.color.colorPrimary);
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, data);
            }

            @Override
            public void onUiFailure(int errorCode, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    //显示已经选择的平台
    private void setPlatformTV(String platform) {
        // Blank names are ignored, leaving the previous label and flag untouched.
        if (CommonUtils.StringNotNull(platform)) {
            this.platformName = platform;
            tvPlatformName.setText(platform);
            isSelectPlatform = true;
            tvPlatformName.setTextColor(MyApp.getMyColor(R.color.black_333));
        }
    }

    //显示已经选择的优惠类型
    private void setContentTV(String content) {
        if (CommonUtils.StringNotNull(content)) {
            this.content = content;
            tvContent.setText(content);
            isSelectContent = true;
            tvContent.setTextColor(MyApp.getMyColor(R.color.black_333));
        }
    }

    //检查提交按钮是否可用
    private void checkInput() {
        // Enabled only when all three inputs are present. For example, choosing both entries
        // before typing keeps the button disabled until the first character arrives through
        // onTextChanged.
        if (CommonUtils.StringNotNull(platformAccount) && isSelectPlatform && isSelectContent) {
            CommonUtils.setCommClickable(tvConfirm, true, R.color.colorPrimary, R.color.red_ffa);
        } else {
            CommonUtils.setCommClickable(tvConfirm, false, R.color.colorPrimary, R.color.red_ffa);
        }
    }

    //键盘搜索事件监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key submits; other actions return false, so they are not consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) cetPlatformAccount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // commit checks the button state again, so pressing search with incomplete input only
            // hides the keyboard.
            commit();//提交数据
            return true;
        }
        return false;
    }

    //清除输入的数据
    private void clearInput() {
        // Each view is null-checked because the reset can run from a network callback after the
        // views were unbound.
        if (cetPlatformAccount != null) {
            cetPlatformAccount.setEditText("");
            cetPlatformAccount.clearFocus();
        }
        if (tvContent != null) {
            tvContent.setText(UIUtils.getString(R.string.select_submit_promotion));
            tvContent.setTextColor(MyApp.getMyColor(R.color.gray_999));
            isSelectContent = false;
        }
        if (tvPlatformName != null) {
            tvPlatformName.setText(UIUtils.getString(R.string.select_platform_name));
            tvPlatformName.setTextColor(MyApp.getMyColor(R.color.gray_999));
            isSelectPlatform = false;
        }
    }

    //提交优惠申请
    private void commit() {
        // The enabled state set by checkInput is the only input validation for both entry points;
        // a null button skips this check.
        if (tvConfirm != null && !tvConfirm.isEnabled()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("platform", platformName);
        map.put("account", platformAccount);
        AppService.Instance().commonPostRequest(AppService.COMMIT_PROMOTIONS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object s) {
                closeDialog();
                // Only a response whose text parses as true (case ignored) counts as success. Any
                // other value just closes the loading dialog and keeps the form as it was.
                if (s != null && Boolean.parseBoolean(s.toString())) {
                    toast(UIUtils.getString(R.string.submit_promotion_succeed));
                    clearInput();
                }
            }

            @Override
            public void onUiFailure(int errorCode, String errorMsg) {
                closeDialog();
                toast(errorMsg);
                // Besides the toast, error code 10 also resets the form; other codes leave the
                // entered values in place.
                if (errorCode == 10) {
                    clearInput();
                }
            }
        });
    }


    /**
     * Only onTextChanged does work; this callback and afterTextChanged are required by TextWatcher
     * and stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range and trims it, so " ab " is stored as
        // "ab". Every keystroke then re-evaluates the button.
        platformAccount = cetPlatformAccount.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
