/*
 * Sets up app-wide state when the process starts. It publishes itself as a static context and
 * configures the push, analytics and share SDK before any activity runs. A successful push
 * registration stores the device token in default shared preferences. The message handler and the
 * click handler each take a link from a push's extra JSON and pass it to PushMethodChannel.
 */
package com.quadevio.menstruation

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import com.quadevio.menstruation.channels.PushMethodChannel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig

import io.flutter.app.FlutterApplication

class MenstruationApplication : FlutterApplication() {
    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        initUmeng()
    }

    private fun initUmeng() {
        // Common SDK setup runs first, so the share credentials, page mode and push agent below
        // are configured on an initialised SDK.
        UMConfigure.init(
                applicationContext,
                "YOUR_UMENG_APP_KEY", "android",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET"
        )
        UMConfigure.setLogEnabled(true)
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // In manual mode, page views are recorded only where code reports them explicitly;
        // MainActivity's onResume/onPause still track sessions.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.setNotificationChannelName("推送")
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.d("deviceToken", deviceToken)
                // The pushToken key is absent until a registration succeeds; each success
                // overwrites it, and apply writes in the background.
                PreferenceManager.getDefaultSharedPreferences(this@MenstruationApplication)
                        .edit()
                        .putString("pushToken", deviceToken)
                        .apply()
            }

            override fun onFailure(s: String?, s1: String?) {
                Log.d("deviceToken", "onFailure:$s, $s1")
            }
        })
        pushAgent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                // Default handling runs first, so the notification is still shown when no link is
                // found or parsing fails. Example: an extra of {"link":"x"} forwards "x", while a
                // push with no extra object makes getJSONObject throw, which is caught and
                // printed.
                super.dealWithNotificationMessage(context, msg)
                Log.d("dealWithNotification", "android")
                val raw = msg.raw
                try {
                    val extra = raw.getJSONObject("extra")
                    if (extra.has("link")) {
                        val link = extra.getString("link")
                        PushMethodChannel.dealWithNotificationMessage(link)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                Log.d("dealWithCustomAction", "android click")
                val raw = msg.raw
                try {
                    // Unlike the arrival handler, there is no has check here, so clicking a push
                    // without extra.link throws JSONException; it is caught and printed, and
                    // nothing is forwarded.
                    val extra = raw.getJSONObject("extra")
                    val link = extra.getString("link")
                    PushMethodChannel.dealWithCustomAction(link)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
