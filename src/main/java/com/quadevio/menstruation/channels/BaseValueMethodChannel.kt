/*
 * Answers Dart requests for stored values and device facts over the method channel that init
 * registers. Each reply is read fresh from shared preferences, EnvironmentUtils or GlobalUtils at
 * the time of the call, so nothing is cached here.
 */
package com.quadevio.menstruation.channels

import android.content.Context
import android.preference.PreferenceManager

import com.quadevio.menstruation.EnvironmentUtils
import com.quadevio.menstruation.GlobalUtils

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object BaseValueMethodChannel {

    private var BASE_VALUE_CHANNEL = "com.xihang.menstruation/basevalue"

    fun init(binaryMessenger: BinaryMessenger, context: Context) {
        MethodChannel(binaryMessenger, BASE_VALUE_CHANNEL).setMethodCallHandler { call, result ->
            when (call.method) {
                "getToken" -> result.success(
                    PreferenceManager.getDefaultSharedPreferences(context).getString("menses_token", "") ?: ""
                )
                "clearToken" -> {
                    // apply writes in the background, so the reply may reach Dart before the
                    // removal is on disk, though later reads already see the token gone.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("menses_token").apply()
                    result.success(null)
                }
                "getDeviceID" -> result.success(EnvironmentUtils.getDeviceIdAt6(context))
                "getPushToken" -> result.success(PreferenceManager.getDefaultSharedPreferences(context).getString("pushToken", "")?:"")
                "isVip" -> result.success(context.getSharedPreferences("smallapp", Context.MODE_PRIVATE).getBoolean("menses_is_vip", false))
                "getChannel" -> result.success(GlobalUtils.getChannel(context))
                "getVersion" -> result.success(GlobalUtils.getVersionName(context))
            }
        }
    }
}
