/*
 * Creates a new SplashContainer for each platform view Flutter requests and stores that view's id
 * in a shared static field. Each call overwrites the field, which holds 0 until the first call.
 */
package com.quadevio.menstruation

import android.content.Context

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SplashContainerFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    companion object {
        var splashViewId = 0
    }

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        splashViewId = viewId
        return SplashContainer(context)
    }

}
