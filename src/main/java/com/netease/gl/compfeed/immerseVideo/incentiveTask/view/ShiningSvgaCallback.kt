/*
 * Hides the guide's shining SVGA view when the callback reports that the animation has finished.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.view.View
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class ShiningSvgaCallback(
    private val guideView: IncentiveNewUserGuideView
) : AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
        guideView.mBinding.svgaShining.visibility = View.GONE
    }
}
