/*
 * Reads two build facts from the app's own package record: a channel label from the manifest's
 * application meta-data, and the version name. Either one becomes an empty string when absent.
 */
package com.quadevio.menstruation

import android.content.Context
import android.content.pm.PackageManager

object GlobalUtils {
    /**
     * The build channel, from the manifest's UMENG_CHANNEL meta-data; "" when it is missing.
     */
    fun getChannel(context: Context): String {
        // GET_META_DATA is required; without it metaData comes back null and the channel would
        // always be empty.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }

    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
