/*
 * SVGA callback that hides likeImg while svgaLikeCancelAnim plays and shows it again once playback
 * ends.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

class LikeCancelAnimCallback(private val sideBarMini: SideBarMini) : AbsSideBarView.SVGACallbackSimple() {

    override fun onStart() {
        sideBarMini.binding.likeImg.alpha = 0f
    }

    override fun onFinished() {
        sideBarMini.binding.likeImg.alpha = 1f
        sideBarMini.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
    }

    /**
     * Mirrors onFinished so a cancelled animation also leaves likeImg visible.
     */
    override fun onCancel() {
        sideBarMini.binding.likeImg.alpha = 1f
        sideBarMini.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE
    }

}
