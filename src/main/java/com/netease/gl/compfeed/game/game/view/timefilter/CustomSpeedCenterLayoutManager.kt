/*
 * A horizontal LinearLayoutManager whose smooth scrolls end with the target item centered in the
 * RecyclerView. The scroll speed comes from the constructor value rather than the library default.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomSpeedCenterLayoutManager(
    context: Context,
    val millisecondsPerInch: Float, // 控制滑动速度，值越小越快，值越大越慢
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * A new scroller is built for each request. The state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // 计算目标视图的中心点
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            // 计算 RecyclerView 的中心点
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            // The snap preference is ignored and the centers are aligned. For example, with box
            // 0..1000 (center 500) and view 800..900 (center 850), the result is -350, which moves
            // the item 350px left.
            return boxCenter - viewCenter
        }

        // 自定义滑动速度
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel. For example, 200 at 440 dpi gives about 0.45 ms per
            // pixel.
            return millisecondsPerInch / displayMetrics.densityDpi
        }
    }
}
