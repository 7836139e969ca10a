package com.netease.gl.service.base.base.ui

/** A page or activity that hosts a secondary pane. */
interface IGLSecondaryPaneHostOwner {
    /** The host's pane layout and pane container; null while it has no view. */
    fun getSecondaryPaneHostSpec(): GLSecondaryPaneHostSpecModel?
}
