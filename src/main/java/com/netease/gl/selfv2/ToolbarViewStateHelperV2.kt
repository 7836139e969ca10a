/*
 * Drives the self page's toolbar and header from the scroll position. requestUpdate measures where
 * the header container's first child and the toolbar sit on screen and turns the gap between their
 * bottom edges into a ratio from 0 to 1. It passes that ratio to the fragment's toolbar and
 * header. The gap measured at scrollY 0 is stored as the full height, so a call at the top must
 * come first for the ratio to be meaningful.
 */
package com.netease.gl.selfv2

import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.databinding.FragmentSelfPageV2Binding
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.SelfPageHeader
import com.netease.gl.self.ui.SelfPageToolBar
import com.netease.xcrash.Util

class ToolbarViewStateHelperV2(private val fragment: SelfFragment, binding: FragmentSelfPageV2Binding) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private val tag = Util.d("")

    /**
     * Reused buffers for getLocationOnScreen, which writes x at index 0 and y at index 1; only the
     * y values are read.
     */
    private val headerScreenLocation = IntArray(2)
    private val toolbarScreenLocation = IntArray(2)
    private val headerContainer: FrameLayout = binding.headerContainer
    private val toolView: View = binding.includeSelfToolBar.root

    /**
     * Stays -1 until a call with scrollY 0 stores the gap; until then every ratio is computed
     * against -1.
     */
    private var maxHeight = -1

    private val selfPageToolBar: SelfPageToolBar?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                    84427, arrayOf<Class<*>>(), SelfPageToolBar::class.java)
            if (result.isSupported) {
                return result.result as SelfPageToolBar?
            }
            return fragment.selfPageToolBar
        }

    private val selfPageHeader: SelfPageHeader?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                    84428, arrayOf<Class<*>>(), SelfPageHeader::class.java)
            if (result.isSupported) {
                return result.result as SelfPageHeader?
            }
            return fragment.selfPageHeader
        }

    fun requestUpdate(scrollY: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(scrollY), this, changeQuickRedirect, false,
                84429, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val selfHeader = headerContainer.getChildAt(0) ?: return
        selfHeader.getLocationOnScreen(headerScreenLocation)
        toolView.getLocationOnScreen(toolbarScreenLocation)
        val headerBottom = headerScreenLocation[1] + selfHeader.height
        val bottom = toolbarScreenLocation[1] + toolView.height
        val diff = headerBottom - bottom
        if (scrollY == 0) {
            maxHeight = diff
        }
        // Share of the header already scrolled under the toolbar, clamped to [0, 1].
        var scrollRatio = (1 - diff.toFloat() / maxHeight.toFloat())
        if (scrollRatio > 1) {
            scrollRatio = 1f
        } else if (scrollRatio < 0) {
            scrollRatio = 0f
        }
        val authViewVisible = selfPageHeader?.isAuthViewVisible() == true
        selfPageToolBar?.scrollUpdate(scrollRatio, authViewVisible)
        selfPageHeader?.scrollUpdate(scrollRatio)
    }
}
