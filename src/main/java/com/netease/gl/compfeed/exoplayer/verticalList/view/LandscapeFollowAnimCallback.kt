/*
 * SVGA callback for the landscape follow animation. Whether the animation finishes or is
 * cancelled, it makes the animation view INVISIBLE, which keeps its space, and sets the follow
 * button to GONE.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.view.View
import com.netease.gl.compfeed.databinding.IncludeMediaPageInfoLayoutLandscapeBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class LandscapeFollowAnimCallback(private val binding: IncludeMediaPageInfoLayoutLandscapeBinding) : AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
        binding.svgaFollow.visibility = View.INVISIBLE
        binding.followBtn.visibility = View.GONE
    }

    override fun onCancel() {
        binding.svgaFollow.visibility = View.INVISIBLE
        binding.followBtn.visibility = View.GONE
    }
}
