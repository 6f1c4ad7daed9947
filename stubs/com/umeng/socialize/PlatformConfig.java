// Stand-in for Umeng's share SDK, which no registry here serves: the keys are written to the log.
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    private static final String TAG = "PlatformConfig";

    public static void setWeixin(String appId, String secret) {
        Log.i(TAG, "setWeixin " + appId + " " + secret);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.i(TAG, "setQQZone " + appId + " " + appKey);
    }
}
