package cn.sollator.com.kit.events;

/**
 * The login is no longer valid (token expired, account disabled, logout). goToLogin opens the login
 * page, showToast shows errorMsg there.
 */
public class TokenTimeOutEvent {

    public String errorMsg;
    private boolean goToLogin;
    private boolean showToast;
    private int errorCode;

    public TokenTimeOutEvent(boolean goToLogin, String errorMsg) {
        this(goToLogin, true, errorMsg);
    }

    public TokenTimeOutEvent(boolean goToLogin, boolean showToast, String errorMsg) {
        this.goToLogin = goToLogin;
        this.showToast = showToast;
        this.errorMsg = errorMsg;
    }

    public boolean isGoToLogin() {
        return goToLogin;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public TokenTimeOutEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
}
