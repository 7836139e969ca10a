/*
 * Fades the like icon out while the like SVGA animation runs, and back in when it stops.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

/**
 * 点赞动画回调
 */
class SideBarLikeAnimCallback(private val bar: SideBar) :
    AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
        bar.binding.likeImg.setAlpha(1f)
        bar.binding.svgaLikeAnim.setVisibility(View.INVISIBLE)
    }

    /**
     * Cancel repeats the finish reset, so the icon returns even when playback is cut short.
     */
    override fun onCancel() {
        bar.binding.likeImg.setAlpha(1f)
        bar.binding.svgaLikeAnim.setVisibility(View.INVISIBLE)
    }

    override fun onStart() {
        bar.binding.likeImg.setAlpha(0f)
    }

}
