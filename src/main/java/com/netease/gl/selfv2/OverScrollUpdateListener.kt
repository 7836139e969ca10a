/*
 * Scales the fragment's effect background while the user over-scrolls. It grows from minScale
 * toward maxScale as the pull distance rises, and snaps back to minScale otherwise.
 */
package com.netease.gl.selfv2

import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import kotlin.math.abs

class OverScrollUpdateListener(
    private val maxScrollDistance: Float,
    private val minScale: Float,
    private val maxScale: Float,
    private val fragment: SelfFragmentV2
) : IOverScrollUpdateListener {

    override fun onOverScrollUpdate(holder: IOverScrollDecor, type: Int, scrollDiff: Float) {
        if (scrollDiff > 0) {
            val fraction: Float = (abs(scrollDiff) / maxScrollDistance).coerceIn(0f, 1f)
            // Linear interpolation: with minScale 1, maxScale 1.2, maxScrollDistance 200 and
            // scrollDiff 100, fraction is 0.5 and scale is 1.1; pulls of 200 or more stay at 1.2.
            val scale: Float = fraction * (maxScale - minScale) + minScale
            with(fragment.binding.effectBackgroundContainer) {
                this.scaleX = scale
                this.scaleY = scale
                // Pivot at top centre, so the view grows evenly to both sides and downward.
                pivotX = this.width / 2f
                pivotY = 0f
            }
        } else {
            with(fragment.binding.effectBackgroundContainer) {
                this.scaleX = minScale
                this.scaleY = minScale
            }
        }
    }
}
