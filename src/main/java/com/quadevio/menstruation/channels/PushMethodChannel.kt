/*
 * Sends push notification links from native code to Dart over a channel that init must create
 * first; calls made before init are dropped silently. Both methods move onto the main thread,
 * because Flutter channel calls must be made there.
 */
package com.quadevio.menstruation.channels

import android.os.Handler
import android.os.Looper
import android.util.Log

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object PushMethodChannel {

    private var mMethodChannel: MethodChannel? = null

    private var PUSH_CHANNEL = "com.xihang.menstruation/push"

    fun init(binaryMessenger: BinaryMessenger) {
        mMethodChannel = MethodChannel(binaryMessenger, PUSH_CHANNEL)
    }

    private val uiHandler = Handler(Looper.getMainLooper())

    fun dealWithNotificationMessage(url: String) {
        Log.d("dealWithNotification", "thread: ${Thread.currentThread().name}")
        // The call is posted instead of made at once because the caller may be on a background
        // thread, which the log above records.
        uiHandler.post {
            mMethodChannel?.invokeMethod("dealWithNotificationMessage", url)
        }
    }

    fun dealWithCustomAction(url: String) {
        uiHandler.post {
            mMethodChannel?.invokeMethod("dealWithCustomAction", url)
        }
    }
}
