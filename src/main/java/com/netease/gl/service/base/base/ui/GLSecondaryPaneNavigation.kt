package com.netease.gl.service.base.base.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout

/** Finds and closes pages shown in a host's secondary pane. */
object GLSecondaryPaneNavigation {

    /** The pane layout whose secondary pane holds the fragment's view, or null. */
    @JvmStatic
    fun findParentHost(fragment: Fragment?): GLAdaptivePaneLayout? {
        var child: View = fragment?.view ?: return null
        var parent = child.parent
        while (parent is View) {
            if (parent is GLAdaptivePaneLayout) {
                return if (parent.secondaryPaneId != View.NO_ID && child.id == parent.secondaryPaneId) parent else null
            }
            child = parent
            parent = parent.parent
        }
        return null
    }

    @JvmStatic
    fun isInSecondaryPane(fragment: Fragment?): Boolean = findParentHost(fragment) != null

    /**
     * Removes the fragment from the secondary pane it stands in and hides the pane. False when it
     * stands in none or its manager has saved its state.
     */
    @JvmStatic
    fun removeInCurrentPane(fragment: Fragment): Boolean {
        val host = findParentHost(fragment) ?: return false
        val manager = fragment.parentFragmentManager
        if (manager.isStateSaved) return false
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        host.setSecondaryPaneVisible(false)
        return true
    }
}
