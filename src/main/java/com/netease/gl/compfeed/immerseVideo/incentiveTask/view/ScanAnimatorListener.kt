/*
 * Ties the scan image's visibility to the scan animation and starts the guide's background color
 * animation when the scan begins.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class ScanAnimatorListener(
    private val scanView: ImageView,
    private val guideView: IncentiveNewUserGuideView,
    private val scanWidth: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        scanView.visibility = View.VISIBLE
        guideView.createBackgroundColorAnimator()
    }

    override fun onAnimationEnd(animation: Animator) {
        scanView.visibility = View.GONE
        // Moving the image one scan width to the left makes each run start from the same position.
        // A cancelled animation also reaches onAnimationEnd, so it is reset as well.
        scanView.translationX = -scanWidth.toFloat()
    }
}
