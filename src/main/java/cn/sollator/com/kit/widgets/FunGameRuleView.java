/*
 * Shows the game rules panel with two formatted texts: one filled at setup with the app name, the
 * other filled from AppService.FUN_GAMES_CONFIG each time the panel is shown. showDone calls
 * getData. On success, getData formats the anchor cut and the min and max amounts into the rule
 * text and reveals the content; a failure or an unparseable config shows the error view while
 * loading, or a toast otherwise. hideDone scrolls to the top and restores the loading view, so
 * every showing waits for a fresh fetch.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.FunGamesConfig;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

public class FunGameRuleView extends LivePlayWindowChildParentView implements View.OnClickListener {
    @BindView(R.id.tv_fun_game_rule2)
    TextView tvFunGameRule2;
    @BindView(R.id.tv_fun_game_rule4)
    TextView tvFunGameRule4;
    @BindView(R.id.ll_fun_game_rule_content)
    LinearLayout llFunGameRuleContent;
    @BindView(R.id.loadingLayout_fun_game_rule)
    LoadingLayout loadingLayout;
    @BindView(R.id.scroll_view_fun_game_rule)
    NestedScrollView scrollView;

    @Override
    public View getRootContent() {
        return llFunGameRuleContent;
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_rule;
    }

    public FunGameRuleView(Context context) {
        super(context);
    }

    public FunGameRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View rootView) {
        loadingLayout.setRetryListener(this);
        // The fun_game_rule4 template takes the app name as its only argument.
        tvFunGameRule4.setText(String.format(UIUtils.getString(R.string.fun_game_rule4), UIUtils.getString(R.string.app_name)));
    }

    @Override
    protected void showDone() {
        super.showDone();
        getData();
    }

    private void getData() {
        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, true, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                FunGamesConfig funGamesConfig = HandlerJsonUtils.handlerJson(response.toString(), FunGamesConfig.class);
                if (funGamesConfig != null) {
                    // A "%" is appended to the anchor cut, so a value of 10 shows as "10%".
                    tvFunGameRule2.setText(String.format(UIUtils.getString(R.string.fun_game_rule2), funGamesConfig.getAnchor_cut() + "%", funGamesConfig.getQuchai_min_amount(), funGamesConfig.getQuchai_max_amount()));
                    if (loadingLayout != null) loadingLayout.showContent();
                } else onUiFailure(-1, "");
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // If loading is still showing, nothing has been displayed yet, so the error view
                // appears; otherwise the content stays and the message is toasted.
                if (loadingLayout.isLoading())
                    loadingLayout.showError();
                else toast(msg);
            }
        });
    }

    @Override
    protected void hideDone() {
        super.hideDone();
        if (scrollView != null) scrollView.fullScroll(View.FOCUS_UP);//恢复到顶部
        if (loadingLayout != null) loadingLayout.showLoading();
    }

    /**
     * Fails when the activity has no chatRoomId; otherwise defers to the base check.
     */
    @Override
    protected boolean otherCheck() {
        if (TextUtils.isEmpty(activity.chatRoomId)) return false;
        return super.otherCheck();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        showView(false);
    }

    /**
     * Retry from the error view shows loading again before fetching, so a second failure hits the
     * error branch again.
     */
    @Override//loadingLayout重试
    public void onClick(View v) {
        if (loadingLayout != null) loadingLayout.showLoading();
        getData();
    }
}
