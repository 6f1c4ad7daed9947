// Stand-in for Tencent's GDT ad SDK, which no registry here serves.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADExposure();

    void onADDismissed();

    void onADPresent();

    void onNoAD(AdError adError);

    void onADClicked();

    void onADTick(long tick);
}
