package com.netease.gl.glbase.ui.window

/** The window's size and the insets that the system bars and the display cutout take from it. */
data class WindowEnvState(
    val windowState: AdaptiveWindowState,
    val systemBarInsets: Insets,
    val cutoutInsets: Insets,
) {
    /** Insets in pixels. */
    data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        companion object {
            @JvmField
            val NONE = Insets(0, 0, 0, 0)
        }
    }
}
