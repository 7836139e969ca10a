/*
 * Updates tab colors for a page change from prevPosition to position, skipping the update when the
 * fragment's binding view is inactive.
 */
package com.netease.gl.compfeed.circle2025.fragment

class OnPageSelectedTabColorRunnable(
    private val fragment: CircleTabFragmentV3,
    private val position: Int,
    private val prevPosition: Int
) : Runnable {
    override fun run() {
        if (!fragment.hasActiveBindingView()) {
            return
        }
        fragment.tryUpdateTabColor(position, prevPosition)
    }
}
