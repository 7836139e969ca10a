package com.netease.gl.service.base.base.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Opens and closes the pages shown in a host's secondary pane. */
interface IGLSecondaryPaneHost {

    /**
     * Shows a new page of fragmentClass with args as the pane's root page under rootKey, in place
     * of what the pane showed, and opens the pane. False when the host has no pane or its state is
     * saved. tag names the caller, for the log.
     */
    fun openRootPage(
        tag: String?,
        rootKey: String,
        fragmentClass: Class<out Fragment>,
        args: Bundle?,
        presentation: GLSecondaryPanePresentationModel,
    ): Boolean

    /** Removes the pane's page and hides the pane. tag names the caller, for the log. */
    fun hidePane(tag: String?)

    fun isPaneOpen(): Boolean
}
