package cn.sollator.com.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page of a screen (often one tab of a pager). Its data is loaded lazily: the host calls
 * setInitData() when the page is chosen (CommonUtils.setInitFragmentData), which runs loadData()
 * while the data is still due (isInit, true until the first load; setInit(true) asks for a new
 * load) or every time for pages with isReload. A page gets login and token expiry as
 * loginSuccessEvent()/tokenTimeOut(); one hidden at the time gets its login when it shows again.
 * Pages inside another page get both from that page (CommonUtils.setFragmentLogin), not here.
 */
public abstract class PageBaseFragment extends RRFragment {

    /** The data is still to be loaded (again). */
    protected boolean isInit = true;
    /** Load the data every time the page is chosen, not only the first time. */
    protected boolean isReload;
    /** The page is the chosen one of its pager (and not hidden); true outside a pager. */
    protected boolean isVisible = true;

    private boolean viewReady;
    private boolean initWaiting;
    private LoginSuccessEvent waitingLogin;

    /** Loads the page's data into its views. */
    protected abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        if (initWaiting) {
            setInitData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingLogin != null && isShow()) {
            LoginSuccessEvent event = waitingLogin;
            waitingLogin = null;
            loginSuccessEvent(event);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        deliverWaitingLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        deliverWaitingLogin();
    }

    private void deliverWaitingLogin() {
        if (waitingLogin != null && isShow()) {
            LoginSuccessEvent event = waitingLogin;
            waitingLogin = null;
            loginSuccessEvent(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // New views need the data again.
        viewReady = false;
        isInit = true;
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    public PageBaseFragment setInit(boolean isInit) {
        this.isInit = isInit;
        return this;
    }

    public boolean isInit() {
        return isInit;
    }

    /** The page was chosen: loads its data when due (once its views exist). */
    public void setInitData() {
        if (!viewReady) {
            initWaiting = true;
            return;
        }
        initWaiting = false;
        if (isInit || isReload) {
            loadData();
            isInit = false;
        }
    }

    /** True while the page is on screen (resumed, not hidden, chosen in its pager and parent). */
    public boolean isShow() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof PageBaseFragment) || ((PageBaseFragment) parent).isShow();
    }

    /** Reloads the data (isRefresh) or loads the next part of it. */
    public void refresh(boolean isRefresh) {
    }

    /** Scrolls the page's list back to the top. */
    public void scrollTop() {
    }

    /** Chooses the index-th item (tab, category) of the page. */
    public void setIndex(int index) {
    }

    /** The banner at position stops / starts turning (the page left / came back). */
    public void onPauseBanner(int position) {
    }

    public void onResumeBanner(int position) {
    }

    /** Page-view statistics of the page, named by its class. */
    public void setUmengStartPageStatistics() {
        ActivityBase activity = getActivity() instanceof ActivityBase ? (ActivityBase) getActivity() : null;
        if (activity != null) {
            activity.onPageStart(getClass().getSimpleName());
        }
    }

    public void setUmengEndPageStatistics() {
        ActivityBase activity = getActivity() instanceof ActivityBase ? (ActivityBase) getActivity() : null;
        if (activity != null) {
            activity.onPageEnd(getClass().getSimpleName());
        }
    }

    public void onPageStart(String name) {
        ActivityBase activity = getActivity() instanceof ActivityBase ? (ActivityBase) getActivity() : null;
        if (activity != null) {
            activity.onPageStart(name);
        }
    }

    public void onPageEnd(String name) {
        ActivityBase activity = getActivity() instanceof ActivityBase ? (ActivityBase) getActivity() : null;
        if (activity != null) {
            activity.onPageEnd(name);
        }
    }

    /** A login to hand over when the page shows again. */
    public void setLoginSuccessEvent(LoginSuccessEvent event) {
        waitingLogin = event;
    }

    /** The user logged in; pages that show user data override it. */
    public void loginSuccessEvent(LoginSuccessEvent event) {
        waitingLogin = null;
    }

    /** The login expired or the user logged out; pages that show user data override it. */
    public void tokenTimeOut() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageLoginSuccess(LoginSuccessEvent event) {
        if (event == null || getParentFragment() instanceof PageBaseFragment) {
            return;
        }
        if (isShow()) {
            loginSuccessEvent(event);
        } else {
            setLoginSuccessEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageTokenTimeOut(TokenTimeOutEvent event) {
        if (event == null || getParentFragment() instanceof PageBaseFragment) {
            return;
        }
        waitingLogin = null;
        tokenTimeOut();
    }
}
