/*
 * Hides the favourite icon while its SVGA animation plays, and restores it afterwards.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

/**
 * 喜欢动画回调
 */
class SideBarFavAnimCallback(private val bar: SideBar) :
    AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
        bar.binding.favImg.setAlpha(1f)
        bar.binding.svgaFavAnim.setVisibility(View.INVISIBLE)
    }

    /**
     * Cancel does the same reset as finish, so an interrupted animation never leaves the icon
     * invisible.
     */
    override fun onCancel() {
        bar.binding.favImg.setAlpha(1f)
        bar.binding.svgaFavAnim.setVisibility(View.INVISIBLE)
    }

    override fun onStart() {
        bar.binding.favImg.setAlpha(0f)
    }

}
