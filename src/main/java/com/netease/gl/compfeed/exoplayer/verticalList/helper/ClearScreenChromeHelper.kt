package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.view.View
import java.util.WeakHashMap

/** Keeps each chrome view's alpha while the screen is cleared, so that it can be given back afterwards. */
object ClearScreenChromeHelper {

    private val stashedAlpha = WeakHashMap<View, Float>()

    /** Stashes the view's alpha unless one is already stashed (a second clear keeps the first value). */
    fun stashAlpha(view: View) {
        if (!stashedAlpha.containsKey(view)) {
            stashedAlpha[view] = view.alpha
        }
    }

    /** The stashed alpha, removed; null when nothing was stashed for the view. */
    fun takeStashedAlpha(view: View): Float? = stashedAlpha.remove(view)
}
