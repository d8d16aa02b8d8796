package cn.sollator.com.kit.interfaces;

import androidx.annotation.Nullable;

/**
 * One-method callback that hands a result back to the caller (often written as a lambda).
 */
public interface SucceedCallBackListener<T> {

    void succeedCallBack(@Nullable T result);
}
