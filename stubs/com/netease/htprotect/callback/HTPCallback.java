// Stand-in for the NetEase anti-cheat SDK's HTPCallback: the answer to HTProtect.init (200 = ready).
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
