/*
 * Each test starts from a fresh Robolectric application and a MainActivity taken through setup in
 * launch. It then acts as the Dart code would, invoking methods by name on channels under one
 * shared prefix and inspecting the Reply each call returns. The app's outward effects are read
 * back in three ways. First, the lines the SDK classes write to the Android log under their own
 * tags. Second, Robolectric shadows of notifications, started activities, permissions, toasts and
 * fingerprints. Third, the calls the app sent toward Dart, gathered only after the main looper is
 * idled. Push messages and share results are injected by calling the registered handlers directly.
 */
package com.quadevio.menstruation

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.webkit.CookieManager
import android.widget.Toast

import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage

import io.flutter.embedding.engine.dart.DartExecutor

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

import java.io.ByteArrayOutputStream

/**
 * The jobs of the app, run from the start: MainActivity under Robolectric with the Application from
 * the manifest, called from the Dart side of the Flutter stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * Robolectric makes a new Application for each test, so this field, the notification manager
     * and every shadow read here belong to this test alone.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric always provides this service; its shadow both lists channels and active
     * notifications and switches whether notifications are enabled.
     */
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * The engine's messenger, which here also plays Dart: calls go in through invokeMethod, and
     * whatever the app sends out accumulates in received.
     */
    private lateinit var dart: DartExecutor

    @Before
    fun launch() {
        // setup() runs create, start, postCreate, resume and visible, so configureFlutterEngine
        // and the resume hooks have all run before any test body.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The engine exists only between onCreate and onDestroy, so it is taken once here while
        // the activity is alive.
        dart = activity.flutterEngine!!.dartExecutor
    }

    /**
     * The returned Reply records any answer, or none when the handler never answers, so tests
     * check answered as well as value.
     */
    private fun call(channel: String, method: String, arguments: Any? = null) =
            dart.invokeMethod("com.xihang.menstruation/$channel", method, arguments)

    /** The calls the platform side sent to Dart on the channel, once the main looper has run. */
    private fun sentToDart(channel: String): List<String> {
        // Idling first runs anything still queued on the main looper, so calls the app posts there
        // instead of sending at once are included.
        shadowOf(Looper.getMainLooper()).idle()
        // Only calls on the given channel are kept, in sending order, as their string forms, which
        // the tests compare as text.
        return dart.received.filter { it.key == "com.xihang.menstruation/$channel" }.map { it.value.toString() }
    }

    /**
     * Messages only, in logging order; each SDK class logs under its own tag, one line per call.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun message(json: String) = UMessage(JSONObject(json))

    /**
     * A real 2 by 3 PNG gives the app bytes to decode. The share log then reads image 2x3 PNG with
     * thumb, built from the decoded bitmap's size, the PNG format the app sets and the thumbnail
     * it attaches.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun appStartConfiguresUmengAndStoresPushToken() {
        assertSame(app, MenstruationApplication.appContext)
        // deviceType=1 is UMConfigure.DEVICE_TYPE_PHONE, and the channel matches what basevalue
        // getChannel answers in storedValues.
        assertEquals(listOf("init appKey=YOUR_UMENG_APP_KEY channel=android deviceType=1 pushSecret=YOUR_UMENG_MESSAGE_SECRET",
                "setLogEnabled true"), logs("UMConfigure"))
        assertEquals(listOf("setWeixin YOUR_WEIXIN_APP_ID YOUR_WEIXIN_APP_SECRET", "setQQZone YOUR_QQ_APP_ID YOUR_QQ_APP_KEY"),
                logs("PlatformConfig"))
        // Only the first line is checked, because onResume also logs under this tag once setup has
        // resumed the activity.
        assertEquals("setPageCollectionMode MANUAL", logs("MobclickAgent").first())
        // register answers synchronously with a fresh random token, so the stored token is
        // compared with the logged one rather than with a constant.
        val token = PreferenceManager.getDefaultSharedPreferences(app).getString("pushToken", null)
        assertEquals("register $token", logs("PushAgent").first())
        assertEquals(token, call("basevalue", "getPushToken").value)
    }

    @Test
    fun mainScreenRegistersChannelsAndFollowsLifecycle() {
        // substringBefore drops the random token logged after register; the order shows register
        // ran before onAppStart.
        assertEquals(listOf("register", "onAppStart"), logs("PushAgent").map { it.substringBefore(' ') })
        // These registered handlers leave an unknown method unanswered; a missing one answers notImplemented.
        for (channel in listOf("notification", "basevalue", "toast", "splashAd", "share", "cookie", "finger")) {
            assertFalse(channel, call(channel, "unknown").answered)
        }
        val views = activity.flutterEngine!!.platformViewsController
        // Creating view 3 before teardown lets the test check that destroying the activity removes
        // the platform views made for it.
        views.createPlatformView("com.xihang.menstruation/splashAdView", 3, null)
        controller.pause().stop().destroy()
        // drop(1) skips setPageCollectionMode from the application start; stop and destroy log
        // nothing under this tag, so only onResume and onPause remain.
        assertEquals(listOf("onResume", "onPause"), logs("MobclickAgent").drop(1).map { it.substringBefore(' ') })
        assertNull(views.getPlatformViewById(3))
    }

    @Test
    fun pushMessageIsShownAndItsLinkReachesDart() {
        // The agent's default UmengMessageHandler only posts a notification. The call reaching
        // Dart therefore shows the app installed its own handler, which also forwards the extra
        // link.
        PushAgent.getInstance(app).messageHandler.dealWithNotificationMessage(app,
                message("""{"body":{"title":"Period","text":"due"},"extra":{"link":"app://calendar"}}"""))
        // The channel carries 推送 rather than the fallback umeng_push, so the app named the agent's
        // notification channel before any message arrived.
        assertEquals("推送", notifications.notificationChannels.single().name)
        assertEquals("Period", notifications.activeNotifications.single().notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("dealWithNotificationMessage(app://calendar)"), sentToDart("push"))
    }

    @Test
    fun pushClickLinkReachesDart() {
        PushAgent.getInstance(app).notificationClickHandler.dealWithCustomAction(app, message("""{"extra":{"link":"app://tips"}}"""))
        assertEquals(listOf("dealWithCustomAction(app://tips)"), sentToDart("push"))
    }

    @Test
    fun pushWithoutExtraOrLinkForwardsNothing() {
        val agent = PushAgent.getInstance(app)
        // Posting a notification needs no extra, so both messages without a link still show one;
        // the click handler posts none.
        agent.messageHandler.dealWithNotificationMessage(app, message("""{"body":{}}"""))
        agent.messageHandler.dealWithNotificationMessage(app, message("""{"body":{},"extra":{}}"""))
        agent.notificationClickHandler.dealWithCustomAction(app, message("""{"body":{}}"""))
        agent.notificationClickHandler.dealWithCustomAction(app, message("""{"extra":{}}"""))
        assertEquals(2, notifications.activeNotifications.size)
        // None of the four calls reaches Dart, because each lacks either extra or its link.
        assertEquals(emptyList<String>(), sentToDart("push"))
    }

    @Test
    fun notificationStateAndSettings() {
        // Robolectric's notification shadow starts with notifications enabled, so the first isOpen
        // answers true.
        assertEquals(true, call("notification", "isOpen").value)
        shadowOf(notifications).setNotificationsEnabled(false)
        assertEquals(false, call("notification", "isOpen").value)
        // Activity checks are off by default, so the first intent the app tries, the per-app
        // notification settings, is recorded without needing to resolve.
        call("notification", "goNotification")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(app.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun goNotificationFallsBackToAppDetails() {
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the notification-settings intent fails and the app must
        // fall back.
        shadowOf(app).checkActivities(true)
        // As the settings app, take the app details page only for a package: URI.
        val details = ComponentName("com.android.settings", "AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(details)
        // The filter needs the DEFAULT category and a package scheme, so only an implicit intent
        // carrying a package: URI matches it.
        shadowOf(app.packageManager).addIntentFilterForActivity(details,
                IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addDataScheme("package")
                })
        call("notification", "goNotification")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:${app.packageName}", intent.dataString)
    }

    @Test
    fun storedValues() {
        // Robolectric sets no ANDROID_ID by default, so one is written here for getDeviceID to
        // read back.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c01d3e4b678")
        // apply updates the in-memory preferences at once, so the very next call already sees the
        // token.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("menses_token", "t0k").apply()
        assertEquals("t0k", call("basevalue", "getToken").value)
        // After clearToken the key is removed rather than blanked, and getToken then answers an
        // empty string.
        call("basevalue", "clearToken")
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("menses_token"))
        assertEquals("", call("basevalue", "getToken").value)
        assertEquals("5f2a9c01d3e4b678", call("basevalue", "getDeviceID").value)
        // isVip reads the private smallapp preferences, not the default ones, and is false while
        // the key is absent.
        assertEquals(false, call("basevalue", "isVip").value)
        app.getSharedPreferences("smallapp", Context.MODE_PRIVATE).edit().putBoolean("menses_is_vip", true).apply()
        assertEquals(true, call("basevalue", "isVip").value)
        assertEquals("android", call("basevalue", "getChannel").value)
        assertEquals("1.0.0", call("basevalue", "getVersion").value)
    }

    @Test
    fun toastShowsTextAndRejectsOtherArguments() {
        // A string argument shows a short toast with exactly that text.
        call("toast", "showToast", "已保存")
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        // An Int in place of text gives an error answer instead of a toast. Either the handler
        // answers with an error itself, or its cast throws and invokeMethod turns that into the
        // error code error.
        assertNotNull(call("toast", "showToast", 42).errorCode)
    }

    @Test
    fun splashAdShowsInDartCreatedContainerAndReportsNoAd() {
        // Before the splashAdView platform view exists there is no container to show the ad in, so
        // showSplash answers with an error.
        assertNotNull("no container yet", call("splashAd", "showSplash").errorCode)
        val container = activity.flutterEngine!!.platformViewsController
                .createPlatformView("com.xihang.menstruation/splashAdView", 7, null)
        call("splashAd", "showSplash")
        assertEquals(listOf("fetchAndShowIn YOUR_GDT_SPLASH_POS_ID $container"), logs("SplashAD"))
        // The fetch answers onNoAD at once, and the app passes it on to Dart with a null argument
        // rather than the AdError text.
        assertEquals(listOf("onNoAD(null)"), sentToDart("splashAd"))
    }

    @Test
    fun shareImgPicksPlatformByLabel() {
        // 微信 maps to WEIXIN and 朋友圈 to MORE, and neither waits for a storage permission.
        call("share", "shareImg", mapOf("platform" to "微信", "byteArray" to png))
        call("share", "shareImg", mapOf("platform" to "朋友圈", "byteArray" to png))
        // Without byteArray nothing is shared, so only two lines appear in the log.
        call("share", "shareImg", mapOf("platform" to "微信"))
        assertEquals(listOf("share WEIXIN image 2x3 PNG with thumb", "share MORE image 2x3 PNG with thumb"), logs("ShareAction"))
    }

    @Test
    fun qqShareAsksForStorageAndResumesAfterGrant() {
        // A QQ share first requests both storage permissions under request code 123 and shares
        // nothing yet.
        call("share", "shareImg", mapOf("platform" to "QQ好友", "byteArray" to png))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(123, request.requestCode)
        assertEquals(setOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                request.requestedPermissions.toSet())
        assertEquals(emptyList<String>(), logs("ShareAction"))
        // Robolectric never calls onRequestPermissionsResult itself, so the grant is made in the
        // shadow and the result delivered by hand; 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(123, request.requestedPermissions, intArrayOf(0, 0))
        // The image is shared only now, so the app kept the pending bytes across the permission
        // request.
        assertEquals(listOf("share QQ image 2x3 PNG with thumb"), logs("ShareAction"))
    }

    @Test
    fun shareTextGoesToWeixinEmptyWhenMissing() {
        call("share", "shareText", mapOf("text" to "经期提醒"))
        call("share", "shareText", emptyMap<String, Any>())
        // A missing text becomes an empty string, hence the trailing space in share WEIXIN text. A
        // null text would log plain share WEIXIN with no text part.
        assertEquals(listOf("share WEIXIN text 经期提醒", "share WEIXIN text "), logs("ShareAction"))
    }

    @Test
    fun activityResultReachesShareApi() {
        val share = Intent("share")
        activity.startActivityForResult(share, 5)
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null)
        // Request code 5 and RESULT_OK, which is -1, reach UMShareAPI unchanged, along with the
        // null data.
        assertEquals(listOf("onActivityResult 5 -1 null"), logs("UMShareAPI"))
    }

    @Test
    fun setCookiesSetsEachCookieAndAlwaysAnswersTrue() {
        val cookies = CookieManager.getInstance()
        // Each cookie string is set separately on the domain, and CookieManager joins them as x=1;
        // y=2.
        assertEquals(true, call("cookie", "setCookies", mapOf("domain" to "https://a.example", "cookies" to listOf("x=1", "y=2"))).value)
        assertEquals("x=1; y=2", cookies.getCookie("https://a.example"))
        // An empty list, and a call with no domain, still answer true; neither puts any cookie on
        // the second domain.
        assertEquals(true, call("cookie", "setCookies", mapOf("domain" to "https://b.example", "cookies" to emptyList<String>())).value)
        assertEquals(true, call("cookie", "setCookies", mapOf("cookies" to listOf("z=3"))).value)
        assertNull(cookies.getCookie("https://b.example"))
    }

    @Test
    fun fingerFollowsDeviceMatchesAndCancels() {
        assertEquals(false, call("finger", "hasFinger").value)
        // FingerprintManagerCompat checks this system feature before using the manager, so
        // hasFinger stays false until it is on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        // Hardware alone still answers false; only after a fingerprint is enrolled does hasFinger
        // become true.
        assertEquals(false, call("finger", "hasFinger").value)
        fingerprints.setDefaultFingerprints(1)
        assertEquals(true, call("finger", "hasFinger").value)

        val reply = call("finger", "startFinger")
        // A failed attempt leaves the reply open, so the user can try again; the first success
        // answers true.
        fingerprints.authenticationFails()
        assertFalse(reply.answered)
        fingerprints.authenticationSucceeds()
        assertEquals(true, reply.value)

        call("finger", "startFinger")
        // closeFinger cancels the pending authentication, so the shadow has no callback left and
        // its success call throws IllegalStateException.
        call("finger", "closeFinger")
        assertThrows(IllegalStateException::class.java) { fingerprints.authenticationSucceeds() }
    }

    @Test
    fun analyticsCallsReachMobclickAgent() {
        call("analytics", "onEvent", "record_tap")
        call("analytics", "onPageStart", "calendar")
        call("analytics", "onPageEnd", "calendar")
        // The crash detail becomes the cause of the reported error, and MobclickAgent logs both
        // messages.
        call("analytics", "reportError", mapOf("crash_message" to "boom", "crash_detail" to "at main.dart:12"))
        // takeLast(4) skips the setPageCollectionMode and onResume lines written during launch.
        assertEquals(listOf("onEvent record_tap", "onPageStart calendar", "onPageEnd calendar", "reportError boom cause at main.dart:12"),
                logs("MobclickAgent").takeLast(4))
    }
}
