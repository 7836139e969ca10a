/*
 * Turns the self page's scroll into a 0..1 alpha for the toolbar name. It sends that alpha, along
 * with whether the header's auth view shows, to the toolbar and then to the header. The gap
 * between the bottom of the header VIP layout and the bottom of the toolbar shrinks as the page
 * scrolls, and the gap recorded at scrollY 0 is the reference.
 */
package com.netease.gl.self.ui

import android.view.View
import com.netease.gl.databinding.FragmentSelfPageBinding
import com.netease.xcrash.Util

class ToolbarViewStateHelper(
    private val fragment: SelfFragment,
    binding: FragmentSelfPageBinding
) {

    private val tag = Util.d("")

    private val headerView: View = binding.includeHeaderLayout.includeHeaderVipLayout.root

    private val toolView: View = binding.includeSelfToolBar.root

    private val headerScreenLocation: IntArray = IntArray(2)
    private val toolbarScreenLocation: IntArray = IntArray(2)

    private var maxHeight = -1
    private val selfPageToolBar get() = fragment.selfPageToolBar
    private val selfPageHeader get() = fragment.selfPageHeader

    fun requestUpdate(scrollY: Int) {

        headerView.getLocationOnScreen(headerScreenLocation)
        toolView.getLocationOnScreen(toolbarScreenLocation)

        val bottom = (headerScreenLocation[1] + headerView.height) - ((toolbarScreenLocation[1] + toolView.height))


        if (scrollY == 0) { // 记录最大值
            maxHeight = bottom
        }

        // Example: if maxHeight is 400 and the gap is now 100, alpha is 1 - 0.25 = 0.75. A gap at
        // or below 0, where the header has passed the toolbar, clamps to 1. A gap larger than
        // maxHeight clamps to 0.
        var toolbarNameAlpha = 1 - bottom.toFloat() / maxHeight

        if (toolbarNameAlpha > 1.0F) {
            toolbarNameAlpha = 1.0F
        } else if (toolbarNameAlpha < 0F) {
            toolbarNameAlpha = 0F
        }

        val isAuthViewVisible = selfPageHeader?.isAuthViewVisible() == true

        selfPageToolBar?.scrollUpdate(toolbarNameAlpha, isAuthViewVisible)
        selfPageHeader?.scrollUpdate(toolbarNameAlpha)
    }
}
