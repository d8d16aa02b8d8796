package cn.sollator.com.kit.bean;

/**
 * Posted after a login succeeded, with the logged-in user.
 */
public class LoginSuccessEvent {

    public UserData data;

    public LoginSuccessEvent(UserData data) {
        this.data = data;
    }
}
