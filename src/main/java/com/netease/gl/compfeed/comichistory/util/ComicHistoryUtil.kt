package com.netease.gl.compfeed.comichistory.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.ui.window.WindowSizeClass

/**
 * Grid columns of the comic history lists: 3 in a compact window, 4 in a medium one, 6 in an
 * expanded one, by the width the list has (or the window's before the list is measured).
 */
object ComicHistoryUtil {

    class WindowInfo(val widthPx: Int, val heightPx: Int, val density: Float)

    /** The list's width inside its padding; 0 or less before it is measured. */
    @JvmStatic
    fun getContainerWidth(view: View?): Int = view?.let { it.width - it.paddingLeft - it.paddingRight } ?: 0

    @JvmStatic
    fun buildWindowInfo(widthPx: Int, heightPx: Int, density: Float): WindowInfo =
        WindowInfo(widthPx, heightPx, if (density > 0f) density else 1f)

    @JvmStatic
    fun calculateSpanCount(info: WindowInfo): Int = when (WindowSizeClass.ofWidthDp(info.widthPx / info.density)) {
        WindowSizeClass.COMPACT -> 3
        WindowSizeClass.MEDIUM -> 4
        WindowSizeClass.EXPANDED -> 6
    }

    @JvmStatic
    fun getSpanCount(context: Context?, view: View?): Int {
        context ?: return 3
        val window = AdaptiveWindowState.from(context)
        val width = getContainerWidth(view).takeIf { it > 0 } ?: window.widthPx
        return calculateSpanCount(buildWindowInfo(width, window.heightPx, window.density))
    }

    /**
     * Sets the grid's span count when the list is ready and the count changes; saveAnchor runs
     * before and restoreAnchor after, to keep the scroll position.
     */
    @JvmStatic
    fun updateSpanCount(
        list: RecyclerView?,
        target: Int,
        isReady: () -> Boolean,
        saveAnchor: (() -> Unit)? = null,
        restoreAnchor: ((GridLayoutManager) -> Unit)? = null
    ) {
        if (list == null || target <= 0 || !isReady()) return
        val layoutManager = list.layoutManager as? GridLayoutManager ?: return
        if (layoutManager.spanCount == target) return
        saveAnchor?.invoke()
        layoutManager.spanCount = target
        list.invalidateItemDecorations()
        restoreAnchor?.invoke(layoutManager)
    }
}
