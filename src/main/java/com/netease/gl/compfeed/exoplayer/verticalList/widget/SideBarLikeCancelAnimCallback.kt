/*
 * Hides the like icon during the un-like SVGA animation and restores it once that animation
 * finishes or is cancelled.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

/**
 * 取消点赞动画回调
 */
class SideBarLikeCancelAnimCallback(private val bar: SideBar) :
    AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
        bar.binding.likeImg.setAlpha(1f)
        bar.binding.svgaLikeCancelAnim.setVisibility(View.INVISIBLE)
    }

    override fun onCancel() {
        bar.binding.likeImg.setAlpha(1f)
        bar.binding.svgaLikeCancelAnim.setVisibility(View.INVISIBLE)
    }

    override fun onStart() {
        // Alpha 0 hides the icon but keeps its layout space, unlike a visibility change.
        bar.binding.likeImg.setAlpha(0f)
    }

}
