/*
 * Base activity for the app's screens. It forces MyApp.locale onto three Resources objects on
 * create, resume and configuration change. It registers with the event bus in onCreate and
 * unregisters in onDestroy, and repaints the status bar and window background on every resume.
 * Navigation, parameter reading, dialogs and toasts are forwarded to one ActivityPresent helper
 * per activity. Two bus events drive session handling: a login-success event is held until
 * onResume if the screen is not shown, and a token-timeout event, handled only by the main and
 * start screens, logs the user out, may open the login screen and drops the chat connection.
 */
package cn.sollator.com.app.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.login.SMSLoginActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.main.StartActivity;
import cn.sollator.com.app.sendgift.bean.greedao.DbDaoDiyExpression;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.ShareDetailDialogData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.UpdateDialog;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.widgets.CommTitle;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.NoAnimationViewPager;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class RRActivity extends ActivityBase implements ActivityIntentInterface {
	/**
	 * Log tag, used only by the error log in onTokenLoss.
	 */
	private static final String TAG = "RRActivity";

	/**
	 * Built once per activity with this activity as its host; every navigation, parameter, dialog
	 * and toast method below delegates to it.
	 */
	ActivityPresent activityPresent = new ActivityPresent(this);

	/**
	 * 公共的Title
	 */
	public CommTitle commTitle;
	/**
	 * Assigned in initSwipeWrapper during superViews and null before that, which is why
	 * enableDirection checks it.
	 */
	protected SmartSwipeWrapper swipeWrapper;

	/**
	 * 是否需要设置状态栏
	 */
	protected boolean isStatusBar = true;

	/**
	 * 是否需要设置DecorViewBg
	 */
	protected boolean isDecorViewBg = true;

	/** onResume时是否重新设置状态栏 */
	public boolean needResumeStatusBar = true;

	/**
	 * Static, so it is shared by every instance. tokenTimeOut sets it when it opens the login
	 * screen and any LoginSuccessEvent clears it, so a burst of timeout events opens the login
	 * screen only once.
	 */
	public static boolean startLogin = false;

	/**
	 * Millisecond time of the last token timeout acted on by this instance; onTokenLoss uses it
	 * for its two-second throttle.
	 */
	private Long lastTime = new Long(0);

	/** 旧系统上状态栏深色字体的标志位 */
	private final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;

	/**
	 * The locale is pushed into the three Resources before super.onCreate, so anything super reads
	 * from them already uses MyApp.locale. The bus is registered after that, and the
	 * beforeOnCreate hook runs last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		updateResuource(this.getResources());
		updateResuource(UIUtils.getResource());
		updateResuource(cn.wildfirechat.UIUtils.getResource());

		super.onCreate(savedInstanceState);
		initEventBus();
		beforeOnCreate();
	}

	/**
	 * Writes MyApp.locale into the Configuration returned by the Resources and reapplies it with
	 * the current display metrics. A null Resources, for example when one of the UIUtils sources
	 * has none, is skipped.
	 */
	void updateResuource(Resources resources) {
		if (resources == null) {
			return;
		}
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		configuration.locale = MyApp.locale;
		resources.updateConfiguration(configuration, dm);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// The locale is forced again on every resume, so this screen follows MyApp.locale each
		// time it returns to the front.
		updateResuource(this.getResources());
		updateResuource(UIUtils.getResource());
		updateResuource(cn.wildfirechat.UIUtils.getResource());
		super.onResume();
		if (needResumeStatusBar) {
			setStatusBar();
		}
		if (isDecorViewBg) {
			setDecorViewBg(true);
		}

		// A login event stored by onEventMainThread while the screen was hidden is delivered here
		// once and then cleared, so the loginSuccessEvent hook only runs while the screen is
		// shown.
		if (loginSuccessEvent != null) {
			loginSuccessEvent(loginSuccessEvent);
			loginSuccessEvent = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A configuration change hands over a new Configuration whose locale may differ, so the
		// locale is reapplied after super has processed it.
		updateResuource(this.getResources());
		updateResuource(UIUtils.getResource());
		updateResuource(cn.wildfirechat.UIUtils.getResource());

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is closed and the bus listener removed before super.onDestroy, so no
		// event reaches a destroyed activity.
		closeDialog();
		EventBusUtil.unregister(this);
		super.onDestroy();
	}

	/**
	 * Does nothing when a subclass has cleared isStatusBar; otherwise the screen gets a white bar
	 * with dark text.
	 */
	public void setStatusBar() {
		if (isStatusBar) {
			setWhiteStatus();
		}
	}


	@Override
	public void finish() {
		// The dialog is closed before finishing so it does not outlive the activity.
		closeDialog();
		super.finish();
	}

	/**
	 * Empty hook, called at the end of onCreate after bus registration.
	 */
	@Override
	public void beforeOnCreate() {

	}

	@Override
	public void superViews() {
		super.superViews();
		// An exception from the title lookup or from the swipe wrapping is printed and swallowed,
		// which can leave commTitle or swipeWrapper null.
		try {
			commTitle = findViewById(R.id.comm_title);
			initSwipeWrapper();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void initSwipeWrapper() {
		// Wraps this activity for swipe gestures; enableDirection and getSwipeWrapper use the
		// result.
		swipeWrapper = SmartSwipe.wrap(this);
	}


	/**
	 * Pending login event, non-null only between a delivery while hidden and the next onResume.
	 */
	protected LoginSuccessEvent loginSuccessEvent;

	/**
	 * Every registered activity receives this on the main thread. Each one clears startLogin so a
	 * later timeout can open the login screen again. MainActivity is also told the connection
	 * succeeded, with empty message data. If the screen is not shown, the event is stored for
	 * onResume; otherwise the hook runs at once.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
		if (loginSuccessEvent != null) {
			startLogin = false;

			if (this instanceof MainActivity) {
				((MainActivity) this).connectSuccess(new SocketMessageData());
			}

			if (!isShow()) {
				this.loginSuccessEvent = loginSuccessEvent;
				return;
			}
			loginSuccessEvent(loginSuccessEvent);
		}
	}

	/**
	 * Subclass hook for a successful login; runs only while the screen is shown.
	 */
	public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {

	}


	/* 绑定IM Id */
	private void bindImId(SucceedCallBackListener<Boolean> listener) {

		// Posts an empty body to the IM id sync endpoint. After the failure toast the listener
		// receives false; on success it receives true, unless the activity is finishing, in which
		// case it receives nothing.
		LogUtils.e("bindImId   ImId = " + SPUtil.getImId());
		LogUtils.e("bindImId   ImToken = " + SPUtil.getImToken());

		AppService.Instance().commonPostRequest(AppService.URL_SYNCHRONIZE_IM_UID, new HashMap<>(),
				new AppService.CommonCallback() {
					@Override
					public void onUiFailure(int code, String msg) {
						toast(msg);
						listener.succeedCallBack(false);
					}

					@Override
					public void onUiSuccess(Object result) {

						if (isFinishing()) {
							return;
						}

						if (listener != null) {
							listener.succeedCallBack(true);
						}
					}
				});
	}

	/**
	 * Only MainActivity and StartActivity act on this event. tokenTimeOut is skipped if the last
	 * handled event was within 2000 ms. For example, with lastTime 10000, an event at 11500
	 * (difference 1500) is ignored, while one at 12100 (2100) is handled and sets lastTime to
	 * 12100. Each instance keeps its own lastTime.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTokenLoss(TokenTimeOutEvent event) {
		try {
			if (this.lastTime == null) {
				this.lastTime = new Long(0);
			}

			if ((this instanceof MainActivity || this instanceof StartActivity)) {
				synchronized (this.lastTime) {
					Calendar c = Calendar.getInstance();
					long now = c.getTimeInMillis();
					if ((now - this.lastTime) > 2000) {
						this.lastTime = now;
						LogUtils.e("loginOut", event.errorMsg + "name=" + this.getComponentName().getClassName() + "time=" + now);
						tokenTimeOut(event);
					}
				}

				// The chat disconnect runs on every event that reaches a main or start screen,
				// even one the throttle skipped.
				ChatManagerHolder.getChatManager().disconnect(true, false);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "onTokenLossTokenTimeOutEvent " + e.toString());
		}
	}

	/**
	 * Local logout runs on every non-null event: logout flag, header params, analytics sign-off,
	 * expression store release, logout socket message and cleared bet data. The login state is
	 * read before setLoginOut so the blocked-IP branch below knows whether the user had been
	 * logged in.
	 */
	public void tokenTimeOut(TokenTimeOutEvent event) {
		if (event == null) {
			return;
		}

		boolean isLogin = SPUtil.isLogin();
		SPUtil.setLoginOut(true);
		ClientInfo.initHeadParams(this);
		MobclickAgent.onProfileSignOff();
		DbDaoDiyExpression.release();
		SocketParams.sendParams(SocketParams.getLoginOutParams());
		SPUtil.clearBetData();

		// 有注单未结算。。。 挂起
		MainActivity mainActivity = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
		// Returning here also skips the blocked-IP handling below, so neither the stack is trimmed
		// nor the toast shown.
		if (mainActivity != null && mainActivity.betStatus()) {
			return;
		}

		// The login screen is opened only from MainActivity, only when the event asks for it, and
		// only once until the next login. The login activity is not started again if it is already
		// on the stack, but the stack is still trimmed down to the start, main and login screens.
		if (!startLogin && this instanceof MainActivity && event.isGoToLogin()) {
			startLogin = true;
			if (!MyActivityManager.getActivityManager().isContains(SMSLoginActivity.class)) {
				ActivityPresent.lastClickTime = 0;
				goToLoginActivity();
				if (event.isShowToast()) {
					// Falls back to the generic expired-login string when the event carries no
					// message.
					toast(CommonUtils.StringNotNull(event.errorMsg) ? event.errorMsg : UIUtils.getString(R.string.login_expired_please_login_again));
				}
			}
			MyActivityManager.getActivityManager().popAllActivityExceptMore(StartActivity.class, MainActivity.class, SMSLoginActivity.class);
		}

		// For a blocked IP, a user who was logged in and has at least two activities open is sent
		// back to the start and main screens, with the main pager jumped to its first page without
		// animation. The error toast is shown either way.
		if (event.getErrorCode() == NumberConstants.REQUEST_BLOCKED_IP) {
			if (MyActivityManager.getActivityManager().getActivityStackSize() >= 2 && isLogin) {
				MyActivityManager.getActivityManager().popAllActivityExceptMore(StartActivity.class, MainActivity.class);
				if (mainActivity != null) {
					NoAnimationViewPager viewPager = mainActivity.getViewPager();
					if (viewPager != null) {
						viewPager.setCurrentItem(0, false);
					}
				}
			}
			toast(event.errorMsg);
		}
	}

	/**
	 * 去登录页面
	 */
	@Override
	public void goToLoginActivity() {
		// The login class name comes from a string resource. Under the standard meaning of
		// FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of it in the task are
		// finished.
		startClassWithFlag(getString(R.string.LoginActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	public void startClass(String className) {
		activityPresent.startClass(className);
	}

	@Override
	public void startClass(@StringRes int className) {
		// The int overloads of startClass resolve a string resource to a class name before
		// delegating.
		activityPresent.startClass(getString(className), null);
	}

	public void startClass(String className, HashMap params) {
		activityPresent.startClass(className, params);
	}

	public void startClass(@StringRes int className, HashMap params) {
		activityPresent.startClass(getString(className), params);
	}

	@Override
	public void startClassWithFlag(String className, HashMap params, int... flags) {
		activityPresent.startClass(className, params, flags);
	}

	public void startClassForResult(String className, HashMap params, int requestCode) {
		activityPresent.startClassForResult(className, params, requestCode);
	}

	@Override
	public HashMap<String, String> getUrlParam() {
		// Parameters are those ActivityPresent parsed for this activity; the typed getters below
		// read them.
		return activityPresent.getParams();
	}


	/**
	 * The default applies only when the key is missing or empty; any other text goes to
	 * NumberUtils.stringToInt and its result is returned. For example, a missing "page" with
	 * default 1 yields 1.
	 */
	public int getIntParam(String key, int defaultValue) {
		String str = getStringParam(key);
		return CommonUtils.StringNotNull(str)? NumberUtils.stringToInt(str) : defaultValue;
	}


	/**
	 * The int default is widened to long when returned.
	 */
	public long getLongParam(String key, int defaultValue) {
		String str = getStringParam(key);
		return CommonUtils.StringNotNull(str)? NumberUtils.stringToLong(str) : defaultValue;
	}

	/**
	 * Returns "" both when the map is empty or null and when the key is absent, so callers test
	 * the result with StringNotNull.
	 */
	public String getStringParam(String key) {
		HashMap<String, String> params = getUrlParam();
		if (CommonUtils.MapNotNull(params) && params.containsKey(key)) {
			return params.get(key);
		} else {
			return "";
		}
	}

	@Override
	public Bundle getBundleParams() {
		return activityPresent.getBundleParams();
	}

	@Override
	public void setResult(int resultCode, Bundle bundle) {
		activityPresent.setResult(resultCode, bundle);
	}

	@Override
	public String getThisHost() {
		return activityPresent.getThisHost();
	}

	@Override
	public String getThisHostUrl() {
		return activityPresent.getThisHostUrl();
	}

	@Override
	public String getLastHost() {
		return activityPresent.getLastHost();
	}

	@Override
	public String getLastHostUrl() {
		return activityPresent.getLastHostUrl();
	}

	@Override
	public void startClassForResult(String className, HashMap params, int requestCode, boolean small, Bundle animate, int... flags) {
		activityPresent.startClassForResult(className, params, requestCode, small, animate, flags);
	}

	@Override
	public void startClass(String className, HashMap params, boolean small, Bundle animate, int... flags) {
		activityPresent.startClass(className, params, small, animate, flags);
	}

	@Override
	public void checkLogin(String activityName, HashMap params) {
		activityPresent.checkLogin(activityName, params);
	}

	public void checkLogin(@StringRes int activityName) {
		// Resolves the resource to a class name and checks login with no parameters.
		activityPresent.checkLogin(getString(activityName), null);
	}

	public void checkLogin(@StringRes int activityName, HashMap params) {
		activityPresent.checkLogin(getString(activityName), params);
	}


	@Override
	public boolean checkLogin() {
		return activityPresent.checkLogin();
	}

	@Override
	public boolean checkLogin(View view) {
		return activityPresent.checkLogin(view);
	}

	@Override
	public boolean isLogin() {
		return activityPresent.isLogin();
	}

	/**
	 * 判断登录状态，错误提示
	 *
	 * @return 是否登录(没登录直接去登录页面)
	 */
	public boolean isLoginToast() {
		// Despite its name, no toast is shown here: when logged out it starts the login screen and
		// returns false.
		boolean isLogin = activityPresent.isLogin();
		if (!isLogin) {
			goToLoginActivity();
		}
		return isLogin;
	}

	protected void initEventBus() {
		// Called from onCreate and undone in onDestroy; a subclass overriding this without calling
		// super receives no bus events.
		EventBusUtil.register(this);
	}

	@Override
	public void showDialog(String msg, boolean isCancelable, boolean outside) {
		activityPresent.showDialog(msg, isCancelable, outside);
	}

	@Override
	public void closeDialog() {
		activityPresent.closeDialog();
	}

	@Override
	public void toast(String text, int duration) {
		activityPresent.toast(text, duration);
	}

	public void toast(String text) {
		// Passes duration -1 to the two-argument toast.
		toast(text, -1);
	}

	@Override
	public void toastSuccess(String text) {
		activityPresent.toastSuccess(text);
	}

	@Override
	public void toastInfo(String text) {
		activityPresent.toastInfo(text);
	}

	@Override
	public void toastWarning(String text) {
		activityPresent.toastWarning(text);
	}

	@Override
	public void toastError(String text) {
		activityPresent.toastError(text);
	}

	public void showDialog() {
		// Shows the loading dialog with no message; the user cannot cancel it, by back or by
		// tapping outside.
		showDialog("", false, false);
	}

	public void showDialog(String msg) {
		showDialog(msg, false, false);
	}

	@Override
	public void showCommonDialog(String title, String content, String titleLF,
								 String titleRF, View.OnClickListener rIL, View.OnClickListener lIL) {
		activityPresent.showCommonDialog(title, content, titleLF, titleRF, rIL, lIL);
	}

	@Override
	public void closeCommonDialog() {
		activityPresent.closeCommonDialog();
	}

	@Override
	public RRActivity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * 白色状态栏 黑色文字（默认黑色）
	 */
	public void setWhiteStatus() {
		// Uses the swipe-back variant with alpha 1 out of 0 to 255, then switches the status bar
		// text to dark.
		setStatusBarColor(UIUtils.getColor(R.color.white), 1);
		setBlackText();
	}

	/**
	 * 黑色状态栏 白色文字
	 */
	public void setBlackStatus() {
		// Black background with light status bar text.
		setStatusBarColor(UIUtils.getColor(R.color.black0), 1);
		setStatusText();
	}

	public void setWhiteOrBlackText(boolean isWhite) {
		if (isWhite) {
			setWhiteText();
		} else {
			setBlackText();
		}
	}


	/**
	 * 白字
	 */
	public void setWhiteText() {
		setOPPOStatusTextColor(false, this);
	}

	/**
	 * 黑字
	 */
	public void setBlackText() {
		setOPPOStatusTextColor(true, this);
	}

	/**
	 * 字体设置 白色或者黑色 oppo不支持改变状态栏字体颜色的做法
	 */
	private void setOPPOStatusTextColor(boolean isFontColorDark, Activity activity) {
		// Reads the current system UI flags so that other bits are kept, and toggles only the
		// light-status-bar bit. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first so the window
		// draws the bar itself.
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		int ui = window.getDecorView().getSystemUiVisibility();

		// From API 23 the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) is used; for example,
		// flags 0 with dark text become 8192. On API 21 and 22 the class constant 16 is toggled
		// instead. Below API 21 the flags are written back unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (isFontColorDark) {
				if ((ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
					ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				}
			} else {
				if ((ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
					ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (isFontColorDark) {
				if ((ui & SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT) != SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT) {
					ui |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
				}
			} else {
				if ((ui & SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT) == SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT) {
					ui &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
				}
			}
		}
		window.getDecorView().setSystemUiVisibility(ui);
	}

	public void setStatusText() {
		// Status bar text is set light; the background is left as it is.
		setWhiteText();
	}

	public void hintStatusBar() {
		// Clears all four paddings on the content root.
		ViewGroup contentView = findViewById(android.R.id.content);
		if (contentView != null) {
			contentView.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * 设置状态栏颜色
	 *
	 */
	public void setStatusBarColor(@ColorInt int color) {
		// Applies a solid status bar color through StatusBarUtil.setColor.
		StatusBarUtil.setColor(this, color);
	}

	/**
	 * 设置状态栏颜色
	 *
	 */
	public void setStatusBarColor(@ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
		// Alpha must lie between 0 and 255 and is passed to StatusBarUtil's swipe-back variant.
		StatusBarUtil.setColorForSwipeBack(this, color, statusBarAlpha);
	}


	public String getRecommendTag() {
		return SPUtil.getRecommendTag();
	}

	public String getClassName() {
		// Simple runtime class name, for example "MainActivity" for that subclass.
		return getClass().getSimpleName();
	}

	public void gotoMainActivity(int selected, int id) {
		// The two-argument form goes through ActivityPresent; the single-tab form below goes to
		// ActivityBase.
		activityPresent.gotoMainActivity(selected, id);
	}

	@Override
	public void gotoMainActivity(int tabId) {
		super.gotoMainActivity(tabId);
	}

	public void gotoWebView(String url) {
		gotoWebView(url, "");
	}

	public void gotoWebView(String url, String title) {
		// An empty url is ignored; the title may be "" and is passed through as is.
		if (!CommonUtils.StringNotNull(url)) return;
		startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", url, "title", title}));
	}

	/**
	 * Time of the last back press that showed the exit hint, read by exitBy2Click.
	 */
	private long firstTime = 0;
	private long lastClickTime = 0;

	/**
	 * The first press, or one more than 2000 ms after the last hint, shows the hint and returns
	 * false. For example, firstTime 0 and a press at 5000 shows the hint and stores 5000; a press
	 * at 6200 (difference 1200) returns true. A null context always returns true.
	 */
	public boolean exitBy2Click(Context context) {
		boolean exit = true;
		long secondTime = System.currentTimeMillis();
		if (secondTime - firstTime >= 2000 && context != null) {
			toast(context.getString(R.string.toast_next_press_exit));
			firstTime = System.currentTimeMillis();
			exit = false;
		}
		return exit;
	}

	protected void openRefresh(RefreshLayout refreshLayout, LoadingLayout loadingLayout) {
		// Runs only after loading has finished. Pure scroll mode is turned off, and load-more is
		// enabled only when the content is neither empty nor an error.
		if (loadingLayout != null && loadingLayout.notLoading()) {
			if (refreshLayout != null) {
				// 关闭纯滚动
				refreshLayout.setEnablePureScrollMode(false);
				// 当有数据的时候才开启上拉加载
				refreshLayout.setEnableLoadMore(!loadingLayout.isEmpty() && !loadingLayout.isError());
			}
		}
	}

	/**
	 * 检测是否有分享码
	 */
	public void checkShareCode() {
		// Runs only for the activity on top of the stack, and never for StartActivity. While that
		// activity is current but not yet shown, it re-posts itself every 1000 ms on the main
		// handler.
		ActivityBase base = MyActivityManager.getActivityManager().getCurrentActivity();
		if (base==null||!this.equals(base)||base instanceof StartActivity) {
			return;
		}
		if (isShow()) {
			String code = CommonUtils.getClipShareCode();
			if (CommonUtils.StringNotNull(code)) {
				getShareDetail(code);
			}
		} else {
			// 页面未显示时延迟重试
			MyApp.getMainHandler().postDelayed(this::checkShareCode, 1000);
		}
	}

	/**
	 * 获取分享的详情
	 */
	protected void getShareDetail(String code) {
		// The clipboard is cleared on any successful response before parsing, so the same code is
		// not processed twice. The popup is skipped when the room title is empty or when the share
		// came from this user or this device; otherwise it is queued at dialog level THREE.
		AppService.Instance().commonGetRequest(AppService.URL_GET_ROOM_POP, new HashMap<String, String>() {
			{
				put("room_code", code);
			}
		}, new AppService.CommonCallback() {
			@Override
			public void onUiSuccess(Object result) {
				CommonUtils.cleanClipboardText(getApplicationContext());
				if (result != null) {
					ShareDetailDialogData data = HandlerJsonUtils.handlerJson(result.toString(), ShareDetailDialogData.class);
					if (data != null && CommonUtils.StringNotNull(data.getRoom_title())) {
						// 是自己创建的分享码  不弹窗
						if (isLogin() && SPUtil.getUserId().equals(data.getUser_id())) {
							return;
						}
						String deviceId = SPUtil.getDeviceId();
						if (CommonUtils.StringNotNull(deviceId) && deviceId.equals(data.getImei())) {
							return;
						}
						MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ShareDetailDialog, data);
					}
				}
			}

			@Override
			public void onUiFailure(int code, String msg) {

			}
		});
	}

	/**
	 * 上报分享任务，type为2时不要求登录
	 */
	protected void taskShare(int type, String live_room_id, String sport_id, String match_id) {
		// Type 2 may be reported without login. Any non-empty user room id stops the report.
		// task_type is fixed at 3, "day" carries the type, and each id is added only when
		// non-empty; both the response and any failure are ignored.
		if (type != 2) {
			if (!isLogin()) {
				return;
			}
		}
		if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) return;
		AppService.Instance().commonPostRequest(AppService.URL_getTask, new HashMap<String, Object>() {{
			put("task_type", 3);
			put("day", type);
			if (!TextUtils.isEmpty(live_room_id)) put("room_id", live_room_id);
			if (!TextUtils.isEmpty(sport_id)) put("sport_id", sport_id);
			if (!TextUtils.isEmpty(match_id)) put("match_id", match_id);
		}}, new AppService.CommonCallback() {
			@Override
			public void onUiFailure(int code, String msg) {}

			@Override
			public void onUiSuccess(Object result) {}
		});
	}


	/**
	 * A download id of -1 means nothing to install. The DownloadManager row gives the local file
	 * URI, and the file is accepted only when GetApkVersionName returns a non-empty version for
	 * it; otherwise downError runs. If no row is found, the update dialog is reset and cancelled.
	 * Exceptions are printed, and the finally block closes the cursor only if it is still open.
	 */
	public void installApp(long downId) {
		Cursor cursor = null;
		try {
			Context context = getContext();
			if (downId == -1L || context == null) return;

			DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			cursor = downloader.query(new DownloadManager.Query().setFilterById(downId));
			if (cursor != null && cursor.moveToFirst()) {
				int fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
				String fileName = Uri.parse(cursor.getString(fileUriIdx)).getPath();
				// The cursor is closed early here; the finally block then skips it because
				// isClosed is true.
				cursor.close();

				if (TextUtils.isEmpty(fileName)) return;
				File mFile = null;
				if(CommonUtils.StringNotNull(MyDataManager.GetApkVersionName(context, fileName))){
					mFile = new File(fileName);
				}
				if (mFile == null || !mFile.exists() || !mFile.isFile()) {
					downError();
					return;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Before API 24 a file URI works. From API 24 a FileProvider content URI with a
				// read grant is needed, because exposing file URIs to other apps throws there. The
				// authority is the package name plus ".fileProvider".
				if (Build.VERSION.SDK_INT < 24) {
					intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
				} else {
					Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", mFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
				}
				// NEW_TASK is added so the installer opens in a task of its own.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
				if (updateDialog!=null){
					updateDialog.initStatus();
					updateDialog.cancelUpdate();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	private void downError(){
		// Runs when the downloaded APK is unusable: cancels the pending update, then calls
		// clickUpdate on the same dialog.
		UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
		if (updateDialog!=null){
			updateDialog.cancelUpdate();
			updateDialog.clickUpdate();
		}
	}



	/**
	 * REORDER_TO_FRONT brings an existing live screen forward instead of stacking a new one; an
	 * empty room id is ignored.
	 */
	public void gotoLiveRoom(String room_id, String match_id, String sport_id) {
		if (!CommonUtils.StringNotNull(room_id)) return;
		startClassWithFlag(MyApp.getMyString(R.string.LivePlayActivity), IntentUtils.getHashObj(new String[]{"live_room_id", room_id, "match_id", match_id, "sport_id", sport_id}), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	public void gotoLiveRoom(String room_id) {
		// Besides empty ids, this overload also rejects the literal id "888888888", and sends
		// empty match and sport ids.
		if (CommonUtils.StringNotNull(room_id) && !"888888888".equals(room_id)) {
			startClassWithFlag(MyApp.getMyString(R.string.LivePlayActivity), IntentUtils.getHashObj(new String[]{"live_room_id", room_id, "match_id", "", "sport_id", ""}), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
	}

	/**
	 * The map is forwarded as is and must contain a non-empty live_room_id.
	 */
	public void gotoLiveRoom(HashMap<String, String> putMap) {
		if (putMap == null) return;
		String room_id = putMap.get("live_room_id");
		if (!CommonUtils.StringNotNull(room_id)) return;
		startClassWithFlag(MyApp.getMyString(R.string.LivePlayActivity), putMap, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}


	public void gotoMatchDetail(String match_id, String sport_id) {
		// open_share defaults to "0".
		gotoMatchDetail(match_id, sport_id, "0");
	}

	public void gotoMatchDetail(String match_id, String sport_id, String open_share) {
		if (!CommonUtils.StringNotNull(match_id)) return;
		startClassWithFlag(MyApp.getMyString(R.string.MatchDetailActivity), IntentUtils.getHashObj(new String[]{"match_id", match_id, "sport_id", sport_id, "open_share", open_share}), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}


	/**
	 * true paints the no_color resource and false paints main_bg; onResume passes true whenever
	 * isDecorViewBg is set.
	 */
	public void setDecorViewBg(boolean transparent) {
		if (getWindow() != null) {
			ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
			decorView.setBackgroundColor(getResources().getColor(transparent ? R.color.no_color : R.color.main_bg));
		}
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void setStatusBarBg(boolean isBlack) {

	}

	@Override
	public boolean moveTaskToBack(boolean nonRoot) {
		// The argument is ignored and true is always passed, so the task moves to the back even
		// when this activity is not its root.
		return super.moveTaskToBack(true);
	}

	public void enableDirection(boolean isRight) {
		if (swipeWrapper != null) {
			// Passes direction code 1 to the wrapper; does nothing before superViews has created
			// it.
			swipeWrapper.enableDirection(1, isRight);
		}
	}

	public SmartSwipeWrapper getSwipeWrapper() {
		// Null until superViews has wrapped the activity.
		return swipeWrapper;
	}

	@Override
	public void onBefore() {

	}
}
