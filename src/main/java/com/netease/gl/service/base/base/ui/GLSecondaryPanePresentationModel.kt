package com.netease.gl.service.base.base.ui

/**
 * How a page opened in a secondary pane is presented: in a compact window the pane takes
 * compactHeightFraction of the height (at least compactMinHeightDp); dimBehind shades the primary
 * content under an overlaid pane; the pane is at most maxWidthDp wide; a touch outside the pane
 * closes it when autoCloseOnOutsideTouchEnabled.
 */
data class GLSecondaryPanePresentationModel @JvmOverloads constructor(
    val compactHeightFraction: Float = 1f,
    val compactMinHeightDp: Float = 0f,
    val dimBehind: Boolean = false,
    val maxWidthDp: Float = Float.MAX_VALUE,
    val autoCloseOnOutsideTouchEnabled: Boolean = false,
)
