/*
 * Bridges fingerprint checks between Dart and FingerHelper over one method channel. hasFinger only
 * asks whether fingerprint use is possible. startFinger creates a fresh helper, keeps it in a
 * shared field and holds the Dart reply open until the callback fires, and closeFinger stops
 * whichever helper startFinger stored last.
 */
package com.quadevio.menstruation.channels

import android.content.Context

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.quadevio.menstruation.FingerHelper

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object FingerMethodChannel {

    private var FINGER_CHANNEL = "com.xihang.menstruation/finger"

    private var mFingerHelper: FingerHelper? = null
    fun init(binaryMessenger: BinaryMessenger, context: Context) {
        MethodChannel(binaryMessenger, FINGER_CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "hasFinger" -> result.success(FingerHelper.canGoFinger(context, true))
                    "startFinger" -> {
                        // A new helper is made on each start, so after two starts in a row only
                        // the second one can be reached by closeFinger.
                        mFingerHelper = FingerHelper(context)
                        mFingerHelper?.startFingerPrint(
                            object :
                                FingerprintManagerCompat.AuthenticationCallback() {
                                // The pending Dart call is answered with true when a fingerprint
                                // matches, and with false when listening ends without a match.
                                override fun onAuthenticationSucceeded(
                                    authenticationResult: FingerprintManagerCompat.AuthenticationResult?
                                ) {
                                    super.onAuthenticationSucceeded(authenticationResult)
                                    result.success(true)
                                }

                                // A fingerprint that does not match leaves the reply pending,
                                // because onAuthenticationFailed is not overridden here.
                                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                                    super.onAuthenticationError(errMsgId, errString)
                                    result.success(false)
                                }
                            })
                    }
                    "closeFinger" -> {
                        // This stops nothing if startFinger has never run.
                        mFingerHelper?.stopFingerPrint()
                        // The reply is sent at once; it does not wait for the stopped session to
                        // report back to the earlier start call.
                        result.success(null)
                    }
                }
            }

    }

}
