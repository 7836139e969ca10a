package com.netease.gl.service.base.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backpress.BackHandleable
import com.netease.gl.glbase.util.log.Logger

/**
 * The secondary pane host of a page or activity: puts pages into the pane container that
 * specProvider names, shows and hides the pane, and takes the back key while the pane is open.
 */
class GLSecondaryPaneHostBinding(
    private val fragmentManager: FragmentManager,
    private val specProvider: () -> GLSecondaryPaneHostSpecModel?,
) : IGLSecondaryPaneHost, BackHandleable {

    /** How the pane's current page is presented; null while the pane holds no page. */
    var presentation: GLSecondaryPanePresentationModel? = null
        private set

    override fun openRootPage(
        tag: String?,
        rootKey: String,
        fragmentClass: Class<out Fragment>,
        args: Bundle?,
        presentation: GLSecondaryPanePresentationModel,
    ): Boolean {
        val spec = specProvider() ?: return false
        if (fragmentManager.isStateSaved) {
            Logger.warn(TAG, "openRootPage rejected, state saved: tag=$tag key=$rootKey")
            return false
        }
        val page = fragmentManager.fragmentFactory.instantiate(fragmentClass.classLoader ?: javaClass.classLoader!!, fragmentClass.name)
        page.arguments = args
        fragmentManager.beginTransaction()
            .replace(spec.paneContainerId, page, rootKey)
            .commitNowAllowingStateLoss()
        this.presentation = presentation
        spec.layout.setSecondaryPaneVisible(true)
        refresh()
        return true
    }

    override fun hidePane(tag: String?) {
        val spec = specProvider() ?: return
        currentPage()?.let { page ->
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(page).commitNowAllowingStateLoss()
            }
        }
        presentation = null
        spec.layout.setSecondaryPaneVisible(false)
        refresh()
    }

    override fun isPaneOpen(): Boolean = specProvider()?.layout?.isSecondaryPaneVisible() == true

    /** The page the pane shows, or null. */
    fun currentPage(): Fragment? {
        val spec = specProvider() ?: return null
        return fragmentManager.findFragmentById(spec.paneContainerId)
    }

    /**
     * Applies the spec again after the host's views changed: the pane's container id, and the empty
     * view, shown while the pane holds no page when the spec asks for it.
     */
    fun refresh() {
        val spec = specProvider() ?: return
        spec.layout.secondaryPaneId = spec.paneContainerId
        if (spec.emptyViewId != View.NO_ID) {
            spec.layout.findViewById<View>(spec.emptyViewId)?.visibility =
                if (spec.showEmptyView && currentPage() == null) View.VISIBLE else View.GONE
        }
    }

    override fun canHandleBack(): Boolean = isPaneOpen()

    /**
     * Back goes to the pane's page first (its own back stack), then from a pushed page to the page
     * under it, then closes the pane.
     */
    override fun handleBack() {
        val page = currentPage()
        if (page is BackHandleable && page.canHandleBack()) {
            page.handleBack()
            return
        }
        if (page != null && page.isAdded && page.childFragmentManager.backStackEntryCount > 0 && !page.childFragmentManager.isStateSaved) {
            page.childFragmentManager.popBackStack()
            return
        }
        if (page?.tag == GLSecondaryPaneNavigation.PUSHED_PAGE_TAG && fragmentManager.backStackEntryCount > 0 && !fragmentManager.isStateSaved) {
            fragmentManager.popBackStack()
            return
        }
        hidePane(null)
    }

    private companion object {
        const val TAG = "GLSecondaryPaneHost"
    }
}
