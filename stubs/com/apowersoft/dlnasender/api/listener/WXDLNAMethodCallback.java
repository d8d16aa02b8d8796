// Stand-in for the DLNA sender SDK's WXDLNAMethodCallback: the outcome of a cast command ("Start", ...).
package com.apowersoft.dlnasender.api.listener;

public interface WXDLNAMethodCallback {
    void onSuccess(String methodName, Object result);

    void onFailure(String methodName, int errorCode, String msg);
}
