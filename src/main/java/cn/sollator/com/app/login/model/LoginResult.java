package cn.sollator.com.app.login.model;

/**
 * Reply of the IM login: the IM user id and token.
 */
public class LoginResult {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
