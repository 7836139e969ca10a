package com.netease.gl.glbase.ui.window

/** Column counts by window width: the width bounds (dp) and one more column count than bounds. */
object WindowBreakpointUtil {

    /** The column count of the first bound the width (dp) lies under; the last count past every bound. */
    @JvmStatic
    fun columnsForWidth(widthPx: Int, density: Float, maxWidthDp: FloatArray, columns: IntArray): Int {
        val widthDp = if (density > 0f) widthPx / density else widthPx.toFloat()
        for (i in maxWidthDp.indices) {
            if (widthDp < maxWidthDp[i]) return columns[i]
        }
        return columns[columns.size - 1]
    }
}
