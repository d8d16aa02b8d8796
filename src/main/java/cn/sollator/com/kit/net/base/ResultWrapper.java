package cn.sollator.com.kit.net.base;

/**
 * The backend's reply envelope: {"code": 200, "message": "...", "data": T}.
 */
public class ResultWrapper<T> {

    public int code;
    public String message;
    public T data;
}
