/*
 * Hosts the Flutter UI and connects native services to it. When the engine is configured,
 * generated plugins are registered first. Nine method channels are then initialised, most with the
 * engine's binary messenger; the splash-ad channel gets the whole engine. The activity forwards
 * activity results to the share SDK, permission results to EasyPermissions, and resume/pause
 * events to the analytics agent.
 */
package com.quadevio.menstruation

import android.content.Intent
import android.os.Bundle

import com.quadevio.menstruation.channels.AnalyticsMethodChannel
import com.quadevio.menstruation.channels.BaseValueMethodChannel
import com.quadevio.menstruation.channels.CookieMethodChannel
import com.quadevio.menstruation.channels.FingerMethodChannel
import com.quadevio.menstruation.channels.NotificationMethodChannel
import com.quadevio.menstruation.channels.PushMethodChannel
import com.quadevio.menstruation.channels.ShareMethodChannel
import com.quadevio.menstruation.channels.SplashAdMethodChannel
import com.quadevio.menstruation.channels.ToastMethodChannel
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.umeng.socialize.UMShareAPI

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

import pub.devrel.easypermissions.EasyPermissions

class MainActivity : FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports an app start to the push agent each time this activity is created, after the
        // Flutter activity has done its own setup.
        PushAgent.getInstance(this).onAppStart()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        NotificationMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger, this)
        BaseValueMethodChannel.init(
                flutterEngine.dartExecutor.binaryMessenger,
                this
        )
        ToastMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger, this)
        SplashAdMethodChannel.init(flutterEngine, this)
        ShareMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger, this)
        CookieMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger)
        PushMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger)
        FingerMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger, this)
        AnalyticsMethodChannel.init(flutterEngine.dartExecutor.binaryMessenger, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK receives every activity result here so it can finish share or login flows
        // that return from other apps; it runs after super, so Flutter plugins see the result as
        // well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes grant results to EasyPermissions, which dispatches them to callbacks on this
        // activity and re-runs ShareMethodChannel's @AfterPermissionGranted share once granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, ShareMethodChannel)
    }

    override fun onResume() {
        super.onResume()
        // The analytics agent pairs this call with the onPause call below to time each foreground
        // session of this activity.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onDestroy() {
        // Platform views are told that the Flutter view is gone before super.onDestroy detaches
        // the engine; if no engine is attached, the ?. chain skips the call.
        flutterEngine?.platformViewsController?.onFlutterViewDestroyed()
        super.onDestroy()
    }


}
