/*
 * Registers a platform-view factory for a splash container and sets up a method channel. On
 * "showSplash", it finds the view that factory created, using SplashContainerFactory.splashViewId,
 * and loads a SplashAD into it with this object as the listener. Ad lifecycle callbacks are sent
 * back to Dart on the same channel, under the callback's name. The Dart side must have created the
 * platform view before calling showSplash, or the non-null cast to ViewGroup throws.
 */
package com.quadevio.menstruation.channels

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.quadevio.menstruation.SplashContainerFactory

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object SplashAdMethodChannel : SplashADListener {

    private var SPLASH_AD_CHANNEL = "com.xihang.menstruation/splashAd"
    private var SPLASH_AD_VIEW_TYPE = "com.xihang.menstruation/splashAdView"

    /**
     * Stays null until init runs, so listener callbacks before then are dropped by the safe calls.
     */
    private var mMethodChannel: MethodChannel? = null;

    fun init(flutterEngine: FlutterEngine, activity: Activity) {
        flutterEngine.platformViewsController.registry.registerViewFactory(SPLASH_AD_VIEW_TYPE, SplashContainerFactory())
        mMethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, SPLASH_AD_CHANNEL)
        mMethodChannel!!.setMethodCallHandler { call, result ->
            when (call.method) {
                "showSplash" -> {
                    val container: ViewGroup = flutterEngine.platformViewsController.getPlatformViewById(SplashContainerFactory.splashViewId) as ViewGroup
                    val splashAD = SplashAD(activity, TextView(activity), "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this, 0)
                    splashAD.fetchAndShowIn(container)
                    // Success means only that the fetch started; the ad's outcome arrives later
                    // through the listener callbacks.
                    result.success(null)
                }
            }
        }
    }


    override fun onADExposure() {
        Log.d("ytylog", "onADExposure")
        mMethodChannel?.invokeMethod("onADExposure", null)
    }

    override fun onADDismissed() {
        Log.d("ytylog", "onADDismissed")
        mMethodChannel?.invokeMethod("onADDismissed", null)
    }

    override fun onADPresent() {
        Log.d("ytylog", "onADPresent")
        mMethodChannel?.invokeMethod("onADPresent", null)
    }

    override fun onNoAD(adError: AdError?) {
        Log.d("ytylog", "onNoAD")
        // The AdError details are not forwarded; Dart gets only the event name.
        mMethodChannel?.invokeMethod("onNoAD", null)
    }

    override fun onADClicked() {
        // Clicks are only logged and are not sent to Dart.
        Log.d("ytylog", "onADClicked")
    }

    override fun onADTick(tick: Long) {
        Log.d("ytylog", "onADTick")
        // The tick count is passed as the call's argument.
        mMethodChannel?.invokeMethod("onADTick", tick)
    }

}
