package com.quadevio.menstruation

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import io.flutter.plugin.platform.PlatformView

/**
 * Platform view hosting an empty FrameLayout, created lazily on the first getView.
 */
class SplashContainer constructor(context: Context) : PlatformView {
    private val mContainer: FrameLayout by lazy {
        FrameLayout(context).apply {
            // -1 is MATCH_PARENT for both width and height.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }

    override fun getView(): View = mContainer

    override fun dispose() {

    }
}
