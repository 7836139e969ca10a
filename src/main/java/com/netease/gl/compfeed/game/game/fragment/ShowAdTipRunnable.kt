/*
 * Starts the tips animation on the view from the midpoint of its top edge, reading the width only
 * when run, so before layout it starts at x 0.
 */
package com.netease.gl.compfeed.game.game.fragment

import android.graphics.Point
import android.view.View
import com.netease.gl.compfeed.discovery.helper.GameDiscoveryTipsAnimationHelper

class ShowAdTipRunnable(private val tipLayout: View) : Runnable {
    override fun run() {
        val startPoint = Point((tipLayout.width / 2f).toInt(), 0)
        GameDiscoveryTipsAnimationHelper.startAnimationToView(tipLayout, startPoint, null)
    }
}
