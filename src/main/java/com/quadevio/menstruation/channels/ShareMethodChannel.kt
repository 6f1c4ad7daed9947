/*
 * Handles Flutter share requests arriving on a method channel and hands them to ShareUtils. Image
 * shares aimed at QQ go through a storage-permission check first: the activity and image bytes are
 * stored in this object's fields, so that shareQQImg can run with no arguments, both now and when
 * EasyPermissions calls it again after a grant. All other image shares are sent straight away.
 * Text shares always go to WeChat. init must run before shareQQImg, because shareQQImg reads those
 * fields with `!!`.
 */
package com.quadevio.menstruation.channels

import android.Manifest
import android.app.Activity

import com.quadevio.menstruation.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

object ShareMethodChannel {

    private const val RC_STORAGE = 123

    private var SHARE_CHANNEL = "com.xihang.menstruation/share"
    /**
     * Kept between the permission request and its callback, because shareQQImg takes no
     * parameters; each QQ share overwrites both fields, so only the latest image is waiting.
     */
    private var activity: Activity? = null
    private var byteArray: ByteArray? = null;

    fun init(binaryMessenger: BinaryMessenger, activity: Activity) {
        MethodChannel(binaryMessenger, SHARE_CHANNEL).setMethodCallHandler { call, result ->
            val platform = call.argument<String>("platform")
            when (call.method) {
                "shareImg" -> {
                    val byteArray = call.argument<ByteArray>("byteArray")
                    // If either argument is missing, nothing is shared, but the call still reports
                    // success.
                    if (platform != null && byteArray != null) {
                        // Matching is on exact label strings; any other label, for example "微博",
                        // falls through to MORE.
                        val shareMedia = when (platform) {
                            "微信" -> SHARE_MEDIA.WEIXIN
                            "QQ好友" -> SHARE_MEDIA.QQ
                            else -> SHARE_MEDIA.MORE
                        }
                        if (shareMedia == SHARE_MEDIA.QQ) {
                            // The fields must be set before the call, since shareQQImg reads them
                            // rather than taking arguments.
                            this.activity = activity
                            this.byteArray = byteArray
                            shareQQImg()
                        } else {
                            ShareUtils.shareByteArray(shareMedia, byteArray, activity);
                        }
                    }
                    // Success is sent at once, whether or not the share finished or a permission
                    // prompt is still open.
                    result.success(null)
                }
                "shareText" -> {
                    val text = call.argument<String>("text")
                    // Missing text still opens a WeChat share, with an empty string.
                    if (text != null) {
                        ShareUtils.shareText(SHARE_MEDIA.WEIXIN, text, activity)
                    } else {
                        ShareUtils.shareText(SHARE_MEDIA.WEIXIN, "", activity)
                    }
                    result.success(null)
                }
            }
        }
    }

    // Called again by EasyPermissions once the storage permissions are granted
    @AfterPermissionGranted(RC_STORAGE)
    fun shareQQImg() {
        // Both storage permissions must be held; if either one is missing, the request branch
        // runs.
        if (EasyPermissions.hasPermissions(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            ShareUtils.shareByteArray(SHARE_MEDIA.QQ, byteArray!!, this.activity!!)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    activity!!,
                    RC_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .setRationale("QQ分享需要获取读取文件的权限")
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setTheme(android.R.style.Theme_Material_Light_Dialog)
                    .build()
            )
        }
    }
}
