/*
 * When run, recalculates the custom tab widths, doing nothing if the fragment's binding view is no
 * longer active.
 */
package com.netease.gl.compfeed.circle2025.fragment

class BuildTabIconTabWidthRunnable(
    private val fragment: CircleTabFragmentV3
) : Runnable {
    override fun run() {
        if (!fragment.hasActiveBindingView()) {
            return
        }
        fragment.binding.customTabLayout.reCalcTabWidth()
    }
}
