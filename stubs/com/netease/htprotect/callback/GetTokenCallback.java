// Stand-in for the NetEase anti-cheat SDK's GetTokenCallback: the answer to HTProtect.getTokenAsync.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
