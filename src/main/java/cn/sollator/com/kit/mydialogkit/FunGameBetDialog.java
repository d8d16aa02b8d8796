/*
 * Shows a full-width bottom dialog where the user stakes coins on one side of a quiz item and
 * posts the bet to the server. showDialogView must run first: it stores the config and item,
 * caches the coin balance through SPUtil, fills the labels and shows the dialog. Changes to the
 * amount from typing, the preset buttons or notifyData go through checkInput. checkInput compares
 * the amount with a sorted list of caps built by initError, clamps it to the lowest cap exceeded
 * and recomputes the possible winnings. submit validates the amount and sends it, and a refused
 * bet loads the server's limits and re-checks the input; touches reaching the dialog itself are
 * sorted into single and double clicks, both of which hide the keyboard.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.FunGamesConfig;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.ErrorTextNum;
import cn.sollator.com.kit.bean.FunGameBetDialogData;
import cn.sollator.com.kit.bean.FunGameCommitData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.ArithUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.DialogEditTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Registers itself as the amount field's text watcher, so each edit re-validates the stake.
 */
public class FunGameBetDialog extends DialogCommBase implements TextWatcher {

    /**
     * Limits and balance for the game; its min, max and surplus amounts are replaced from the
     * reply after a refused bet.
     */
    private FunGamesConfig config;
    /**
     * The item being bet on; submit proceeds only while its status is 1, and notifyData updates it
     * in place.
     */
    private FunGameListData.QuchaiListBean quchaiListBean;
    /**
     * Data passed to showDialogView; its isHome flag picks option one or two for the label, the
     * odds and the bet_option parameter.
     */
    private FunGameBetDialogData dialogDialog;
    @BindView(R.id.ll_fun_game_bet_dialog_content)
    LinearLayout ll_fun_game_bet_dialog_content;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_i_guess)
    TextView tvIGuess;
    @BindView(R.id.edit_bet_num)
    DialogEditTextView editBetNum;
    @BindView(R.id.sl_input_content)
    ShadowLayout slInputContent;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.tv_odds)
    TextView tvOdds;
    @BindView(R.id.tv_win_get_num)
    TextView tvWinGetNum;
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.btn_bet)
    Button btnBet;

    public FunGameBetDialog(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        // Inflates the layout and binds the annotated views and click handlers; the view fields
        // stay null until this runs.
        ButterKnife.bind(this, setView(R.layout.dialog_fun_game_bet));
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        editBetNum.addTextChangedListener(this);
        editBetNum.setCallBack(() -> {
            dismiss();
        });
        CommonUtils.setCommClickable(btnBet, true, R.color.colorPrimary,
                R.color.red_ffa);
        // Once the field gains focus, the alt-focusable flag is cleared so this window can
        // interact with the soft keyboard.
        editBetNum.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus && getWindow() != null)
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        });
    }

    @OnClick({R.id.ll_fun_game_bet_dialog_content, R.id.sl_add_100,
            R.id.sl_add_500, R.id.sl_add_1000, R.id.sl_add_all,
            R.id.btn_bet, R.id.iv_close})
    public void onViewClicked(View view) {
        // Preset buttons add to the current amount, so tapping 100 twice from 300 gives 500; the
        // all button replaces the amount with the cached coin balance.
        switch (view.getId()) {
            case R.id.ll_fun_game_bet_dialog_content:
                hideInput();
                break;
            case R.id.sl_add_100:
                addNum(100);
                break;
            case R.id.sl_add_500:
                addNum(500);
                break;
            case R.id.sl_add_1000:
                addNum(1000);
                break;
            case R.id.sl_add_all:
                setInput(SPUtil.getUserCoinNum());
                break;
            case R.id.btn_bet:
                submit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away.
        hideInput();
        super.dismiss();
    }

    private void hideInput() {
        // An Activity is taken from the host interface; without one the keyboard is left as it is.
        if (editBetNum != null && getInterface() != null) {
            KeyBoardUtils.hideInput(getInterface().getActivity(), editBetNum);
        }
    }

    private void addNum(int num) {
        // Adds to num before writing the text, e.g. 800 + 1000 writes "1800".
        this.num += num;
        setInput(this.num);
    }

    private void setInput(int money) {
        // setText fires onTextChanged whenever the watcher is attached, so num, the caps check and
        // the winnings are recalculated from the new text.
        editBetNum.setText(String.valueOf(money));
        KeyBoardUtils.setCursorRight(editBetNum);
        editBetNum.setDrawable();
    }

    private void submit() {
        // Any non-empty stored room id blocks betting with a toast.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            toast(UIUtils.getString(R.string.anchor_not_fun_game));
            return;
        }
        // A status other than 1 closes the dialog instead of sending the bet.
        if (quchaiListBean.getStatus() != 1) {
            toast(UIUtils.getString(R.string.fun_game_is_stop));
            dismiss();
            return;
        }
        // limit is whatever the last checkInput left: the minimum amount, or the lowest cap the
        // amount exceeded. With both zero the message quotes the configured minimum; otherwise an
        // amount below limit, e.g. 50 against a minimum of 100, is rejected with no request.
        if (this.num == 0 && limit == 0) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), config.getQuchai_min_amount()), false);
            return;
        } else if (this.num < limit) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), limit), false);
            return;
        }
        // Blocking loading dialog; both callbacks close it.
        if (getInterface() != null)
            getInterface().showDialog("", false, false);
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", dialogDialog.getRoom_id());
        params.put("quchai_id", quchaiListBean.getQuchai_id());
        // 1 stakes on option one and 2 on option two, matching the side shown by showDialogView.
        params.put("bet_option", dialogDialog.isHome() ? 1 : 2);
        params.put("amount", this.num);
        params.put("platform", SocketParams.getPlatform());
        AppService.Instance().commonPostRequest(AppService.COMMIT_FUN_GAME, params,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object data) {
                        if (getInterface() != null)
                            getInterface().closeDialog();
                        FunGameCommitData commitData = HandlerJsonUtils.handlerJson(data.toString(),
                                FunGameCommitData.class);
                        if (commitData != null) {
                            // The coin count from the reply is cached whether or not the bet went
                            // through.
                            SPUtil.setUserCoinNum(commitData.getCoin_num());
                            if (commitData.getBet_succeed() == 1) {
                                toast(UIUtils.getString(R.string.bet_succeed));
                                dismiss();
                            } else {
                                // A refused bet carries the server's current limits. They replace
                                // the config, the caps are rebuilt, and checkInput(true) clamps
                                // the amount or shows the minimum message.
                                if (config != null) {
                                    config.setQuchai_max_amount(commitData.getQuchai_max_amount());
                                    config.setQuchai_min_amount(commitData.getQuchai_min_amount());
                                    config.setSurplus_amount(commitData.getSurplus_amount());
                                    tvMyGold.setText(MoneyUtils.rahToStrNum(commitData.getCoin_num()));
                                    initError();
                                    checkInput(true);
                                }
                            }
                        } else {
                            // A reply that does not parse takes the failure path with code -1,
                            // which closes the loading dialog but keeps this one open.
                            onUiFailure(-1, "");
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String s) {
                        if (getInterface() != null)
                            getInterface().closeDialog();
                        toast(s);
                        // Only code 10 closes the dialog; other failures leave it open after the
                        // toast.
                        if (code == 10) {
                            dismiss();
                        }
                    }
                });
    }

    public FunGameBetDialog showDialogView(FunGameBetDialogData dialogDialog) {
        // A null data object, config or item leaves the dialog unchanged and unshown.
        if (dialogDialog == null || dialogDialog.getConfig() == null || dialogDialog.getQuchaiListBean() == null) {
            return this;
        }
        this.dialogDialog = dialogDialog;
        this.config = this.dialogDialog.getConfig();
        int coinNum = this.config.getCoin_num();
        // The balance is cached before initError, which reads it back as the coin cap.
        SPUtil.setUserCoinNum(coinNum);
        quchaiListBean = this.dialogDialog.getQuchaiListBean();
        tvQuestion.setText(CommonUtils.StringNotNull(quchaiListBean.getTheme()) ? quchaiListBean.getTheme() : "");
        String tvIGuessStr = this.dialogDialog.isHome() ? quchaiListBean.getOption_one() : quchaiListBean.getOption_two();
        tvIGuess.setText(UIUtils.getString(R.string.i_guess) + tvIGuessStr);
        // The odds field of the chosen side is turned into display text, which is also parsed
        // later for the winnings.
        betOdds = FunGameOddsManager.getManager().getOdds(this.dialogDialog.isHome() ? quchaiListBean.getOdds_one() : quchaiListBean.getOdds_two());
        tvOdds.setText(betOdds);
        tvMyGold.setText(MoneyUtils.rahToStrNum(coinNum));
        initError();
        // Validates whatever amount the field already holds before the dialog appears.
        checkInput(false);
        show();
        return this;
    }

    /**
     * betOdds is the odds text shown and parsed for winnings, num is the entered amount, and limit
     * is the bound chosen by the last checkInput.
     */
    private String betOdds;
    private int num, limit;
    /**
     * Caps on the amount with their messages, kept in ascending order so checkInput meets the
     * tightest one first.
     */
    private ArrayList<ErrorTextNum> list = new ArrayList<>();

    /**
     * Builds the per-bet maximum, coin balance and daily surplus caps; e.g. 5000, 2000 and 10000
     * sort to [2000, 5000, 10000], so the balance is checked first.
     */
    private void initError() {
        if (config == null) {
            return;
        }
        list.clear();
        list.add(new ErrorTextNum(config.getQuchai_max_amount(), UIUtils.getString(R.string.bet_exceed_every_time)));
        list.add(new ErrorTextNum(SPUtil.getUserCoinNum(), UIUtils.getString(R.string.not_gold)));
        list.add(new ErrorTextNum(config.getSurplus_amount(), UIUtils.getString(R.string.bet_exceed_the_day)));
        Collections.sort(list, (o1, o2) -> Integer.compare(o1.getLimit(), o2.getLimit()));
    }

    private boolean setErrorText(String error) {
        // The selected state of the input frame marks an error, and the return value tells callers
        // whether a message is showing.
        slInputContent.setSelected(CommonUtils.StringNotNull(error));
        tvErrorText.setText(!CommonUtils.StringNotNull(error) ? "" : error);
        return CommonUtils.StringNotNull(error);
    }

    /**
     * Posted after an error to blank the message and frame state 3 seconds later.
     */
    private Runnable errorStatus = () -> setErrorText("");

    private void checkInput(boolean fromReq) {
        if (dialogDialog == null) {
            return;
        }
        if (config == null) {
            return;
        }
        // The minimum is the default bound, and the loop overrides it with the first cap the
        // amount exceeds. With caps [2000, 5000, 10000] and 3000 entered, limit becomes 2000 with
        // that cap's message.
        limit = config.getQuchai_min_amount();
        String tvQuestionStr = "";
        for (ErrorTextNum bean : list) {
            if (this.num > bean.getLimit()) {
                limit = bean.getLimit();
                tvQuestionStr = bean.getError();
                break;
            }
        }
        // Only after a server reply does an amount under the minimum show a message; while typing,
        // small amounts pass silently until submit.
        if (fromReq && !CommonUtils.StringNotNull(tvQuestionStr) && this.num < limit) {
            setErrorText(String.format(UIUtils.getString(R.string.bet_min_num), limit), false);
            return;
        }
        setErrorText(tvQuestionStr, true);
    }

    private void setErrorText(String tvQuestionStr, boolean fromText) {
        // For a cap error from checkInput, the field is rewritten to the cap with the watcher
        // detached so the rewrite does not re-enter checkInput, and num is then set to match.
        if (setErrorText(tvQuestionStr)) {
            if (fromText) {
                editBetNum.removeTextChangedListener(this);
                setInput(limit);
                this.num = limit;
                editBetNum.addTextChangedListener(this);
            }
            // Removing before posting restarts the 3-second window for each new error.
            MyApp.removeCallbacks(errorStatus);
            MyApp.postDelayed(errorStatus, 3000);
        }
        // Winnings are recomputed on every call, error or not: 200 at odds 1.95 gives 390.
        tvWinGetNum.setText(MoneyUtils.rahToStrNum(ArithUtils.mul(this.num, NumberUtils.stringToDouble(betOdds))));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = editBetNum.getEditText();
        this.num = NumberUtils.stringToInt(str);
        // A leading zero such as "05" is rewritten as "5" with the watcher detached, so the
        // rewrite does not call this method again.
        if (CommonUtils.StringNotNull(str) && str.startsWith("0") && str.length() >= 2) {
            editBetNum.removeTextChangedListener(this);
            setInput(num);
            editBetNum.addTextChangedListener(this);
        }
        // Larger text for an entered amount and smaller text for the empty field.
        editBetNum.setTextSize(CommonUtils.StringNotNull(str) ? 16 : 12);
        checkInput(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        editBetNum.setDrawable();
    }

    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> map) {
        // Does nothing until showDialogView has set the data, and only the entry whose key is the
        // current item's id is used.
        if (CommonUtils.MapNotNull(map) && dialogDialog != null) {
            if (quchaiListBean != null) {
                FunGameListData.QuchaiListBean bean = map.get(quchaiListBean.getQuchai_id());
                if (bean != null) {
                    // Copies the new values into the existing bean, so submit sees the latest
                    // status.
                    quchaiListBean.setNewData(bean);
                    if (dialogDialog.isHome()) {
                        betOdds = FunGameOddsManager.getManager().getOdds(bean.getOdds_one());
                    } else {
                        betOdds = FunGameOddsManager.getManager().getOdds(bean.getOdds_two());
                    }
                    tvOdds.setText(betOdds);
                    // New odds change the winnings, so the amount is validated again.
                    checkInput(false);
                }
            }
        }
    }

    //**********************安全区域点击事件监听，以下参数供参考，如对点击事件没有特殊的要求，不要修改，如有需求自己调整*********************/
    // 可以认为click事件的最大的下up间隔时间，超过这个时间的up事件是无效事件
    private static final int MAX_INTERVAL_FOR_CLICK = 250; // ms
    // 两个clickListener的点击最小执行间隔
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 150; // ms
    // 可以认为是同一个down事件到up事件中的最大move事件定义
    private static final int MAX_DISTANCE_FOR_CLICK = 100; // pix
    /**
     * Touch position at ACTION_DOWN, compared with later events to detect drift.
     */
    private int mDownX = 0;
    private int mDownY = 0;
    /**
     * mIsWaitUpEvent is true from a down until an up, cancel, long move or the 250 ms timer;
     * mIsWaitDoubleClick stays true for 150 ms after a first click.
     */
    private boolean mIsWaitUpEvent = false;
    private boolean mIsWaitDoubleClick = false;
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Once the wait has lapsed, the rest of the gesture skips click detection, so a press held
        // past 250 ms is not a click.
        if (!mIsWaitUpEvent && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                mIsWaitUpEvent = true;

                MyApp.postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                // A move of more than 100 px on either axis, e.g. from x 10 to x 150, stops the
                // gesture from counting as a click.
                if (Math.abs(moveX - mDownX) > MAX_DISTANCE_FOR_CLICK
                        || Math.abs(moveY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                    mIsWaitUpEvent = false;
                    MyApp.removeCallbacks(mTimerForUpEvent);
                    LogUtils.d("The move distance too far:cancel the click");
                }
                break;

            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();

                if (Math.abs(upX - mDownX) > MAX_DISTANCE_FOR_CLICK
                        || Math.abs(upY - mDownY) > MAX_DISTANCE_FOR_CLICK){
                    mIsWaitUpEvent = false;
                    MyApp.removeCallbacks(mTimerForUpEvent);
                    LogUtils.d("The touch down and up distance too far:cancel the click");
                } else {
                    // A short press released within 100 px counts as a click, and the event still
                    // reaches the superclass.
                    mIsWaitUpEvent = false;
                    MyApp.removeCallbacks(mTimerForUpEvent);
                    onSingleClick();
                    return super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                mIsWaitUpEvent = false;
                MyApp.removeCallbacks(mTimerForUpEvent);
                LogUtils.d("The touch cancel state:cancel the click");
                break;
            default:
                LogUtils.d("irrelevant MotionEvent state:" + event.getAction());
        }

        return super.onTouchEvent(event);
    }

    /** 如果handler的消息压力过大，可以考虑在OnClick方法里放一个标志来区分，和down事件的等待机制，安全区域机制一样
     * 分为waitClick的标志，是否是高频点或者重点呢
     */
    private void onSingleClick(){
        // A click within 150 ms of the previous one completes a double click and cancels the
        // pending single-click timer; otherwise that timer starts.
        if (mIsWaitDoubleClick) {
            onDoubleClick();
            mIsWaitDoubleClick = false;
            MyApp.removeCallbacks(mTimerForSecondClick);
        } else {
            mIsWaitDoubleClick = true;
            MyApp.postDelayed(mTimerForSecondClick, MAX_DOUBLE_CLICK_INTERVAL);
        }
    }

    /**
     * Ends the down-to-up window so a later up is not treated as a click.
     */
    private Runnable mTimerForUpEvent = () -> {
        if(mIsWaitUpEvent){
            mIsWaitUpEvent = false;
            LogUtils.d("The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
        } else {
            LogUtils.d("The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
        }
    };

    /**
     * Runs when no second click arrived in time, so the first click is handled as a single click.
     */
    private Runnable mTimerForSecondClick = () -> {
        if(mIsWaitDoubleClick){
            mIsWaitDoubleClick = false;
            LogUtils.d("The mTimerForSecondClick has executed,so as a singleClick");
            hideInput();
        } else {
            LogUtils.d("The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
        }
    };

    /**
     * A double click hides the keyboard just as a single one does.
     */
    private void onDoubleClick() {
        hideInput();
        LogUtils.d("we can do sth for double click here");
    }
}
