// Stand-in for the Umeng push SDK's UMessage: a received push message. No messages arrive through the
// stand-in PushAgent, so only the fields the app reads are here.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    /** 1 selects the app's own notification layout (MyApp's UmengMessageHandler). */
    public int builder_id;
    public String title;
    public String text;
    public String ticker;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    /** The message as it was received. */
    public JSONObject getRaw() {
        return raw;
    }
}
