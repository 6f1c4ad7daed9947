/*
 * Starts share actions on a chosen platform from an activity, with the content given as a file
 * path, image bytes, a bitmap or plain text. Image bytes are decoded and passed through
 * shareBitmap. That is the only path that attaches a listener, and the listener only logs the
 * start, result, cancel and error events.
 */
package com.quadevio.menstruation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

object ShareUtils {
    fun sharePicFile(platform: SHARE_MEDIA, path: String, context: Activity) {
        // The same file backs both the image and its thumbnail.
        val image = UMImage(context, File(path))
        val thumb = UMImage(context, File(path))
        image.setThumb(thumb)
        ShareAction(context)
                .withMedia(image)
                .setPlatform(platform)
                .share()
    }

    fun shareByteArray(platform: SHARE_MEDIA, byteArray: ByteArray, context: Activity) {
        // If the bytes are not a decodable image, decodeByteArray returns null, and the non-null
        // parameter check of shareBitmap then throws NullPointerException.
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        shareBitmap(platform, bitmap, context)
    }

    fun shareBitmap(platform: SHARE_MEDIA, bmp: Bitmap, context: Activity) {
        val image = UMImage(context, bmp)
        val thumb = UMImage(context, bmp)
        image.setThumb(thumb)
        // Bitmaps are compressed as PNG when the SDK encodes them for sharing.
        image.compressFormat = Bitmap.CompressFormat.PNG
        ShareAction(context)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(object : UMShareListener {
                    override fun onResult(media: SHARE_MEDIA?) {
                        Log.d("ShareUtils", "onResult $media")
                    }

                    override fun onCancel(media: SHARE_MEDIA?) {
                        Log.d("ShareUtils", "onCancel $media")
                    }

                    override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                        Log.d("ShareUtils", "onError $media ${t?.message}")
                    }

                    override fun onStart(media: SHARE_MEDIA?) {
                        Log.d("ShareUtils", "onStart $media")
                    }
                })
                .share()
    }

    fun shareText(platform: SHARE_MEDIA, text: String, context: Activity) {
        // Text shares carry no callback, so their outcome is not logged.
        ShareAction(context)
                .withText(text)
                .setPlatform(platform)
                .share()
    }
}
