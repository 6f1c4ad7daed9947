/*
 * Forwards analytics calls from Dart to MobclickAgent over the method channel that init registers.
 * Each handled call replies null once it has been passed on, and any other method name is answered
 * as not implemented. Page events pass only the page name, while error reports are rebuilt from
 * two map fields into an Exception.
 */
package com.quadevio.menstruation.channels

import android.content.Context

import com.umeng.analytics.MobclickAgent

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object AnalyticsMethodChannel {
    private var ANALYTICS_CHANNEL = "com.xihang.menstruation/analytics"
    fun init(binaryMessenger: BinaryMessenger, context: Context) {
        MethodChannel(binaryMessenger, ANALYTICS_CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "onEvent" -> {
                        // The argument must be a plain String; any other type throws here, before
                        // anything is sent or answered.
                        val arg = call.arguments as String
                        MobclickAgent.onEvent(context, arg)
                        result.success(null)
                    }
                    "onPageStart" -> {
                        val arg = call.arguments as String
                        MobclickAgent.onPageStart(arg)
                        result.success(null)
                    }
                    "onPageEnd" -> {
                        val arg = call.arguments as String
                        MobclickAgent.onPageEnd(arg)
                        result.success(null)
                    }
                    "reportError" -> {
                        val msg: String? = call.argument("crash_message")
                        val detail: String? = call.argument("crash_detail")
                        // The detail text becomes the cause of the exception, so both strings
                        // travel in one report; either of them may be null.
                        val exception = Exception(msg, Throwable(detail))
                        MobclickAgent.reportError(context, exception)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }

    }

}
