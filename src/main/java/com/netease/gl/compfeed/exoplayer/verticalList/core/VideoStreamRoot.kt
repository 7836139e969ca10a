package com.netease.gl.compfeed.exoplayer.verticalList.core

import android.content.Context
import androidx.fragment.app.Fragment

/** The screen or fragment that roots a vertical video stream, as the stream's pages see it. */
interface VideoStreamRoot {

    /** 0 for the default list, 1 and 2 for the other list sources the screen was opened from. */
    val listSourceType: Int

    fun isVideoStreamPage(): Boolean

    /** Returns the time the root spent hidden and resets it. */
    fun consumeHideDuration(): Long

    /** Whether the root lays an app bar over the stream (the pages anchor their widgets below it). */
    fun hasAppBar(): Boolean = false

    /** Whether the root lays a touch toolbar over the stream (it takes precedence over the app bar). */
    fun hasTouchToolbar(): Boolean = false

    /** The root's display mode as its screen was opened with; 0 by default. */
    val displayMode: Int
        get() = 0

    companion object {
        /** The nearest parent fragment that is a root, else the context when it is one, else null. */
        @JvmStatic
        fun create(fragment: Fragment, context: Context?): VideoStreamRoot? {
            var parent = fragment.parentFragment
            while (parent != null) {
                if (parent is VideoStreamRoot) return parent
                parent = parent.parentFragment
            }
            return context as? VideoStreamRoot
        }
    }
}
