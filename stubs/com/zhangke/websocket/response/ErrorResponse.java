// Stand-in for zhangke WebSocket's response.ErrorResponse (com.zhangke.websocket, not served): why
// a send failed, and what was being sent.
package com.zhangke.websocket.response;

public class ErrorResponse {
    /** The socket was not connected. */
    public static final int ERROR_NO_CONNECT = 1;
    /** The socket refused the data (closing, or its queue is full). */
    public static final int ERROR_SEND_FAILED = 2;

    private int errorCode;
    private String requestData;
    private Throwable cause;

    public ErrorResponse(int errorCode, String requestData, Throwable cause) {
        this.errorCode = errorCode;
        this.requestData = requestData;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestData() {
        return requestData;
    }

    public Throwable getCause() {
        return cause;
    }

    /** Drops the data it holds; the response is not to be read after this. */
    public void release() {
        requestData = null;
        cause = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", requestData=" + requestData + ", cause=" + cause + "}";
    }
}
