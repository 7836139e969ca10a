package com.netease.gl.service.base.base.ui

import androidx.fragment.app.Fragment
import backpress.BackHandleable

/** Finds which page of a container takes the back key. */
object GLPageNavigation {

    /**
     * The page under [fragment] that takes the back key: its open secondary pane first, else the
     * top-most shown child page that handles back itself (searched depth first), as that page names
     * it. Null when no such page is shown.
     */
    @JvmStatic
    fun backTargetOf(fragment: Fragment): BackHandleable? {
        val paneHost = (fragment as? GLFragment)?.getSecondaryPaneHost()
        if (paneHost is BackHandleable && paneHost.canHandleBack()) return paneHost
        if (!fragment.isAdded) return null
        for (child in fragment.childFragmentManager.fragments.asReversed()) {
            if (!child.isResumed || !child.isVisible) continue
            if (child is BackHandleable) return child.getLocalPageBackTarget() ?: child
            backTargetOf(child)?.let { return it }
        }
        return null
    }
}
