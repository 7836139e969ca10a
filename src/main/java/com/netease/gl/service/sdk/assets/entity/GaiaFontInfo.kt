/*
 * Mirrors FontInfo with its own status constants, starting at STATUS_UN_START; TextViews awaiting
 * the typeface are kept through weak references so they can still be garbage collected.
 */
package com.netease.gl.service.sdk.assets.entity

import android.graphics.Typeface
import android.widget.TextView
import java.lang.ref.WeakReference

class GaiaFontInfo {
    companion object {
        const val STATUS_UN_START = 0
        const val STATUS_LOADING = 1
        const val STATUS_LOADED = 2
    }

    /**
     * @see STATUS_UN_START
     * @see STATUS_LOADING
     * @see STATUS_LOADED
     */
    var loadStatus: Int = STATUS_UN_START
    var typeface: Typeface? = null
        set(value) {
            field = value
        }
    var pendingTextViewSet: MutableSet<WeakReference<TextView>> = mutableSetOf()
        set(value) {
            field = value
        }

    /**
     * Requires both the loaded status and a non-null typeface.
     */
    val isLoaded: Boolean
        get() = loadStatus == STATUS_LOADED && typeface != null

    val isLoading: Boolean
        get() = loadStatus == STATUS_LOADING
}
