/*
 * Shows an appeal panel for one bet record, where the user picks one of three options and submits
 * it. setData fills in the bet's title, option name, odds, stake, result and time. Taps on an
 * option go through onViewClicked to setCheckView, which stores the chosen position in index and
 * enables submit only once a position is chosen. commit sends bet_id, index + 1 and the platform
 * to the appeal endpoint. On success it marks the bet as appealed, asks the history panel to
 * refresh and hides this panel, and every hide resets the choice to none.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.FunGameHistoryData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趣猜申诉
 */
public class FunGameAppealView extends LivePlayWindowChildParentView {

    @BindView(R.id.tv_fun_game_title)
    TextView tvFunGameTitle;
    @BindView(R.id.iv_appeal)
    ImageView ivAppeal;
    @BindView(R.id.tv_has_appeal)
    TextView tvHasAppeal;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_odds)
    TextView tvOdds;
    @BindView(R.id.tv_bet_gold_coin)
    TextView tvBetGoldCoin;
    @BindView(R.id.tv_profit_and_loss_status)
    TextView tvProfitAndLossStatus;
    @BindView(R.id.tv_profit_and_loss_num)
    TextView tvProfitAndLossNum;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_option_1)
    ImageView ivOption1;
    @BindView(R.id.iv_option_2)
    ImageView ivOption2;
    @BindView(R.id.iv_option_3)
    ImageView ivOption3;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_fun_game_appeal_content)
    LinearLayout llFunGameAppealContent;
    @BindView(R.id.ll_fun_game_history_content)
    LinearLayout llFunGameHistoryContent;

    /**
     * Bet shown by setData and read again by commit; it is null until setData runs, and commit
     * does nothing while it is null.
     */
    private FunGameHistoryData data;
    /**
     * Option images in the order option 1, 2, 3, so a list position equals the position
     * onViewClicked passes to setCheckView.
     */
    private List<ImageView> checkView;
    /**
     * Chosen option position, 0 to 2, or -1 for none; commit sends it as type = index + 1, so the
     * third option goes out as 3.
     */
    private int index = -1;

    public FunGameAppealView(Context context) {
        super(context);
    }

    public FunGameAppealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameAppealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_appeal;
    }

    @Override
    public View getRootContent() {
        return llFunGameAppealContent;
    }

    @Override
    public void afterViews(View view) {
        // Submit starts disabled because no option is chosen yet; setCheckView re-enables it.
        CommonUtils.setCommClickable(btnSubmit, false, R.color.colorPrimary, R.color.red_ffa);
        checkView = new ArrayList<>();
        checkView.add(ivOption1);
        checkView.add(ivOption2);
        checkView.add(ivOption3);
        // Gives the history-content container a white rounded background and left and right
        // margins of 10.
        llFunGameHistoryContent.setBackgroundResource(R.drawable.shape_corner5_white);
        UIUtils.setMargins(getActivity(), llFunGameHistoryContent, 10, 0, 10, 0);
    }

    /**
     * Marks only the image at the matching position as selected; -1 clears every image and
     * disables submit, while any position >= 0 enables it.
     */
    private void setCheckView(int position) {
        index = position;
        for (int i = 0; i < checkView.size(); i++) {
            ImageView imageView = checkView.get(i);
            if (imageView != null) {
                imageView.setSelected(i == position);
            }
        }
        CommonUtils.setCommClickable(btnSubmit, position >= 0, R.color.colorPrimary, R.color.red_ffa);
    }

    @Override
    protected void hideStart() {
        super.hideStart();
        // Clears the choice on each hide, so the panel reopens with nothing selected and submit
        // disabled.
        setCheckView(-1);
    }

    @Override
    protected boolean otherCheck() {
        // Refuses when no chat room id is set or the user is not logged in; otherwise the parent's
        // check decides.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        if (!checkLogin()) {
            return false;
        }
        return super.otherCheck();
    }

    public void setData(FunGameHistoryData data) {
        this.data = data;
        // The field is stored even when null, so a later commit does nothing, and the views keep
        // their previous text.
        if (data == null) {
            return;
        }
        tvFunGameTitle.setText(CommonUtils.StringNotNull(data.getTheme()) ? data.getTheme() : "");
        // Both appeal markers are hidden whatever the bet's appeal state is.
        ivAppeal.setVisibility(View.GONE);
        tvHasAppeal.setVisibility(View.GONE);
        tvHomeName.setText(CommonUtils.StringNotNull(data.getOption_name()) ? data.getOption_name() : "");
        String odds = FunGameOddsManager.getManager().getOdds(data.getOdds());
        // A "-" from the odds manager is shown as is; anything else gets an "@" prefix, so "1.85"
        // shows as "@1.85".
        tvOdds.setText("-".equals(odds) ? "-" : "@" + odds);
        tvBetGoldCoin.setText(MoneyUtils.rahToStrNum(data.getAmount()));
        // Status 1 shows +amount in the primary color, 2 shows -amount in green, 3 shows the
        // flat-back label with +amount, and any other status shows a grey "-" with no amount.
        switch (data.getBet_status()) {
            case 1:
                tvProfitAndLossStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvProfitAndLossNum.setText("+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvProfitAndLossNum.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                break;
            case 2:
                tvProfitAndLossStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvProfitAndLossNum.setText("-" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvProfitAndLossNum.setTextColor(UIUtils.getColor(R.color.green2));
                break;
            case 3:
                tvProfitAndLossStatus.setText(UIUtils.getString(R.string.fun_game_flat_back));
                tvProfitAndLossNum.setText("+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                tvProfitAndLossNum.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                break;
            default:
                tvProfitAndLossStatus.setText(UIUtils.getString(R.string.profit_and_loss));
                tvProfitAndLossNum.setText("-");
                tvProfitAndLossNum.setTextColor(UIUtils.getColor(R.color.grey_666));
                break;
        }
        tvAnchorName.setText(UIUtils.getString(R.string.anchor_colon) + data.getRoom_nickname());
        // The creation stamp is multiplied by 1000L, so the product is a long and cannot overflow
        // int before formatting.
        tvTime.setText(DateUtils.covertDateToString(data.getCreate_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS));
    }

    @OnClick({R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3, R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The three option rows map to positions 0, 1 and 2, matching the order of checkView.
        switch (view.getId()) {
            case R.id.ll_option_1:
                setCheckView(0);
                break;
            case R.id.ll_option_2:
                setCheckView(1);
                break;
            case R.id.ll_option_3:
                setCheckView(2);
                break;
            case R.id.iv_close:
                showView(false);
                break;
            case R.id.btn_submit:
                commit();
                break;
        }
    }

    private void commit() {
        if (data == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("bet_id", data.getBet_id());
        map.put("type", index + 1);
        map.put("platform", SocketParams.getPlatform());
        AppService.Instance().commonPostRequest(AppService.COMMIT_FUN_GAME_APPEAL, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object data1) {
                if (data != null) {
                    data.setIs_appeal(1);
                }
                // Both the window and its history panel may be absent, so each is checked before
                // the refresh.
                if (livePlayWindowView != null)
                if (livePlayWindowView.funGameHistoryView != null) {
                    livePlayWindowView.funGameHistoryView.notifyAppeal();
                }
                closeDialog();
                toast(UIUtils.getString(R.string.appeal_succeed));
                showView(false);
            }

            @Override
            public void onUiFailure(int errCode, String errMsg) {
                // On failure the panel stays open with the choice kept, so the user can submit
                // again.
                closeDialog();
                toast(errMsg);
            }
        });
    }
}
