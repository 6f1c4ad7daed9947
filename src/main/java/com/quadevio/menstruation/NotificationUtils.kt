package com.quadevio.menstruation

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

fun Context.isNotificationsEnabled(): Boolean {
    val compat = NotificationManagerCompat.from(this)
    return compat.areNotificationsEnabled()
}

/**
 * Opens the app's notification settings. If starting that activity throws, it falls back to the
 * app details page.
 */
fun Context.goNotificationSetting() {

    val intent = Intent()
    try {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        //打开应用的通知设置页
        intent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)

        // Both sets of extra keys are filled, so settings screens reading either set find the
        // package.
        intent.putExtra("app_package", this.packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        this.startActivity(intent)

    } catch (e: Exception) {
        e.printStackTrace()
        //失败时改为打开应用详情页
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The same intent is reused, so the earlier extras remain. The settings app matches this
        // action only with a package: URI. A throw here propagates to the caller.
        intent.putExtra("package", this.packageName)
        intent.data = Uri.fromParts("package", this.packageName, null)
        this.startActivity(intent)
    }
}
