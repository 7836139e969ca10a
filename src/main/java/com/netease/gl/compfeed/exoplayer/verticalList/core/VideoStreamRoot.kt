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
