// Stand-in for Tencent's GDT ad SDK, which no registry here serves. There is no ad network here, so
// every fetch answers that there is no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    /**
     * In this stub the activity, skip view, app id and fetch delay are ignored; the ad SDK uses
     * them to fetch and show the ad.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Log.i("SplashAD", "fetchAndShowIn " + posId + " " + container);
        listener.onNoAD(new AdError(1, "no ad network in this stand-in"));
    }
}
