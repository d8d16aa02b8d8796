/*
 * Hosts a BetWebFragment for a live room in webContent_F and swaps it for a not-logged-in message
 * depending on login state. afterViews builds the child fragment from the "url" argument and
 * starts a re-login when the stored bet user id or token is empty. It also wires pull-to-refresh
 * to refreshBet, polls until the bet login view exists to hand it roomId, and sizes the root to
 * the screen width. Login success and token timeout both re-run showLoginView. scrollEnable calls
 * from the child are relayed to the listener set with setBetWebListener.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.brimetec.chat.kit.widget.ScrollNotLoginLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.BetLoginView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LiveBetFragment extends PageBaseFragment implements BetWebFragment.BetWebListener {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.notLogin_view)
    ScrollNotLoginLayout notLogin_view;
    @BindView(R.id.webContent_F)
    FrameLayout webContent_F;
    @BindView(R.id.rootView)
    View rootView;

    String url;
    public BetWebFragment betWebFragment; //投注FRG

    String sportId, matchId, roomId;
    int page = 0;
    boolean dataReady = false;

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle b = getArguments();
        if (b != null) {
            url = b.getString("url");
            roomId = b.getString("room_id");
        }
        // Both gestures start off; showLoginView turns refresh back on only for a logged-in user.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        Bundle b_bet = new Bundle();
        b_bet.putString("url", url);
        b_bet.putInt("web_show_tab", 0);
        b_bet.putInt("web_dialog_style", 1);
        b_bet.putInt("web_show_progress", 0);
        betWebFragment = new BetWebFragment();
        betWebFragment.setBetWebListener(this);
        betWebFragment.setArguments(b_bet);
        addFragment(R.id.webContent_F, betWebFragment);

        // A re-login runs only when either the bet user id or the bet token is empty. Its result
        // is not used here.
        if (TextUtils.isEmpty(SPUtil.getBetUserId()) || TextUtils.isEmpty(BetWebFragment.betToken)) {
            betWebFragment.reLogin(false,true, new SucceedCallBackListener<Boolean>() {
                @Override
                public void succeedCallBack(@Nullable Boolean object) {

                }
            });
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (betWebFragment != null) {
                    betWebFragment.refreshBet();
                }
                // The indicator is finished right after refreshBet is requested, without waiting
                // for the page to reload.
                refreshLayout.finishRefresh();
            }
        });

        initBetViewRoomId(); //初始化投注框房间号

        showLoginView();

        //投注界面默认和手机屏幕一样大小
        int screenWidth = UIUtils.getScreenWidth(getContext());
        rootView.getLayoutParams().width=screenWidth;
        rootView.requestLayout();
    }

    /**
     * The url is stored even when empty, but only a non-empty url reaches the web fragment.
     */
    public void loadUrl(String burl) {
        url=burl;
        if( !TextUtils.isEmpty(url) ) {
            if(betWebFragment!=null) {
                betWebFragment.loadUrl(url);
            }
        }
    }

    //初始化投注框房间号
    void initBetViewRoomId() {
        // Polls every 500 ms, re-posting the same runnable until the dialog's betLoginView exists.
        // There is no limit on attempts, and getBetDialogFragment must be non-null on each run.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                betLoginView = betWebFragment.getBetDialogFragment().betLoginView;
                if(betLoginView == null) {
                    MyApp.postDelayed(this,500);
                    return;
                }
                betLoginView.roomId=roomId;
            }
        },500);
    }

    private void refresh() {
    }

    @Override
    protected void loadData() {
        if (betWebFragment != null)
            betWebFragment.onResume();
    }

    void showLoginView() {
        if (isLogin()) {
            notLogin_view.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            // Pure scroll mode is turned off only in the logged-in branch; the other branch leaves
            // it unchanged.
            refreshLayout.setEnablePureScrollMode(false);
            webContent_F.setVisibility(View.VISIBLE);
        } else {
            notLogin_view.setMessage(UIUtils.getString(R.string.notLogin_please_login));
            notLogin_view.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            webContent_F.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent data) {
        // Events without a payload are ignored.
        if (data == null || data.data == null)
            return;
        showLoginView();
        if(betWebFragment!=null){
            // The open bet dialog is closed and the bet session re-established, so the new account
            // replaces the old one.
            betWebFragment.closeBetDialog(false);
            betWebFragment.reLogin(false,true, new SucceedCallBackListener<Boolean>() {
                @Override
                public void succeedCallBack(@Nullable Boolean object) {

                }
            });
        }
    }

    @Override
    public void tokenTimeOut() {
        super.tokenTimeOut();
        showLoginView();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_bet;
    }

    /**
     * Host listener; scrollEnable does nothing until one is set.
     */
    private BetWebFragment.BetWebListener betListener;

    public void setBetWebListener(BetWebFragment.BetWebListener l) {
        betListener = l;
    }

    @Override
    public void scrollEnable(boolean enable) {
        if (betListener != null)
            betListener.scrollEnable(enable);
    }

    public void cleanWebPage(){
        if(betWebFragment!=null){
            betWebFragment.cleanWebPage();
        }
    }

    /**
     * Filled in by initBetViewRoomId once the bet dialog has created its login view.
     */
    BetLoginView betLoginView;

}
