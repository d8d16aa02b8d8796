package cn.sollator.com.kit.bean;

/**
 * Reply of the private message check: send_status 1 may send, otherwise msg says why not.
 */
public class MessageCheckData {
    private int send_status;
    private String msg;

    public int getSend_status() {
        return send_status;
    }

    public String getMsg() {
        return msg;
    }
}
