/*
 * Shows a short Android toast with text sent from Dart over the toast channel.
 */
package com.quadevio.menstruation.channels

import android.content.Context
import android.widget.Toast

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object ToastMethodChannel {

    private var TOAST_CHANNEL = "com.xihang.menstruation/toast"

    fun init(binaryMessenger: BinaryMessenger, context: Context) {
        MethodChannel(binaryMessenger, TOAST_CHANNEL).setMethodCallHandler { call, result ->
            when (call.method) {
                "showToast" -> {
                    // The arguments must be a String; anything else, including null, makes the
                    // cast throw.
                    Toast.makeText(context, call.arguments as String, Toast.LENGTH_SHORT).show()
                    result.success(null)
                }
            }
        }
    }
}
