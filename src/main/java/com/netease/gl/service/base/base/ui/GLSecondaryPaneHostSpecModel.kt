package com.netease.gl.service.base.base.ui

import android.view.View
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout

/**
 * A page that hosts a secondary pane: its pane layout, the id of the pane's container child, and
 * the view shown in the pane while it holds no page.
 */
data class GLSecondaryPaneHostSpecModel @JvmOverloads constructor(
    val layout: GLAdaptivePaneLayout,
    val paneContainerId: Int,
    val animation: GLSecondaryPaneAnimationModel = GLSecondaryPaneAnimationModel(),
    val emptyViewId: Int = View.NO_ID,
    val showEmptyView: Boolean = false,
)
