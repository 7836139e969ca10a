package com.netease.gl.selfv2

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

/**
 * The mask over the top of the self page's web column: shown while the page is visible, the page
 * has two columns and the web card is showing. Its gradient shows once the web column is scrolled,
 * so that the web content fades out under the top; the gradient's colours come from the theme.
 * In two columns the web column is clipped to its corner target's outline.
 */
class MaskOverlayView(
    private val maskRoot: FrameLayout,
    private val maskGradient: View,
    private val webViewport: FrameLayout,
    private val cornerTarget: FrameLayout,
    private val webScroll: NestedScrollView
) {

    private var shown = false

    // Through the tree's observer: the page sets the scroll view's own scroll listener.
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateGradient() }
    private var observer: ViewTreeObserver? = null

    fun attach() {
        observer = webScroll.viewTreeObserver.also { it.addOnScrollChangedListener(scrollListener) }
        maskRoot.visibility = View.GONE
        updateGradient()
    }

    fun detach() {
        observer?.takeIf { it.isAlive }?.removeOnScrollChangedListener(scrollListener)
        observer = null
        shown = false
        maskRoot.visibility = View.GONE
        cornerTarget.clipToOutline = false
    }

    fun update(pageVisible: Boolean, dualColumn: Boolean, cardVisible: Boolean) {
        shown = pageVisible && dualColumn && cardVisible && webViewport.visibility == View.VISIBLE
        maskRoot.visibility = if (shown) View.VISIBLE else View.GONE
        cornerTarget.clipToOutline = dualColumn
        updateGradient()
    }

    /** The gradient's colours from top to bottom; a missing one keeps the current gradient. */
    fun applyGradientRange(start: Int?, end: Int?) {
        if (start == null || end == null) return
        maskGradient.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(start, end))
    }

    private fun updateGradient() {
        maskGradient.visibility = if (shown && webScroll.scrollY > 0) View.VISIBLE else View.GONE
    }
}
