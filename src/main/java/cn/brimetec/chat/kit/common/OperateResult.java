package cn.brimetec.chat.kit.common;

/**
 * The outcome of a request the view models pass to the IM client: the result on success, else the
 * client's error code.
 */
public class OperateResult<T> {
    private final T result;
    private final int errorCode;

    public OperateResult(T result) {
        this.result = result;
        this.errorCode = 0;
    }

    public OperateResult(int errorCode) {
        this.result = null;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public T getResult() {
        return result;
    }
}
