package com.netease.gl.service.base.base.ui

import android.app.Activity
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.ui.window.WindowSizeClass

/** Which windows keep their own layout instead of turning a page to full screen or portrait. */
object GLAdaptiveOrientationPolicy {

    /**
     * A window that is neither compact in width nor in height (a tablet, an unfolded foldable or a
     * large split window). A phone turned to landscape is wide but short, so it does not count.
     */
    @JvmStatic
    fun isWideWindow(activity: Activity): Boolean {
        val state = AdaptiveWindowState.from(activity)
        return state.widthClass != WindowSizeClass.COMPACT && state.heightClass != WindowSizeClass.COMPACT
    }
}
