/*
 * Keeps a FrameLayout's height at its width times a fixed ratio and shifts it up against a page's
 * scroll offset for parallax. The offset comes from a NestedScrollView listener or from
 * setScrollOffset, and both scale it by parallaxMultiplier.
 */
package com.netease.gl.selfv2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var parallaxMultiplier = 1f // 视差系数

    /**
     * Replaces any scroll listener already set on scrollView, since a NestedScrollView holds only
     * one.
     */
    fun attachToScrollView(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override
                fun onScrollChange(
                    view: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int,
                ) {
                    // Example: scrollY 200 with a multiplier of 0.5 gives translationY -100, so
                    // the view moves up half as far as the content.
                    translationY = -scrollY * parallaxMultiplier
                }
            });

    }

    /** Moves the background with the page's scroll offset, as [attachToScrollView] does. */
    fun setScrollOffset(scrollY: Int) {
        translationY = -scrollY * parallaxMultiplier
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is forced to EXACTLY the width times ASPECT_RATIO, truncated to an Int,
        // so a width of 1000 gives a height of 1653.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * ASPECT_RATIO).toInt(), MeasureSpec.EXACTLY)
        )
    }

    companion object {
        private const val ASPECT_RATIO: Float = 1.6533333f // 高宽比
    }
}
