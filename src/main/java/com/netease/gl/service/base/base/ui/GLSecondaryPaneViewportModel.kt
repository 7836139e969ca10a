package com.netease.gl.service.base.base.ui

import com.netease.gl.glbase.ui.window.GLPaneLayoutModel

/**
 * What a page in a host's primary content sees of the host's secondary pane: the layout mode,
 * whether the pane lies over the content (stacked), and how much of the pane shows, in pixels.
 */
data class GLSecondaryPaneViewportModel(
    val mode: GLPaneLayoutModel.Mode,
    val isOverlay: Boolean,
    val secondaryVisibleHeightPx: Int,
)
