/*
 * Shows a gift-sending dialog for a live room: at the bottom in portrait (orientation 0) or on the
 * right in landscape (orientation 1). It hosts three SendGiftFragment pages (plain, luxury and a
 * bag page that needs login), a sliding row of quantity presets with a keyboard-driven custom
 * slot, and a send button that is swapped for a combo button. Sending builds a socket message
 * through SocketParams after login, connection and room checks, throttled by isSending,
 * lastSendTime and lastCombo. The combo count and its countdown timer live on the LivePlayActivity
 * found through MyActivityManager. Long-pressing the combo button starts an auto-combo loop that
 * startCombo keeps reposting until the finger lifts.
 */
package cn.sollator.com.app.sendgift.mydialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.app.sendgift.ConfigListAdapter;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.app.sendgift.SendGiftFragment;
import cn.sollator.com.app.sendgift.bean.ConfigList;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.giflibrary.widget.AnimGiftNumView;
import cn.sollator.com.giflibrary.widget.GiftComboClickAnimView;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.SendGiftIndexData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.keyboardnumber.KeyboardNumberDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 发送礼物窗口
 */
public class SendGiftDialog extends DialogFragment {
    /**
     * Container handed to GiftComboClickAnimView.initAddView, which adds the combo click animation
     * views into it.
     */
    @BindView(R.id.giftAnim_RL)
    RelativeLayout giftAnim_RL;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.tv_my_diamond)
    public TextView tvMyDiamond;
    @BindView(R.id.tv_my_gold)
    public TextView tvMyGold;
    /**
     * Quantity area; hidden on the bag page, where the count is fixed at 1.
     */
    @BindView(R.id.gift_number_View)
    public View gift_number_View;
    @BindView(R.id.numRecyclerView)
    RecyclerView numRecyclerView;
    @BindView(R.id.comboText_LL)
    LinearLayout comboText_LL;
    @BindView(R.id.giftContent_View)
    View giftContent_View;
    @BindView(R.id.giftContent_RL)
    View giftContent_RL;
    @BindView(R.id.sendGift_RL)
    View sendGift_RL;
    /**
     * Plain send button; showComboView hides it while a combo is running and closeCombo shows it
     * again.
     */
    @BindView(R.id.tv_gift_send_number)
    public Button tvGiftSendNumber;
    @BindView(R.id.collapseArrow_IM)
    ImageView collapseArrow_IM;
    /**
     * Tapping it expands the preset row, but only while collapseArrow_IM is visible, which
     * setSelectGift sets when the gift has presets.
     */
    @BindView(R.id.uncollect_RL)
    RelativeLayout uncollect_RL;
    @BindView(R.id.collect_BT)
    Button collect_BT;//把一堆数字块隐藏的
    /**
     * Whole quantity block; noNumList hides it when the selected gift has no preset list.
     */
    @BindView(R.id.fl_gift_number_content)
    FrameLayout fl_gift_number_content;
    /**
     * Tab titles, in the same order as the pages built in onViewCreated; index 2 is the bag tab
     * that isBagGifNeedLogin gates.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.gift));
            add(UIUtils.getString(R.string.luxury));
            add(UIUtils.getString(R.string.gift_bag));
        }
    };
    /**
     * The three pages; getSelect and closeCombo index it by sendGiftIndexData.position, so its
     * order must match the tabs.
     */
    List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * Quantity presets of the currently selected gift, replaced in setSelectGift; the last entry
     * is treated as the custom slot when its type is 1.
     */
    List<ConfigList> configList;
    /**
     * Shows the chosen quantity; sendGift reads its text as the count to send unless isSingle is
     * true.
     */
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Shows the effect name from getAnimName for the chosen quantity, or is hidden when that name
     * is empty.
     */
    @BindView(R.id.giftAnimName_TV)
    TextView giftAnimName_TV;
    /**
     * Ring that mirrors each countdown value delivered to comboCountDownListener.
     */
    @BindView(R.id.countDownProgress)
    SimpleRoundProgress countDownProgress;
    @BindView(R.id.comboBtn_RL)
    RelativeLayout comboBtn_RL;
    @BindView(R.id.sendGift_LL)
    LinearLayout sendGift_LL;
    /**
     * Background of the preset row; fully opaque only while the row is expanded.
     */
    @BindView(R.id.configListBG_IM)
    ImageView configListBG_IM;
    @BindView(R.id.comboBtnWhiteBg_IM)
    ImageView comboBtnWhiteBg_IM;//设置列表的白色背景
    /**
     * Combo counter; showComboView sets its style tier and value from comboCount.
     */
    @BindView(R.id.comboNumView)
    AnimGiftNumView comboNumView;
    @BindView(R.id.comboHit_IM)
    ImageView comboHit_IM;
    @BindView(R.id.combo_BT)
    Button combo_BT;
    @BindView(R.id.comboBtnText_IM)
    ImageView comboBtnText_IM;
    /**
     * Adapter of numRecyclerView; its selected position is the source of truth for the chosen
     * preset.
     */
    ConfigListAdapter configListAdapter;
    /**
     * Held so dismiss can close the keyboard if it is still showing.
     */
    private KeyboardNumberDialog keyboardNumberDialog;
    /**
     * First page; the recharge and task actions in onViewClicked go through it, and
     * getSendGiftFragment returns it.
     */
    private SendGiftFragment sendGiftFragment;
    /**
     * lastPosition and lastSelectNum remember the preset that was active before the custom
     * keyboard opened, so a keyboard result of 0 can restore it.
     */
    int lastPosition = 0;
    int lastSelectNum = 0;
    /**
     * True while the combo button is held after a long press; autoComboSendRunable and startCombo
     * only keep sending while it is set.
     */
    boolean isAutoCombo = false;
    /**
     * Distances that slide giftContent_RL out of view during auto combo: 321dp down in portrait,
     * 375dp right in landscape.
     */
    float giftContent_Y = UIUtils.dip2px(321.0F);
    float giftContent_X = UIUtils.dip2px(375.0F);
    /**
     * Re-checks the flag so a post that fires after the finger has lifted sends nothing.
     */
    Runnable autoComboSendRunable = new Runnable() {
        @Override
        public void run() {
            if (isAutoCombo) {
                sendGift(false);
            }
        }
    };
    /**
     * Used only to test login before opening the bag tab.
     */
    private ActivityIntentInterface ctrl;
    /**
     * init, isLive and orientation are copied into every page's arguments; orientation also picks
     * the layout, window size and gravity.
     */
    private boolean init;
    private boolean isLive;
    private int orientation;
    /**
     * True while the preset row is slid off screen; it starts false so the collectNumList(true)
     * call in onViewCreated really collapses the row.
     */
    boolean isCollect = false;
    LinearInterpolator LI = new LinearInterpolator();
    AccelerateDecelerateInterpolator A_Interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Duration in milliseconds of the preset-row slide and fade animations.
     */
    int duration = 200;
    /**
     * Endless breathing animation of the combo label; kept so it can be cancelled before
     * restarting and in onDestroyView.
     */
    private ValueAnimator comboBreathAnimator;

    /**
     * No-argument constructor that the fragment framework needs; fields set by the other
     * constructor stay at their defaults on this path.
     */
    public SendGiftDialog() {
        super();
    }

    /**
     * sendGiftIndexData must carry selectIds, slidePositions and offsets with at least three
     * entries, one per page, because onViewCreated reads indexes 0 to 2.
     */
    public SendGiftDialog(ActivityIntentInterface ctrl, boolean init, boolean isLive, int orientation, SendGiftIndexData sendGiftIndexData) {
        super();
        this.ctrl = ctrl;
        this.init = init;
        this.isLive = isLive;
        this.orientation = orientation;
        this.sendGiftIndexData = sendGiftIndexData;
    }

    /**
     * Per-tab saved selection plus the current tab in position; onPageSelected updates position,
     * and the whole dialog reads it to tell which page is active.
     */
    public SendGiftIndexData sendGiftIndexData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the dialog theme from no_DimAmount.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.no_DimAmount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared first so a recreated view does not add a second set of pages.
        mDataList.clear();
        // The three pages get identical keys and differ only in their saved id, slide position,
        // offset and type 0, 1 or 2, which matches their tab index.
        sendGiftFragment = new SendGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("init", init);
        bundle.putBoolean("is_live", isLive);
        bundle.putString("id", sendGiftIndexData.selectIds[0]);
        bundle.putInt("slide_position", sendGiftIndexData.slidePositions[0]);
        bundle.putInt("offset", sendGiftIndexData.offsets[0]);
        bundle.putInt("orientation", orientation);
        bundle.putInt("type", 0);
        sendGiftFragment.setArguments(bundle);

        SendGiftFragment sendGiftFragment1 = new SendGiftFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("init", init);
        bundle1.putBoolean("is_live", isLive);
        bundle1.putString("id", sendGiftIndexData.selectIds[1]);
        bundle1.putInt("slide_position", sendGiftIndexData.slidePositions[1]);
        bundle1.putInt("offset", sendGiftIndexData.offsets[1]);
        bundle1.putInt("orientation", orientation);
        bundle1.putInt("type", 1);
        sendGiftFragment1.setArguments(bundle1);

        SendGiftFragment sendGiftFragment2 = new SendGiftFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("init", init);
        bundle2.putBoolean("is_live", isLive);
        bundle2.putString("id", sendGiftIndexData.selectIds[2]);
        bundle2.putInt("slide_position", sendGiftIndexData.slidePositions[2]);
        bundle2.putInt("offset", sendGiftIndexData.offsets[2]);
        bundle2.putInt("orientation", orientation);
        bundle2.putInt("type", 2);
        sendGiftFragment2.setArguments(bundle2);
        // The parent link lets each page call back into this dialog, for example into
        // setSelectGift.
        sendGiftFragment.parent = this;
        sendGiftFragment1.parent = this;
        sendGiftFragment2.parent = this;
        mDataList.add(sendGiftFragment);
        mDataList.add(sendGiftFragment1);
        mDataList.add(sendGiftFragment2);

        PagerBaseAdapter fragmentBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), mDataList);
        viewpager.setAdapter(fragmentBaseAdapter);
        // Keeping all three pages alive lets getSelect read any page's selection without it being
        // destroyed.
        viewpager.setOffscreenPageLimit(mDataList.size());
        viewpager.setScanScroll(true);

        RRNavigatorAdapter commonNavigatorAdapter = new RRNavigatorAdapter(getContext(), mTitles, viewpager);
        // Unselected tab text is dark in portrait and white in landscape.
        commonNavigatorAdapter.setNormalColor(UIUtils.getColor(orientation == 0 ? R.color.black_333 : R.color.white));
        commonNavigatorAdapter.setTextSize(14);
        commonNavigatorAdapter.setPadding(7);
        commonNavigatorAdapter.setMinScale(1.0f);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        // Runs 10ms later on the main handler. The first page is selected without animation and
        // loaded explicitly, unless it is the bag tab and the user is logged out. The page
        // listener is attached only after that, so this first setCurrentItem does not run
        // onPageSelected.
        MyApp.getMainHandler().postDelayed(() -> {
            // Besides returning the check, this call toggles sendGift_LL for the chosen tab and,
            // when login is needed, dismisses the dialog.
            if (!isBagGifNeedLogin(sendGiftIndexData.position)) {
                viewpager.setCurrentItem(sendGiftIndexData.position, false);
                ((SendGiftFragment) mDataList.get(sendGiftIndexData.position)).loadData();
            }
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    if (!CommonUtils.ListNotNull(mDataList)) {
                        return;
                    }
                    // Bag tab while logged out: the dialog has already been dismissed toward
                    // login, so position is left unchanged.
                    if (isBagGifNeedLogin(position)) {
                        return;
                    }

                    // The new tab becomes current before closeCombo and getSelect run, because
                    // both index mDataList by it; the new page's selected gift then refills the
                    // preset row.
                    sendGiftIndexData.position = position;
                    closeCombo(true);
                    setSelectGift(getSelect(), true);
                    CommonUtils.setInitFragmentData(mDataList, position);
                }
            });
        }, 10);

        // Horizontal row of quantity presets.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        numRecyclerView.setLayoutManager(layoutManager);
        configListAdapter = new ConfigListAdapter(getContext(), configList, new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer position) {
                //数量list改变点击
                if (CommonUtils.ListNotNull(configList) && position < configList.size() && configList.get(position) != null) {
                    // The last index is the custom slot; its entry is captured here so the
                    // keyboard callback can write the typed number into it.
                    int definedPosition = configList.size() - 1;
                    ConfigList configList1 = configList.get(position);
                    ConfigList configListDef = configList.get(definedPosition);
                    // Tapping the preset that is already selected does nothing, except for the
                    // last slot, which may be tapped again to reopen the keyboard.
                    if (configListAdapter.getSelectedPosition() == position &&
                            position < definedPosition) {
                        return;
                    }
                    // Before the keyboard opens, the current preset is remembered, but only if its
                    // count is positive, so a keyboard result of 0 can return to it.
                    if (configList1.getType() == 1) {//自定义
                        ConfigList selectedConfigList = configList.get(configListAdapter.getSelectedPosition());
                        if (selectedConfigList.getNum() > 0) {
                            lastPosition = configListAdapter.getSelectedPosition();
                            lastSelectNum = selectedConfigList.getNum();
                        }
                        // With result type 0 the number goes straight into the custom slot. With
                        // type 1 a matching preset is selected instead. Example: presets 1, 10, 66
                        // and custom; a type 1 result of 10 selects index 1 and clears the custom
                        // slot. A result of 0 restores lastPosition, and also lastSelectNum when
                        // that was the custom slot.
                        keyboardNumberDialog = new KeyboardNumberDialog(orientation, (ActivityIntentInterface) getContext())
                                .setListener(new SucceedCallBackListener<KeyboardNumberDialog.NumFinishData>() {
                                    @Override
                                    public void succeedCallBack(@Nullable KeyboardNumberDialog.NumFinishData data) {
                                        int num = data.num;
                                        closeCombo(true);
                                        if (num >= 0) {
                                            if (data.type == 0) {
                                                configListDef.setNum(num);
                                                configListDef.setName(getAnimName(getSelect(), num));
                                                selectConfig(definedPosition);
                                                notifyConfigListAdapter(definedPosition);
                                            } else if (data.type == 1) {
                                                // The loop stops before the last index, so the
                                                // custom slot never matches itself.
                                                if (configList.size() > 1)
                                                    for (int i = 0; i < configList.size() - 1; i++) {
                                                        if (configList.get(i).getNum() == num && num != 0) {
                                                            configListDef.setNum(0);
                                                            configListDef.setName("");
                                                            selectConfig(i);
                                                            notifyConfigListAdapter(i);
                                                            numRecyclerView.smoothScrollToPosition(configListAdapter.getSelectedPosition());
                                                            return;
                                                        }
                                                    }
                                                if (num == 0) {
                                                    if (lastPosition == definedPosition) {
                                                        configListDef.setNum(lastSelectNum);
                                                        configListDef.setName(getAnimName(getSelect(), lastSelectNum));
                                                    }
                                                    selectConfig(lastPosition);
                                                    notifyConfigListAdapter(lastPosition);
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                    // Whatever was tapped is selected at once. The keyboard callback above can
                    // later override this selection.
                    closeCombo(true);
                    selectConfig(position);
                    // Resets the custom slot's stored number after selectConfig has already shown
                    // it, so a previous custom value does not stay in the list.
                    if (configListDef.getType() == 1) {
                        configListDef.setNum(0);
                    }
                    notifyConfigListAdapter(position);
                }
            }
        });
        configListAdapter.setOrientation(orientation);
        numRecyclerView.setAdapter(configListAdapter);

        // Ends auto combo when the finger lifts or the gesture is cancelled: the panel slides back
        // to 0 and any pending automatic send is removed. Returning false leaves the click and
        // long-click handlers working.
        combo_BT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (isAutoCombo) {
                        if (orientation == 0) {
                            giftContent_RL.animate().y(0).setDuration(200).start();
                        } else {
                            giftContent_RL.animate().x(0).setDuration(200).start();
                        }
                        isAutoCombo = false;
                        MyApp.getMainHandler().removeCallbacks(autoComboSendRunable);
                    }
                }
                return false;
            }
        });
        //把一堆数字块隐藏的
        collectNumList(true);
        // Round stroke ends on the countdown ring.
        countDownProgress.getPaint().setStrokeCap(Paint.Cap.ROUND);
        comboNumView.setSingleNumWidth(35);
        // The dialog opens in the non-combo state: send button shown, combo button and combo text
        // hidden.
        tvGiftSendNumber.setVisibility(View.VISIBLE);
        comboBtn_RL.setVisibility(View.GONE);
        comboText_LL.setVisibility(View.GONE);
        // Registers for countdown ticks on the live activity; dismiss and onCancel remove the
        // listeners again.
        if (getLivePlayActivity() != null) {
            getLivePlayActivity().comboButtonCountDownHelper.addListener(comboCountDownListener);
        }
        GiftComboClickAnimView.initAddView(giftAnim_RL);
        GiftComboClickAnimView.setOrientation(orientation);
    }

    /**
     * Shows the count and effect name of the preset at position, and re-enables the send button.
     * position must be a valid index into configList because it is not range-checked. Nothing
     * happens while the views are unbound.
     */
    void selectConfig(int position) {
        if (CommonUtils.ListNotNull(configList)) {
            ConfigList configList1 = configList.get(position);
            if (configList1 != null && tvNumber != null && giftAnimName_TV != null) {
                tvGiftSendNumber.setEnabled(true);
                tvNumber.setText("" + configList1.getNum());
                if (!TextUtils.isEmpty(configList1.getName())) {
                    giftAnimName_TV.setText(configList1.getName());
                    giftAnimName_TV.setVisibility(View.VISIBLE);
                } else {
                    giftAnimName_TV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the index on the selected gift, so setSelectGift restores it via getConfig_position
     * when that gift is shown again, then redraws the row.
     */
    void notifyConfigListAdapter(int position) {
        if (getSelect() != null) {
            getSelect().setConfig_position(position);
        }
        configListAdapter.setSelectedPosition(position);
        configListAdapter.changeDataUi(configList);
    }

    /**
     * Also sets sendGift_LL visibility: hidden on the bag tab, shown on the others. Returns true
     * only for the bag tab when ctrl is set and reports logged out. In that case it dismisses and
     * opens login, after 300ms in landscape (once handlerLandscape has left full screen) or on the
     * next main-loop turn in portrait.
     */
    boolean isBagGifNeedLogin(int position) {
        if (position == 2) {//背包
            sendGift_LL.setVisibility(View.GONE);
            if (ctrl != null && !ctrl.isLogin()) {
                dismiss();
                MyApp.postDelayed(() -> {
                    handlerLandscape();
                    LivePlayActivity livePlayActivity = getLivePlayActivity();
                    if (livePlayActivity != null) {
                        livePlayActivity.goToLoginActivity();
                    }
                }, orientation == 1 ? 300L : 0L);
                return true;
            }
        } else {
            sendGift_LL.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Long press on the combo button: slides the panel out of view and replaces any pending
     * automatic send with an immediate one; startCombo posts the following sends.
     */
    @OnLongClick(R.id.combo_BT)
    void autoComboSend() {
        isAutoCombo = true;
        if (orientation == 0) {
            giftContent_RL.animate().y(giftContent_Y).setDuration(200).start();
        } else {
            giftContent_RL.animate().x(giftContent_X).setDuration(200).start();
        }
        MyApp.getMainHandler().removeCallbacks(autoComboSendRunable);
        MyApp.getMainHandler().post(autoComboSendRunable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (orientation == 0) {
            view = inflater.inflate(R.layout.dialog_send_gift, container, false);
        } else {
            view = inflater.inflate(R.layout.dialog_send_gift_landscape, container, false);
        }
        init();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Makes the dialog cancelable by back press and outside touch, removes decor padding, and
     * sizes and places the window from the three getters below.
     */
    private void init() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            if (dialog.getWindow() != null) {
                Window dialogWindow = dialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Landscape uses its own window animation style.
                if (orientation == 1) {
                    lp.windowAnimations = R.style.no_DimAmount_land;
                }
                lp.width = getWindowManagerWidth();
                lp.height = getWindowManagerHeight();
                // 设置显示位置
                lp.gravity = getGravity();
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Besides closing the dialog, it removes every listener on the countdown helper, not only this
     * dialog's, and closes the keyboard if it is showing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (getLivePlayActivity() != null && getLivePlayActivity().comboButtonCountDownHelper != null) {
            getLivePlayActivity().comboButtonCountDownHelper.removeAllListener();
        }
        if (keyboardNumberDialog != null && keyboardNumberDialog.isShowing()) {
            keyboardNumberDialog.dismiss();
        }
    }

    /**
     * A cancel by back press or outside touch also unregisters from the countdown helper.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (getLivePlayActivity() != null && getLivePlayActivity().comboButtonCountDownHelper != null) {
            getLivePlayActivity().comboButtonCountDownHelper.removeAllListener();
        }
    }

    @Override
    public void onDestroyView() {
        // The breathing animator repeats forever, so it is cancelled here to stop it from updating
        // views after they are gone.
        if (comboBreathAnimator != null) {
            comboBreathAnimator.cancel();
            comboBreathAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * 设置dialog位置
     */
    protected int getGravity() {
        // Right side in landscape, bottom in portrait.
        if (orientation == 1) {
            return Gravity.END;
        } else {
            return Gravity.BOTTOM;
        }
    }

    /**
     * 获取窗口的宽度
     */
    protected int getWindowManagerWidth() {
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the width fills the screen.
        return -1;
    }

    /**
     * 获取窗口的高度
     */
    protected int getWindowManagerHeight() {
        // Full height in landscape; in portrait, the screen height reported by UIUtils.
        if (orientation == 1) {
            return -1;
        } else {
            return UIUtils.getScreenHeight(getContext());
        }
    }

    public SendGiftFragment getSendGiftFragment() {
        return sendGiftFragment;
    }

    /**
     * Looks up the live activity by class simple name; returns null when none is registered or the
     * type differs, so every caller must handle null.
     */
    private LivePlayActivity getLivePlayActivity() {
        ActivityBase activity = MyActivityManager.getActivityManager().getActivityByName(LivePlayActivity.class.getSimpleName());
        if (activity instanceof LivePlayActivity) {
            return (LivePlayActivity) activity;
        }
        return null;
    }

    /**
     * In landscape, switches the live activity to orientation 2 and leaves full screen before the
     * login screen opens.
     */
    private void handlerLandscape() {
        if (orientation == 1) {
            LivePlayActivity livePlayActivity = getLivePlayActivity();
            if (livePlayActivity != null) {
                livePlayActivity.setCurrentOrientation(2);
                livePlayActivity.setFullScreen(false);
            }
        }
    }

    @OnClick({R.id.ll_diamond, R.id.ll_gold, R.id.collect_BT, R.id.tv_gift_send_number, R.id.uncollect_RL, R.id.combo_BT})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_diamond://砖石充值
                // Recharge and tasks go through the first page, which first closes the dialog in
                // landscape and then runs the action.
                sendGiftFragment.closeDialogLandscape((data) -> {
                    sendGiftFragment.showDiamondPay();
                });
                break;
            case R.id.ll_gold:// 金币任务
                sendGiftFragment.closeDialogLandscape((data) -> {
                    sendGiftFragment.goToDoTask();
                });
                break;
            case R.id.collect_BT:
                collectNumList(true);
                break;
            case R.id.tv_gift_send_number:
                // The plain send button is ignored while a send is in flight or within 1.5s of the
                // last send. It resets comboCount to 0 and lastCombo to -1 so sendGift's repeat
                // check passes. Example: comboCount 0 and lastCombo -1 differ, the send goes out,
                // and lastCombo becomes 0.
                if (!isSending && new Date().getTime() - lastSendTime > 1500) {
                    LivePlayActivity livePlayActivity = getLivePlayActivity();
                    if (livePlayActivity != null) {
                        livePlayActivity.comboCount = 0;
                    }
                    lastCombo = -1;
                    sendGift(false);
                }
                break;
            case R.id.combo_BT:
                // Combo taps do not reset anything, so sendGift drops a tap until comboCount has
                // changed since the last send. Example: a send at count 3 sets lastCombo to 3, and
                // further taps are dropped until startCombo raises the count to 4.
                sendGift(false);
                break;
            case R.id.uncollect_RL:
                if (collapseArrow_IM.getVisibility() == View.VISIBLE) {
                    collectNumList(false);
                }
                break;
        }
    }

    @OnClick(R.id.dialog_view)
    void baseView() {
        dismiss();
    }

    /**
     * Does nothing when the state is unchanged; the move uses xBy, so collapse and expand must
     * alternate or the row would drift by a screen width. Collapse slides the row right and shows
     * the send row; expand slides it back and fades the send row out.
     */
    void collectNumList(boolean isCollect) {
        if (this.isCollect == isCollect) {
            return;
        }
        this.isCollect = isCollect;
        int screenWidth = UIUtils.getScreenWidth(getContext());
        if (isCollect) {
            numRecyclerView.animate().xBy(screenWidth).setDuration(duration).start();
            // ViewPropertyAnimator keeps this listener for later animations of collect_BT, so it
            // also fires when the expand animation ends. The current flag decides the branch: once
            // collapsed the button is hidden; once expanded the send row is hidden and the list
            // scrolls to the selected preset.
            collect_BT.animate().alpha(0).setDuration(duration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (SendGiftDialog.this.isCollect) {
                        collect_BT.setVisibility(View.GONE);
                    } else {
                        sendGift_LL.setVisibility(View.GONE);
                        numRecyclerView.smoothScrollToPosition(configListAdapter.getSelectedPosition());
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            sendGift_LL.animate().alpha(1).setInterpolator(LI).setDuration(duration).start();
            // Made visible while its fade back in runs, since the expand path hides it when its
            // animation ends.
            sendGift_LL.setVisibility(View.VISIBLE);
            configListBG_IM.animate().alpha(0).setInterpolator(LI).setDuration(duration).start();
            comboBtnWhiteBg_IM.animate().alpha(0).setInterpolator(LI).setDuration(duration).start();
        } else {
            numRecyclerView.animate().xBy(-screenWidth).setDuration(duration).start();
            collect_BT.animate().alpha(1).setDuration(duration).start();
            collect_BT.setVisibility(View.VISIBLE);
            sendGift_LL.animate().alpha(0).setInterpolator(LI).setDuration(duration).start();
            configListBG_IM.animate().alpha(1).setInterpolator(LI).setDuration(duration).start();
            comboBtnWhiteBg_IM.animate().alpha(1).setInterpolator(LI).setDuration(duration).start();
        }
    }

    /**
     * Ring colours for the three combo tiers chosen in showComboView.
     */
    int color_1 = UIUtils.getColor(R.color.send_gift_combo_progress_color_1);
    int color_2 = UIUtils.getColor(R.color.send_gift_combo_progress_color_2);
    int color_3 = UIUtils.getColor(R.color.send_gift_combo_progress_color_3);

    /**
     * Applies a gift chosen on a page. The combo is closed unless this is a non-reset update on
     * the bag tab. The bag tab fixes the count at 1. Other tabs load the gift's presets, label
     * each with its effect name, restore the gift's saved preset index, and fall back to noNumList
     * when it has none.
     */
    public void setSelectGift(SendGiftData select, boolean isReset) {
        if (select != null) {
            fl_gift_number_content.setVisibility(View.VISIBLE);
            if (sendGiftIndexData.position != 2 || isReset) {
                closeCombo(isReset);
            }
            GiftComboClickAnimView.setGiftImageView(select.getCover_url());
            if (sendGiftIndexData.position == 2) {
                gift_number_View.setVisibility(View.GONE);
                tvNumber.setText("1");
            } else {
                gift_number_View.setVisibility(View.VISIBLE);
                if (CommonUtils.ListNotNull(select.getConfig_list())) {
                    collapseArrow_IM.setVisibility(View.VISIBLE);
                    if (configListAdapter != null) {
                        configList = select.getConfig_list();
                        for (ConfigList c : configList) {
                            c.setName(getAnimName(select, c.getNum()));
                        }
                        // Restores the saved index before redrawing, and scrolls to it only while
                        // the row is expanded.
                        configListAdapter.setSelectedPosition(select.getConfig_position());
                        configListAdapter.changeDataUi(configList);
                        if (!isCollect)
                            numRecyclerView.smoothScrollToPosition(configListAdapter.getSelectedPosition());
                        selectConfig(configListAdapter.getSelectedPosition());
                    }
                } else {
                    noNumList();
                }
            }
        }
    }

    /**
     * Thresholds are checked from the highest effect down, and a threshold of 0 or less disables
     * that effect. Example: world 1314, effects 520, streamer 66; a count of 600 gives the effects
     * name, 66 gives the streamer name, and 10 gives an empty string.
     */
    public String getAnimName(SendGiftData select, int num) {
        if (select == null) {
            return "";
        }
        if (num >= select.getWorld_num() && select.getWorld_num() > 0) {
            return UIUtils.getString(R.string.world_notice);
        } else if (num >= select.getEffects_num() && select.getEffects_num() > 0) {
            return UIUtils.getString(R.string.effects);
        } else if (num >= select.getStreamer_num() && select.getStreamer_num() > 0) {
            return UIUtils.getString(R.string.flowing_light);
        }
        return "";
    }

    /**
     * Hides the whole quantity block for gifts without presets.
     */
    public void noNumList() {
        fl_gift_number_content.setVisibility(View.GONE);
    }

    /**
     * Selected gift of the current tab; it can be null before the page has a selection.
     */
    SendGiftData getSelect() {
        return ((SendGiftFragment) mDataList.get(sendGiftIndexData.position)).select;
    }

    /**
     * Checks run in this order: logged in (otherwise dismiss and go to login), socket connected,
     * and no room id of the user's own (otherwise a toast). isSingle true sends a count of "1";
     * otherwise the text of tvNumber is sent. Every caller in this class passes false.
     */
    private void sendGift(boolean isSingle) {
        if (!SPUtil.isLogin()) {
            dismiss();
            MyApp.postDelayed(() -> {
                handlerLandscape();
                LivePlayActivity livePlayActivity = getLivePlayActivity();
                if (livePlayActivity != null) {
                    livePlayActivity.goToLoginActivity();
                }
            }, orientation == 1 ? 300L : 0L);
            return;
        }
        if (!SocketPresent.isConnectSuccess()) {
            toast(getString(R.string.connect_network_fail));
            return;
        }
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.anchor_cant_send_reward));
            return;
        }
        LivePlayActivity livePlayActivity = getLivePlayActivity();
        // Three throttles apply: a send already in flight, the same comboCount as the last send,
        // or less than 100ms since the last send.
        if (getSelect() != null && livePlayActivity != null) {
            if (isSending) {
                return;
            }
            if (lastCombo == livePlayActivity.comboCount) {
                return;
            }
            if (new Date().getTime() - lastSendTime < 100) {
                return;
            }
            // Marks the send in flight and records its time and combo before the message is built.
            isSending = true;
            lastSendTime = new Date().getTime();
            lastCombo = getLivePlayActivity().comboCount;

            int curentColorIndex = livePlayActivity.curentColorIndex;
            // Each send raises the gift's sequence by one before it goes into the message.
            getSelect().setSequence(getSelect().getSequence() + 1);
            //获取礼物类型
            int type = SendGiftDataUtils.Type.GOLD_GIFT.type;
            if (sendGiftIndexData.position == 1) {
                type = SendGiftDataUtils.Type.LUXURY_GIFT.type;
            }
            String chatRoomId = getLivePlayActivity() != null ? getLivePlayActivity().getChatRoomId() : "";
            // The combo index sent is comboCount + 1; startCombo raises the count itself
            // afterwards.
            String sendMsgContent = SocketParams.getSendGift(type, getSelect().getId(),
                    sendGiftIndexData.position == 1 ? 3 : getSelect().getType(), 0, getSelect().getVersion_code(),
                    isSingle ? "1" : tvNumber.getText().toString(), getSelect().getSequence(), curentColorIndex, chatRoomId, getLivePlayActivity().comboCount + 1);
            SocketParams.sendParams(sendMsgContent);
        }
        // Gives a visible combo button a short press pulse from 0.9 back to 1 scale.
        if (comboBtn_RL.getVisibility() == View.VISIBLE) {
            comboBtn_RL.setScaleX(0.9f);
            comboBtn_RL.setScaleY(0.9f);
            comboBtn_RL.animate().scaleX(1).scaleY(1).setDuration(200).start();
        }
    }

    /**
     * Shows the message through the hosting activity, which is cast to RRActivity.
     */
    void toast(String msg) {
        RRActivity rrActivity = (RRActivity) getActivity();
        if (rrActivity != null) {
            rrActivity.toast(msg);
        }
    }

    /**
     * Advances the combo on the live activity, which must exist here because it is not
     * null-checked. It shows the combo view with a pop of the text and restarts a 1000 countdown.
     * During auto combo the next send is spaced at least 200ms after the last one. Example: 150ms
     * elapsed gives a 50ms delay; 250ms elapsed gives 0.
     */
    public void startCombo() {
        getLivePlayActivity().comboCount++;
        showComboView();
        comboText_LL.setScaleX(1.3f);
        comboText_LL.setScaleY(1.3f);
        comboText_LL.animate().scaleX(1).scaleY(1).setDuration(100).start();
        GiftComboClickAnimView.play(getLivePlayActivity().comboCount);
        getLivePlayActivity().comboButtonCountDownHelper.clearTimer();
        getLivePlayActivity().comboButtonCountDownHelper.startCountDown(1000);
        if (isAutoCombo) {
            long time = 200 - (new Date().getTime() - lastSendTime);
            if (time < 0) {
                time = 0;
            }
            MyApp.getMainHandler().postDelayed(autoComboSendRunable, time);
        }
    }

    /**
     * The first call in a combo swaps the send button for the combo button and starts a breathing
     * scale of 1.05, 0.9, 1.05 every 680ms. The scale is held at 1 during auto or single combo.
     * Every call then restyles by comboCount: below 10 tier 1, 10 to 99 tier 2, 100 and above tier
     * 3.
     */
    void showComboView() {
        if (tvGiftSendNumber.getVisibility() == View.VISIBLE) {//发送送礼物box动画
            tvGiftSendNumber.setVisibility(View.GONE);
            comboBtn_RL.setVisibility(View.VISIBLE);
            comboText_LL.setVisibility(View.VISIBLE);
            // Cancels any earlier breathing animator so two never run at once.
            if (comboBreathAnimator != null) {
                comboBreathAnimator.cancel();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.05f, 0.9f, 1.05f);
            comboBreathAnimator = valueAnimator;
            valueAnimator.setInterpolator(A_Interpolator);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (comboBtnText_IM != null) {
                        if (isAutoCombo || isSingleCombo) {
                            comboBtnText_IM.setScaleX(1);
                            comboBtnText_IM.setScaleY(1);
                        } else {
                            comboBtnText_IM.setScaleX(value);
                            comboBtnText_IM.setScaleY(value);
                        }
                    }
                }
            });
            // -1 is ValueAnimator.INFINITE, which is why onDestroyView must cancel it.
            valueAnimator.setRepeatCount(-1);
            valueAnimator.setDuration(680);
            valueAnimator.start();
        }
        if (getLivePlayActivity() == null) {
            return;
        }
        int comboCount = getLivePlayActivity().comboCount;
        if (comboCount < 10) {
            combo_BT.setBackgroundResource(R.drawable.combo_btn_1);
            countDownProgress.setProgressColor(color_1);
            comboNumView.setStyle(1);
            comboHit_IM.setImageResource(R.drawable.combo_number_a_hit);
        } else if (comboCount >= 10 && comboCount < 100) {
            combo_BT.setBackgroundResource(R.drawable.combo_btn_2);
            countDownProgress.setProgressColor(color_2);
            comboNumView.setStyle(2);
            comboHit_IM.setImageResource(R.drawable.combo_number_b_hit);
        } else if (comboCount >= 100) {
            combo_BT.setBackgroundResource(R.drawable.combo_btn_3);
            countDownProgress.setProgressColor(color_3);
            comboNumView.setStyle(3);
            comboHit_IM.setImageResource(R.drawable.combo_number_c_hit);
        }
        comboNumView.setText(comboCount);
    }

    /**
     * 关闭连击
     */
    public void closeCombo(boolean isUserClick) {
        LogUtils.e("sendGiftDialog", "isUserClick " + isUserClick);
        if (getLivePlayActivity() != null) {
            if (isUserClick) {
                getLivePlayActivity().comboButtonCountDownHelper.clearTimer();
            }
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils.ListNotNull(mDataList)) {
                        return;
                    }
                    if (((SendGiftFragment) mDataList.get(sendGiftIndexData.position)).sendGiftList.size() > 0) {
                        tvGiftSendNumber.setVisibility(View.VISIBLE);
                    } else {
                        tvGiftSendNumber.setVisibility(View.GONE);
                    }
                    tvGiftSendNumber.setVisibility(View.VISIBLE);
                    comboBtn_RL.setVisibility(View.GONE);
                    comboText_LL.setVisibility(View.GONE);
                }
            }, 10);
        }
    }

    /**
     * When true, the breathing animation holds the combo label at scale 1.
     */
    boolean isSingleCombo = false;
    /**
     * 连击按钮监听
     */
    SucceedCallBackListener<Integer> comboCountDownListener = new SucceedCallBackListener<Integer>() {
        @Override
        public void succeedCallBack(@Nullable Integer count) {
            if (getLivePlayActivity() != null) {
                getLivePlayActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownProgress != null) {
                            countDownProgress.setProgress(count);
                            if (count == 0) {
                                closeCombo(false);
                            } else {
                                if (tvGiftSendNumber.getVisibility() == View.VISIBLE) {
                                    showComboView();
                                }
                            }
                        }
                    }
                });
            }
        }
    };
    /**
     * Public in-flight flag; sendGift sets it when a message goes out, and both send paths refuse
     * while it is true.
     */
    public boolean isSending = false;
    /**
     * Time in milliseconds of the last send, used for the 100ms and 1.5s throttles and the
     * auto-combo spacing.
     */
    long lastSendTime = 0;
    /**
     * comboCount at the last send; the plain send button sets it to -1 so the first send of a new
     * combo passes.
     */
    long lastCombo = 0;
}
