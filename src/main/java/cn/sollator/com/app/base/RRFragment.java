/*
 * Base fragment that inflates its layout, binds views, then runs afterViews. It drops the bindings
 * and the view reference in onDestroyView, so none of them outlive the views. Navigation, login
 * checks, route lookups, dialogs and toasts are handed to one ActivityPresent created for this
 * fragment. Login falls back on the hosting screen when that screen implements
 * ActivityIntentInterface. startClassForResult builds its intent through the present but launches
 * it from the fragment.
 */
package cn.sollator.com.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getViewId(), binds the ButterKnife views and runs
 * afterViews(). Navigation, login checks, dialogs and toasts work as on the hosting screen (the
 * route params are the hosting screen's); results of startClassForResult come back to the fragment.
 */
public abstract class RRFragment extends Fragment implements ActivityIntentInterface {

    /** The fragment's root view (null while it has none). */
    protected View view;
    private Unbinder unbinder;
    /**
     * Created by the field initializer, so it exists before onCreate and before any view. Every
     * delegating method below uses this same instance.
     */
    private final ActivityPresent present = new ActivityPresent(this);

    /** Layout of the fragment. */
    public abstract int getViewId();

    /** Runs once the views are bound. */
    protected abstract void afterViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike ActivityBase, there is no check for 0 here, so getViewId must name a real layout.
        // The view is not attached to container, because the fragment manager adds it itself.
        view = inflater.inflate(getViewId(), container, false);
        // Binding against the inflated root resolves the annotated fields inside this fragment's
        // layout. The Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViews runs inside super.onViewCreated, so a subclass that calls super first sees it
        // finished before its own steps. PageBaseFragment does this, so afterViews comes before
        // its setInitData and therefore before loadData.
        afterViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-guarded and then cleared, so a second onDestroyView without a new onCreateView does
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // view stays null until the next onCreateView. Code that runs later, such as a network
        // callback, has to allow for that.
        view = null;
    }

    /** The hosting screen, when it is one of the app's. */
    protected ActivityIntentInterface getHostScreen() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached or its activity is not one of the app's screens, so
        // callers need a fallback, as goToLoginActivity has.
        return activity instanceof ActivityIntentInterface ? (ActivityIntentInterface) activity : null;
    }

    @Override
    public void beforeOnCreate() {
    }

    @Override
    public void onBefore() {
    }

    // ---------------------------------------------------------------- opening screens

    @Override
    public void startClass(String className) {
        present.startClass(className);
    }

    @Override
    public void startClass(@StringRes int className) {
        // getString needs the fragment to be attached; the string resource holds the class name
        // the present expects.
        present.startClass(getString(className));
    }

    public void startClass(String className, HashMap params) {
        present.startClass(className, params);
    }

    public void startClass(@StringRes int className, HashMap params) {
        present.startClass(getString(className), params);
    }

    @Override
    public void startClass(String className, HashMap params, boolean small, Bundle animate, int... flags) {
        present.startClass(className, params, small, animate, flags);
    }

    @Override
    public void startClassWithFlag(String className, HashMap params, int... flags) {
        present.startClass(className, params, flags);
    }

    public void startClassForResult(String className, HashMap params, int requestCode) {
        // Passes no small-window option and no animation bundle.
        startClassForResult(className, params, requestCode, false, null);
    }

    /** Started from the fragment, so onActivityResult of this fragment gets the result. */
    @Override
    public void startClassForResult(String className, HashMap params, int requestCode, boolean small, Bundle animate, int... flags) {
        // The small flag is not passed on; only the params, the animation bundle and the flags
        // shape the intent.
        Intent intent = present.getClassIntent(className, params, animate, flags);
        // isAdded is checked because startActivityForResult needs an attached fragment. When the
        // present returns no intent, nothing starts.
        if (intent != null && isAdded()) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void goToLoginActivity() {
        // Prefers the hosting screen's own login handling. Without one, it opens the screen named
        // by R.string.LoginActivity with FLAG_ACTIVITY_CLEAR_TOP: an existing instance in the task
        // is brought forward and the screens above it close.
        ActivityIntentInterface host = getHostScreen();
        if (host != null) {
            host.goToLoginActivity();
        } else {
            present.startClass(getString(R.string.LoginActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    // ---------------------------------------------------------------- login

    @Override
    public void checkLogin(String activityName, HashMap params) {
        present.checkLogin(activityName, params);
    }

    public void checkLogin(@StringRes int activityName) {
        present.checkLogin(getString(activityName), null);
    }

    @Override
    public boolean checkLogin() {
        return present.checkLogin();
    }

    @Override
    public boolean checkLogin(View view) {
        return present.checkLogin(view);
    }

    @Override
    public boolean isLogin() {
        return present.isLogin();
    }

    // ---------------------------------------------------------------- the hosting screen's route

    @Override
    public HashMap<String, String> getUrlParam() {
        return present.getParams();
    }

    /** A param of the hosting screen's route, "" when absent. */
    public String getStringParam(String key) {
        // Example: with route params {type=1}, getStringParam("type") gives "1" and
        // getStringParam("x") gives "". The result is never null, but this relies on getUrlParam
        // returning a map.
        String value = getUrlParam().get(key);
        return value == null ? "" : value;
    }

    @Override
    public Bundle getBundleParams() {
        return present.getBundleParams();
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        present.setResult(resultCode, bundle);
    }

    @Override
    public String getThisHost() {
        return present.getThisHost();
    }

    @Override
    public String getThisHostUrl() {
        return present.getThisHostUrl();
    }

    @Override
    public String getLastHost() {
        return present.getLastHost();
    }

    @Override
    public String getLastHostUrl() {
        return present.getLastHostUrl();
    }

    // ---------------------------------------------------------------- dialogs and toasts

    /** The loading dialog with no text, not cancelable. */
    public void showDialog() {
        // Empty text; neither back nor a touch outside closes it.
        showDialog("", false, false);
    }

    @Override
    public void showDialog(String msg, boolean isCancelable, boolean outside) {
        present.showDialog(msg, isCancelable, outside);
    }

    @Override
    public void closeDialog() {
        present.closeDialog();
    }

    @Override
    public void showCommonDialog(String title, String content, String titleLF, String titleRF,
                                 View.OnClickListener rIL, View.OnClickListener lIL) {
        present.showCommonDialog(title, content, titleLF, titleRF, rIL, lIL);
    }

    @Override
    public void closeCommonDialog() {
        present.closeCommonDialog();
    }

    public void toast(String text) {
        present.toast(text);
    }

    @Override
    public void toast(String text, int duration) {
        present.toast(text, duration);
    }

    @Override
    public void toastSuccess(String text) {
        present.toastSuccess(text);
    }

    @Override
    public void toastInfo(String text) {
        present.toastInfo(text);
    }

    @Override
    public void toastWarning(String text) {
        present.toastWarning(text);
    }

    @Override
    public void toastError(String text) {
        present.toastError(text);
    }

    /**
     * As on RRActivity: once loadingLayout has finished loading, pure scrolling ends and load-more
     * is on only while there are rows.
     */
    protected void openRefresh(RefreshLayout refreshLayout, LoadingLayout loadingLayout) {
        // Acts only once loading has finished and both views exist. While the layout is still
        // loading, refresh settings stay as they are.
        if (loadingLayout != null && loadingLayout.notLoading() && refreshLayout != null) {
            refreshLayout.setEnablePureScrollMode(false);
            // Example: an empty or error state turns load-more off, while a list shown with rows
            // turns it on.
            refreshLayout.setEnableLoadMore(!loadingLayout.isEmpty() && !loadingLayout.isError());
        }
    }

    /** Adds fragment into the container viewId of this fragment. */
    public void addFragment(int viewId, Fragment fragment) {
        // Uses the child fragment manager, so the added fragment's getParentFragment returns this
        // fragment; PageBaseFragment relies on that for isShow and its login events.
        // commitAllowingStateLoss lets the add run after state was saved, though the change is
        // then not restored.
        getChildFragmentManager().beginTransaction().add(viewId, fragment).commitAllowingStateLoss();
    }
}
