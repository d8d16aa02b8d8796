package cn.sollator.com.kit.bean;

/**
 * One set of server addresses: api (HTTP API), socket (WebSocket), socket_api (HTTP socket calls),
 * im_api (IM server), im_login (IM login server). The default sets come from assets json/b.json,
 * the live set from the domain list request.
 */
public class DomainData {
    private String api;
    private String socket;
    private String socket_api;
    private String im_api;
    private String im_login;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public String getSocket_api() {
        return socket_api;
    }

    public void setSocket_api(String socket_api) {
        this.socket_api = socket_api;
    }

    public String getIm_api() {
        return im_api;
    }

    public void setIm_api(String im_api) {
        this.im_api = im_api;
    }

    public String getIm_login() {
        return im_login;
    }

    public void setIm_login(String im_login) {
        this.im_login = im_login;
    }
}
