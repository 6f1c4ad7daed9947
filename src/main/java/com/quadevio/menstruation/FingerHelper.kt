/*
 * Wraps AndroidX's FingerprintManagerCompat for one fingerprint prompt at a time. The static check
 * tells a caller whether authenticating can work at all. An instance then starts an authentication
 * and can cancel the latest one. Results go straight to the caller's callback, and stopFingerPrint
 * acts only on the signal saved by the most recent startFingerPrint.
 */
package com.quadevio.menstruation

import android.content.Context

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * Listens for a fingerprint through FingerprintManagerCompat. The signal of the latest start is
 * kept so that stopFingerPrint can cancel it.
 */
class FingerHelper(private val context: Context) {
    companion object {
        /**
         * True when fingerprint hardware is present and, if checkEnrolled is set, at least one
         * fingerprint is enrolled.
         */
        fun canGoFinger(context: Context, checkEnrolled: Boolean): Boolean {
            val manager = FingerprintManagerCompat.from(context)
            // With checkEnrolled false, detected hardware alone gives true even when no finger is
            // enrolled.
            return manager.isHardwareDetected && (!checkEnrolled || manager.hasEnrolledFingerprints())
        }
    }

    private var mCancellationSignal: CancellationSignal? = null

    fun startFingerPrint(callback: FingerprintManagerCompat.AuthenticationCallback) {
        val signal = CancellationSignal()
        // Replacing the field drops the earlier signal, so an authentication still running from a
        // previous start can no longer be cancelled here.
        mCancellationSignal = signal
        // No crypto object is passed, so a success shows only that an enrolled finger matched, not
        // that any key was unlocked.
        FingerprintManagerCompat.from(context).authenticate(null, 0, signal, callback, null)
    }

    fun stopFingerPrint() {
        // Does nothing before the first start, and cancelling a signal that is already cancelled
        // has no further effect.
        mCancellationSignal?.cancel()
    }
}
