/*
 * Supplies a Flutter platform view whose native view is an empty FrameLayout that fills its
 * parent. The layout is created on the first getView call and reused on later calls; dispose does
 * nothing.
 */
package com.quadevio.menstruation

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import io.flutter.plugin.platform.PlatformView

class SplashContainer(context: Context) : PlatformView {
    private val mContainer: FrameLayout by lazy {
        FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun getView(): View = mContainer

    override fun dispose() {

    }
}
