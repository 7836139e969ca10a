package com.netease.gl.glbase.ui.window

/**
 * How a [GLAdaptivePaneLayout] shares its width between the primary content and the secondary
 * pane. Sizes are in dp; primaryWeight is the primary part of the width in columns.
 */
data class GLPaneSpecModel(
    val primaryMinWidthDp: Float = 280f,
    val secondaryMinWidthDp: Float = 260f,
    val primaryMinHeightDp: Float = 180f,
    val gapDp: Float = 0f,
    val primaryWeight: Float = 0.5f,
    val dividerWidthDp: Float = 0f,
    val compactMode: CompactMode = CompactMode.STACKED,
    val compactPrimaryFraction: Float = 0f,
    val compactMinPrimaryDp: Float = 0f,
    val compactOverlapDp: Float = 0f,
    val secondaryPaneMaxWidthDp: Float = Float.MAX_VALUE,
) {
    /** What the layout does when the window is too narrow for two columns. */
    enum class CompactMode {
        /** The secondary pane covers the primary content. */
        STACKED
    }
}
