/*
 * Reads a per-device identifier from the system's secure settings through the caller's content
 * resolver, keeping no state and asking for no permission.
 */
package com.quadevio.menstruation

import android.content.Context
import android.provider.Settings

object EnvironmentUtils {
    /**
     * The device id from Android 6 on, where reading the IMEI needs a runtime permission: the
     * ANDROID_ID, or "" when the device has none.
     */
    fun getDeviceIdAt6(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
