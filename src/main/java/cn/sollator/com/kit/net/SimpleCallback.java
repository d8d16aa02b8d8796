package cn.sollator.com.kit.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Callback that moves the result to the main thread: onSuccess and onFailure (OkHttp thread) post
 * onUiSuccess and onUiFailure. A subclass that wants the OkHttp thread overrides onSuccess and
 * onFailure instead. Subclasses name T in their declaration (new SimpleCallback&lt;Object&gt;() {..}).
 */
public abstract class SimpleCallback<T> implements Callback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onUiSuccess(T result);

    public abstract void onUiFailure(int code, String msg);

    @Override
    public void onSuccess(final T result) {
        MAIN.post(() -> onUiSuccess(result));
    }

    @Override
    public void onFailure(final int code, final String msg) {
        MAIN.post(() -> onUiFailure(code, msg));
    }
}
