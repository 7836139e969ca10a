package com.netease.gl.glbase.ui.window

import android.graphics.Rect

/** The result of a pane layout pass: the mode and where each pane stands, in pixels. */
data class GLPaneLayoutModel(
    val mode: Mode,
    val primaryBounds: Rect,
    val secondaryBounds: Rect,
) {
    enum class Mode {
        PRIMARY_ONLY,
        SECONDARY_ONLY,
        COLUMNS,
        ROWS,
        FOLD_COLUMNS,
        FOLD_ROWS
    }
}
