package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.app.Activity

/**
 * The video stream's reward dialogs by kind. Each kind shows once per process, over a live
 * activity; immerseTaskDialogCache holds the kinds already shown.
 */
object TaskDialog {

    /** The day's automatically applied rewards. */
    const val AUTOCOIN = 1

    /** A to-do task's reward push. */
    const val TODOCOIN = 2

    /** Rewards the user applied for by hand. */
    const val MANUALCOIN = 3

    @JvmField
    val immerseTaskDialogCache: MutableSet<Int> = HashSet()

    /** True, and the kind is recorded as shown, when the activity is alive and the kind has not shown yet. */
    @JvmStatic
    fun checkCanShow(activity: Activity?, type: Int): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        return immerseTaskDialogCache.add(type)
    }
}
