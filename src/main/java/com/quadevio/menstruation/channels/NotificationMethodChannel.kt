/*
 * Lets Dart check whether notifications are enabled and open the system settings page for them,
 * through the Context extensions isNotificationsEnabled and goNotificationSetting.
 */
package com.quadevio.menstruation.channels

import android.content.Context

import com.quadevio.menstruation.goNotificationSetting
import com.quadevio.menstruation.isNotificationsEnabled

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object NotificationMethodChannel {
    private var NOTIFICATION_CHANNEL = "com.xihang.menstruation/notification"
    fun init(binaryMessenger: BinaryMessenger, context: Context) {
        MethodChannel(binaryMessenger, NOTIFICATION_CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "isOpen" -> result.success(context.isNotificationsEnabled())
                    "goNotification" -> {
                        context.goNotificationSetting()
                        // The reply goes back as soon as the settings page is requested, not when
                        // the user returns.
                        result.success(null)
                    }
                }
            }
    }
}
