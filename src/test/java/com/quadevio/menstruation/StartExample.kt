/*
 * Launches the app once and prints four basevalue answers and every call the app then sent toward
 * Dart. It checks none of them, so it passes whatever they hold. getPushToken prints the random
 * token registered during launch.
 */
package com.quadevio.menstruation

import android.os.Looper
import android.provider.Settings

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric and, as the app's Dart code would, asks the basevalue channel
 * for the stored values. Run it with `mvn -B test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        // Robolectric's device has no ANDROID_ID; a real one has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "8af3c2d41b07e965")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = activity.flutterEngine!!.dartExecutor
        for (method in listOf("getVersion", "getChannel", "getDeviceID", "getPushToken")) {
            // Each Reply prints as its value, as its error code and message, or as (no answer).
            println("$method -> ${dart.invokeMethod("com.xihang.menstruation/basevalue", method, null)}")
        }
        // Idling lets anything queued on the main looper reach received before it is printed.
        shadowOf(Looper.getMainLooper()).idle()
        dart.received.forEach { println("to Dart on ${it.key}: ${it.value}") }
    }
}
