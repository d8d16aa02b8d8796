// Stand-in for the Qiniu cloud-storage SDK's ResponseInfo: the status of an upload.
package com.qiniu.android.http;

public class ResponseInfo {
    /** 200 when stored. */
    public final int statusCode;
    /** Null when stored. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
