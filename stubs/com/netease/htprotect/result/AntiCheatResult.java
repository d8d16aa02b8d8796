// Stand-in for the NetEase anti-cheat SDK's AntiCheatResult: the outcome of a token request.
package com.netease.htprotect.result;

public class AntiCheatResult {
    public int code;
    public String codeStr;
    /** Empty when no token was issued. */
    public String token;
    public String businessId;

    public AntiCheatResult(int code, String codeStr, String token, String businessId) {
        this.code = code;
        this.codeStr = codeStr;
        this.token = token;
        this.businessId = businessId;
    }
}
