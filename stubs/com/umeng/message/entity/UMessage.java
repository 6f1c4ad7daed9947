// Stand-in for Umeng's push SDK, which no registry here serves: a pushed message as its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }
}
