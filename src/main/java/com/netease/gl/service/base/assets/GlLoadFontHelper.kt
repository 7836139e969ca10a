/*
 * Caches one typeface per key and applies it to TextViews, starting a load only on the first
 * request for that key. setFont creates a FontInfo entry when none exists, then acts on its
 * status: the first caller queues its view and starts the load, later callers queue while loading,
 * and once loaded the cached typeface is applied directly. The loader callback stores the
 * typeface, marks the entry loaded and sets it on each queued view that is still alive.
 */
package com.netease.gl.service.base.assets

import android.graphics.Typeface
import android.widget.TextView
import java.lang.ref.WeakReference

object GlLoadFontHelper {
    private val cacheMap: MutableMap<String, FontInfo> = mutableMapOf()

    class FontInfo {
        var loadStatus = STATUS_UN_START_LOAD
        var typeface: Typeface? = null
            set(value) {
                field = value
            }
        // Views are held weakly, so a queued view that is destroyed before the load finishes is
        // skipped by the callback.
        var pendingTextViewSet: MutableSet<WeakReference<TextView>> = mutableSetOf()
            set(value) {
                field = value
            }
    }

    const val STATUS_UN_START_LOAD = 0

    const val STATUS_LOADING = 1

    const val STATUS_LOADED = 2

    fun setFont(textView: TextView?, key: String) {
        if (textView == null) {
            return
        }
        if (cacheMap[key] == null) {
            cacheMap[key] = FontInfo()
        }

        when (cacheMap[key]?.loadStatus) {
            STATUS_UN_START_LOAD -> {
                // Status is set to loading before startLoadFont runs, so a second setFont for the
                // same key during the load only queues its view.
                cacheMap[key]?.loadStatus = STATUS_LOADING
                cacheMap[key]?.pendingTextViewSet?.add(WeakReference(textView))
                startLoadFont(key)
            }
            STATUS_LOADING -> {
                cacheMap[key]?.pendingTextViewSet?.add(WeakReference(textView))
            }
            // When the entry is loaded but its typeface is null, the view is left unchanged.
            STATUS_LOADED -> cacheMap[key]?.typeface?.let {
                textView.typeface = it
            }
        }
    }

    private fun startLoadFont(key: String) {
        GlAssetsFontLoader.loadPathFontRxWithKey(key) { typeface ->
            cacheMap[key]?.typeface = typeface
            cacheMap[key]?.loadStatus = STATUS_LOADED
            cacheMap[key]?.pendingTextViewSet?.forEach { weakRef ->
                weakRef.get()?.typeface = typeface
            }
        }
    }
}
