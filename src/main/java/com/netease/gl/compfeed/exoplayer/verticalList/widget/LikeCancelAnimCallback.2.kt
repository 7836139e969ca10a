/*
 * Hides likeImg while the cancel-like SVGA animation runs. onStart makes it transparent, and both
 * onFinished and onCancel restore full opacity and hide svgaLikeCancelAnim, so the static icon
 * returns either way.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

class LikeCancelAnimCallback(val sideBar : SideBar) : AbsSideBarView.SVGACallbackSimple() {
    override fun onCancel() {
        sideBar.binding.likeImg.alpha = 1.0f
        sideBar.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE;
    }

    override fun onFinished() {
        sideBar.binding.likeImg.alpha = 1.0f
        sideBar.binding.svgaLikeCancelAnim.visibility = View.INVISIBLE;
    }

    override fun onStart() {
        sideBar.binding.likeImg.alpha = 0.0f
    }
}
