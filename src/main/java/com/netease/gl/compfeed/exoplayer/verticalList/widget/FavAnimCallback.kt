/*
 * SVGA callback that hides favImg while the svgaFavAnim animation plays over it and shows it again
 * afterwards.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

class FavAnimCallback(private val sideBarMini: SideBarMini) : AbsSideBarView.SVGACallbackSimple() {

    override fun onStart() {
        sideBarMini.binding.favImg.alpha = 0f
    }

    override fun onFinished() {
        sideBarMini.binding.favImg.alpha = 1f
        sideBarMini.binding.svgaFavAnim.visibility = View.INVISIBLE
    }

    /**
     * Same reset as onFinished, so favImg never stays transparent.
     */
    override fun onCancel() {
        sideBarMini.binding.favImg.alpha = 1f
        sideBarMini.binding.svgaFavAnim.visibility = View.INVISIBLE
    }

}
