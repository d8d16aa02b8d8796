// Stand-in for the Qiniu cloud-storage SDK's UpCompletionHandler: the end of an upload. response holds
// "key" when the file was stored, and is null when it was not.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
