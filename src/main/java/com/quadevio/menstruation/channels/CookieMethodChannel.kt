/*
 * Copies cookies sent from Dart into the shared WebView CookieManager for one domain, so pages
 * loaded afterwards carry them.
 */
package com.quadevio.menstruation.channels

import android.webkit.CookieManager

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object CookieMethodChannel {
    private var COOKIE_CHANNEL = "com.xihang.menstruation/cookie"
    fun init(binaryMessenger: BinaryMessenger) {
        MethodChannel(binaryMessenger, COOKIE_CHANNEL)
            .setMethodCallHandler { call, result ->
                if (call.method == "setCookies") {
                    val domain: String? = call.argument("domain")
                    val cookies: List<String>? = call.argument("cookies")
                    // A missing domain, a missing list or an empty list skips every write, yet the
                    // caller still gets true below.
                    if (domain != null && cookies != null && cookies.isNotEmpty()) {
                        val cookieManager: CookieManager = CookieManager.getInstance()
                        // Cookie storage is switched on before writing, so the entries are
                        // accepted.
                        cookieManager.setAcceptCookie(true)
                        for (cookie in cookies) {
                            cookieManager.setCookie(domain, cookie)
                        }
                    }
                    result.success(true)
                }
            }
    }
}
