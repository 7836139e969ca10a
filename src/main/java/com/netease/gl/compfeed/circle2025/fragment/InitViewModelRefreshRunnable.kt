/*
 * When run, reads the pager's current page and refreshes both the square background and tab color
 * for it; it is skipped if the binding view is inactive.
 */
package com.netease.gl.compfeed.circle2025.fragment

class InitViewModelRefreshRunnable(
    private val fragment: CircleTabFragmentV3
) : Runnable {
    override fun run() {
        if (!fragment.hasActiveBindingView()) {
            return
        }
        val currentItem = fragment.binding.viewPager.currentItem
        fragment.tryUpdateSquareBackground(currentItem)
        fragment.tryUpdateTabColor(currentItem)
    }
}
