package cn.sollator.com.kit.net;

/**
 * Result of an OKHttpHelper request, called on the OkHttp thread. T is the body type the
 * implementing class names in its declaration (OKHttpHelper reads it by reflection).
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(int code, String msg);
}
