package com.netease.gl.service.base.base.ui

import android.os.Bundle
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
     * Shows a new page of the class, with the arguments, over the fragment in the secondary pane it
     * stands in; the fragment stays, hidden, until the new page is removed. False when it stands in
     * no pane or its manager has saved its state.
     */
    @JvmStatic
    fun pushInCurrentPane(fragment: Fragment, page: Class<out Fragment>, args: Bundle?): Boolean {
        val host = findParentHost(fragment) ?: return false
        val manager = fragment.parentFragmentManager
        if (manager.isStateSaved) return false
        val next = manager.fragmentFactory.instantiate(page.classLoader ?: javaClass.classLoader!!, page.name)
        next.arguments = args
        manager.beginTransaction()
            .hide(fragment)
            .add(host.secondaryPaneId, next, PUSHED_PAGE_TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        return true
    }

    /**
     * Removes the fragment from the secondary pane it stands in: a pushed page gives the pane back to
     * the page under it, another page hides the pane. False when it stands in none or its manager
     * has saved its state.
     */
    @JvmStatic
    fun removeInCurrentPane(fragment: Fragment): Boolean {
        val host = findParentHost(fragment) ?: return false
        val manager = fragment.parentFragmentManager
        if (manager.isStateSaved) return false
        if (fragment.tag == PUSHED_PAGE_TAG && manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        host.setSecondaryPaneVisible(false)
        return true
    }

    internal const val PUSHED_PAGE_TAG = "secondary_pane_pushed_page"
}
