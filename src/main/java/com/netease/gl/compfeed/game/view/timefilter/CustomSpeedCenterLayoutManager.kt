/*
 * A horizontal, non-reversed LinearLayoutManager whose smoothScrollToPosition animates the target
 * item to the middle of the list rather than to an edge. Each call builds a fresh
 * CenterSmoothScroller, an inner class that reads the outer millisecondsPerInch, sets its target
 * and starts it. The scroller changes two things: where the item stops and how fast the list
 * moves. Both smoothScrollToPosition and the speed method first let PatchProxy take the call
 * through the shared changeQuickRedirect.
 */
package com.netease.gl.compfeed.game.view.timefilter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * millisecondsPerInch sets the scroll pace; a larger value means a slower scroll. The time filter
 * widget passes 200f.
 */
class CustomSpeedCenterLayoutManager(context: Context, val millisecondsPerInch: Float) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    inner class CenterSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        // Scrolls so that the center of the view lands on the center of the box.
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int,
            boxEnd: Int, snapPreference: Int
        ): Int {
            // Example: with a box of 0..1000 and a view at 700..900, 0 + 500 - (700 + 100) = -300,
            // so the view moves 300 px toward the start and its center lands at 500.
            // snapPreference is ignored, and integer division truncates odd sizes by up to one
            // pixel.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        /**
         * LinearSmoothScroller times the animation from this milliseconds-per-pixel value, so
         * milliseconds per inch is divided by the screen dpi. Example: 200 / 480 dpi ≈ 0.417 ms
         * per pixel, so a 1000 px scroll takes about 417 ms.
         */
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return if (PatchProxy.isSupport(
                    arrayOf<Any>(displayMetrics),
                    this,
                    changeQuickRedirect,
                    false,
                    49304,
                    arrayOf<Class<*>>(DisplayMetrics::class.java),
                    Float::class.javaPrimitiveType
                )
            ) {
                (PatchProxy.accessDispatch(
                    arrayOf(displayMetrics),
                    this,
                    changeQuickRedirect,
                    false,
                    49304,
                    arrayOf<Class<*>>(DisplayMetrics::class.java),
                    Float::class.javaPrimitiveType
                ) as Float).toFloat()
            } else millisecondsPerInch / displayMetrics.densityDpi
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        if (PatchProxy.isSupport(
                arrayOf(
                    recyclerView,
                    state,
                    position
                ), this, changeQuickRedirect, false, 49303, arrayOf<Class<*>>(
                    RecyclerView::class.java, RecyclerView.State::class.java,
                    Int::class.java
                ), Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(
                    recyclerView,
                    state,
                    position
                ),
                this,
                changeQuickRedirect,
                false,
                49303,
                arrayOf<Class<*>>(
                    RecyclerView::class.java, RecyclerView.State::class.java,
                    Int::class.java
                ),
                Void.TYPE
            )
        } else {
            // The state argument is unused, and position is not range-checked here.
            val smoothScroller: RecyclerView.SmoothScroller =
                CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            // Starting a new scroller hands control of the animation to the new one.
            startSmoothScroll(smoothScroller)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
