// Stand-in for the DLNA sender SDK's WxDlnaSenderInitCallback: the outcome of DLNASender.init.
package com.apowersoft.dlnasender.api.listener;

public interface WxDlnaSenderInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
