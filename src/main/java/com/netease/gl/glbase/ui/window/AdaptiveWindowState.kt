package com.netease.gl.glbase.ui.window

import android.content.Context

/** Window size classes by the width or height of the window in dp. */
enum class WindowSizeClass {
    COMPACT, MEDIUM, EXPANDED;

    companion object {
        @JvmStatic
        fun ofWidthDp(widthDp: Float): WindowSizeClass = when {
            widthDp < 600f -> COMPACT
            widthDp < 840f -> MEDIUM
            else -> EXPANDED
        }

        @JvmStatic
        fun ofHeightDp(heightDp: Float): WindowSizeClass = when {
            heightDp < 480f -> COMPACT
            heightDp < 900f -> MEDIUM
            else -> EXPANDED
        }
    }
}

/** The size of the window a page is shown in, read from the Configuration. */
data class AdaptiveWindowState(
    val widthPx: Int,
    val heightPx: Int,
    val density: Float,
) {
    val widthDp: Float get() = widthPx / density
    val heightDp: Float get() = heightPx / density
    val widthClass: WindowSizeClass get() = WindowSizeClass.ofWidthDp(widthDp)
    val heightClass: WindowSizeClass get() = WindowSizeClass.ofHeightDp(heightDp)

    companion object {
        @JvmStatic
        fun from(context: Context): AdaptiveWindowState {
            val resources = context.resources
            val configuration = resources.configuration
            val density = resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
            val widthPx = if (configuration.screenWidthDp > 0) {
                (configuration.screenWidthDp * density).toInt()
            } else {
                resources.displayMetrics.widthPixels
            }
            val heightPx = if (configuration.screenHeightDp > 0) {
                (configuration.screenHeightDp * density).toInt()
            } else {
                resources.displayMetrics.heightPixels
            }
            return AdaptiveWindowState(widthPx, heightPx, density)
        }
    }
}
